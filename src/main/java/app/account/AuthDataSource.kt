/*
 * Declares the single authentication call, returning the response as an RxJava Single.
 */
package app.account

import com.talnero.app.api.requests.AuthenticationRequest
import com.talnero.app.api.responses.AuthenticationResponse

import io.reactivex.Single

interface AuthDataSource {
    fun authenticate(request: AuthenticationRequest): Single<AuthenticationResponse>
}
