/*
 * Turns app events into analytics records: each public method picks a base event name, appends a
 * device suffix and hands exactly one model to a single shared SendAmplitudeUseCase. Fixed-shape
 * events build typed models straight from their arguments, while simple ones pass a small property
 * map in AmplitudeCustomPropertiesModel. sendCustomEvent is the one free-form path: it parses a
 * JSON string, prunes null and empty values recursively, converts the rest to Kotlin maps and
 * lists, and drops the whole event if parsing fails. The only state is the use case instance and
 * the device type read on every call, so the methods need no call order.
 */
package com.quarania.wvbusiness.manager

import android.content.Context

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeAuthGateModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeClickPlayFirstButtonModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeCommerceClickModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeContentBannerClickModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeContentClickModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeCustomPropertiesModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeEventBannerClickModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeEventClickModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeEventViewModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeLiveActivityModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudePassClickModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudePlayClickModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudePlayCompleteModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeScrollModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeSearchContentClickModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeSearchResultModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeSignupCompleteModel
import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeSubscriptionCancelClickModel
import com.quarania.wvbusiness.domain.usecase.log.amplitude.SendAmplitudeUseCase

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every public method except sendCustomEvent ends in exactly one execute call and returns nothing,
 * so callers never learn whether a send went through; sendCustomEvent may make no call at all.
 */
object AmplitudeLogToolkit {
    /**
     * Created once, when the object is first used, and reused for every event, so anything execute
     * keeps between calls is shared by all the logging methods below.
     */
    private val sendAmplitudeUseCase = SendAmplitudeUseCase()

    /**
     * Appended by withDeviceSuffix only when the device type id equals DEVICE_TYPE_ANDROID
     * exactly; for example view_home_page becomes view_home_page_app.
     */
    private const val DEVICE_SUFFIX_APP = "_app"
    /**
     * Appended when the device type id contains DEVICE_TYPE_OTT anywhere and is not exactly
     * DEVICE_TYPE_ANDROID; for example click_pass_tab becomes click_pass_tab_tv.
     */
    private const val DEVICE_SUFFIX_TV = "_tv"

    /**
     * Compared with the device type id by string equality, which is case-sensitive, so an id with
     * other casing or extra characters does not get the app suffix.
     */
    private const val DEVICE_TYPE_ANDROID = "android"
    /**
     * Checked with contains rather than equality, so any device type id holding this text, at any
     * position, selects the TV suffix.
     */
    private const val DEVICE_TYPE_OTT = "ott"

    /**
     * Base event names, never sent as they stand: every path runs them through withDeviceSuffix
     * first. Changing one of these strings changes the name under which the event is recorded.
     * Several wrappers share one model and differ only by which of these names they pass.
     */
    private const val EVENT_TYPE_CANCEL_LIVE_ACTIVITY_CARD = "cancel_liveActivity_card"
    private const val EVENT_TYPE_CLICK_AUTH_GATE_BUTTON = "click_authgate_button"
    private const val EVENT_TYPE_CLICK_BAND_SECTION_CONTENT = "click_bandSection_content"
    private const val EVENT_TYPE_CLICK_BIG_BANNER = "click_bigBanner"
    private const val EVENT_TYPE_CLICK_COMMERCE_BAND = "click_commerceBand"
    private const val EVENT_TYPE_CLICK_CONTENT_DETAIL_TAB = "click_contentDetail_tab"
    private const val EVENT_TYPE_CLICK_EPISODE_BUTTON = "click_episode_button"
    private const val EVENT_TYPE_CLICK_EVENT_BUTTON = "click_event_button"
    private const val EVENT_TYPE_CLICK_EVENT_DETAIL_BUTTON = "click_eventDetail_button"
    private const val EVENT_TYPE_CLICK_EVENT_PUSH_TOGGLE = "click_eventPush_toggle"
    private const val EVENT_TYPE_CLICK_EVENT_THUMBNAIL_CONTENT = "click_eventThumbnail_content"
    private const val EVENT_TYPE_CLICK_FLOATING_BANNER_POPUP = "click_floatingBanner_popup"
    private const val EVENT_TYPE_CLICK_HOME_BANNER_POPUP = "click_homeBanner_popup"
    /**
     * This name and EVENT_TYPE_CLICK_UNLIKE_ICON are both used by clickLikeIcon, which picks one
     * from its isLike flag instead of having two methods.
     */
    private const val EVENT_TYPE_CLICK_LIKE_ICON = "click_like_icon"
    private const val EVENT_TYPE_CLICK_LINE_BANNER_POPUP = "click_lineBanner_popup"
    /**
     * This and the other three live activity names reach withDeviceSuffix through
     * sendLiveActivityLog rather than directly, so the suffix is still added exactly once.
     */
    private const val EVENT_TYPE_CLICK_LIVE_ACTIVITY_BUTTON = "click_liveActivity_button"
    private const val EVENT_TYPE_CLICK_LIVE_ACTIVITY_CARD = "click_liveActivity_card"
    private const val EVENT_TYPE_CLICK_LOGIN_BUTTON = "click_login_button"
    private const val EVENT_TYPE_CLICK_MY_LNB_TEXT_BUTTON = "click_myLNBText_button"
    private const val EVENT_TYPE_CLICK_NEXT_EPISODE_BUTTON = "click_nextEpisode_button"
    private const val EVENT_TYPE_CLICK_NIGHT_PUSH_TOGGLE = "click_nightPush_toggle"
    private const val EVENT_TYPE_CLICK_PASS_DETAIL_BUTTON = "click_passDetail_button"
    private const val EVENT_TYPE_CLICK_PASS_TAB = "click_pass_tab"
    private const val EVENT_TYPE_CLICK_PAUSE_BUTTON = "click_pause_button"
    private const val EVENT_TYPE_CLICK_PLAY_FIRST_BUTTON = "click_playFirst_button"
    private const val EVENT_TYPE_CLICK_SEARCH_CONTENT_PAGE = "click_searchContent_page"
    private const val EVENT_TYPE_CLICK_SERVICE_PUSH_TOGGLE = "click_servicePush_toggle"
    private const val EVENT_TYPE_CLICK_SETTING_LAB_TOGGLE = "click_settingLab_toggle"
    private const val EVENT_TYPE_CLICK_SIGNUP_BUTTON = "click_signup_button"
    private const val EVENT_TYPE_CLICK_SUBSCRIPTION_CANCEL_BUTTON = "click_subscriptionCancel_button"
    private const val EVENT_TYPE_CLICK_SUBSCRIPTION_CANCEL_PROMO_POPUP = "click_subscriptionCancelPromo_popup"
    private const val EVENT_TYPE_CLICK_SUBSCRIPTION_PROMO_BUTTON = "click_subscriptionPromo_button"
    private const val EVENT_TYPE_CLICK_SUBSCRIPTION_SETTINGS_BUTTON = "click_subscriptionSettings_button"
    private const val EVENT_TYPE_CLICK_UNLIKE_ICON = "click_unlike_icon"
    private const val EVENT_TYPE_CLICK_VOUCHER_INDEX_BUTTON = "click_voucherIndex_button"
    private const val EVENT_TYPE_COMPLETE_CONTENT_WATCH = "complete_contentWatch"
    private const val EVENT_TYPE_COMPLETE_SIGNUP = "complete_signup"
    private const val EVENT_TYPE_COMPLETE_VERIFICATION = "complete_verification"
    private const val EVENT_TYPE_IMP_AUTH_GATE = "imp_authgate"
    private const val EVENT_TYPE_IMP_COMMERCE_BAND = "imp_commerceBand"
    private const val EVENT_TYPE_IMP_FLOATING_BANNER_POPUP = "imp_floatingBanner_popup"
    private const val EVENT_TYPE_IMP_HOME_BANNER_POPUP = "imp_homeBanner_popup"
    private const val EVENT_TYPE_IMP_LINE_BANNER_POPUP = "imp_lineBanner_popup"
    private const val EVENT_TYPE_IMP_LIVE_ACTIVITY_CARD = "imp_liveActivity_card"
    private const val EVENT_TYPE_IMP_SUBSCRIPTION_CANCEL_PROMO_POPUP = "imp_subscriptionCancelPromo_popup"
    private const val EVENT_TYPE_PLAY_CONTENT_WATCH = "play_contentWatch"
    private const val EVENT_TYPE_SCROLL_HOME = "scroll_home"
    private const val EVENT_TYPE_VIEW_COIN_CHARGE_PAGE = "view_coinCharge_page"
    private const val EVENT_TYPE_VIEW_CONTENT_DETAIL_PAGE = "view_contentDetail_page"
    private const val EVENT_TYPE_VIEW_EVENT_DETAIL_PAGE = "view_eventDetail_page"
    private const val EVENT_TYPE_VIEW_EVENT_LIST_PAGE = "view_eventList_page"
    private const val EVENT_TYPE_VIEW_GNB_MENU_PAGE = "view_gnbMenu_page"
    private const val EVENT_TYPE_VIEW_GUEST_HOME_PAGE = "view_guestHome_page"
    private const val EVENT_TYPE_VIEW_HOME_PAGE = "view_home_page"
    private const val EVENT_TYPE_VIEW_MAIN_CATEGORY_PAGE = "view_mainCategory_page"
    private const val EVENT_TYPE_VIEW_PASS_PAGE = "view_pass_page"
    private const val EVENT_TYPE_VIEW_SEARCH_RESULT = "view_search_result"
    private const val EVENT_TYPE_VIEW_SECTION_SLOT_PAGE = "view_sectionSlot_page"
    private const val EVENT_TYPE_VIEW_SPECIAL_SECTION_PAGE = "view_specialSection_page"
    private const val EVENT_TYPE_VIEW_SUBSCRIPTION_GET_PROMO_PAGE = "view_subscriptionGetPromo_page"
    private const val EVENT_TYPE_VIEW_SUB_GENRE_PAGE = "view_subGenre_page"
    private const val EVENT_TYPE_VIEW_VERIFICATION_PAGE = "view_verification_page"

    /**
     * Keys for the one- or two-entry maps given to AmplitudeCustomPropertiesModel; typed models
     * name their own fields and do not use these.
     */
    private const val PROPERTY_KEY_BAND_NAME = "band_name"
    private const val PROPERTY_KEY_CATEGORY_NAME = "category_name"
    private const val PROPERTY_KEY_GATE_BUTTON_NAME = "gate_button_name"
    private const val PROPERTY_KEY_LOGIN_METHOD = "login_method"
    /**
     * The plain name key is used only by viewSpecialSectionPage.
     */
    private const val PROPERTY_KEY_NAME = "name"
    private const val PROPERTY_KEY_SETTING_NAME = "setting_name"
    private const val PROPERTY_KEY_SETTING_VALUE = "setting_value"
    private const val PROPERTY_KEY_SUB_GENRE_NAME = "sub_genre_name"
    /**
     * Shared by clickPassTab, viewGnbMenuPage and clickContentDetailTab, so those three events
     * carry the same property key.
     */
    private const val PROPERTY_KEY_TAB_NAME = "tab_name"
    /**
     * Shared by the night, service and event push toggle methods, which differ only in event name.
     */
    private const val PROPERTY_KEY_TOGGLE_STATUS = "toggle_status"

    /**
     * Reads the device type on every call instead of caching it, so each event uses the value
     * current at that moment. Equality with DEVICE_TYPE_ANDROID is tested before the substring
     * test, so an id such as android_ott, not equal to android, falls through to the contains
     * check and gets the TV suffix. Any id matching neither rule, such as tablet, leaves the name
     * unchanged.
     */
    private fun withDeviceSuffix(eventType: String): String {
        // Every logging path, including sendLiveActivityLog and sendCustomEvent, goes through
        // here, so WvApplication.instance must be reachable whenever any of them runs.
        val deviceTypeId = WvApplication.instance.deviceTypeId()
        val eventSuffix = when {
            deviceTypeId == DEVICE_TYPE_ANDROID -> DEVICE_SUFFIX_APP
            deviceTypeId.contains(DEVICE_TYPE_OTT) -> DEVICE_SUFFIX_TV
            else -> ""
        }

        // Example: click_login_button on an android device becomes click_login_button_app; on a
        // device whose id matches neither rule it stays click_login_button.
        return eventType + eventSuffix
    }

    /**
     * Parses and prunes in one step. Bad syntax, or input that is not a JSON object such as a
     * top-level array like [1], makes the JSONObject constructor throw JSONException; it is
     * rethrown wrapped in RuntimeException, which the runCatching in sendCustomEvent catches so
     * that the event is skipped instead of crashing the caller.
     */
    private fun getValidationJson(jsonStr: String): JSONObject {
        return try {
            removeEmptyValues(JSONObject(jsonStr))
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Builds a new object instead of editing the parsed one, copying only keys whose value
     * survives toValidationValue. Example: {"a":null,"b":{"c":null},"d":[1,{}],"e":0} becomes
     * {"d":[1],"e":0}; a is null, b empties out and is dropped, the empty object inside d is
     * dropped, and 0 survives because numbers are never filtered.
     */
    private fun removeEmptyValues(json: JSONObject): JSONObject {
        val newJson = JSONObject()
        for (key in json.keys()) {
            // A null result marks an empty value, so the key is left out rather than stored as
            // null.
            toValidationValue(json.opt(key))?.let { newJson.put(key, it) }
        }
        return newJson
    }

    /**
     * Same pruning for arrays. Surviving items keep their relative order but move down, so
     * [null,2,{}] becomes [2] and the original indexes are not kept.
     */
    private fun removeEmptyValues(json: JSONArray): JSONArray {
        val newJson = JSONArray()
        for (index in 0 until json.length()) {
            toValidationValue(json.opt(index))?.let { newJson.put(it) }
        }
        return newJson
    }

    /**
     * Shared rule for both removeEmptyValues overloads, which recurse through it: null and
     * JSONObject.NULL are removed, strings go through nullIfBlank and are removed when that gives
     * null, nested objects and arrays are pruned and dropped if nothing is left, and everything
     * else, including 0, false and other numbers, is kept unchanged.
     */
    private fun toValidationValue(value: Any?): Any? {
        return when {
            // A JSON literal null is parsed as JSONObject.NULL rather than Kotlin null, so both
            // are checked; opt gives Kotlin null only for a missing key or index.
            value == null || value == JSONObject.NULL -> null
            value is String -> value.nullIfBlank()
            // The takeIf check makes emptiness cascade upward: {"x":{"y":{}}} shrinks from the
            // inside, y goes first, then x is empty and goes too, leaving {}.
            value is JSONObject -> removeEmptyValues(value).takeIf { it.length() > 0 }
            value is JSONArray -> removeEmptyValues(value).takeIf { it.length() > 0 }
            else -> value
        }
    }

    /**
     * Turns a JSONObject into a Kotlin Map so that no org.json types reach the model. It applies
     * the same null, string and emptiness rules again, so it also gives a clean map for an object
     * that was never pruned. Example: {"d":[1],"e":0} becomes a map of d to a list holding 1, and
     * e to 0.
     */
    private fun toAmplitudeProperties(json: JSONObject): Map<String, Any> {
        // mapNotNull drops keys whose value converts to null, so the map never holds null values
        // and fits the Map<String, Any> return type.
        return json.keys().asSequence().mapNotNull { key ->
            toAmplitudeValue(json.opt(key))?.let { key to it }
        }.toMap()
    }

    /**
     * Indexes whose value converts to null are skipped, so the list can be shorter than the array;
     * [null,3] gives a list holding only 3.
     */
    private fun toAmplitudeList(array: JSONArray): List<Any> {
        return (0 until array.length()).mapNotNull { index ->
            toAmplitudeValue(array.opt(index))
        }
    }

    /**
     * Mirror of toValidationValue with Kotlin results: nested objects become Map, arrays become
     * List, and either one becomes null when empty so that its parent drops it.
     */
    private fun toAmplitudeValue(value: Any?): Any? {
        return when {
            value == null || value == JSONObject.NULL -> null
            value is String -> value.nullIfBlank()
            value is JSONObject -> toAmplitudeProperties(value).takeIf { it.isNotEmpty() }
            value is JSONArray -> toAmplitudeList(value).takeIf { it.isNotEmpty() }
            else -> value
        }
    }

    /**
     * Shared by the four live activity wrappers and open to the rest of the module with any base
     * event name. The suffix is added here, so callers must pass the bare name or the suffix would
     * appear twice. activityName and day are required, while state, view type and target may be
     * null and are passed into the model as given.
     */
    internal fun sendLiveActivityLog(
        eventType: String,
        activityName: String,
        day: String,
        activityState: String?,
        activityViewType: String?,
        target: String?,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeLiveActivityModel(
                eventType = withDeviceSuffix(eventType),
                activityName = activityName,
                day = day,
                activityState = activityState,
                activityViewType = activityViewType,
                target = target,
            ),
        )
    }

    /**
     * Events without properties send an empty map, so the record carries only the suffixed event
     * name; the guest home, event list, pass, coin charge, signup, verification and event button
     * methods work the same way.
     */
    fun viewHomePage() {
        sendAmplitudeUseCase.execute(AmplitudeCustomPropertiesModel(withDeviceSuffix(EVENT_TYPE_VIEW_HOME_PAGE), emptyMap()))
    }

    fun viewGuestHomePage() {
        sendAmplitudeUseCase.execute(AmplitudeCustomPropertiesModel(withDeviceSuffix(EVENT_TYPE_VIEW_GUEST_HOME_PAGE), emptyMap()))
    }

    /**
     * The argument is placed in the map as given, without the nullIfBlank filtering that
     * sendCustomEvent applies, so an empty string is handed on as the category name.
     */
    fun viewMainCategoryPage(categoryName: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_VIEW_MAIN_CATEGORY_PAGE),
                mapOf(PROPERTY_KEY_CATEGORY_NAME to categoryName),
            ),
        )
    }

    /**
     * Same one-key pattern as viewMainCategoryPage, keyed by sub_genre_name.
     */
    fun viewSubGenrePage(subGenreName: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_VIEW_SUB_GENRE_PAGE),
                mapOf(PROPERTY_KEY_SUB_GENRE_NAME to subGenreName),
            ),
        )
    }

    /**
     * Only user of PROPERTY_KEY_NAME; the value is stored unfiltered.
     */
    fun viewSpecialSectionPage(name: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_VIEW_SPECIAL_SECTION_PAGE),
                mapOf(PROPERTY_KEY_NAME to name),
            ),
        )
    }

    /**
     * Uses the same band_name key as impCommerceBand, so both events can be matched on that
     * property.
     */
    fun viewSectionSlotPage(bandName: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_VIEW_SECTION_SLOT_PAGE),
                mapOf(PROPERTY_KEY_BAND_NAME to bandName),
            ),
        )
    }

    /**
     * Uses AmplitudeContentClickModel, the same model as clickBandSectionContent and
     * clickLikeIcon, so the three differ only in event name. Both Boolean flags default to false
     * rather than null, so an omitted flag is passed into the model as false; only an explicit
     * null passes null.
     */
    fun viewContentDetailPage(
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        subGenre: List<String>? = null,
        mediaType: String? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeContentClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_VIEW_CONTENT_DETAIL_PAGE),
                contentId = contentId,
                programId = programId,
                title = title,
                subGenre = subGenre,
                mediaType = mediaType,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
            ),
        )
    }

    /**
     * Carries only the band name, while clickCommerceBand sends the fuller
     * AmplitudeCommerceClickModel with index, product, media type, content id and title.
     */
    fun impCommerceBand(bandName: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_IMP_COMMERCE_BAND),
                mapOf(PROPERTY_KEY_BAND_NAME to bandName),
            ),
        )
    }

    fun viewEventListPage() {
        sendAmplitudeUseCase.execute(AmplitudeCustomPropertiesModel(withDeviceSuffix(EVENT_TYPE_VIEW_EVENT_LIST_PAGE), emptyMap()))
    }

    /**
     * The three banner popup impression methods always pass banner_rank 1 whatever the caller
     * does; clickBigBanner, clickLineBannerPopup and clickVoucherIndexButton take the rank as an
     * argument instead.
     */
    fun impLineBannerPopup(
        bannerName: String? = null,
        promotionName: String? = null,
        promotionId: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeEventBannerClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_IMP_LINE_BANNER_POPUP),
                bannerName = bannerName,
                bannerRank = 1,
                promotionName = promotionName,
                promotionId = promotionId,
            ),
        )
    }

    /**
     * Same arguments and model as impLineBannerPopup; only the base event name differs.
     */
    fun impFloatingBannerPopup(
        bannerName: String? = null,
        promotionName: String? = null,
        promotionId: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeEventBannerClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_IMP_FLOATING_BANNER_POPUP),
                bannerName = bannerName,
                bannerRank = 1,
                promotionName = promotionName,
                promotionId = promotionId,
            ),
        )
    }

    /**
     * Same arguments and model as impLineBannerPopup, again with the rank fixed at 1.
     */
    fun impHomeBannerPopup(
        bannerName: String? = null,
        promotionName: String? = null,
        promotionId: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeEventBannerClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_IMP_HOME_BANNER_POPUP),
                bannerName = bannerName,
                bannerRank = 1,
                promotionName = promotionName,
                promotionId = promotionId,
            ),
        )
    }

    fun clickSignupButton() {
        sendAmplitudeUseCase.execute(AmplitudeCustomPropertiesModel(withDeviceSuffix(EVENT_TYPE_CLICK_SIGNUP_BUTTON), emptyMap()))
    }

    /**
     * All six attribution fields default to null and are passed straight into
     * AmplitudeSignupCompleteModel; nothing here fills them from any other source.
     */
    fun completeSignup(
        channelType: String? = null,
        utmSource: String? = null,
        utmMedium: String? = null,
        utmCampaign: String? = null,
        utmContent: String? = null,
        utmTerm: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSignupCompleteModel(
                eventType = withDeviceSuffix(EVENT_TYPE_COMPLETE_SIGNUP),
                channelType = channelType,
                utmSource = utmSource,
                utmMedium = utmMedium,
                utmCampaign = utmCampaign,
                utmContent = utmContent,
                utmTerm = utmTerm,
            ),
        )
    }

    fun completeVerification() {
        sendAmplitudeUseCase.execute(AmplitudeCustomPropertiesModel(withDeviceSuffix(EVENT_TYPE_COMPLETE_VERIFICATION), emptyMap()))
    }

    /**
     * loginMethod is non-null and stored verbatim, so an empty string is placed in the map as the
     * value instead of being left out.
     */
    fun clickLoginButton(loginMethod: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_CLICK_LOGIN_BUTTON),
                mapOf(PROPERTY_KEY_LOGIN_METHOD to loginMethod),
            ),
        )
    }

    /**
     * Both arguments are required strings, so the map always holds exactly these two keys; a
     * non-string setting must be turned into text by the caller.
     */
    fun clickSettingLabToggle(
        settingName: String,
        settingValue: String,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_CLICK_SETTING_LAB_TOGGLE),
                mapOf(
                    PROPERTY_KEY_SETTING_NAME to settingName,
                    PROPERTY_KEY_SETTING_VALUE to settingValue,
                ),
            ),
        )
    }

    /**
     * The three push toggle methods share PROPERTY_KEY_TOGGLE_STATUS and take the status as a
     * string, so the recorded value is whatever text the caller supplies.
     */
    fun clickNightPushToggle(toggleStatus: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_CLICK_NIGHT_PUSH_TOGGLE),
                mapOf(PROPERTY_KEY_TOGGLE_STATUS to toggleStatus),
            ),
        )
    }

    fun clickServicePushToggle(toggleStatus: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_CLICK_SERVICE_PUSH_TOGGLE),
                mapOf(PROPERTY_KEY_TOGGLE_STATUS to toggleStatus),
            ),
        )
    }

    fun clickEventPushToggle(toggleStatus: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_CLICK_EVENT_PUSH_TOGGLE),
                mapOf(PROPERTY_KEY_TOGGLE_STATUS to toggleStatus),
            ),
        )
    }

    /**
     * Same content fields as viewContentDetailPage plus autoCompletionKeywords and searchKeyword,
     * carried in AmplitudeSearchContentClickModel; viewSearchResult sends only the two search
     * fields.
     */
    fun clickSearchContentPage(
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        subGenre: List<String>? = null,
        mediaType: String? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        autoCompletionKeywords: String? = null,
        searchKeyword: String? = null,
        section: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSearchContentClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_SEARCH_CONTENT_PAGE),
                contentId = contentId,
                programId = programId,
                title = title,
                subGenre = subGenre,
                mediaType = mediaType,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                autoCompletionKeywords = autoCompletionKeywords,
                searchKeyword = searchKeyword,
                section = section,
            ),
        )
    }

    /**
     * Both search fields default to null, so a call with no arguments still sends the event with
     * neither field set.
     */
    fun viewSearchResult(
        autoCompletionKeywords: String? = null,
        searchKeyword: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSearchResultModel(
                eventType = withDeviceSuffix(EVENT_TYPE_VIEW_SEARCH_RESULT),
                autoCompletionKeywords = autoCompletionKeywords,
                searchKeyword = searchKeyword,
            ),
        )
    }

    /**
     * The button name is required and stored unfiltered under gate_button_name; impAuthGate
     * records the gate display through a typed model instead.
     */
    fun clickAuthGateButton(gateButtonName: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_CLICK_AUTH_GATE_BUTTON),
                mapOf(PROPERTY_KEY_GATE_BUTTON_NAME to gateButtonName),
            ),
        )
    }

    /**
     * Unlike the episode, next episode, play and pause events, which share
     * AmplitudePlayClickModel, this one uses AmplitudeClickPlayFirstButtonModel with the same
     * field set. episodeNumber is a String here and in those methods, so it is passed as given,
     * not parsed.
     */
    fun clickPlayFirstButton(
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        episodeNumber: String? = null,
        mediaType: String? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
        subGenre: List<String>? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeClickPlayFirstButtonModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_PLAY_FIRST_BUTTON),
                contentId = contentId,
                programId = programId,
                title = title,
                episodeNumber = episodeNumber,
                mediaType = mediaType,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
                subGenre = subGenre,
            ),
        )
    }

    /**
     * This and the next three methods build the same AmplitudePlayClickModel from identical
     * arguments; only the base name given to withDeviceSuffix differs, so a field change has to be
     * made in all four.
     */
    fun clickEpisodeButton(
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        episodeNumber: String? = null,
        mediaType: String? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
        subGenre: List<String>? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudePlayClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_EPISODE_BUTTON),
                contentId = contentId,
                programId = programId,
                title = title,
                episodeNumber = episodeNumber,
                mediaType = mediaType,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
                subGenre = subGenre,
            ),
        )
    }

    /**
     * Identical to clickEpisodeButton apart from the event name.
     */
    fun clickNextEpisodeButton(
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        episodeNumber: String? = null,
        mediaType: String? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
        subGenre: List<String>? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudePlayClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_NEXT_EPISODE_BUTTON),
                contentId = contentId,
                programId = programId,
                title = title,
                episodeNumber = episodeNumber,
                mediaType = mediaType,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
                subGenre = subGenre,
            ),
        )
    }

    /**
     * Identical to clickEpisodeButton apart from the event name; completeContentWatch records the
     * end of viewing with a separate model that adds a duration.
     */
    fun playContentWatch(
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        episodeNumber: String? = null,
        mediaType: String? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
        subGenre: List<String>? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudePlayClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_PLAY_CONTENT_WATCH),
                contentId = contentId,
                programId = programId,
                title = title,
                episodeNumber = episodeNumber,
                mediaType = mediaType,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
                subGenre = subGenre,
            ),
        )
    }

    /**
     * Identical to clickEpisodeButton apart from the event name.
     */
    fun clickPauseButton(
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        episodeNumber: String? = null,
        mediaType: String? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
        subGenre: List<String>? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudePlayClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_PAUSE_BUTTON),
                contentId = contentId,
                programId = programId,
                title = title,
                episodeNumber = episodeNumber,
                mediaType = mediaType,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
                subGenre = subGenre,
            ),
        )
    }

    /**
     * watchDuration is the one field beyond the play click set; it is a Number, so Int, Long or
     * Double values all pass through unchanged and the unit is whatever the caller uses. The
     * parameter order differs from the play methods (subGenre comes fourth), so positional calls
     * copied from them would put values in the wrong fields.
     */
    fun completeContentWatch(
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        subGenre: List<String>? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        mediaType: String? = null,
        episodeNumber: String? = null,
        watchDuration: Number? = null,
        section: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudePlayCompleteModel(
                eventType = withDeviceSuffix(EVENT_TYPE_COMPLETE_CONTENT_WATCH),
                contentId = contentId,
                programId = programId,
                title = title,
                subGenre = subGenre,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                mediaType = mediaType,
                episodeNumber = episodeNumber,
                watchDuration = watchDuration,
                section = section,
            ),
        )
    }

    /**
     * Reuses AmplitudeSubscriptionCancelClickModel, which seven methods in this object share, so
     * all of them carry product name, product code, status and the two counts; both counts are
     * Numbers passed unchanged.
     */
    fun clickMyLNBTextButton(
        productName: String? = null,
        productCode: String? = null,
        subscriptionStatus: String? = null,
        subscriptionCount: Number? = null,
        currentSubscriptionCount: Number? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSubscriptionCancelClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_MY_LNB_TEXT_BUTTON),
                productName = productName,
                productCode = productCode,
                subscriptionStatus = subscriptionStatus,
                subscriptionCount = subscriptionCount,
                currentSubscriptionCount = currentSubscriptionCount,
            ),
        )
    }

    /**
     * Floating and home banner clicks fix banner_rank at 1 like the popup impressions while also
     * carrying content fields; mediaType is not among their arguments, so
     * AmplitudeContentBannerClickModel gets no media type from here.
     */
    fun clickFloatingBannerPopup(
        bannerName: String? = null,
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        subGenre: List<String>? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeContentBannerClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_FLOATING_BANNER_POPUP),
                bannerName = bannerName,
                bannerRank = 1,
                contentId = contentId,
                programId = programId,
                title = title,
                subGenre = subGenre,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
            ),
        )
    }

    /**
     * Same arguments as clickFloatingBannerPopup; only the base event name differs.
     */
    fun clickHomeBannerPopup(
        bannerName: String? = null,
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        subGenre: List<String>? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeContentBannerClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_HOME_BANNER_POPUP),
                bannerName = bannerName,
                bannerRank = 1,
                contentId = contentId,
                programId = programId,
                title = title,
                subGenre = subGenre,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
            ),
        )
    }

    /**
     * bannerRank is a nullable Number from the caller, so unlike the popup methods the rank can be
     * any position, 0 or null.
     */
    fun clickBigBanner(
        bannerName: String? = null,
        bannerRank: Number? = null,
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        subGenre: List<String>? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeContentBannerClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_BIG_BANNER),
                bannerName = bannerName,
                bannerRank = bannerRank,
                contentId = contentId,
                programId = programId,
                title = title,
                subGenre = subGenre,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
            ),
        )
    }

    /**
     * Uses the banner model of the popup impressions but with a caller-supplied rank, which
     * defaults to null rather than 1.
     */
    fun clickVoucherIndexButton(
        bannerName: String? = null,
        bannerRank: Number? = null,
        promotionName: String? = null,
        promotionId: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeEventBannerClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_VOUCHER_INDEX_BUTTON),
                bannerName = bannerName,
                bannerRank = bannerRank,
                promotionName = promotionName,
                promotionId = promotionId,
            ),
        )
    }

    /**
     * targetUrl and buttonIndex are passed unchanged; buttonIndex is a Number, so its starting
     * value, 0 or 1, is set by the caller.
     */
    fun clickEventDetailButton(
        promotionName: String? = null,
        promotionId: String? = null,
        targetUrl: String? = null,
        buttonIndex: Number? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeEventClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_EVENT_DETAIL_BUTTON),
                promotionName = promotionName,
                promotionId = promotionId,
                targetUrl = targetUrl,
                buttonIndex = buttonIndex,
            ),
        )
    }

    /**
     * Shares AmplitudeEventViewModel with clickEventThumbnailContent; both carry only the
     * promotion name and id.
     */
    fun viewEventDetailPage(
        promotionName: String? = null,
        promotionId: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeEventViewModel(
                eventType = withDeviceSuffix(EVENT_TYPE_VIEW_EVENT_DETAIL_PAGE),
                promotionName = promotionName,
                promotionId = promotionId,
            ),
        )
    }

    /**
     * Same model and fields as viewEventDetailPage, told apart only by the base event name.
     */
    fun clickEventThumbnailContent(
        promotionName: String? = null,
        promotionId: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeEventViewModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_EVENT_THUMBNAIL_CONTENT),
                promotionName = promotionName,
                promotionId = promotionId,
            ),
        )
    }

    fun viewPassPage() {
        sendAmplitudeUseCase.execute(AmplitudeCustomPropertiesModel(withDeviceSuffix(EVENT_TYPE_VIEW_PASS_PAGE), emptyMap()))
    }

    /**
     * A page view that reuses the subscription click model, so it carries the same five fields as
     * the subscription button events.
     */
    fun viewSubscriptionGetPromoPage(
        productName: String? = null,
        productCode: String? = null,
        subscriptionStatus: String? = null,
        subscriptionCount: Number? = null,
        currentSubscriptionCount: Number? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSubscriptionCancelClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_VIEW_SUBSCRIPTION_GET_PROMO_PAGE),
                productName = productName,
                productCode = productCode,
                subscriptionStatus = subscriptionStatus,
                subscriptionCount = subscriptionCount,
                currentSubscriptionCount = currentSubscriptionCount,
            ),
        )
    }

    /**
     * Sends only product name and code; clickPassTab records a tab name through the custom map
     * instead.
     */
    fun clickPassDetailButton(
        productName: String? = null,
        productCode: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudePassClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_PASS_DETAIL_BUTTON),
                productName = productName,
                productCode = productCode,
            ),
        )
    }

    fun clickPassTab(tabName: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_CLICK_PASS_TAB),
                mapOf(PROPERTY_KEY_TAB_NAME to tabName),
            ),
        )
    }

    fun viewCoinChargePage() {
        sendAmplitudeUseCase.execute(AmplitudeCustomPropertiesModel(withDeviceSuffix(EVENT_TYPE_VIEW_COIN_CHARGE_PAGE), emptyMap()))
    }

    /**
     * Same tab_name key as clickPassTab and clickContentDetailTab, with the value stored
     * unfiltered.
     */
    fun viewGnbMenuPage(tabName: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_VIEW_GNB_MENU_PAGE),
                mapOf(PROPERTY_KEY_TAB_NAME to tabName),
            ),
        )
    }

    fun clickContentDetailTab(tabName: String) {
        sendAmplitudeUseCase.execute(
            AmplitudeCustomPropertiesModel(
                withDeviceSuffix(EVENT_TYPE_CLICK_CONTENT_DETAIL_TAB),
                mapOf(PROPERTY_KEY_TAB_NAME to tabName),
            ),
        )
    }

    /**
     * Same arguments and model as the other subscription events; only the base event name differs.
     */
    fun clickSubscriptionPromoButton(
        productName: String? = null,
        productCode: String? = null,
        subscriptionStatus: String? = null,
        subscriptionCount: Number? = null,
        currentSubscriptionCount: Number? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSubscriptionCancelClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_SUBSCRIPTION_PROMO_BUTTON),
                productName = productName,
                productCode = productCode,
                subscriptionStatus = subscriptionStatus,
                subscriptionCount = subscriptionCount,
                currentSubscriptionCount = currentSubscriptionCount,
            ),
        )
    }

    fun clickSubscriptionCancelPromoPopup(
        productName: String? = null,
        productCode: String? = null,
        subscriptionStatus: String? = null,
        subscriptionCount: Number? = null,
        currentSubscriptionCount: Number? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSubscriptionCancelClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_SUBSCRIPTION_CANCEL_PROMO_POPUP),
                productName = productName,
                productCode = productCode,
                subscriptionStatus = subscriptionStatus,
                subscriptionCount = subscriptionCount,
                currentSubscriptionCount = currentSubscriptionCount,
            ),
        )
    }

    fun clickSubscriptionCancelButton(
        productName: String? = null,
        productCode: String? = null,
        subscriptionStatus: String? = null,
        subscriptionCount: Number? = null,
        currentSubscriptionCount: Number? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSubscriptionCancelClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_SUBSCRIPTION_CANCEL_BUTTON),
                productName = productName,
                productCode = productCode,
                subscriptionStatus = subscriptionStatus,
                subscriptionCount = subscriptionCount,
                currentSubscriptionCount = currentSubscriptionCount,
            ),
        )
    }

    fun clickSubscriptionSettingsButton(
        productName: String? = null,
        productCode: String? = null,
        subscriptionStatus: String? = null,
        subscriptionCount: Number? = null,
        currentSubscriptionCount: Number? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSubscriptionCancelClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_SUBSCRIPTION_SETTINGS_BUTTON),
                productName = productName,
                productCode = productCode,
                subscriptionStatus = subscriptionStatus,
                subscriptionCount = subscriptionCount,
                currentSubscriptionCount = currentSubscriptionCount,
            ),
        )
    }

    /**
     * Impression counterpart of clickSubscriptionCancelPromoPopup with identical arguments and
     * model.
     */
    fun impSubscriptionCancelPromoPopup(
        productName: String? = null,
        productCode: String? = null,
        subscriptionStatus: String? = null,
        subscriptionCount: Number? = null,
        currentSubscriptionCount: Number? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeSubscriptionCancelClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_IMP_SUBSCRIPTION_CANCEL_PROMO_POPUP),
                productName = productName,
                productCode = productCode,
                subscriptionStatus = subscriptionStatus,
                subscriptionCount = subscriptionCount,
                currentSubscriptionCount = currentSubscriptionCount,
            ),
        )
    }

    /**
     * displayIndex is a Number passed unchanged; all five fields default to null, so a bare call
     * sends the event with nothing but its name.
     */
    fun clickCommerceBand(
        displayIndex: Number? = null,
        productName: String? = null,
        mediaType: String? = null,
        contentId: String? = null,
        title: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeCommerceClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_COMMERCE_BAND),
                displayIndex = displayIndex,
                productName = productName,
                mediaType = mediaType,
                contentId = contentId,
                title = title,
            ),
        )
    }

    /**
     * gateType and viewType are required, and mediaType has no default, so every caller must pass
     * it, even as null; the three ids and buttonType default to null.
     */
    fun impAuthGate(
        gateType: String,
        viewType: String,
        mediaType: String?,
        channelId: String? = null,
        contentId: String? = null,
        programId: String? = null,
        buttonType: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeAuthGateModel(
                eventType = withDeviceSuffix(EVENT_TYPE_IMP_AUTH_GATE),
                gateType = gateType,
                viewType = viewType,
                mediaType = mediaType,
                channelId = channelId,
                contentId = contentId,
                programId = programId,
                buttonType = buttonType,
            ),
        )
    }

    fun clickEventButton() {
        sendAmplitudeUseCase.execute(AmplitudeCustomPropertiesModel(withDeviceSuffix(EVENT_TYPE_CLICK_EVENT_BUTTON), emptyMap()))
    }

    /**
     * The four live activity methods differ only in the base name they give sendLiveActivityLog,
     * which adds the suffix once for all of them.
     */
    fun impLiveActivityCard(
        activityName: String,
        day: String,
        activityState: String?,
        activityViewType: String?,
        target: String?,
    ) {
        sendLiveActivityLog(
            eventType = EVENT_TYPE_IMP_LIVE_ACTIVITY_CARD,
            activityName = activityName,
            day = day,
            activityState = activityState,
            activityViewType = activityViewType,
            target = target,
        )
    }

    /**
     * Same arguments as impLiveActivityCard, sent under the click card name.
     */
    fun clickLiveActivityCard(
        activityName: String,
        day: String,
        activityState: String?,
        activityViewType: String?,
        target: String?,
    ) {
        sendLiveActivityLog(
            eventType = EVENT_TYPE_CLICK_LIVE_ACTIVITY_CARD,
            activityName = activityName,
            day = day,
            activityState = activityState,
            activityViewType = activityViewType,
            target = target,
        )
    }

    /**
     * Same arguments as impLiveActivityCard, sent under the cancel card name.
     */
    fun cancelLiveActivityCard(
        activityName: String,
        day: String,
        activityState: String?,
        activityViewType: String?,
        target: String?,
    ) {
        sendLiveActivityLog(
            eventType = EVENT_TYPE_CANCEL_LIVE_ACTIVITY_CARD,
            activityName = activityName,
            day = day,
            activityState = activityState,
            activityViewType = activityViewType,
            target = target,
        )
    }

    /**
     * Same arguments as impLiveActivityCard, sent under the click button name.
     */
    fun clickLiveActivityButton(
        activityName: String,
        day: String,
        activityState: String?,
        activityViewType: String?,
        target: String?,
    ) {
        sendLiveActivityLog(
            eventType = EVENT_TYPE_CLICK_LIVE_ACTIVITY_BUTTON,
            activityName = activityName,
            day = day,
            activityState = activityState,
            activityViewType = activityViewType,
            target = target,
        )
    }

    /**
     * Same fields and model as viewContentDetailPage, with both flags again defaulting to false.
     */
    fun clickBandSectionContent(
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        subGenre: List<String>? = null,
        mediaType: String? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeContentClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_BAND_SECTION_CONTENT),
                contentId = contentId,
                programId = programId,
                title = title,
                subGenre = subGenre,
                mediaType = mediaType,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
            ),
        )
    }

    /**
     * isLike has no default and picks between two event names; the rest of the fields match
     * viewContentDetailPage.
     */
    fun clickLikeIcon(
        isLike: Boolean,
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        subGenre: List<String>? = null,
        mediaType: String? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
    ) {
        // Example: isLike false on an android device gives click_unlike_icon_app, and true gives
        // click_like_icon_app.
        val eventType = if (isLike) EVENT_TYPE_CLICK_LIKE_ICON else EVENT_TYPE_CLICK_UNLIKE_ICON

        sendAmplitudeUseCase.execute(
            AmplitudeContentClickModel(
                eventType = withDeviceSuffix(eventType),
                contentId = contentId,
                programId = programId,
                title = title,
                subGenre = subGenre,
                mediaType = mediaType,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
            ),
        )
    }

    /**
     * Takes the rank from the caller like clickBigBanner, unlike the line banner impression, which
     * always sends 1.
     */
    fun clickLineBannerPopup(
        bannerName: String? = null,
        bannerRank: Number? = null,
        contentId: String? = null,
        programId: String? = null,
        title: String? = null,
        subGenre: List<String>? = null,
        isPurchaseRequired: Boolean? = false,
        isOriginal: Boolean? = false,
        cpName: String? = null,
        cpId: String? = null,
        channelName: String? = null,
        channelId: String? = null,
        section: String? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeContentBannerClickModel(
                eventType = withDeviceSuffix(EVENT_TYPE_CLICK_LINE_BANNER_POPUP),
                bannerName = bannerName,
                bannerRank = bannerRank,
                contentId = contentId,
                programId = programId,
                title = title,
                subGenre = subGenre,
                isPurchaseRequired = isPurchaseRequired,
                isOriginal = isOriginal,
                cpName = cpName,
                cpId = cpId,
                channelName = channelName,
                channelId = channelId,
                section = section,
            ),
        )
    }

    /**
     * scrollPercent is a Number passed unchanged; nothing here clamps or rounds it, so its scale
     * is set by the caller.
     */
    fun scrollHome(
        bandName: String? = null,
        scrollPercent: Number? = null,
    ) {
        sendAmplitudeUseCase.execute(
            AmplitudeScrollModel(
                eventType = withDeviceSuffix(EVENT_TYPE_SCROLL_HOME),
                bandName = bandName,
                scrollPercent = scrollPercent,
            ),
        )
    }

    /**
     * The only path that takes any event name and free-form properties. The name still gets the
     * device suffix, and the properties are pruned and turned into a Kotlin map before
     * AmplitudeCustomPropertiesModel is built.
     */
    fun sendCustomEvent(
        context: Context,
        eventName: String,
        eventProperties: String?,
    ) {
        // The local shadows the parameter so only the filtered name is used below; if nullIfBlank
        // gives null the method returns before anything is parsed or sent.
        val eventName = eventName.nullIfBlank() ?: return
        // runCatching catches the RuntimeException from getValidationJson and any other exception
        // thrown while parsing or converting; onSuccess then never runs, so malformed properties
        // drop the whole event rather than sending it without them. The execute call sits inside
        // onSuccess, outside the caught block, so an exception from execute still reaches the
        // caller.
        runCatching {
            // When eventProperties is null, or nullIfBlank gives null, the let is skipped and
            // properties is null, yet onSuccess still runs and the event is sent with null
            // properties. An object that prunes to nothing, such as {"a":null}, instead yields an
            // empty map.
            eventProperties?.nullIfBlank()?.let { propertiesString ->
                toAmplitudeProperties(getValidationJson(propertiesString))
            }
        }.onSuccess { properties ->
            sendAmplitudeUseCase.execute(
                AmplitudeCustomPropertiesModel(
                    eventType = withDeviceSuffix(eventName),
                    properties = properties,
                ),
            )
        }
    }
}
