package app.account

import com.talnero.app.api.ServerConfig
import com.talnero.app.api.TalneRoApi
import javax.inject.Inject

class AppStatusRemoteImpl @Inject constructor(
    private val api: TalneRoApi
) : AppStatusSource {

    override fun getMinimumVersion() = api.minimumSupportedVersion()

    /**
     * The status document is requested by the absolute address ServerConfig names.
     */
    override fun getServerStatus() = api.checkServerStatus(ServerConfig.statusUrl)

    override fun getBlockedCountryCode() = api.getBlockedCountryCode()
}
