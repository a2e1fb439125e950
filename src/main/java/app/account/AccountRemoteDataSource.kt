/*
 * Each method forwards straight to the injected TalneRoApi and returns its Single unchanged; where
 * the API takes a request object, the arguments are first wrapped in one.
 */
package app.account

import com.talnero.app.api.TalneRoApi
import com.talnero.app.api.requests.MeasurmentPreferenceRequest
import com.talnero.app.api.requests.ReportProfileRequest
import com.talnero.app.data.database.entities.Account

import io.reactivex.Single

import javax.inject.Inject

class AccountRemoteDataSource @Inject constructor(private val api: TalneRoApi) : AccountDataSource {

    override fun saveMeasurementPreference(enabled: Boolean): Single<Account> {

        // The flag travels inside a MeasurmentPreferenceRequest body rather than as a bare
        // argument.
        return api.saveMeasurmentPreferenceRequest(MeasurmentPreferenceRequest(enabled))
    }

    override fun blockProfile(profileId: Int): Single<Account> {

        return api.blockProfile(profileId)
    }

    override fun deleteAccount(): Single<Any> {
        return api.deleteAccount()
    }

    override fun getAccount(): Single<Account> {
        return api.getAccount()
    }

    override fun logOut(): Single<Any> {
        return api.logOut()
    }

    override fun unblockProfile(profileId: Int): Single<Any> {

        return api.unblockProfile(profileId)
    }

    override fun reportProfile(
        profileId: Int,
        reason: String,
        additionalInformation: String
    ): Single<Any> {

        // Only reason and additionalInformation go into ReportProfileRequest; profileId is handed
        // to the API as its own argument.
        return api.reportProfile(profileId, ReportProfileRequest(reason, additionalInformation))
    }
}
