/*
 * Wraps one Google Play BillingClient for the whole process and turns its asynchronous callbacks
 * into SingleLiveEvent posts that screens observe. connect either queries existing subscription
 * and in-app purchases at once or starts a connection whose setup callback runs the same queries.
 * Existing purchases that are bought but not yet acknowledged go through a server availability
 * check and receipt verification, then are consumed or acknowledged by type. Product details
 * arrive as a map on productDetailsEvent, purchase flow results on purchasesUpdatedEvent, and
 * errors as string resource ids on messageEvent.
 */
package kr.co.garmelix.pooqV2.presentation.payment.google

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.logger.Logger
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.SingleLiveEvent

class GoogleBillingLifeCycle : DefaultLifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener, PurchasesResponseListener {

    /**
     * Built once with the application context and this object as the purchases-updated listener,
     * so every purchase flow result reaches onPurchasesUpdated.
     */
    private var billingClient: BillingClient = BillingClient.newBuilder(PooqApplication.getInstance()).setListener(this).enablePendingPurchases().build()

    private val productDetailsEvent = SingleLiveEvent<Map<String, ProductDetails>>()
    private val purchaseVerifyEvent: SingleLiveEvent<ResponseBillingEntity> = SingleLiveEvent()
    private val purchasesUpdatedEvent = SingleLiveEvent<List<Purchase>>()
    /**
     * Carries either a string resource id for an error message or an empty string after a consume,
     * an acknowledge, a user cancel or an already-owned item, hence the type Any; observers must
     * check which kind they received.
     */
    private val messageEvent = SingleLiveEvent<Any>()

    fun getProductDetailsEvent(): SingleLiveEvent<Map<String, ProductDetails>> = productDetailsEvent

    fun getVerifyResultEvent(): SingleLiveEvent<ResponseBillingEntity> = purchaseVerifyEvent

    fun getPurchasesUpdatedEvent(): SingleLiveEvent<List<Purchase>> = purchasesUpdatedEvent

    fun getMessageEvent(): SingleLiveEvent<Any> = messageEvent

    /**
     * Any exception from the client is logged and reported as not ready, so callers treat false as
     * a reason to skip the call or post an error.
     */
    fun isReady(): Boolean {

        return try {

            when (billingClient.isReady) {

                true -> {

                    Logger.logInfo("BillingClient is ready")
                    true
                }
                else -> {

                    Logger.logInfo("BillingClient is not ready")
                    false
                }
            }
        }
        catch (e: Exception) {

            Logger.logDebug(e)
            false
        }
    }

    /**
     * Both results come back through the callbacks below, which only log and post an empty message
     * whatever the response code.
     */
    private fun acknowledgePurchase(purchaseToken: String) { billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(), ::onAcknowledged) }

    private fun consumePurchase(purchaseToken: String) { billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), ::onConsumed) }

    private fun onAcknowledged(billingResult: BillingResult) {

        Logger.logDebug("acknowledgePurchase: $billingResult")
        billingResult.responseCode
        messageEvent.postValue("")
    }

    private fun onConsumed(billingResult: BillingResult, outToken: String) {

        Logger.logDebug("consumeAsync: $billingResult, outToken : $outToken")
        billingResult.responseCode
        messageEvent.postValue("")
    }

    /**
     * Both branches end in the same two purchase queries: directly when already connected, or from
     * onBillingSetupFinished once the connection started here reports OK.
     */
    fun connect() {

        Logger.logInfo("ON_CREATE")
        when (isReady()) {

            true -> {

                queryPurchases("subs")
                queryPurchases("inapp")
            }
            else -> {

                Logger.logInfo("BillingClient: Start connection...")
                billingClient.startConnection(this)
            }
        }
    }

    /**
     * The three events are cleared whether or not the client was ready.
     */
    fun disconnect() {

        Logger.logInfo("ON_DESTROY")
        when (isReady()) {

            true -> {

                Logger.logInfo("BillingClient can only be used once -- closing connection")
                billingClient.endConnection()
            }
            else -> {}
        }
        productDetailsEvent.clear()
        purchasesUpdatedEvent.clear()
        messageEvent.clear()
    }

    /**
     * Returns the Play response code for starting the flow, or -1 when the client is not ready;
     * the purchase itself is reported later through onPurchasesUpdated.
     */
    fun launchBillingFlow2(activity: Activity, billingFlowParams: BillingFlowParams): Int {

        when (isReady()) {

            true -> {

                val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams)
                Logger.logDebug("launchBillingFlow : $responseCode")

                return responseCode.responseCode
            }
            else -> {}
        }
        return -1
    }

    /**
     * Needs a ready client and a passing feature check; the details for the one product then
     * arrive in onProductDetailsResponse. Not ready posts the common error, a failed feature check
     * posts the Google billing error.
     */
    fun requestProductDetails(productType: String, productId: String) {

        Logger.logInfo("type: $productType, productId: $productId")

        when (isReady()) {

            true -> {

                val billingResult = billingClient.isFeatureSupported("fff")
                when (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    true -> billingClient.queryProductDetailsAsync(
                            QueryProductDetailsParams.newBuilder().setProductList(
                                listOf(
                                    QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build(),
                                )
                            ).build(), this
                        )
                    else -> messageEvent.postValue(R.string.billing_error_google_billing)
                }
            }
            else -> messageEvent.postValue(R.string.billing_error_common_msg)
        }
    }

    /**
     * Unlike requestProductDetails, this skips the readiness check, always asks for the subs type
     * and hands the result to the caller's listener instead of productDetailsEvent.
     */
    fun queryProductDetails(productId: String, listener: ProductDetailsResponseListener) {

        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("subs").build()
                )
            ).build(), listener
        )
    }

    /**
     * Does nothing when not ready; results go to onQueryPurchasesResponse.
     */
    fun queryPurchases(productType: String) {

        when (isReady()) {

            true -> { billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), this) }
            else -> {}
        }
    }

    fun processPurchase(billingData: ResponseBillingEntity?) { billingData?.let { consumeOrAcknowledge(it.packageType, it.purchaseToken) } }

    /**
     * Uses the server's type names, not Play's: a product is consumed so it can be bought again, a
     * subscription is acknowledged. Any other type, or a null token, does nothing.
     */
    fun consumeOrAcknowledge(productType: String?, purchaseToken: String?) {

        Logger.logInfo("productType:$productType, purchaseToken:$purchaseToken")

        when (productType) {

            "product" -> { purchaseToken?.let { consumePurchase(it) } }
            "subscription" -> { purchaseToken?.let { acknowledgePurchase(it) } }
        }
    }

    /**
     * Collects the subscription offers of every product in list order and returns the first
     * non-empty offer token. For example, if the first product has no offers and the second has
     * two, the first of those two with a token wins. Null when the response is not OK, no offers
     * exist or every token is empty.
     */
    fun getOfferToken(billingResult: BillingResult, productDetailsList: List<ProductDetails>): String? {

        return when (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            true -> {

                var result: String? = null
                val tempDetailsList = ArrayList<ProductDetails.SubscriptionOfferDetails>()
                for (productDetails in productDetailsList) {

                    val items = productDetails.subscriptionOfferDetails ?: emptyList()
                    tempDetailsList.addAll(items)
                }
                tempDetailsList.firstOrNull { !it.offerToken.isNullOrEmpty() }?.let { result = it.offerToken }

                result
            }
            else -> null
        }
    }

    /**
     * Other response codes are only logged. A disconnect during setup clears the events and starts
     * a new connection, whose result comes back here again.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {

        Logger.logInfo(billingResult)
        when (billingResult.responseCode) {

            BillingClient.BillingResponseCode.OK -> {

                // The BillingClient is ready. You can query purchases here.
                queryPurchases("subs")
                queryPurchases("inapp")
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {

                disconnect()
                connect()
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {

        Logger.logInfo(billingResult)
        Logger.logInfo(purchaseList)

        // The readiness check guards the consume or acknowledge calls made later in this chain; an
        // empty list or a non-OK code stops here.
        if (isReady() && purchaseList.isNotEmpty() && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            val billingApiClient = BillingApiClient()
            for (purchase: Purchase in purchaseList) {

                // Only purchases with purchaseState == 1 and isAcknowledged false are sent for verification. All others
                // are skipped.
                when (purchase.purchaseState) {

                    // 1 matches Purchase.PurchaseState.PURCHASED in Play Billing.
                    1 -> {

                        if (purchase.isAcknowledged.not()) {
                            // Each product id in products gets its own availability check and receipt
                            // verification, all using the same purchase.
                            for (_productId: String in purchase.products) {

                                // The server product type is mapped from the Play product id, the
                                // receipt is sent only when the server reports billing as
                                // available, and the top-up id from that reply goes into the
                                // receipt.
                                billingApiClient.checkBillingAvailable(GoogleBillingViewModel.getServerProductType(_productId), _productId) { isAvailable, billingResponse ->

                                    if (isAvailable) {

                                        // 결제 영수증 검증 요청
                                        val verifyJsonObject = GoogleBillingViewModel.buildVerifyJson(purchase, _productId, billingResponse.getTopUpPgTempId())

                                        billingApiClient.sendBillingReceipt(verifyJsonObject) { isPurchased, response ->

                                            Logger.logDebug("requestVerifyBilling : $response")

                                            if (isPurchased) {
                                                val entity = response as ResponseBillingEntity

                                                // These values are taken from the request JSON, not
                                                // the server reply, so buildVerifyJson must write
                                                // purchaseid, packagetype and token; processPurchase
                                                // then uses packagetype to choose consume or
                                                // acknowledge.
                                                entity.purchaseId = verifyJsonObject.get("purchaseid").asString
                                                entity.packageType = verifyJsonObject.get("packagetype").asString
                                                entity.purchaseToken = verifyJsonObject.get("token").asString
                                                processPurchase(entity)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only logged; no reconnect is tried here, so a later connect call finds the client not ready
     * and starts a new connection.
     */
    override fun onBillingServiceDisconnected() { Logger.logInfo("onBillingServiceDisconnected") }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {

        Logger.logInfo(billingResult)
        when (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            true -> {

                val map = HashMap<String, ProductDetails>()
                // Keyed by productId. A duplicate key keeps the last entry.
                for (productDetails in productDetailsList) map[productDetails.productId] = productDetails
                // An OK response with no products posts an empty map.
                productDetailsEvent.postValue(map)
            }
            else -> messageEvent.postValue(R.string.billing_error_common_msg)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {

        Logger.logDebug("size : ${purchaseList?.size}, $billingResult")
        when (billingResult.responseCode) {

            // A successful flow posts the raw purchases; nothing here verifies, consumes or
            // acknowledges them.
            BillingClient.BillingResponseCode.OK -> when (purchaseList != null) {

                true -> purchasesUpdatedEvent.postValue(purchaseList!!)
                else -> messageEvent.postValue(R.string.billing_error_common_msg)
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> messageEvent.postValue(R.string.billing_error_google_billing)
            // Cancel and already-owned post an empty string instead of an error resource.
            BillingClient.BillingResponseCode.USER_CANCELED -> messageEvent.postValue("")
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> messageEvent.postValue(R.string.billing_error_google_billing).also { Logger.logDebug("onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.") }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> messageEvent.postValue("")
            else -> messageEvent.postValue(R.string.billing_error_google_billing)
        }
    }

    companion object {

        @Volatile private var instance: GoogleBillingLifeCycle? = null

        @JvmStatic
        fun getInstance(): GoogleBillingLifeCycle = instance ?: synchronized(this) { instance ?: GoogleBillingLifeCycle().also { instance = it } }
    }
}
