/*
 * Declares account operations as RxJava Singles that each emit one value or an error; saving the
 * measurement preference and blocking emit an Account, the rest emit Any.
 */
package app.account

import com.talnero.app.data.database.entities.Account

import io.reactivex.Single

interface AccountDataSource {
    fun saveMeasurementPreference(enabled: Boolean): Single<Account>

    fun blockProfile(id: Int): Single<Account>

    fun deleteAccount(): Single<Any>

    fun getAccount(): Single<Account>

    fun logOut(): Single<Any>

    fun reportProfile(profileId: Int, reason: String, additionalInformation: String): Single<Any>

    fun unblockProfile(id: Int): Single<Any>
}
