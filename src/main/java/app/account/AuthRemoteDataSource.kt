/*
 * Implements AuthDataSource by forwarding the caller's request object unchanged to the injected
 * TalneRoApi and returning that call's Single as is.
 */
package app.account

import com.talnero.app.api.TalneRoApi
import com.talnero.app.api.requests.AuthenticationRequest
import com.talnero.app.api.responses.AuthenticationResponse

import io.reactivex.Single

import javax.inject.Inject

class AuthRemoteDataSource @Inject constructor(private val api: TalneRoApi) : AuthDataSource {

    override fun authenticate(request: AuthenticationRequest): Single<AuthenticationResponse> {

        return api.authenticate(request)
    }
}
