/*
 * Declares uploading a photo from a local path and deleting one by id.
 */
package app.account

import com.talnero.app.data.database.entities.Profile
import io.reactivex.Single

interface PhotoRemoteSource {
    fun uploadPhoto(photoUrl: String, accountId: Int): Single<Profile>
    fun deletePhoto(accountId: Int, photoId: Int): Single<Any>
}
