/*
 * Reports user actions to the AppsFlyer SDK. initAppsFlyer sets up and starts the shared
 * AppsFlyerLib instance. Each tracker then builds a HashMap of event values and passes it to
 * logEvent. Interest, share and watch events copy fields from detail-screen models, while purchase
 * and signup events first parse a JSON string. Every tracker except setBrazePartnerData catches
 * exceptions and writes a verbose log line, so a tracking failure never reaches the caller.
 */
package kr.co.garmelix.pooqV2.presentation.util

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.detail.model.InterestEventModel
import kr.co.garmelix.pooqV2.presentation.detail.model.SnsShareEventModel
import kr.co.garmelix.pooqV2.presentation.detail.model.WatchEventModel
import kr.co.garmelix.pooqV2.utils.Logger
import org.json.JSONObject

object AppsFlyerTracker {
    @JvmStatic
    fun initAppsFlyer(globalApplicationContext: PooqApplication) {
        AppsFlyerLib.getInstance().apply {
            // Passing null as the conversion listener means no install-attribution callbacks come
            // back to the app.
            init("YOUR_APPSFLYER_DEV_KEY", null, globalApplicationContext)
            // Starting with the application context keeps the SDK session independent of any
            // single screen.
            start(globalApplicationContext)
        }
    }

    @JvmStatic
    fun trackInterestEvent(eventModel: InterestEventModel) {
        // The custom keys do not follow the model field names: section_id_title gets interestLink
        // and content_type gets interestTag.
        val eventValue: MutableMap<String, Any?> = HashMap()
        eventValue["interest_title"] = eventModel.contentTitle
        eventValue["content_id"] = eventModel.contentId
        eventValue["program_id"] = eventModel.groupId
        eventValue["section_id_title"] = eventModel.interestLink
        eventValue["content_type"] = eventModel.interestTag
        eventValue["interest_status"] = eventModel.interestStatus
        // Only the logEvent call is guarded, so the field reads above run outside the try.
        try {
            AppsFlyerLib.getInstance()
                .logEvent(PooqApplication.getInstance(), "af_interest", eventValue)
        } catch (e: Exception) {
            Logger.verbose("[AppsFlyerMgr Test] interestEvent fail : appsflyer")
        }
    }

    @JvmStatic
    fun trackPurchaseEvent(productData: String) {
        try {
            // Malformed JSON throws here and jumps to the catch, so no purchase event is logged at
            // all.
            val iapObj = JSONObject(productData)
            // Each optional key falls back to an empty string. On Android, getString also turns a
            // numeric JSON value into its text.
            val orderId = if (iapObj.has("order_id")) iapObj.getString("order_id") else ""
            val productId = if (iapObj.has("product_id")) iapObj.getString("product_id") else ""
            val productName = if (iapObj.has("product_name")) {
                iapObj.getString("product_name")
            } else ""
            val productType = if (iapObj.has("product_type")) iapObj.getString("product_type") else ""
            var productPrice = if (iapObj.has("product_price")) iapObj.getString("product_price") else ""
            // Strips the won sign and thousands separators so the revenue is a bare number, e.g.
            // "₩9,900" becomes "9900".
            productPrice = productPrice.replace("₩|,".toRegex(), "")
            val productCurrency =
                if (iapObj.has("product_currency")) iapObj.getString("product_currency") else ""
            val pgAmount =
                if (iapObj.has("pg_amount")) iapObj.getString("pg_amount") else ""
            val coinAmount =
                if (iapObj.has("coin_amount")) iapObj.getString("coin_amount") else ""
            val discountAmount =
                if (iapObj.has("discount_amount")) iapObj.getString("discount_amount") else ""
            val promotionId =
                if (iapObj.has("promotion_id")) iapObj.getString("promotion_id") else ""
            val paymentMethod =
                if (iapObj.has("payment_method")) iapObj.getString("payment_method") else ""
            val creditCardType =
                if (iapObj.has("creditcard_type")) iapObj.getString("creditcard_type") else ""
            if (paymentMethod == "132" || paymentMethod == "131") {
            }
            // Standard AppsFlyer parameter names carry type, content, revenue and currency, so the
            // dashboard can read them as purchase fields.
            val eventValue: MutableMap<String, Any?> = HashMap()
            eventValue[AFInAppEventParameterName.CONTENT_TYPE] = productType
            eventValue[AFInAppEventParameterName.CONTENT] = productName
            eventValue["product_code"] = productId
            eventValue[AFInAppEventParameterName.REVENUE] = productPrice
            // Currency is always sent as KRW, whatever product_currency held.
            eventValue[AFInAppEventParameterName.CURRENCY] = "KRW"
            // userUno is an empty string when no user model is stored, so anonymous purchases
            // carry an empty user id.
            eventValue[AFInAppEventParameterName.CUSTOMER_USER_ID] = UserSessionManager.getInstance().userUno
            eventValue[AFInAppEventParameterName.CUSTOMER_USER_ID] = UserSessionManager.getInstance().userUno
            AppsFlyerLib.getInstance()
                .logEvent(PooqApplication.getInstance(), AFInAppEventType.PURCHASE, eventValue)
        } catch (e: Exception) {
            Logger.verbose("[AppsFlyerMgr Test] purchaseEvent fail : " + e.localizedMessage)
        }
    }

    @JvmStatic
    fun setBrazePartnerData(userid: String){
        // Links this device's AppsFlyer data to the given id under the braze_int partner. There is
        // no try, so SDK exceptions reach the caller.
        val userIdMap = mapOf("external_user_id" to userid)
        AppsFlyerLib.getInstance().setPartnerData("braze_int", userIdMap)
    }

    @JvmStatic
    fun trackShareEvent(eventModel: SnsShareEventModel) {
        val eventValue: MutableMap<String, Any?> = HashMap()
        eventValue["content_title"] = eventModel.contentTitle
        eventValue["content_id"] = eventModel.contentId
        eventValue["program_id"] = eventModel.groupId
        eventValue["section_id_title"] = eventModel.shareImage
        eventValue["content_type"] = eventModel.shareMessage
        try {
            AppsFlyerLib.getInstance()
                .logEvent(PooqApplication.getInstance(), "af_share", eventValue)
        } catch (e: Exception) {
            Logger.verbose("[AppsFlyerMgr Test] shareEvent fail : appsflyer")
        }
    }

    @JvmStatic
    fun trackSignupEvent(context: Context, user: String) {
        // Both values default to "". A parse failure keeps whatever was read before the error, and
        // the event is still sent.
        var joinMethod = ""
        var customerUserId = ""
        try {
            val signUpObj = JSONObject(user)
            joinMethod = if (signUpObj.has("signup_type")) signUpObj.getString("signup_type") else joinMethod
            // uno is preferred. hashuno is read only when uno is absent or empty.
            customerUserId = if (signUpObj.has("uno")) signUpObj.getString("uno") else customerUserId
            if (customerUserId.isEmpty()) {
                customerUserId = if (signUpObj.has("hashuno")) signUpObj.getString("hashuno") else customerUserId
            }
        } catch (e: Exception) {
            Logger.verbose("[AppsFlyerMgr Test] signupEvent fail : Json Parsing error")
        }
        // Normalises to a fixed set, e.g. "kakao" stays "kakao", while "email" or an empty value
        // becomes "etc".
        joinMethod = when (joinMethod) {
            "google", "credential", "general", "tid", "apple", "kakao", "naver", "facebook" -> joinMethod
            else -> "etc"
        }
        val eventValue: MutableMap<String, Any?> = HashMap()
        eventValue["af_registration_method"] = joinMethod
        eventValue[AFInAppEventParameterName.CUSTOMER_USER_ID] = customerUserId
        try {
            // Unlike the other trackers, this one logs with the caller's context rather than the
            // application instance.
            AppsFlyerLib.getInstance()
                .logEvent(context, AFInAppEventType.COMPLETE_REGISTRATION, eventValue)
        } catch (e: Exception) {
            Logger.verbose("[AppsFlyerMgr Test] signupEvent fail : appsflyer")
        }
    }

    @JvmStatic
    fun trackWatchEvent(eventModel: WatchEventModel?) {
        try {
            // A null model yields a null map and nothing is logged. A null watchLabel or
            // watchRecord is sent as an empty string.
            val eventValues: MutableMap<String, Any?>? =
                if (eventModel != null) {
                    val eventValue: MutableMap<String, Any?> = HashMap()
                    eventValue["content_title"] = eventModel.contentTitle
                    eventValue["content_id"] = eventModel.contentId
                    eventValue["program_id"] = eventModel.groupId
                    val watchLabel = eventModel.watchLabel
                    eventValue["section_id_title"] = watchLabel ?: ""
                    val watchRecord = eventModel.watchRecord
                    eventValue["content_type"] = watchRecord ?: ""
                    eventValue
                } else {
                    null
                }
            if (eventValues != null && eventValues.isNotEmpty()) {
                AppsFlyerLib.getInstance()
                    .logEvent(PooqApplication.getInstance(), AFInAppEventType.CONTENT_VIEW, eventValues)
            }
        } catch (e: Exception) {
            Logger.verbose("[AppsFlyerMgr Test] watchEvent fail : appsflyer")
        }
    }
}
