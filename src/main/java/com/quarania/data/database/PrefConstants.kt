package com.quarania.data.database

/**
 * These are the key names for stored preferences. The strings, not the constant names, are what is
 * persisted, so changing a string loses values already saved under it.
 */
object PrefConstants {
    const val T_NETWORK_TRACKING = "t_network_tracking"
    const val T_NETWORK_TRACKING_USER_PW_ = "t_network_tracking_user_pw"
    const val T_NETWORK_TRACKING_PW = "t_network_tracking_pw"

    // 로그인 정보
    const val LOGIN_STATE = "login_state"
    /**
     * Stored as "login_set". The key string differs from the constant name and must stay as it is.
     */
    const val LOGIN_AUTO = "login_set"
    const val LOGIN_UNO = "login_uno"
    const val LOGIN_PROFILE = "login_profile"
    const val LOGIN_EMAIL = "login_email"
    const val TARGETAGE = "TARGETAGE"

    // 기기정보
    const val DEVICE_TYPE_ID = "device"            // 기기 코드
    const val QUALITY = "video_quality"              // live 화질 설정값
    const val VOD_QUALITY = "vod_quality"            // vod 화질 설정값
    const val INSTANT_VIDEO_VIDEO_MUTE = "instant_videoview_mute"    // 홈 자동재생시 기본 볼륨

    // Network 관련 정보
    const val IP_ADDR = "ip_addr"                // Network ip
    const val MAC_ADDR = "mac_addr"                // Network mac
    const val CARRIER_NAME = "carrier_name"
    const val ANDROID_ID = "android_id" // 안드로이드 아이디

    // 단말정보관련 설정값
    const val SUPPORT_DRM_NONE = "none"
    const val SUPPORT_DRM_WM = "WM"
    const val DEVICE_DRM = "device_drm"              //  drm 코드값

    const val MODEL_NAME = "model_name"
    const val HOME_MULTISECTION_CACHING_KEY = "homeMultiSectionData" //캐싱
    const val NONE = "none"

    const val PROFILE_INFO = "profile_info"

    const val SDK_VER = "sdk_ver"
    const val INSTALL_STORE_TYPE = "install_store_type"
    const val OVERLAY_PERMISSION = "overlay_permission"

    const val CHECK_ONESTORE_IAP_AVAILABLE = "check_onestore_iap_available"

    // Permission 동적 처리
    const val SHOULD_SHOW_OREO_OVERLAY_GUIDE = "should_show_oreo_overlay_guide"
    const val CHECK_DIALOG_DOWNLOAD_NOTICE = "check_dialog_download_notice"

    // 앱 실행 환경설정
    const val DATA_NETWORK = "PREF_PLAY_LTE"    // 모바일 네트워크 접속 연결시 자동 차단
    const val POPULAR_SEARCH_KEYWORD = "popularSearchKeyword"   //검색 추천 키워드
    const val RECENT_KEYWORD = "recent_keyword" // 최근 검색 키워드
    const val ALL_DOWNLOAD_LIST = "all_download_list"

    const val LOGIN_ID = "login_id"
    const val CREDENTIAL = "credential"
    const val PERMIT = "PREF_PERMIT"         // 공지사항
    const val PERMIT_UPDATE_DATE = "PREF_PERMIT_UPDATE_DATE"
    const val SHOWN_POPUP = "shown_pop"    // 팝업 여부 체크값
    const val POPUP_VALUE_DAY = "pop_value_day" // 팝업 노출 시간
    const val MIN_SDK_POPUP_SHOWN = "min_sdk_popup_shown"
    const val MIN_SDK_POPUP_VALUE_DAY = "min_sdk_pop_value_day" // 팝업 노출 시간
    const val UNO_HASH = "uno_hash"
    const val USER_INFO = "user_info"

    const val API_TRACKING = "api_tracking"

    const val PUSH_INFO = "PREF_PUSH_INFO"

    //   App Level Datas
    // Desc.  HTML URL
    // Type.  String
    const val POOQZONE_LOGIN_INFO =
        "pooqzone_login_info"

    // Desc.  Parental Control Popup Shown
    // Type.  Boolean
    const val SHOWN_POP_PARENTAL_CONTROLS =
        "SHOWN_POP_PARENTAL_CONTROLS"

    // Type.  String
    const val ANALYTICS_GUID = "analytics_guid"

    // Desc.  익명이면 true , 로그인 되어 있으면 false
    // Type.  Boolean
    const val IS_POOQZONE = "is_pooqzone"

    // Desc.  TEST APP MODE
    // Type.  Int
    const val DEVELOPER_MODE = "developer_mode"

    const val CURRENT_APP_VERSION = "current_app_version"

    // Desc.  성인 비밀번호
    const val ADULT_PW = "adult_pw"

    // Desc.  코인 비밀번호
    const val COIN_PW = "coin_pw"

    // Desc.  기본
    const val DEFAULT_PW = "0000"

    /**
     * The key keeps the spelling "my_summery", and correcting it would orphan saved data.
     */
    const val MY_SUMMARY = "my_summery"

    // Desc.  보유 쿠폰
    const val MY_VOUCHER = "my_voucher"

    // Desc.  성인컨텐츠 인증
    // Type. Boolean.
    const val ADULT_VERIFICATION = "adultverification"

    // Desc.  사용자에게 재생 팝업(성인등급 별 컨텐츠 경고 확인 )에 대하여 노출 하지 않음을 선택 하였는가 ?
    // Type. Boolean
    const val ADULT_POP_UP = "PREF_ADULT_POP_UP"

    // Desc.  무료 유저에게 부여한 쿠폰
    const val USER_COUPON = "USER_COUPON"

    const val MY_PURCHASE_PRODUCT = "my_purchase_product"

    // Desc.  보유 코인
    const val USER_COIN = "USER_COIN"

    // Desc.  보유 이용권
    const val USER_VOUCHER = "user_voucher"

    const val NEED_HOME_REPLACE = "need_replace"

    // Desc.  캐스트 인트로 첫 노출 여부
    const val CAST_INTRO_ALREADY_SHOW = "cast_intro_first_time"

    const val DOWNLOAD_LTE = "PREF_DOWNLOAD_LTE"

    const val VIDEO_SCALE_TYPE = "video_scale_type"

    const val POOZONE_INFO = "pooqzone_info"

    const val PROFILE_IMAGE_GUIDE_CHECK = "PROFILE_IMAGE_GUIDE_CHECK"

    const val TAG_SEARCH_GUIDE_CHECK = "PREF_TAG_SEARCH_GUIDE_CHECK"

    const val ZZIM_GUIDE_CHECK = "PREF_ZZIM_GUIDE_CHECK"

    const val ABROAD_GUIDE_POPUP_SHOWED = "PREF_ABROAD_GUIDE_POPUP_SHOWED"

    const val IS_ABROAD = "PREF_IS_ABROAD"

    /**
     * The prefix is PERF_, not PREF_. Keep it as it is so existing values are still found.
     */
    const val SUPPORT_VR = "PERF_SUPPORT_VR"

    const val BB_TUTORIAL_FIVE_G = "PREF_BB_TUTORIAL_FIVE_G"

    const val BB_TUTORIAL_FIVE_G_GUIDE = "PREF_BB_TUTORIAL_FIVE_G_GUIDE"

    const val BB_TUTORIAL_MULTI_CHANNEL = "PREF_BB_TUTORIAL_MULTI_CHANNEL"

    const val SIM_OPERATOR = "PREF_SIM_OPERATOR"

    const val DOWNLOADING_COMPLETE_CNT = "PREF_DOWNLOADING_COMPLETE_COUNT"

    const val DOWNLOAD_TOTAL_CNT = "PREF_DOWNLOADING_TOTAL_COUNT"

    const val CURRENT_DOMAIN_NAME = "current_domain_name"

    const val USER_PIN_ADULT_OBJECT = "PREF_USER_PIN_ADULT_OBJECT"

    const val PLAYER_STEREO_SCOPIC_COACH_MARK = "PREF_PLAYER_STEREO_SCOPIC_COACH_MARK"

    const val ADULT_CONTENTS_SETTING = "PREF_ADULT_CONTENTS_SETTING"

    const val ADULT_POOQZONE_AUTH = "PREF_ADULT_POOQZONE_AUTH"

    const val TARGET_AZURE = "PREF_TARGET_AZURE"

    const val USE_HTTP_FOR_VIDEO_URL = "use_http_for_video_url"

    const val APP_VERSION = "app_ver"

    const val QUARANIA_CREDENTIAL = "quarania-credential"

    const val DRM_HOST_KEY_NAME = "pallycon-customdata"

    const val QUARANIA_ON_CREDENTIAL = "QuaraniaOnCredential"

    const val APP_PUSH = "PREF_APP_PUSH_"

    const val PLAYER_TUTORIAL_GESTURE = "player_tutorial_landscape_gesture"

    const val SENSITIVITY = "sensitivity"

    // Desc. 환경설정 최초 진입시 알림 받기 팝업 노출
    const val PERMISSION_POPUP = "PREF_PERMISSION_POP_UP"

    /**
     * This key also uses the PERF_ prefix, while the next key uses PREF_.
     */
    const val APP_INSTALLER_PACKAGE = "PERF_APP_INSTALLER_PACKAGE"
    const val APP_INSTALLER_MARKET = "PREF_APP_INSTALLER_MARKET"

    const val LOGIN_TYPE = "login_type"
    const val LOGIN_SELECT_PROFILE = "login_select_profile"

    /**
     * The constant says SCHEDULE but the key string says TASTE. Rename the constant, not the
     * string.
     */
    const val APP_FIRST_SCHEDULE_TUTORIAL_CHECK = "PREF_APP_FIRST_TASTE_TUTORIAL_CHECK"

    const val APP_FIRST_MY_TEAM_TUTORIAL_CHECK = "PREF_APP_FIRST_MY_TEAM_TUTORIAL_CHECK"

    const val APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK = "PREF_APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK"

    // Desc. 최근 검색어
    // Type. String
    const val RECENTLY_CATEGORY_LIST = "RECENTLY_CATEGORY_LIST"
    const val RECENTLY_CATEGORY_LIST_TOTAL = "RECENTLY_CATEGORY_LIST_TOTAL"

    const val APP_FIRST_MOVIE_PLUS_TUTORIAL_CHECK = "PREF_APP_FIRST_MOVIE_PLUS_TUTORIAL_CHECK"
    const val APP_FIRST_TUTORIAL_CHECK_NEW = "PREF_APP_FIRST_TUTORIAL_CHECK_NEW"

    // App Push 권한요청 체크
    const val APP_FIRST_PUSH_CHECK = "PREF_APP_FIRST_PUSH_CHECK"


    // 로밍데이터 사용 자동 경고창에 대한 예외 처리
    const val ABROAD_DATA_WARNING_SHOWED = "PREF_ABROAD_DATA_WARNING_SHOWED"

    // 자동재생 설정
    const val INSTANT_PLAYER_AUTO_PLAY = "PREF_INSTANT_PLAYER_AUTO_PLAY"

    // 다음편 자동 재생설정
    const val NEXT_AUTO_PLAY = "PREF_NEXT_AUTO_PLAY"

    const val DOWNLOAD_BAR_TEMP_HIDE = "download_bar_temp_hide"

    const val SUPPORT_MULTICHANNEL = "PREF_SUPPORT_MULTICHANNEL"

    const val SUPPORT_MULTIVIEW = "PREF_SUPPORT_MULTIVIEW"
}
