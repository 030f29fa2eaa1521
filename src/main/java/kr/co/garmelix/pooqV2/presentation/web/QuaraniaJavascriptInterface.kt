/*
 * Bridges a WebView page to the native app: each @JavascriptInterface method that page script
 * calls turns its arguments into an Intent with a fixed WebActions action and string extras, then
 * passes it to sendBroadCast, which posts it through LocalBroadcastManager on the application
 * context. Screens that registered receivers for those actions do the real work, so the class
 * holds no state. getClientInfo is the only method that answers the page directly, building a JSON
 * string from PrefMgr and AppFlags. Most null arguments just leave out their extra, but ClosePopup
 * and showToast send nothing when their argument is null.
 */
package kr.co.garmelix.pooqV2.presentation.web

import android.content.Intent
import android.webkit.JavascriptInterface

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.AppFlags

import org.json.JSONObject

/**  [사용법]
 *
 *  wv_quaraniaMain.addJavascriptInterface(QuaraniaJavascriptInterface(), QuaraniaJavascriptInterface.TAG)
 *
 *  웹에서
 *  - 로그인 사용자 정보를 앱으로 전달할 경우
 *  window.Android.refreshLoginInfo(JSON.stringify(data));
 *
 *  각 호출은 LocalBroadcastManager 로 브로드캐스트되어 앱 화면에서 처리된다.
 */
class QuaraniaJavascriptInterface {
    companion object {
        /**
         * Name passed to addJavascriptInterface, so page script reaches these methods as
         * window.Android; changing it breaks every call the web page makes.
         */
        const val TAG = "Android"
    }

    private fun sendBroadCast(intent: Intent) {
        // If getInstance() gives null, the intent is dropped with no error or retry. The broadcast
        // stays inside this process and reaches only receivers registered for the same action
        // string. Bridge methods are called on a WebView background thread, not the main thread.
        PooqApplication.getInstance()?.let { application ->
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
        }
    }

    /**
     * 팝업창 닫음
     */
    @JavascriptInterface
    fun ClosePopup(action: String?) {
        // A null action sends no broadcast at all, so the popup stays open. Most other methods
        // here still broadcast when an argument is null.
        action?.let {
            val intent: Intent = Intent(WebActions.ACTION_JS_CLOSE_POPUP.action).apply {
                putExtra("EXTRA_KEY_ACTION", action)
            }
            sendBroadCast(intent)
        }
    }

    /**
     * 팝업창 닫고 새로고침
     */
    @JavascriptInterface
    fun ClosePopupAndReload() {
        // Argument-less callbacks send an intent that carries only the action, so receivers decide
        // what to do from the action string alone.
        val intent = Intent(WebActions.ACTION_JS_CLOSE_POPUP_AND_RELOAD.action)
        sendBroadCast(intent)
    }

    /**
     * 웹 화면 종료
     */
    @JavascriptInterface
    fun WebClose() {
        val intent = Intent(WebActions.ACTION_JS_WEB_CLOSE.action)
        sendBroadCast(intent)
    }

    /**
     * 배너 클릭
     */
    @JavascriptInterface
    fun clickBannerBugs() {
        val intent = Intent(WebActions.ACTION_JS_CLICK_BANNER_BUGS.action)
        sendBroadCast(intent)
    }

    /**
     * 웨이브 eCoin(페이게이트) 결제
     */
    @JavascriptInterface
    fun clickChargeCoin(url: String?) {
        // The extra is added only when url is non-null. A receiver reading EXTRA_KEY_URL must
        // therefore handle it being absent and get null back.
        val intent = Intent(WebActions.ACTION_JS_CLICK_CHARGE_COIN.action).apply {
            url?.let {
                putExtra("EXTRA_KEY_URL", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 다운로드 정보
     */
    @JavascriptInterface
    fun clickDownload(jsonObject: String?) {
        val intent = Intent(WebActions.ACTION_JS_CLICK_DOWNLOAD.action).apply {
            jsonObject?.let {
                putExtra("EXTRA_KEY_JSON_OBJECT", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 웨이브 eCoin Google Play 결제
     */
    @JavascriptInterface
    fun clickGooglePurchase(productType: String?, productId: String?) {
        // Each extra is optional on its own. For example, a call with productType null and
        // productId set broadcasts only EXTRA_KEY_PRODUCT_ID.
        val intent = Intent(WebActions.ACTION_JS_CLICK_GOOGLE_PURCHASE.action).apply {
            productType?.let {
                putExtra("EXTRA_KEY_PRODUCT_TYPE", it)
            }
            productId?.let {
                putExtra("EXTRA_KEY_PRODUCT_ID", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * OneStore 웨이브 eCoin 결제 페이지
     */
    @JavascriptInterface
    fun clickOneStoreChargeCoin(url: String?, paymentType: String?) {
        val intent = Intent(WebActions.ACTION_JS_CLICK_ONE_STORE_CHARGE_COIN.action).apply {
            url?.let {
                putExtra("EXTRA_KEY_URL", it)
            }
            paymentType?.let {
                putExtra("EXTRA_KEY_PAYMENT_TYPE", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 원스토어 컨텐츠 구매
     */
    @JavascriptInterface
    fun clickOneStorePurchase(productid: String?,
                              url: String?,
                              contentid: String?,
                              contentType: String?,
                              paymentType: String?) {
        // These use the same extra keys as clickPurchase and add EXTRA_KEY_PAYMENT_TYPE, so code
        // that reads product, URL and content keys works for both actions.
        val intent = Intent(WebActions.ACTION_JS_CLICK_ONE_STORE_PURCHASE.action).apply {
            productid?.let {
                putExtra("EXTRA_KEY_PRODUCT_ID", it)
            }
            url?.let {
                putExtra("EXTRA_KEY_URL", it)
            }
            contentid?.let {
                putExtra("EXTRA_KEY_CONTENT_ID", it)
            }
            contentType?.let {
                putExtra("EXTRA_KEY_CONTENT_TYPE", it)
            }
            paymentType?.let {
                putExtra("EXTRA_KEY_PAYMENT_TYPE", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 컨텐츠 구매
     */
    @JavascriptInterface
    fun clickPurchase(productid: String?, url: String?, contentid: String?, contentType: String?) {
        val intent = Intent(WebActions.ACTION_JS_CLICK_PURCHASE.action).apply {
            productid?.let {
                putExtra("EXTRA_KEY_PRODUCT_ID", it)
            }
            url?.let {
                putExtra("EXTRA_KEY_URL", it)
            }
            contentid?.let {
                putExtra("EXTRA_KEY_CONTENT_ID", it)
            }
            contentType?.let {
                putExtra("EXTRA_KEY_CONTENT_TYPE", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 프로파일 업데이트 완료
     */
    @JavascriptInterface
    fun completeProfileUpdate(jsonStr: String?) {
        // The JSON text is forwarded unparsed under EXTRA_KEY_JSON_STR, the same key used by
        // completePurchase, completeSignUpAppsflyer and profileLockPinVerificationSuccess.
        // Malformed JSON is only caught by the receiver.
        val intent = Intent(WebActions.ACTION_JS_COMPLETE_PROFILE_UPDATE.action).apply {
            jsonStr?.let {
                putExtra("EXTRA_KEY_JSON_STR", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 결제 완료
     */
    @JavascriptInterface
    fun completePurchase(jsonStr: String?) {
        val intent = Intent(WebActions.ACTION_JS_COMPLETE_PURCHASE.action).apply {
            jsonStr?.let {
                putExtra("EXTRA_KEY_JSON_STR", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * appsflyer 회원가입 완료
     */
    @JavascriptInterface
    fun completeSignUpAppsflyer(jsonStr: String?) {
        val intent = Intent(WebActions.ACTION_JS_COMPLETE_SIGN_UP_APPS_FLYER.action).apply {
            jsonStr?.let {
                putExtra("EXTRA_KEY_JSON_STR", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * pooqzone 진입 pinCode
     */
    @JavascriptInterface
    fun enterPooqzone(pinCode: String?) {
        // The PIN code is passed on as a plain string extra without any check here; with a null
        // pinCode the broadcast still goes out without the extra.
        val intent = Intent(WebActions.ACTION_JS_ENTER_POOQ_ZONE.action).apply {
            pinCode?.let {
                putExtra("EXTRA_KEY_PIN_CODE", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * pooqzone 종료
     */
    @JavascriptInterface
    fun exitPooqzone() {
        val intent = Intent(WebActions.ACTION_JS_EXIT_POOQ_ZONE.action)
        sendBroadCast(intent)
    }

    /**
     * Client 정보 (uno, guid, permit, permitupdatedate, lastplayerror, appversion, ip, servicelocation)
     */
   @JavascriptInterface
    fun getClientInfo(): String {
        // This runs synchronously and its return value goes straight back to the calling script.
        // If any step throws, the script gets the literal string "error" instead of JSON, so
        // callers must check for that before parsing.
        return try {
            JSONObject().apply {
                // Missing preferences fall back to defaults. For example, with no stored uno the
                // output has "uno":"none", and with no analytics_guid it has "guid":"".
                put("uno", PrefMgr.getString("uno", "none"))
                put("guid", PrefMgr.getString("analytics_guid", ""))
                put("permit", PrefMgr.getString("PREF_PERMIT", "none"))
                put("permitupdatedate", PrefMgr.getString("PREF_PERMIT_UPDATE_DATE", ""))
                // These values come from in-memory AppFlags, not preferences, so they reflect the
                // current process. JSONObject.put with a null value removes the key instead of
                // writing null.
                put("lastplayerror",AppFlags.lastPlayErrorMessage)
                put("appversion",PrefMgr.getString("current_app_version", ""))
                put("ip", AppFlags.publicIpAddress)
                // This is a constant, not read from any setting, so every response carries the
                // same servicelocation.
                put("servicelocation","azure")
            }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            "error"
        }
    }
    /**
     * 페이게이트 결제 웹뷰 사용 인터페이스
     */
    @JavascriptInterface
    fun openChargeCoinWebview(url: String?, pgName: String?) {
        // Both extras are optional and independent, so a receiver may get a URL with no
        // payment-gateway name, or the reverse.
        val intent = Intent(WebActions.ACTION_JS_OPEN_CHARGE_COIN_WEB_VIEW.action).apply {
            url?.let {
                putExtra("EXTRA_KEY_URL", it)
            }
            pgName?.let {
                putExtra("EXTRA_KEY_PG_NAME", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 프로파일 PIN 초기화 성공
     */
    @JavascriptInterface
    fun profileLockPinResetSuccess() {
        val intent = Intent(WebActions.ACTION_JS_PROFILE_LOCK_PIN_RESET_SUCCESS.action)
        sendBroadCast(intent)
    }

    /**
     * 프로파일 PIN 인증 성공
     */
    @JavascriptInterface
    fun profileLockPinVerificationSuccess(jsonStr: String?) {
        // Unlike profileLockPinResetSuccess, this passes along the page's JSON payload unparsed.
        val intent = Intent(WebActions.ACTION_JS_PROFILE_LOCK_PIN_VERIFICATION_SUCCESS.action).apply {
            jsonStr?.let {
                putExtra("EXTRA_KEY_JSON_STR", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 로그인 정보 갱신
     */
    @JavascriptInterface
    fun refreshLoginInfo(jsonLoginInfoString: String?) {
        // The login JSON is not checked or stored here; the receiver is responsible for parsing it
        // and updating login state.
        val intent = Intent(WebActions.ACTION_JS_REFRESH_LOGIN_INFO.action).apply {
            jsonLoginInfoString?.let {
                putExtra("EXTRA_KEY_JSON_LOGIN_INFO_STRING", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * PIN정보 갱신
     */
    @JavascriptInterface
    fun refreshPinInfo(jsonPinInfoString: String?) {
        val intent = Intent(WebActions.ACTION_JS_REFRESH_PIN_INFO.action).apply {
            jsonPinInfoString?.let {
                putExtra("EXTRA_KEY_JSON_PIN_INFO_STRING", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 프로파일 정보 갱신
     */
    @JavascriptInterface
    fun refreshProfileInfo(jsonProfileInfoString: String?) {
        val intent = Intent(WebActions.ACTION_JS_REFRESH_PROFILE_INFO.action).apply {
            jsonProfileInfoString?.let {
                putExtra("EXTRA_KEY_JSON_PROFILE_INFO_STRING", it)
            }
        }
        sendBroadCast(intent)
    }

    /**
     * 상품권 등록 (type 이 비어 있으면 "0")
     */
    @JavascriptInterface
    fun registerVoucherCoupon(type: String?) {
        val intent = Intent(WebActions.ACTION_JS_REGISTER_VOUCHER_COUPON.action).apply {
            // The type extra is always present: null or "" becomes "0", while any other value
            // passes through, so "2" stays "2".
            putExtra("EXTRA_KEY_TYPE", if (type.isNullOrEmpty()) "0" else type)
        }
        sendBroadCast(intent)
    }

    /**
     * 상품권 등록 결과
     */
    @JavascriptInterface
    fun registerVoucherCouponConfirm() {
        val intent = Intent(WebActions.ACTION_JS_REGISTER_VOUCHER_COUPON_CONFIRM.action)
        sendBroadCast(intent)
    }

    /**
     * 안드로이드 네이티브 Toast 띄우기
     */
    @JavascriptInterface
    fun showToast(message: String?) {
        // A null message sends no broadcast, so no toast is shown. An empty string still goes
        // through.
        message?.let {
            val intent = Intent(WebActions.ACTION_JS_SHOW_TOAST.action).apply {
                putExtra("EXTRA_KEY_MESSAGE", message)
            }
            sendBroadCast(intent)
        }
    }

    /**
     * 컨텐츠 구매(프로모션 코드 포함)
     */
    @JavascriptInterface
    fun clickPurchase(productid: String?, promotionCode: String?, url: String?, contentid: String?, contentType: String?) {
        // This is a five-parameter overload of clickPurchase. It sends a separate action,
        // ACTION_JS_CLICK_PURCHASE_WITH_PROMOTION_CODE, and adds EXTRA_KEY_PROMOTION_CODE, so
        // receivers of the four-argument action never see promotion-code purchases.
        val intent = Intent(WebActions.ACTION_JS_CLICK_PURCHASE_WITH_PROMOTION_CODE.action).apply {
            productid?.let {
                putExtra("EXTRA_KEY_PRODUCT_ID", it)
            }
            promotionCode?.let {
                putExtra("EXTRA_KEY_PROMOTION_CODE", it)
            }
            url?.let {
                putExtra("EXTRA_KEY_URL", it)
            }
            contentid?.let {
                putExtra("EXTRA_KEY_CONTENT_ID", it)
            }
            contentType?.let {
                putExtra("EXTRA_KEY_CONTENT_TYPE", it)
            }
        }
        sendBroadCast(intent)
    }

}
