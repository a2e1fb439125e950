/*
 * Declares the one call that submits an account verification request and yields the server's
 * response.
 */
package app.account

import com.talnero.app.api.requests.VerifyAccountRequest
import com.talnero.app.api.responses.VerifyAccountResponse
import io.reactivex.Single

interface VerifyAccountRemoteSource {
    fun verifyAccount(request: VerifyAccountRequest): Single<VerifyAccountResponse>
}
