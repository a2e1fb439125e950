package app.account

import com.talnero.app.api.responses.MinimumVersionResponse
import com.talnero.app.data.models.ServerStatusResponse
import io.reactivex.u

/**
 * Startup checks: the minimum app version, the server status and the list of blocked country
 * codes.
 */
interface AppStatusSource {
    fun getMinimumVersion(): u<MinimumVersionResponse>
    fun getServerStatus(): u<ServerStatusResponse>
    fun getBlockedCountryCode(): u<List<String>>
}
