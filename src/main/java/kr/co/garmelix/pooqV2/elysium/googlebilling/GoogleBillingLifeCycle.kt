/*
 * Wraps one Play Billing client for the whole app and reports its outcomes through observable
 * events. A lifecycle owner drives it: ON_CREATE builds the client and connects, and ON_DESTROY
 * ends a ready connection and signals the events. A lost connection is rebuilt through create.
 * Callers launch purchases, query SKU details or owned purchases, and consume or acknowledge
 * tokens. The client's callbacks land here because this class implements the listener interfaces,
 * and each result is posted to skuDetailsMap, currentPurchasedList or googleSdkErrorMsg.
 */
package kr.co.garmelix.pooqV2.elysium.googlebilling

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.SingleLiveEvent
import lib.app.common.util.log.LogTagHelper

private const val TAG = "[WAVD-420] "

class GoogleBillingLifeCycle private constructor(
    private val application: Application
) : LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener, PurchasesResponseListener {
    // write @Volatile annotation for its thread-safe
    companion object {
        @Volatile
        private var INSTANCE: GoogleBillingLifeCycle? = null

        @JvmStatic
        fun getInstance(app: Application): GoogleBillingLifeCycle {
            // Double-checked locking: the volatile read skips the lock once the instance is set.
            // The second null check inside the lock stops two threads from each building an
            // instance. The app passed to any later call is ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: GoogleBillingLifeCycle(app).also { INSTANCE = it }
            }
        }
    }

    /**
     * Requires the application to be a PooqApplication; any other type throws ClassCastException
     * when the instance is built.
     */
    private val localDataSource = (application as PooqApplication).localDataSource

    /**
     * Assigned only in create. Any access before that throws, which isBillingClientReady catches.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Posted by onSkuDetailsResponse with details keyed by SKU id.
     */
    private val skuDetailsMapData = SingleLiveEvent<Map<String, SkuDetails>>()
    val skuDetailsMap: SingleLiveEvent<Map<String, SkuDetails>>
        get() = skuDetailsMapData

    private val alreadyHasPurchaseData = SingleLiveEvent<List<Purchase>>()
    val alreadyHasPurchaseList: SingleLiveEvent<List<Purchase>>
        get() = alreadyHasPurchaseData

    /**
     * 현재 결제 후 결과
     */
    private val currentPurchasedData = SingleLiveEvent<List<Purchase>>()
    val currentPurchasedList: SingleLiveEvent<List<Purchase>>
        get() = currentPurchasedData

    /**
     * GoogleBillingSDK Error
     */
    private val googleSdkErrorData = SingleLiveEvent<Any>()
    /**
     * The payload is either an Int string resource id for a message or an empty String, so
     * observers must tell the two apart by type.
     */
    val googleSdkErrorMsg: SingleLiveEvent<Any>
        get() = googleSdkErrorData

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        Log.e(TAG, "ON_CREATE")
        // Each call builds a new client and replaces any earlier one, including on the reconnect
        // paths in onBillingServiceDisconnected and onBillingSetupFinished. The client reports
        // purchases to onPurchasesUpdated, and startConnection reports to onBillingSetupFinished
        // or onBillingServiceDisconnected.
        billingClient = BillingClient.newBuilder(application.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        if (!isBillingClientReady()) {
            Log.e(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Log.e(TAG, "ON_DESTROY")
        // endConnection runs only when the client is connected; a client that is not ready is left
        // as it is.
        if (isBillingClientReady()) {
            Log.e(TAG, "BillingClient can only be used once -- closing connection")
            billingClient.endConnection()
        }
        skuDetailsMapData.call()
        currentPurchasedData.call()
        googleSdkErrorData.call()
    }

    /**
     * check if BillingClient in ready state
     */
    fun isBillingClientReady(): Boolean {
        // Before create has run, reading the lateinit client throws. The catch turns that into
        // false, so every method guarded by this check treats the client as not ready.
        var isOnReady = false

        try {
            isOnReady = if (billingClient.isReady) {
                LogTagHelper.e("[WAVD-420]","BillingClient is ready")
                true
            } else {
                LogTagHelper.e("[WAVD-420]","BillingClient is not ready")
                false
            }
        } catch (e: Exception) {
            LogTagHelper.e("[WAVD-420]","checkBillingClient exception")
        }

        return isOnReady
    }

    /**
     * public method
     * call BillingClient.launchBillingFlow()
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        // Returns -1 without launching when the client is not ready, otherwise the Play response
        // code. apply only logs and still returns the code itself.
        if (!isBillingClientReady()) {return -1}
        val billingResult = billingClient.launchBillingFlow(activity, params)

        return billingResult.responseCode.apply {
            LogTagHelper.e("[WAVD-420]", "launchBillingFlow: BillingResponse $this ${billingResult.debugMessage}")
        }
    }

    //BillingClientStateListener implements 시 사용
    override fun onBillingServiceDisconnected() {
        LogTagHelper.e("[WAVD-420]", "onBillingServiceDisconnected")
        // Try to restart the connection
        if (!isBillingClientReady()) {
            // Rebuilds the client, which starts a new connection and leads to a new setup
            // callback.
            create()
        }
    }
    //BillingClientStateListener implements 시 사용
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        LogTagHelper.e("[WAVD-420]", "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Only SERVICE_DISCONNECTED acts, running destroy then create so that a fresh client
        // reconnects. OK, USER_CANCELED and every other code are only logged.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                destroy()
                create()
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {

            }
            else -> {

            }
        }
    }

    //PurchasesUpdatedListener implements 시 사용
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        LogTagHelper.e("[WAVD-420]", "result code : ${billingResult.responseCode}")
        // Maps each outcome to one event. OK with a list posts the purchases, and OK with null
        // posts the common message id. ITEM_ALREADY_OWNED and USER_CANCELED post an empty string.
        // Every other code posts the Google billing message id; for example, SERVICE_UNAVAILABLE
        // yields R.string.billing_error_google_billing.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                LogTagHelper.e("[WAVD-420]", "onPurchasesUpdated / purchase size : ${list?.size}")
                if (list == null) {
                    googleSdkErrorData.postValue(R.string.billing_error_common_msg)
                    Log.e(TAG, "onPurchasesUpdated: null purchase list")
                } else {
                    currentPurchasedData.postValue(list)
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                googleSdkErrorData.postValue("")
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                googleSdkErrorData.postValue("")
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                googleSdkErrorData.postValue(R.string.billing_error_google_billing)
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                )
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> { googleSdkErrorData.postValue(R.string.billing_error_google_billing)
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> { googleSdkErrorData.postValue(R.string.billing_error_google_billing)
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> { googleSdkErrorData.postValue(R.string.billing_error_google_billing)
            }
            else -> {
                googleSdkErrorData.postValue(R.string.billing_error_google_billing)
            }
        }
    }

    fun queryHasSubsPurchases() {
        if (!isBillingClientReady()) {
            Log.e(TAG, "queryHasSubsPurchases: BillingClient is not ready")
        } else {
            Log.e(TAG, "queryPurchases: SUBS")
            // Results arrive in onQueryPurchasesResponse. When the client is not ready, nothing is
            // queried and no callback follows.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this)
        }
    }

    fun queryHasInAppPurchases() {
        if (!isBillingClientReady()) {
            Log.e(TAG, "queryHasInAppPurchases: BillingClient is not ready")
        } else {
            Log.e(TAG, "queryPurchases: INAPP")
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this)
        }
    }
    //PurchasesResponseListener implements 시 사용
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        // Readiness is checked again when the response arrives, and the result is ignored if the
        // client is not ready.
        if (!isBillingClientReady()) {
            Log.e(TAG, "onQueryPurchasesResponse: BillingClient is not ready")
        } else {
            Log.e(TAG, "onQueryPurchasesResponse billingResult : ${billingResult.responseCode} / ${billingResult.debugMessage}")
            Log.e(TAG, "onQueryPurchasesResponse purchasesList : $purchasesList")
            for(data in purchasesList) {
            }
        }
    }

    fun consumePurchaseItem(token: String) {
        LogTagHelper.e("[WAVD-420]", "consumePurchaseItem / $token")

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(token)
            .build()

        // Runs as the client's callback. The local record is deleted for OK, ITEM_UNAVAILABLE and
        // ITEM_NOT_OWNED, keyed by the token Play returns; other codes keep the record.
        val listener = ConsumeResponseListener { billingResult, outToken ->
            LogTagHelper.e("[WAVD-420]", "consumePurchase: ${billingResult.responseCode} / ${billingResult.debugMessage} / $outToken")
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    LogTagHelper.e("[WAVD-420]", "consumePurchaseItem success")
                    localDataSource.deleteConsumedPurchase(outToken)
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    localDataSource.deleteConsumedPurchase(outToken)
                }
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    localDataSource.deleteConsumedPurchase(outToken)
                }
            }

            // Posted after every result, success or failure, so observers always get the
            // empty-string signal.
            googleSdkErrorData.postValue("")
        }

        // Unlike the query methods, this does not check readiness first.
        billingClient.consumeAsync(consumeParams, listener)
    }

    /**
     *  Acknowledge logic
     *
     * handle a response code from onAcknowledgePurchaseResponse
     * BillingResponseCode.ITEM_UNAVAILABLE
     * BillingResponseCode.ITEM_NOT_OWNED
     */
    fun acknowledgePurchaseItem(token: String) {
        LogTagHelper.e("[WAVD-420]", "acknowledgePurchaseItem / $token")

        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(token)
            .build()
        // Follows the same deletion rule as consume. Here, though, the record is deleted by the
        // token passed in, because this listener receives no token back.
        val listener = AcknowledgePurchaseResponseListener {billingResult ->
            LogTagHelper.e("[WAVD-420]", "acknowledgePurchase: ${billingResult.responseCode} / ${billingResult.debugMessage}")
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    LogTagHelper.e("[WAVD-420]", "acknowledgePurchaseItem success")
                    localDataSource.deleteConsumedPurchase(token)
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    localDataSource.deleteConsumedPurchase(token)
                }
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    localDataSource.deleteConsumedPurchase(token)
                }
            }
            googleSdkErrorData.postValue("")
        }

        // Like consume, this is sent without a readiness check.
        billingClient.acknowledgePurchase(acknowledgeParams, listener)
    }

    /**
     * public method
     * call BillingClient.querySkuDetailsAsync() with extract query params
     */
    fun querySkuDetails(type: String, productList: List<String>) {
        // Returns silently when the client is not ready, and no event is posted.
        if (!isBillingClientReady()) { return }
        val prams = SkuDetailsParams.newBuilder()
            .setType(type)
            .setSkusList(productList)
            .build()
        billingClient.querySkuDetailsAsync(prams, this)
    }

    //SkuDetailsResponseListener implements 시 사용
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        // On OK, the details are keyed by SKU id, and a repeated id keeps the last entry; two
        // details with ids a and b give a map of size 2. A null list on OK posts nothing. Any
        // other code posts the common message id.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (skuDetailsList != null) {
                    val skuDetailsMap = HashMap<String, SkuDetails>()
                    for (skuDetails in skuDetailsList) {
                        skuDetailsMap[skuDetails.sku] = skuDetails
                    }
                    skuDetailsMapData.postValue(skuDetailsMap)
                }
            }
            else -> {
                googleSdkErrorData.postValue(R.string.billing_error_common_msg)
            }
        }
    }
}
