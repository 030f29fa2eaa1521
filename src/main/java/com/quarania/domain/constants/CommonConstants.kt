/*
 * Collects compile-time string constants, most marked as preference keys, plus a few fixed values
 * such as DRM type names and a DRM key name. Because const vals are inlined into each caller at
 * compile time, a changed value takes effect only where the calling code is recompiled. An entry
 * is identified by its string, not by the constant's name. The spellings follow no single scheme:
 * some keys are uppercase with a PREF_ prefix and others are lowercase, so each value must be
 * matched exactly.
 */
package com.quarania.domain.constants

object CommonConstants {
    // Preference key
    const val ANDROID_ID = "android_id"
    const val UNO_HASH = "uno_hash"
    const val USER_INFO = "user_info"
    const val PROFILE_INFO = "profile_info"
    const val LOGIN_TYPE = "login_type"
    const val LOGIN_STATE = "login_state"
    const val LOGIN_EMAIL = "login_email"
    const val LOGIN_ID = "login_id"
    const val LOGIN_UNO = "login_uno"
    const val LOGIN_PROFILE = "login_profile"
    const val LOGIN_SELECT_PROFILE = "login_select_profile"
    /**
     * The value is login_set, so this constant and any use of the literal login_set refer to the
     * same entry.
     */
    const val LOGIN_AUTO = "login_set"
    const val PROFILE_IMAGE_GUIDE_CHECK = "PROFILE_IMAGE_GUIDE_CHECK"
    /**
     * The value reads videoview, where the constant name repeats VIDEO.
     */
    const val INSTANT_VIDEO_VIDEO_MUTE = "instant_videoview_mute"
    const val CREDENTIAL = "credential"
    const val ADULT_POOQZONE_AUTH = "PREF_ADULT_POOQZONE_AUTH"
    const val ADULT_PW = "adult_pw"
    const val ADULT_CONTENTS_SETTING = "PREF_ADULT_CONTENTS_SETTING"
    const val SHOWN_POP_PARENTAL_CONTROLS = "SHOWN_POP_PARENTAL_CONTROLS"
    const val ADULT_POP_UP = "PREF_ADULT_POP_UP"
    const val USER_PIN_ADULT_OBJECT = "PREF_USER_PIN_ADULT_OBJECT"
    const val POOQZONE_LOGIN_INFO = "pooqzone_login_info"
    const val API_TRACKING = "api_tracking"
    const val ALL_DOWNLOAD_LIST = "all_download_list"

    const val APP_VERSION = "app_ver"
    const val SDK_VER = "sdk_ver"

    const val RECENT_KEYWORD = "recent_keyword"

    // 인기검색어
    const val POPULAR_SEARCH_KEYWORD = "popularSearchKeyword"
    const val IP_ADDR = "ip_addr"
    const val MAC_ADDR = "mac_addr"
    /**
     * The value keeps the pooqzone spelling while the constant is named IS_WAVVEON; WAVVEON_INFO
     * follows the same pattern.
     */
    const val IS_WAVVEON = "is_pooqzone"
    const val SHOULD_SHOW_OREO_OVERLAY_GUIDE = "should_show_oreo_overlay_guide"
    const val DOWNLOADING_COMPLETE_CNT = "PREF_DOWNLOADING_COMPLETE_COUNT"
    /**
     * The value reads DOWNLOADING although the constant says DOWNLOAD, so look entries up by the
     * value, not the name.
     */
    const val DOWNLOAD_TOTAL_CNT = "PREF_DOWNLOADING_TOTAL_COUNT"
    /**
     * The value is camelCase, unlike most keys here; string keys are case-sensitive, so it must be
     * matched exactly.
     */
    const val HOME_MULTISECTION_CACHING_KEY = "homeMultiSectionData"

    const val SUPPORT_DRM_WM = "WM"

    const val TAG_SEARCH_GUIDE_CHECK = "PREF_TAG_SEARCH_GUIDE_CHECK"

    // permit notification
    const val PERMIT = "PREF_PERMIT"
    const val PUSH_INFO = "PREF_PUSH_INFO"
    const val PERMIT_UPDATE_DATE = "PREF_PERMIT_UPDATE_DATE"

    const val T_NETWORK_TRACKING = "t_network_tracking"
    const val T_NETWORK_TRACKING_PW = "t_network_tracking_pw"
    /**
     * The value has no trailing underscore, even though the constant name has one.
     */
    const val T_NETWORK_TRACKING_USER_PW_ = "t_network_tracking_user_pw"
    const val DEVELOPER_MODE = "developer_mode"

    // abroad
    const val IS_ABROAD = "PREF_IS_ABROAD"
    const val TARGET_AZURE = "PREF_TARGET_AZURE"
    const val SUPPORT_MULTIVIEW = "PREF_SUPPORT_MULTIVIEW"
    const val SUPPORT_MULTICHANNEL = "PREF_SUPPORT_MULTICHANNEL"
    const val SUPPORT_VR = "PERF_SUPPORT_VR"
    const val ABROAD_GUIDE_POPUP_SHOWED = "PREF_ABROAD_GUIDE_POPUP_SHOWED"
    const val ABROAD_DATA_WARNING_SHOWED = "PREF_ABROAD_DATA_WARNING_SHOWED"

    const val DOWNLOAD_LTE = "PREF_DOWNLOAD_LTE"

    const val SUPPORT_DRM_NONE = "none"
    /**
     * This is the same string as SUPPORT_DRM_NONE, so an equality check cannot tell the two
     * constants apart.
     */
    const val NONE = "none"
    const val USER_COUPON = "USER_COUPON"
    const val USER_COIN = "USER_COIN"
    const val COIN_PW = "coin_pw"
    const val WAVVEON_INFO = "pooqzone_info"
    const val PERMISSION_POPUP = "PREF_PERMISSION_POP_UP"
    const val MY_PURCHASE_PRODUCT = "my_purchase_product"

    const val APP_FIRST_TUTORIAL_CHECK_NEW = "PREF_APP_FIRST_TUTORIAL_CHECK_NEW"
    /**
     * The value names TASTE rather than SCHEDULE, and entries are found under that value.
     */
    const val APP_FIRST_SCHEDULE_TUTORIAL_CHECK = "PREF_APP_FIRST_TASTE_TUTORIAL_CHECK"
    const val APP_FIRST_MY_TEAM_TUTORIAL_CHECK = "PREF_APP_FIRST_MY_TEAM_TUTORIAL_CHECK"
    const val APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK = "PREF_APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK"
    const val APP_FIRST_MOVIE_PLUS_TUTORIAL_CHECK = "PREF_APP_FIRST_MOVIE_PLUS_TUTORIAL_CHECK"
    const val ZZIM_GUIDE_CHECK = "PREF_ZZIM_GUIDE_CHECK"
    /**
     * The value drops the HOME part of the constant's name.
     */
    const val NEED_HOME_REPLACE = "need_replace"
    const val MY_VOUCHER = "my_voucher"

    const val APP_FIRST_PUSH_CHECK = "PREF_APP_FIRST_PUSH_CHECK"

    /**
     * The trailing underscore is part of the value, so any text joined to it comes directly after
     * that underscore.
     */
    const val APP_PUSH = "PREF_APP_PUSH_"

    const val VOD_QUALITY = "vod_quality"

    const val MIN_SDK_POPUP_SHOWN = "min_sdk_popup_shown"
    const val MIN_SDK_POPUP_VALUE_DAY = "min_sdk_pop_value_day"

    /**
     * This is distinct from VOD_QUALITY's vod_quality, so the two settings are kept under separate
     * keys.
     */
    const val QUALITY = "video_quality"
    const val VIDEO_SCALE_TYPE = "video_scale_type"
    const val SENSITIVITY = "sensitivity"

    /**
     * Both this and MIN_SDK_POPUP_VALUE_DAY end in pop_value_day, but the min_sdk prefix keeps the
     * two keys from colliding.
     */
    const val POPUP_VALUE_DAY = "pop_value_day"
    const val SHOWN_POPUP = "shown_pop"
    const val MY_SUMMARY = "my_summery"

    /**
     * The value says PLAY_LTE, and DOWNLOAD_LTE is a separate key.
     */
    const val DATA_NETWORK = "PREF_PLAY_LTE"

    const val APP_INSTALLER_MARKET = "PREF_APP_INSTALLER_MARKET"
    const val APP_INSTALLER_PACKAGE = "PERF_APP_INSTALLER_PACKAGE"


    const val OVERLAY_PERMISSION = "overlay_permission"

    // mobile player landscape tutorial
    const val PLAYER_TUTORIAL_GESTURE = "player_tutorial_landscape_gesture"
    const val PLAYER_STEREO_SCOPIC_COACH_MARK = "PREF_PLAYER_STEREO_SCOPIC_COACH_MARK"

    //BB Tutorial
    const val BB_TUTORIAL_MULTI_CHANNEL = "PREF_BB_TUTORIAL_MULTI_CHANNEL"
    const val BB_TUTORIAL_FIVE_G = "PREF_BB_TUTORIAL_FIVE_G"
    const val BB_TUTORIAL_FIVE_G_GUIDE = "PREF_BB_TUTORIAL_FIVE_G_GUIDE"
    const val DOWNLOAD_BAR_TEMP_HIDE = "download_bar_temp_hide"

    const val USE_HTTP_FOR_VIDEO_URL = "use_http_for_video_url"

    const val USER_VOUCHER = "user_voucher"

    const val RECENTLY_CATEGORY_LIST = "RECENTLY_CATEGORY_LIST"
    const val RECENTLY_CATEGORY_LIST_TOTAL = "RECENTLY_CATEGORY_LIST_TOTAL"

    const val NEXT_AUTO_PLAY = "PREF_NEXT_AUTO_PLAY"
    const val INSTANT_PLAYER_AUTO_PLAY = "PREF_INSTANT_PLAYER_AUTO_PLAY"

    /**
     * The value is lowercase and hyphenated, unlike the underscore-separated keys around it.
     */
    const val DRM_HOST_KEY_NAME = "pallycon-customdata"

    const val TARGETAGE = "TARGETAGE" // 타겟 연령

    const val DEVICE_TYPE_ID = "device"
    const val DEVICE_DRM = "device_drm"
    const val MODEL_NAME = "model_name"
    const val SIM_OPERATOR = "PREF_SIM_OPERATOR"
    const val ADULT_VERIFICATION = "adultverification" // 본인인증 여부
    const val INSTALL_STORE_TYPE = "install_store_type" // 설치 스토어 타입
    const val CARRIER_NAME = "carrier_name"
    /**
     * This is a separate key from APP_VERSION's app_ver, so the two can hold different values.
     */
    const val CURRENT_APP_VERSION = "current_app_version"

    const val DEFAULT_PW = "0000"
    const val CHECK_ONESTORE_IAP_AVAILABLE = "check_onestore_iap_available"

    //cast 인트로 최초
    const val CAST_INTRO_ALREADY_SHOW = "cast_intro_first_time"

    //분석용 GUID 키
    const val ANALYTICS_GUID = "analytics_guid"

    const val CHECK_DIALOG_DOWNLOAD_NOTICE = "check_dialog_download_notice"
}
