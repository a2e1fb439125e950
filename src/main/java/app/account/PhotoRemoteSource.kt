package app.account

import com.talnero.app.data.database.entities.Profile
import io.reactivex.u

/**
 * An upload returns the updated Profile. A delete returns an untyped result.
 */
interface PhotoRemoteSource {
    fun uploadPhoto(photoUrl: String, accountId: Int): u<Profile>
    fun deletePhoto(accountId: Int, photoId: Int): u<Any>
}
