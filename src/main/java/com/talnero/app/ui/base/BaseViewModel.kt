/*
 * Shares error translation and profile re-syncing across ViewModels. handleError picks a branch by
 * exception type and hands the caller an ErrorBody. reSyncProfiles fetches profiles on an IO
 * thread, replaces the local cache on the main thread and reports through an optional callback.
 * Its subscriptions live in a private CompositeDisposable cleared in onCleared, so subclasses that
 * override onCleared must call super.
 */
package com.talnero.app.ui.base

import androidx.lifecycle.ViewModel
import com.talnero.app.api.interceptors.NoContentException
import com.talnero.app.api.models.ErrorBody
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Profile
import app.account.ProfileServiceInterface
import com.talnero.app.utils.handleHttpError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import java.net.UnknownHostException

abstract class BaseViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * For HttpException the callback fires only if handleHttpError passes on a non-null body;
     * every other branch always builds one.
     */
    fun handleError(e: Throwable, getErrorMessage: (ErrorBody?) -> Unit) {
        when (e) {
            is UnknownHostException -> {
                val errorBody = ErrorBody(e.message!!, "Please check your internet connection")
                getErrorMessage(errorBody)
            }
            is HttpException -> {
                handleHttpError(e, getErrorMessage = { errorBody ->
                    errorBody?.let {
                        // Non-null HTTP error bodies are also broadcast on the default EventBus
                        // before they reach the callback.
                        EventBus.getDefault().post(it)
                        getErrorMessage(it)
                    }

                })
            }
            is NoContentException -> {
                // A NoContentException with a null message yields ErrorBody("DELETED", "Unknown
                // Error").
                val errorBody = ErrorBody("DELETED", e.message ?: "Unknown Error")
                getErrorMessage(errorBody)
            }
            else -> {
                val errorBody = ErrorBody("UNKNOWN", e.message ?: "Unknown Error")
                getErrorMessage(errorBody)
            }

        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun reSyncProfiles(profileService: ProfileServiceInterface, localStorageManager: LocalStorageManagerInterface, onComplete: ((success: Boolean, message: String?) -> (Unit))? = null) {
        val subscriber = profileService
            .getProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<Profile>>() {

                override fun onSuccess(profiles: List<Profile>) {
                    // Clearing first means the cache is replaced, not merged, so a profile absent
                    // from the response is gone locally afterwards.
                    localStorageManager.clearProfileCache()
                    localStorageManager.saveProfiles(profiles)
                    onComplete?.invoke(true, null)
                }

                override fun onError(e: Throwable) {
                    // Reports failure with the error body's message; if no body is produced,
                    // onComplete is never invoked.
                    handleError(e, getErrorMessage = {errorBody ->
                        onComplete?.invoke(false, errorBody?.message)
                    })
                }
            })

        compositeDisposable.add(subscriber)
    }
}
