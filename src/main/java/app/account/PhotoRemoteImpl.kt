/*
 * Turns a local image path into a multipart upload for the API and forwards photo deletions to it.
 */
package app.account

import com.talnero.app.api.TalneRoApi
import com.talnero.app.data.database.entities.Profile
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PhotoRemoteImpl @Inject constructor(
    private val api: TalneRoApi
) : PhotoRemoteSource {

    override fun uploadPhoto(photoUrl: String, accountId: Int): Single<Profile> {
        val file = File(photoUrl)
        val reqFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        // Sent under the form field "file", using the file's own name.
        val body = MultipartBody.Part.createFormData("file", file.name, reqFile)
        return api.uploadPhoto(body, accountId)
    }

    /**
     * The argument order flips: the API takes photoId before accountId.
     */
    override fun deletePhoto(accountId: Int, photoId: Int) =
        api.deletePhoto(photoId, accountId)
}
