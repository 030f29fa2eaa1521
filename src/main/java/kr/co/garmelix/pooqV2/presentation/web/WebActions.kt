/*
 * Lists the broadcast action strings that the web screens react to. Each constant's string is the
 * package prefix followed by the constant's own name, which keeps every string distinct.
 * WebActionsBroadCastReceiver registers every constant's string in its filter and hands any
 * matching intent to a WebActionHandler.
 */
package kr.co.garmelix.pooqV2.presentation.web

import android.content.Intent

/**
 * The handler receives the whole intent, so extras arrive with the action unchanged. Callers
 * decide what each action does.
 */
typealias WebActionHandler = (Intent) -> Unit

/**
 * Matching is done by action string alone. A new constant also needs an addAction line in the
 * receiver's filter, or the system never delivers that broadcast.
 */
enum class WebActions(
    val action: String,
) {
    ACTION_JS_SHOW_TOAST("kr.co.garmelix.pooqV2.ACTION_JS_SHOW_TOAST"),
    ACTION_JS_CLOSE_POPUP("kr.co.garmelix.pooqV2.ACTION_JS_CLOSE_POPUP"),
    ACTION_JS_CLOSE_POPUP_AND_RELOAD("kr.co.garmelix.pooqV2.ACTION_JS_CLOSE_POPUP_AND_RELOAD"),
    ACTION_JS_WEB_CLOSE("kr.co.garmelix.pooqV2.ACTION_JS_WEB_CLOSE"),
    ACTION_JS_ENTER_POOQ_ZONE("kr.co.garmelix.pooqV2.ACTION_JS_ENTER_POOQ_ZONE"),
    ACTION_JS_EXIT_POOQ_ZONE("kr.co.garmelix.pooqV2.ACTION_JS_EXIT_POOQ_ZONE"),
    ACTION_JS_CLICK_BANNER_BUGS("kr.co.garmelix.pooqV2.ACTION_JS_CLICK_BANNER_BUGS"),
    ACTION_JS_REGISTER_VOUCHER_COUPON("kr.co.garmelix.pooqV2.ACTION_JS_REGISTER_VOUCHER_COUPON"),
    ACTION_JS_REGISTER_VOUCHER_COUPON_CONFIRM("kr.co.garmelix.pooqV2.ACTION_JS_REGISTER_VOUCHER_COUPON_CONFIRM"),
    ACTION_JS_OPEN_CHARGE_COIN_WEB_VIEW("kr.co.garmelix.pooqV2.ACTION_JS_OPEN_CHARGE_COIN_WEB_VIEW"),
    ACTION_JS_CLICK_GOOGLE_PURCHASE("kr.co.garmelix.pooqV2.ACTION_JS_CLICK_GOOGLE_PURCHASE"),
    ACTION_JS_CLICK_PURCHASE("kr.co.garmelix.pooqV2.ACTION_JS_CLICK_PURCHASE"),
    ACTION_JS_CLICK_PURCHASE_WITH_PROMOTION_CODE("kr.co.garmelix.pooqV2.ACTION_JS_CLICK_PURCHASE_WITH_PROMOTION_CODE"),
    ACTION_JS_CLICK_ONE_STORE_PURCHASE("kr.co.garmelix.pooqV2.ACTION_JS_CLICK_ONE_STORE_PURCHASE"),
    ACTION_JS_CLICK_CHARGE_COIN("kr.co.garmelix.pooqV2.ACTION_JS_CLICK_CHARGE_COIN"),
    ACTION_JS_CLICK_ONE_STORE_CHARGE_COIN("kr.co.garmelix.pooqV2.ACTION_JS_CLICK_ONE_STORE_CHARGE_COIN"),
    ACTION_JS_COMPLETE_PURCHASE("kr.co.garmelix.pooqV2.ACTION_JS_COMPLETE_PURCHASE"),
    ACTION_JS_COMPLETE_SIGN_UP_APPS_FLYER("kr.co.garmelix.pooqV2.ACTION_JS_COMPLETE_SIGN_UP_APPS_FLYER"),
    ACTION_JS_REFRESH_LOGIN_INFO("kr.co.garmelix.pooqV2.ACTION_JS_REFRESH_LOGIN_INFO"),
    ACTION_JS_REFRESH_PROFILE_INFO("kr.co.garmelix.pooqV2.ACTION_JS_REFRESH_PROFILE_INFO"),
    ACTION_JS_REFRESH_PIN_INFO("kr.co.garmelix.pooqV2.ACTION_JS_REFRESH_PIN_INFO"),
    ACTION_JS_CLICK_DOWNLOAD("kr.co.garmelix.pooqV2.ACTION_JS_CLICK_DOWNLOAD"),
    ACTION_JS_PROFILE_LOCK_PIN_RESET_SUCCESS("kr.co.garmelix.pooqV2.ACTION_JS_PROFILE_LOCK_PIN_RESET_SUCCESS"),
    ACTION_JS_PROFILE_LOCK_PIN_VERIFICATION_SUCCESS("kr.co.garmelix.pooqV2.ACTION_JS_PROFILE_LOCK_PIN_VERIFICATION_SUCCESS"),
    ACTION_JS_COMPLETE_PROFILE_UPDATE("kr.co.garmelix.pooqV2.ACTION_JS_COMPLETE_PROFILE_UPDATE")
}
