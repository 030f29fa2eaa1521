/*
 * Routes app analytics to Braze from one process-wide object. initialize registers Braze's
 * activity lifecycle listener and a session subscriber that keeps the latest session id. release
 * removes both and nulls the fields, so initialize can run again afterwards. The other calls each
 * look up Braze.getInstance and log a user change, custom event or purchase.
 */
package kr.co.garmelix.pooqV2.log.braze

import android.app.Activity
import android.app.Application
import android.content.Context
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.events.IEventSubscriber
import com.braze.events.SessionStateChangedEvent
import com.braze.models.outgoing.BrazeProperties
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import java.math.BigDecimal
import org.json.JSONObject

/**
 * Braze SDK 연동: 세션(액티비티 생명주기), 사용자, 커스텀 이벤트, 구매 로그.
 */
object BrazeMgr {

    private var lifecycleListener: BrazeActivityLifecycleCallbackListener? = null
    private var sessionSubscriber: IEventSubscriber<SessionStateChangedEvent>? = null
    private var sessionId: String? = null

    fun initialize(application: Application) {
        // The listener field doubles as the done flag, so a second call before release does not
        // register the callbacks twice.
        if (lifecycleListener != null) return
        lifecycleListener = BrazeActivityLifecycleCallbackListener().also {
            application.registerActivityLifecycleCallbacks(it)
        }
        sessionSubscriber = IEventSubscriber<SessionStateChangedEvent> { event ->
            sessionId = event.sessionId
        }.also { Braze.getInstance(application).subscribeToSessionUpdates(it) }
    }

    fun release(application: Application) {
        lifecycleListener?.let { application.unregisterActivityLifecycleCallbacks(it) }
        lifecycleListener = null
        sessionSubscriber?.let { Braze.getInstance(application).removeSingleSubscription(it, SessionStateChangedEvent::class.java) }
        sessionSubscriber = null
    }

    /**
     * Null before the first session event and after resetUser; release leaves the last id in
     * place.
     */
    fun getSessionId(): String? = sessionId

    /**
     * 로그인한 사용자(uno)로 Braze 사용자를 바꾼다. uno 가 없으면 그대로 둔다.
     */
    fun registerUser(context: Context) {
        val uno = AuthInfoStorage.getUno()
        if (!uno.isNullOrEmpty()) Braze.getInstance(context).changeUser(uno)
    }

    /**
     * 로그아웃: 이 기기에 쌓인 Braze 사용자 데이터를 지우고 SDK 를 다시 켠다.
     */
    @JvmStatic
    fun resetUser(context: Context) {
        sessionId = null
        Braze.wipeData(context)
        Braze.enableSdk(context)
    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity)
    }

    fun sendEvent(context: Context, type: BrazeEventType, propertiesJson: String) {
        // propertiesJson must parse as a JSON object, or JSONObject throws JSONException to the
        // caller.
        Braze.getInstance(context).logCustomEvent(type.value, BrazeProperties(JSONObject(propertiesJson)))
    }

    /**
     * productJson: product_code, currency, price(표시용 가격 문자열) 를 담은 JSON.
     */
    @JvmStatic
    fun logPurchase(context: Context, productJson: String) {
        val product = JSONObject(productJson)
        // Keeps only digits and dots, then parses: "KRW 12,900" becomes 12900 and "-500" becomes
        // 500. An empty string from a missing key, or "1.2.3", fails to parse and falls back to
        // zero.
        val price = product.optString(BrazeEventProperty.PRICE.value)
            .filter { it.isDigit() || it == '.' }
            .toBigDecimalOrNull() ?: BigDecimal.ZERO
        Braze.getInstance(context).logPurchase(
            product.optString(BrazeEventProperty.PRODUCT_CODE.value),
            product.optString(BrazeEventProperty.CURRENCY.value),
            price,
            BrazeProperties(product),
        )
    }
}
