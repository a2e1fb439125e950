/*
 * Forwards an account verification request to the API's verifyAccountCode call and returns its
 * Single unchanged, with no mapping or retry added.
 */
package app.account

import com.talnero.app.api.TalneRoApi
import com.talnero.app.api.requests.VerifyAccountRequest
import com.talnero.app.api.responses.VerifyAccountResponse
import io.reactivex.Single
import javax.inject.Inject

class VerifyAccountRemoteImpl @Inject constructor(
    private val api: TalneRoApi
) : VerifyAccountRemoteSource {

    override fun verifyAccount(request: VerifyAccountRequest): Single<VerifyAccountResponse> {
        return api.verifyAccountCode(request)
    }
}
