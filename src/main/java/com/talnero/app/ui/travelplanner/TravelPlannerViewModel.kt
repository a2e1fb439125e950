/*
 * Reads and changes where the signed-in account's owner member is located, and exposes that
 * member's travel locations as a Resource LiveData. Each update method first resolves the owner
 * member from the current profile id and the stored account id. It does nothing when either lookup
 * comes back empty, and otherwise hands the profile service request to save. save runs the request
 * on the IO scheduler, then on the main thread stores the returned member locally and republishes
 * its travel locations, or posts Failure through handleError. loadTravelLocations reads only local
 * storage and sends no request.
 */
package com.talnero.app.ui.travelplanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.ProfileServiceInterface
import app.preference.PreferenceManagerInterface
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.TravelLocation
import com.talnero.app.data.models.Resource
import com.talnero.app.services.AccountServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Where the current member is looked for: the device location, or another place ("travel
 * location") chosen by address.
 */
class TravelPlannerViewModel @Inject constructor(
    private val localStorageManager: LocalStorageManagerInterface,
    private val preferenceManager: PreferenceManagerInterface,
    private val profileService: ProfileServiceInterface,
    private val accountService: AccountServiceInterface
) : BaseViewModel() {

    private val disposable = CompositeDisposable()

    private val travelLocations = MutableLiveData<Resource<List<TravelLocation>>>()

    fun getTravelLocations(): LiveData<Resource<List<TravelLocation>>> = travelLocations

    /**
     * Null when no profile is current or storage has no owner member for that profile and account;
     * every caller then returns without sending a request.
     */
    private fun ownerMember(): Member? {
        val profileId = preferenceManager.getCurrentProfileId() ?: return null
        return localStorageManager.getAccountOwnerMember(profileId, localStorageManager.getAccountId())
    }

    fun loadTravelLocations() {
        // A missing member or a null list is posted as Success with an empty list, so this method
        // never posts Loading or Failure.
        travelLocations.value = Resource.Success(ownerMember()?.travel_locations ?: emptyList())
    }

    /** Looks for matches around the address, or (unchecked) turns the travel location off. */
    fun updateTravelLocationState(address: String, useAlternate: Boolean) {
        val member = ownerMember() ?: return
        save(profileService.updateTravelLocation(member.id, address, useAlternate))
    }

    /** The device location; with useDeviceLocation every travel location is turned off. */
    fun updateTravelLocationStateByCoordinates(latitude: Double, longitude: Double, useDeviceLocation: Boolean) {
        val member = ownerMember() ?: return
        save(profileService.updateLocation(member.id, latitude, longitude, !useDeviceLocation))
    }

    fun update(latitude: Double, longitude: Double) = updateLocation(latitude, longitude)

    fun updateLocation(latitude: Double, longitude: Double) {
        val member = ownerMember() ?: return
        save(profileService.updateLocation(member.id, latitude, longitude))
    }

    /**
     * All three request kinds share this path, so each of them ends in the same LiveData the
     * screen already observes.
     */
    private fun save(request: Single<Member>) {
        disposable.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Member>() {
                override fun onSuccess(member: Member) {
                    localStorageManager.saveMember(member)
                    // The list shown comes from the member the server returned, not the one loaded
                    // earlier, and a null list becomes an empty one.
                    travelLocations.value = Resource.Success(member.travel_locations ?: emptyList())
                }

                override fun onError(e: Throwable) {
                    handleError(e) { travelLocations.value = Resource.Failure(it?.message) }
                }
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing drops requests still in flight, so a late response neither saves the member nor
        // posts to the LiveData.
        disposable.clear()
    }
}
