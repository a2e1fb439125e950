package app.account

import com.talnero.app.data.database.entities.Account

import io.reactivex.u

/**
 * Blocking returns an Account, while unblocking and the other actions return Any.
 */
interface AccountDataSource {
    fun saveMeasurementPreference(enabled: Boolean): u<Account>

    fun blockProfile(id: Int): u<Account>

    fun deleteAccount(): u<Any>

    fun getAccount(): u<Account>

    fun logOut(): u<Any>

    fun reportProfile(profileId: Int, reason: String, additionalInformation: String): u<Any>

    fun unblockProfile(id: Int): u<Any>
}
