/*
 * Receives the broadcasts named in WebActions and forwards them to the handler given at
 * construction. Callers register it with the filter from getIntentFilterForWebActions. onReceive
 * then checks the action against the enum once more before it invokes the handler.
 */
package kr.co.garmelix.pooqV2.presentation.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import kr.co.garmelix.pooqV2.presentation.web.WebActions.*

class WebActionsBroadCastReceiver(
    private val handleWebActions: WebActionHandler?
) : BroadcastReceiver() {

    // Builds a new filter holding all 25 WebActions strings on each call. The order of the
    // addAction calls does not matter.
    fun getIntentFilterForWebActions(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.apply {
            addAction(ACTION_JS_SHOW_TOAST.action)
            addAction(ACTION_JS_CLOSE_POPUP.action)
            addAction(ACTION_JS_CLOSE_POPUP_AND_RELOAD.action)
            addAction(ACTION_JS_WEB_CLOSE.action)
            addAction(ACTION_JS_ENTER_POOQ_ZONE.action)
            addAction(ACTION_JS_EXIT_POOQ_ZONE.action)
            addAction(ACTION_JS_CLICK_BANNER_BUGS.action)
            addAction(ACTION_JS_REGISTER_VOUCHER_COUPON.action)
            addAction(ACTION_JS_REGISTER_VOUCHER_COUPON_CONFIRM.action)
            addAction(ACTION_JS_OPEN_CHARGE_COIN_WEB_VIEW.action)
            addAction(ACTION_JS_CLICK_GOOGLE_PURCHASE.action)
            addAction(ACTION_JS_CLICK_PURCHASE.action)
            addAction(ACTION_JS_CLICK_PURCHASE_WITH_PROMOTION_CODE.action)
            addAction(ACTION_JS_CLICK_ONE_STORE_PURCHASE.action)
            addAction(ACTION_JS_CLICK_CHARGE_COIN.action)
            addAction(ACTION_JS_CLICK_ONE_STORE_CHARGE_COIN.action)
            addAction(ACTION_JS_COMPLETE_PURCHASE.action)
            addAction(ACTION_JS_COMPLETE_SIGN_UP_APPS_FLYER.action)
            addAction(ACTION_JS_REFRESH_LOGIN_INFO.action)
            addAction(ACTION_JS_REFRESH_PROFILE_INFO.action)
            addAction(ACTION_JS_REFRESH_PIN_INFO.action)
            addAction(ACTION_JS_PROFILE_LOCK_PIN_RESET_SUCCESS.action)
            addAction(ACTION_JS_PROFILE_LOCK_PIN_VERIFICATION_SUCCESS.action)
            addAction(ACTION_JS_COMPLETE_PROFILE_UPDATE.action)
            addAction(ACTION_JS_CLICK_DOWNLOAD.action)
        }
        return intentFilter
    }

    // A null intent, a null action or a string that matches no entry is dropped. Because the
    // action strings are distinct, at most one entry can match. The handler gets the original
    // intent, and with a null handler matching broadcasts are ignored.
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action?.let { incomingAction ->
            WebActions.entries.filter {
                it.action == incomingAction
            }.takeIf { isValidAction ->
                isValidAction.isNotEmpty()
            }?.let {
                handleWebActions?.invoke(intent)
            }
        }
    }
}
