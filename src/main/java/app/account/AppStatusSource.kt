/*
 * Declares the three reactive calls for the minimum version, the server status and the blocked
 * country codes.
 */
package app.account

import com.talnero.app.api.responses.MinimumVersionResponse
import com.talnero.app.data.models.ServerStatusResponse
import io.reactivex.Single

interface AppStatusSource {
    fun getMinimumVersion(): Single<MinimumVersionResponse>
    fun getServerStatus(): Single<ServerStatusResponse>
    fun getBlockedCountryCode(): Single<List<String>>
}
