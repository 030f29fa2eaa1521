/*
 * Runs one Google Play purchase from the server pre-check to the verified result.
 * checkBillingAvailable classifies the product and asks the server whether the purchase is
 * allowed. startBilling has the application-wide GoogleBillingLifeCycle load product details, and
 * startPurchaseFlow turns them into BillingFlowParams for the screen to launch. handlePurchases
 * picks the returned purchase by sku and sends a receipt, and onVerifyResponse publishes the
 * result and logs analytics. All steps share the mutable subscriptionStatus, which
 * checkBillingAvailable resets, so it must run first. Progress, errors and results reach the UI
 * through SingleLiveEvent fields.
 */
package kr.co.garmelix.pooqV2.presentation.payment.google

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.JsonObject
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.SubscriptionStatusEntity
import kr.co.garmelix.pooqV2.log.braze.BrazeEventProperty
import kr.co.garmelix.pooqV2.log.braze.BrazeMgr
import kr.co.garmelix.pooqV2.logger.Logger
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.SingleLiveEvent
import kr.co.garmelix.pooqV2.presentation.payment.BillingResultActivity
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.AppsFlyerTracker
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.isNotEmpty
import kr.co.garmelix.pooqV2.utils.log.uievent.LogConstants
import org.json.JSONObject

class GoogleBillingViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Makes the server calls for the availability check and receipt sending, and reports back
     * through callbacks.
     */
    private var billingHelper: BillingApiClient = BillingApiClient()
    private val billingLifeCycle: GoogleBillingLifeCycle
    /**
     * This is the lifecycle's own event object, read here only through its current value, so it
     * holds whatever details were loaded last.
     */
    private val productDetailsMap: SingleLiveEvent<Map<String, ProductDetails>>
    private val purchaseEvent: SingleLiveEvent<ResponseBillingEntity>
    /**
     * Typed Any because it carries either a string resource id (Int) or a ready message String.
     */
    private var errorMessage: SingleLiveEvent<Any> = SingleLiveEvent()
    // 결제 모듈 시작 메시지
    private var billingFlowParams = SingleLiveEvent<BillingFlowParams>()
    // 결제 중, 업데이트 받아야 하는 데이터
    private var subscriptionStatus = SubscriptionStatusEntity()
    // 서버 검증 성공 후에 받은 결과
    private var billingResponse = SingleLiveEvent<ResponseBillingEntity>()
    // Progress
    private var loading = SingleLiveEvent<Boolean>()

    /**
     * Lets the screen observe the params it needs to launch the Google billing flow.
     */
    fun getBillingFlowParamsEvent(): SingleLiveEvent<BillingFlowParams> {
        return billingFlowParams
    }

    val billingResponseEvent: SingleLiveEvent<ResponseBillingEntity>
        get() = billingResponse

    val errorMessageEvent: SingleLiveEvent<Any>
        get() = errorMessage

    val loadingEvent: SingleLiveEvent<Boolean>
        get() = loading


    init {
        // Throws ClassCastException if the Application is not a PooqApplication.
        billingLifeCycle = (app as PooqApplication).billingLifeCycle
        productDetailsMap = billingLifeCycle.getProductDetailsEvent()
        purchaseEvent = billingLifeCycle.getVerifyResultEvent()
    }

    /**
     * Runs in the receipt callback. It records the verification flag and token, then on success
     * fills the response from the JSON that was sent, not from server fields. It then posts the
     * response, tracks AppsFlyer and logs Braze for pass products. On failure it shows the
     * server's resultMessage. Loading is not cleared on success; openBillingResult does that.
     */
    private fun onVerifyResponse(
        model: GoogleBillingViewModel,
        purchase: Purchase,
        json: JsonObject,
        isVerified: Boolean,
        billingResponse: ResponseBillingEntity
    ) {
        Logger.logDebug("requestVerifyBilling : " + billingResponse)
        model.subscriptionStatus.isServerVerify = isVerified
        model.subscriptionStatus.purchaseToken = purchase.purchaseToken

        if (isVerified) {
            try {
                // A missing key gives null, which ?. skips; a key holding JsonNull throws
                // UnsupportedOperationException from asString, which is caught below and skips all
                // later steps.
                billingResponse.purchaseId = json.get("purchaseid")?.asString
                billingResponse.packageType = json.get("packagetype")?.asString
                billingResponse.purchaseToken = json.get("token")?.asString

                model.billingResponse.postValue(billingResponse)

                val productList = toProductJson(model.subscriptionStatus).toString()
                AppsFlyerTracker.trackPurchaseEvent(productList)

                billingResponse.purchaseId?.let {
                    // For example, "pk_month" maps to "pass" and is logged to Braze, while
                    // "co_100" maps to "coin" and is not.
                    if (getServerProductType(it) == "pass") {
                        val productItem =
                            buildBrazeProductJson(it, model.subscriptionStatus)
                        BrazeMgr.logPurchase(PooqApplication.getInstance(), productItem.toString())
                    }
                }
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
            }
        } else {
            model.postError(billingResponse.resultMessage)
        }
    }

    /**
     * Every error also ends the progress indicator, so callers need not clear loading themselves.
     */
    private fun postError(msg: Any) {
        loading.postValue(false)
        errorMessage.postValue(msg)
    }

    /**
     * Replaces the whole object rather than clearing fields, so no value from an earlier attempt
     * survives.
     */
    private fun resetSubscriptionStatus() {
        subscriptionStatus = SubscriptionStatusEntity()
    }

    /**
     * Returns the first purchase whose first product id equals sku. Gives null for a null list or no match.
     */
    private fun findPurchase(purchases: List<Purchase>?, sku: String): Purchase? {
        // Only each purchase's first product is compared, and products[0] throws if a purchase has
        // an empty product list.
        purchases?.forEach { purchase ->
            if (purchase.products[0] == sku) return purchase
        }
        return null
    }


    /**
     * Copies price, currency and title into subscriptionStatus for the analytics JSON built after
     * verification. A null detail changes nothing. Any exception, such as get(0) on an empty offer
     * list, is printed before any field is assigned.
     */
    private fun applyProductDetails(detail: ProductDetails?) {
        if (detail != null) {
            try {
                var originalPrice: String?
                var priceCurrencyCode: String?
                if (detail.productType == "subs") {
                    // Takes the first pricing phase of the first offer; when that offer starts
                    // with an introductory phase, this is that phase's price rather than the base
                    // price.
                    originalPrice =
                        detail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    priceCurrencyCode =
                        detail.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode
                } else {
                    originalPrice = detail.oneTimePurchaseOfferDetails?.formattedPrice
                    priceCurrencyCode = detail.oneTimePurchaseOfferDetails?.priceCurrencyCode
                }
                subscriptionStatus.originalPrice = originalPrice
                subscriptionStatus.priceCurrencyCode = priceCurrencyCode
                subscriptionStatus.title = detail.title
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 선택된 상품의 결제 파라미터를 만들고 상품 정보를 반영한다.
    fun startPurchaseFlow() {
        // An empty product map and a missing sku both post this same resource id.
        val stringID = R.string.billing_error_no_product_google_console
        Logger.logInfo("${productDetailsMap.value}")

        val productDetails = productDetailsMap.value
        if (productDetails.isNullOrEmpty()) {
            postError(stringID)
            return
        }

        // The sku is set only by a successful onBillingAvailable, so calling this before that
        // check passes leads to the error below.
        val detail = productDetails[subscriptionStatus.sku]
        if (detail == null) {
            postError(stringID)
            return
        }

        val productId = detail.productId
        // Passing false selects the only branch that builds and posts params.
        buildBillingFlowParams(productId, false)
        applyProductDetails(detail)
    }

    // 서버로 부터 현재 사용자의 시도가 가능한지 여부를 받아 처리한다.
    fun checkBillingAvailable(
        productType: String,
        productId: String,
        callback: (Boolean) -> Unit
    ) {
        // Reset first so a previous attempt's sku and temp id cannot leak into this one.
        resetSubscriptionStatus()
        loading.postValue(true)
        Logger.logInfo("productType : $productType, productId: $productId")

        // For example, productType "product" gives coin/product/inapp. Any other type falls back
        // to the productId: "co_500" also gives coin/product/inapp, while an id with neither
        // prefix gives "" and is rejected.
        val isProductTypeValid: Boolean
        if (productType == "product") {
            subscriptionStatus.serverProductType = "coin"
            subscriptionStatus.webProductType = "product"
            subscriptionStatus.googleProductType = "inapp"
            isProductTypeValid = true
        } else if (productType == "subscription") {
            subscriptionStatus.serverProductType = "pass"
            subscriptionStatus.webProductType = "subscription"
            subscriptionStatus.googleProductType = "subs"
            isProductTypeValid = true
        } else {
            subscriptionStatus.serverProductType = getServerProductType(productId)
            subscriptionStatus.webProductType = getWebProductType(productId)
            subscriptionStatus.googleProductType = getGoogleProductType(productId)
            // Validity is judged on the web type alone.
            isProductTypeValid = isNotEmpty(subscriptionStatus.webProductType)
        }

        // 서버에서 쓰이는 타입으로 변환할 수 없으면 에러처리
        if (!isProductTypeValid) {
            resetSubscriptionStatus()
            postError("상품 정보를 확인할 수 없습니다.")
            callback(false)
        } else {
            // The server answer arrives later in the callback, and onBillingAvailable finishes the
            // check.
            billingHelper.checkBillingAvailable(subscriptionStatus.serverProductType, productId) { isAvailable, billingAvailableEntity ->
                onBillingAvailable(this, callback, productId, isAvailable, billingAvailableEntity)
            }
        }
    }

    /**
     * Availability also requires a non-empty topuppgtempid; only then are sku and temp id stored
     * and callback(true) called. Every other path posts an error and calls callback(false). On
     * success loading stays true for the following steps.
     */
    private fun onBillingAvailable(
        model: GoogleBillingViewModel,
        callback: (Boolean) -> Unit,
        productId: String,
        isAvailable: Boolean,
        availableEntity: ResponseBillingAvailableEntity
    ) {
        if (isAvailable) {
            if (!availableEntity.getTopUpPgTempId().isNullOrEmpty()) {
                model.subscriptionStatus.sku = productId
                model.subscriptionStatus.topuppgtempid = availableEntity.getTopUpPgTempId()
                callback(true)
                return
            }
            model.postError("PayletterCode 를 확인할 수 없습니다.")
            callback(false)
            return
        }
        // 서버 메시지가 비어 있으면 기본 문자열을 표시한다.
        val resultMessage: String = availableEntity.resultMessage
        var resultId: Any = R.string.billing_error_common_msg

        if (resultMessage.isNotEmpty()) {
            resultId = resultMessage
        }
        model.postError(resultId)
        callback(false)
    }

    // 구글 Lifecycle에 상품 정보를 요청한다.
    fun startBilling(productType: String, productId: String) {
        // The Google product type comes from productId alone and productType is not read. An id
        // without "pk_" or "co_" therefore requests type "". The details come back through
        // productDetailsMap.
        loading.postValue(true)
        billingLifeCycle.requestProductDetails(getGoogleProductType(productId), productId)
    }

    /**
     * Looks up the product in the cached details. When found, the method returns without error,
     * and it builds and posts params only when upDowngrade is false. A product missing from the
     * map posts an empty error message.
     */
    fun buildBillingFlowParams(product: String, upDowngrade: Boolean) {
        loading.postValue(true)
        productDetailsMap.value?.get(product)?.let { productDetails ->
            if (!upDowngrade) {
                val billingBuilder =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                // 첫 번째 구독 오퍼의 토큰이 있을 때만 지정한다.
                val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
                // One-time products have no subscription offers, so the token stays null and is
                // not set.
                if (!offerToken.isNullOrEmpty()) {
                    billingBuilder.setOfferToken(offerToken)
                }
                val productDetailsParamsList =
                    listOf(billingBuilder.build())

                val billingFlowParamsBuilder =
                    BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)

                val flowParams = billingFlowParamsBuilder.build()

                billingFlowParams.postValue(flowParams)
            }
            return
        }
        postError("")
    }

    /**
     * Passes the verified result to BillingResultActivity. productType carries packageType, which
     * onVerifyResponse copied from the sent receipt JSON. Finishing the calling activity removes
     * the payment screen from the back stack.
     */
    fun openBillingResult(activity: Activity, billingResponse: ResponseBillingEntity) {
        loading.postValue(false)
        val intent = Intent(activity, BillingResultActivity::class.java)
        intent.putExtra("productName", billingResponse.productName)
        intent.putExtra("productDescription", billingResponse.productDescription)
        intent.putExtra("productType", billingResponse.packageType)
        intent.putExtra("startDate", billingResponse.startdate)
        intent.putExtra("endDate", billingResponse.enddate)
        intent.putExtra("nextAutoPaymentYMD", billingResponse.nextAutoPaymentYmd)
        intent.action = DeepLinkHandler.intentActionStart
        activity.startActivity(intent)
        activity.finish()
    }

    // 구글에서 제공한 구매 목록 중의 하나로 부터 최종 결제 결과를 가져와서 처리함.
    fun handlePurchases(responsePurchases: List<Purchase>) {
        // With no sku stored, no purchase is found and an empty error is posted.
        loading.postValue(true)
        val purchase = subscriptionStatus.sku?.let { findPurchase(responsePurchases, it) }
        // The state is recorded even when it is not PURCHASED, for example PENDING, before the
        // error below.
        purchase?.purchaseState?.also {
            subscriptionStatus.purchaseState = it
        }

        if (purchase == null || purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            postError("")
            return
        }

        val purchaseJson = buildPurchaseJson(purchase, subscriptionStatus)
        if (purchaseJson.isJsonNull) {
            postError("결제 완료에 필요한 데이터가 부족합니다.")
            return
        }

        // 결제 정보를 서버에 전송하고 서버로부터 결과를 받아서 처리한다
        billingHelper.sendBillingReceipt(purchaseJson) { isVerified, response ->
            onVerifyResponse(this, purchase, purchaseJson, isVerified, response)
        }
    }

    companion object {

        /**
         * Builds the receipt body. Its keys are the ones onVerifyResponse reads back, and
         * purchaseid is the purchase's first product id.
         */
        fun buildPurchaseJson(
            purchasedItem: Purchase,
            subscription: SubscriptionStatusEntity
        ): JsonObject {
            val json = JsonObject()
            json.addProperty("packagetype", subscription.webProductType)
            json.addProperty("packagename", purchasedItem.packageName)
            json.addProperty("token", purchasedItem.purchaseToken)
            json.addProperty("purchaseid", purchasedItem.products[0] as String?)
            json.addProperty("topuppgtempid", subscription.topuppgtempid)
            return json
        }

        /**
         * Same receipt shape as buildPurchaseJson, but the package type and temp id come from the
         * arguments instead of subscriptionStatus.
         */
        fun buildVerifyJson(
            purchasedItem: Purchase,
            productId: String,
            topUpPgTempId: String?
        ): JsonObject {
            val json = JsonObject()
            json.addProperty("packagetype", getWebProductType(productId))
            json.addProperty("packagename", purchasedItem.packageName)
            json.addProperty("token", purchasedItem.purchaseToken)
            json.addProperty("purchaseid", productId)
            json.addProperty("topuppgtempid", topUpPgTempId)
            return json
        }

        /**
         * Uses org.json, where put with a null value leaves the key out, so an unset title or
         * price is omitted instead of sent as null.
         */
        fun toProductJson(subscription: SubscriptionStatusEntity): JSONObject {
            val json = JSONObject()
            json.put("product_name", subscription.title)
            json.put("product_type", subscription.serverProductType)
            json.put("product_price", subscription.originalPrice)
            json.put("product_currency", subscription.priceCurrencyCode)
            return json
        }

        /**
         * The formatted price string goes into both the price and PG amount fields. The device
         * type code depends on whether the app runs on a tablet.
         */
        fun buildBrazeProductJson(
            productId: String,
            selectedItem: SubscriptionStatusEntity
        ): JSONObject {
            val productItem = JSONObject()
            productItem.put(BrazeEventProperty.PRODUCT_CODE.value, productId)
            productItem.put(BrazeEventProperty.PRODUCT_NAME.value, selectedItem.title)
            productItem.put(BrazeEventProperty.CURRENCY.value, selectedItem.priceCurrencyCode)
            productItem.put(BrazeEventProperty.PRICE.value, selectedItem.originalPrice)
            productItem.put(BrazeEventProperty.PG_AMOUNT.value, selectedItem.originalPrice)
            productItem.put(
                BrazeEventProperty.DEVICE_TYPE.value,
                if (AppFlags.isTablet) {
                    LogConstants.getCodeFive()
                } else {
                    LogConstants.getCodeFour()
                }
            )
            return productItem
        }

        /**
         * Matches the substring anywhere in the id, testing "pk_" first, so "co_pk_1" gives
         * "pass". The three mappers test in the same order and therefore always agree.
         */
        fun getServerProductType(productId: String): String {
            return when {
                productId.contains("pk_") -> "pass"
                productId.contains("co_") -> "coin"
                else -> ""
            }
        }


        fun getWebProductType(productId: String): String {
            return when {
                productId.contains("pk_") -> "subscription"
                productId.contains("co_") -> "product"
                else -> ""
            }
        }

        fun getGoogleProductType(productId: String): String {
            return when {
                productId.contains("pk_") -> "subs"
                productId.contains("co_") -> "inapp"
                else -> ""
            }
        }
    }
}
