package app.account

import com.talnero.app.api.TalneRoApi
import javax.inject.Inject

class AppStatusRemoteImpl @Inject constructor(
    private val api: TalneRoApi
) : AppStatusSource {

    override fun getMinimumVersion() = api.minimumSupportedVersion()

    /**
     * The status document is requested by a fixed absolute address passed on each call, not built
     * from other settings.
     */
    override fun getServerStatus() = api.checkServerStatus("https://app.example/assets/misc/status-2.0.json")

    override fun getBlockedCountryCode() = api.getBlockedCountryCode()
}
