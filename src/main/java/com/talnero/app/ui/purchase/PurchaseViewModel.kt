/*
 * Connects Google Play Billing to a server-side check of each purchase and exposes the results as
 * two LiveData streams. A new purchase (through the listener), a cached in-app purchase or an
 * auto-renewing subscription is passed to verifyPurchaseOnServer. That method loads the account,
 * sends the purchase token and first SKU to the profile service, and saves the account it returns.
 * It then acknowledges the subscription or consumes the spark pack. fetchPurchaseItems loads
 * product details for the two SKUs, turns them into display items and then re-checks existing
 * purchases; launchPurchaseFlow starts a purchase from one of those details.
 */
package com.talnero.app.ui.purchase

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.google.gson.Gson
import com.talnero.R
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.models.Content
import com.talnero.app.data.models.ProfilePurchaseItem
import com.talnero.app.data.models.Resource
import com.talnero.app.di.OpenApp
import com.talnero.app.services.AccountServiceInterface
import app.account.ProfileServiceInterface
import com.talnero.app.ui.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.coroutines.launch
import javax.inject.Inject

class PurchaseViewModel @Inject constructor(
    private val mProfileService: ProfileServiceInterface,
    private val mAccountService: AccountServiceInterface,
    private val mLocalStorageManager: LocalStorageManagerInterface
) : BaseViewModel() {

    /**
     * Built in init with purchasesUpdatedListener, so every result of launchBillingFlow comes back
     * through that listener.
     */
    private val billingClient: BillingClient

    /**
     * Holds each server verification observer, so onCleared can dispose any call still pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * Carries the product list, and also the failures from the purchase flow, such as a
     * cancellation.
     */
    private val mutablePurchaseItemsResource: MutableLiveData<Resource<List<ProfilePurchaseItem>>> =
        MutableLiveData()

    val purchaseItemsResource: MutableLiveData<Resource<List<ProfilePurchaseItem>>> =
        mutablePurchaseItemsResource

    /**
     * Goes to Loading when verification starts, then to Failure with the server message, or to
     * Success(true) once the acknowledge or consume callback runs.
     */
    private val mutablePurchaseSourcesResource: MutableLiveData<Resource<Boolean>> =
        MutableLiveData()

    val purchaseSourcesResource: MutableLiveData<Resource<Boolean>> =
        mutablePurchaseSourcesResource

    // Response code 0 is OK, 1 is a user cancellation
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == 0 && purchases != null) {
            // Each purchase in the batch is verified on its own, so two purchases lead to two
            // server calls and two Loading posts.
            purchases.forEach { purchase ->
                verifyPurchaseOnServer(purchase)
            }
        } else if (billingResult.responseCode == 1) {
            // postValue can be called from any thread, so this update works whichever thread the
            // billing callback uses.
            mutablePurchaseItemsResource.postValue(Resource.Failure("You cancelled the transaction"))
        } else {
            // Every other case ends here, including response code 0 with a null purchase list.
            mutablePurchaseItemsResource.postValue(Resource.Failure("Error purchasing item"))
        }
    }

    init {
        val builder = BillingClient.newBuilder(OpenApp.currentInstance()).setListener(purchasesUpdatedListener)
        // The billing library requires pending purchases to be enabled before build().
        builder.enablePendingPurchases()
        billingClient = builder.build()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any verification subscription that is still waiting for the server.
        disposables.dispose()
    }

    /**
     * Opens its own connection. Only subscriptions that still auto-renew are sent for
     * verification; the query's result code is ignored.
     */
    private fun checkIfToRenewSubscription() {
        onBillingConnected {
            billingClient.queryPurchasesAsync("subs") { _, items ->
                items.forEach { existingSubscription ->
                    if (existingSubscription.isAutoRenewing) {
                        verifyPurchaseOnServer(existingSubscription)
                    }
                }
            }
        }
    }

    private fun queryInAppPurchases() {
        // The history query only serves as a trigger. In its callback the synchronous
        // queryPurchases reads the cached in-app purchases, and both callback arguments are
        // ignored.
        billingClient.queryPurchaseHistoryAsync("inapp") { _, _ ->
            billingClient.queryPurchases("inapp").purchasesList?.forEach { purchase ->
                verifyPurchaseOnServer(purchase)
            }
        }
        // Runs at once, not after the history callback, and starts another billing connection.
        checkIfToRenewSubscription()
    }

    /**
     * A null purchase does nothing. Consuming the spark pack lets it be bought again, and Success
     * is posted whatever the consume result is.
     */
    private fun consumePurchase(purchase: Purchase?) {
        if (purchase != null) {
            val consumeParams =
                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(consumeParams) { _, _ ->
                mutablePurchaseSourcesResource.postValue(Resource.Success(true))
            }
        }
    }

    /**
     * A purchase that is already acknowledged is skipped. A renewing subscription that is verified
     * again therefore gets Loading from verification and no Success from this path.
     */
    private fun acknowledgePurchase(purchase: Purchase?) {
        if (purchase != null && !purchase.isAcknowledged) {
            val acknowledgeParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(acknowledgeParams) { _ ->
                mutablePurchaseSourcesResource.postValue(Resource.Success(true))
            }
        }
    }

    private fun verifyPurchaseOnServer(purchase: Purchase) {
        // The server call is made only in the success callback of the account lookup; a lookup
        // error becomes a Failure on the purchase status.
        this.mLocalStorageManager.getAccount(mAccountService, { account ->
            mutablePurchaseSourcesResource.postValue(Resource.Loading())
            val itemSkus = purchase.skus
            // Only the first SKU is sent to the server and used to choose the follow-up step; an
            // empty list would make first() throw.
            val sku = itemSkus.first()
            // The network call runs on a new thread, and its result is delivered on the main
            // thread.
            val single = mProfileService.verifyPurchase(purchase.purchaseToken, sku).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            val disposableObserver = object : DisposableSingleObserver<Account>() {
                override fun onError(e: Throwable) {
                    // A Failure is posted only when handleError supplies a non-null error body;
                    // otherwise the status stays at Loading.
                    handleError(e) { errorBody ->
                        errorBody?.let {
                            mutablePurchaseSourcesResource.postValue(Resource.Failure(it.message))
                        }
                    }
                }

                override fun onSuccess(account: Account) {
                    // The account returned by the server is stored before the purchase is
                    // acknowledged or consumed.
                    mLocalStorageManager.saveAccount(account)
                    // Any SKU other than the two listed gets no follow-up billing call.
                    viewModelScope.launch {
                        // Subscriptions are acknowledged, spark packs are consumed
                        when (sku) {
                            "membership.monthly" -> {
                                acknowledgePurchase(purchase)
                            }
                            "sparkspack.3" -> {
                                consumePurchase(purchase)
                            }
                        }
                    }
                }
            }
            single.subscribeWith(disposableObserver)
            // Registered so that onCleared disposes it.
            disposables.add(disposableObserver)
        }, { throwable ->
            handleError(throwable) { errorBody ->
                mutablePurchaseSourcesResource.setValue(Resource.Failure(errorBody?.message))
            }
        })
    }

    /**
     * The connected callback starts a coroutine that runs the two detail queries one after the
     * other, a subscription then an in-app product.
     */
    fun fetchPurchaseItems() {
        onBillingConnected {
            val items = mutableListOf<ProfilePurchaseItem>()
            viewModelScope.launch {
                val subscriptions = billingClient.querySkuDetails(
                    getSkuQuery("membership.monthly", "subs")
                ).skuDetailsList
                val oneTimePurchases = billingClient.querySkuDetails(
                    getSkuQuery("sparkspack.3", "inapp")
                ).skuDetailsList

                if (!subscriptions.isNullOrEmpty()) {
                    for (subscription in subscriptions) {
                        // Subscription items leave title, description and price empty. productInfo
                        // is parsed from the raw JSON of the SKU details with Gson, and the
                        // SkuDetails object is kept for launchPurchaseFlow.
                        val purchaseItem = ProfilePurchaseItem(
                            "",
                            R.color.colorGold,
                            "Renews on a recurring basis, Cancel anytime.",
                            R.drawable.sparks,
                            "",
                            "Subscribe",
                            R.drawable.round_button_fields_pink,
                            price = "",
                            frequency = "/MONTH",
                            productInfo = Gson().fromJson(
                                subscription.originalJson,
                                ProductInfo::class.java
                            ),
                            productDetails = subscription,
                            contents = listOf(
                                Content(
                                    R.drawable.ic_heart,
                                    "See who likes you"
                                ),
                                Content(
                                    R.drawable.sparks_mini,
                                    "15 Sparks/Month"
                                ),
                                Content(
                                    R.drawable.ic_vector,
                                    "Power Grid Access"
                                )
                            )
                        )
                        items.add(purchaseItem)
                    }
                }
                if (!oneTimePurchases.isNullOrEmpty()) {
                    for (oneTimePurchase in oneTimePurchases) {
                        // One-time items take title, description and price from the store details.
                        val purchaseItem = ProfilePurchaseItem(
                            oneTimePurchase.title,
                            R.color.colorGold,
                            "Sparks are a one time non refundable purchase",
                            R.drawable.sparks,
                            oneTimePurchase.description,
                            "Purchase",
                            R.drawable.round_button_fields_brown,
                            price = oneTimePurchase.price,
                            frequency = "ALA CARTE",
                            productInfo = Gson().fromJson(
                                oneTimePurchase.originalJson,
                                ProductInfo::class.java
                            ),
                            productDetails = oneTimePurchase,
                            contents = listOf(
                                Content(
                                    R.drawable.sparks,
                                    "3 Sparks"
                                )
                            )
                        )
                        items.add(purchaseItem)
                    }
                }
                // Posts Success even when both queries return nothing, in which case the list is
                // empty.
                mutablePurchaseItemsResource.postValue(Resource.Success(items))
            }
            // Called right after the coroutine is launched, so the purchase check can run before
            // the items are posted.
            queryInAppPurchases()
        }
    }

    /**
     * Builds a details query for a single SKU of the given type, "subs" or "inapp".
     */
    private fun getSkuQuery(sku: String, type: String): SkuDetailsParams {
        val skuList = ArrayList<String>()
        skuList.add(sku)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(type)
        return params.build()
    }

    /**
     * Each call starts a new connection, and the callback runs only after a successful setup.
     */
    private fun onBillingConnected(callback: () -> Unit) {
        billingClient.startConnection(OnBillingConnectedListener(callback))
    }

    class OnBillingConnectedListener(private val callback: (() -> Unit)?) : BillingClientStateListener {
        /**
         * A disconnect is ignored, and the callback is not retried.
         */
        override fun onBillingServiceDisconnected() {}

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // Code 0 is OK; any other setup result drops the callback without notice.
            if (billingResult.responseCode == 0) {
                callback?.invoke()
            }
        }
    }

    /**
     * The outcome of the purchase arrives later through purchasesUpdatedListener, not through the
     * value returned here.
     */
    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
            .build()
        val responseCode =
            billingClient.launchBillingFlow(activity, billingFlowParams)

        responseCode.responseCode
    }

}
