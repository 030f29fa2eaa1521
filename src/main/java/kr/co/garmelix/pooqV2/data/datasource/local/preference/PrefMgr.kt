/*
 * Stores app settings in one private SharedPreferences file through get/put helpers, so `init`
 * must run before any other call, or the lateinit field throws. Numbers, booleans and string sets
 * go straight to the platform store. Objects and string lists are written as JSON text (Gson or
 * org.json) and parsed back on read. Most read failures end in null or an empty list, and writes
 * use `apply()`, which updates memory at once and saves to disk later. The constants at the end
 * are key names and fixed values shared by callers.
 */
package kr.co.garmelix.pooqV2.data.datasource.local.preference

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.json.JSONArray

object PrefMgr {
    /**
     * Assigned only by `init`; every getter and `put` reads it.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * Calling this again only swaps the reference; the file name is fixed, so the same stored data
     * stays visible.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences("pooq_preference", Context.MODE_PRIVATE)
    }

    /**
     * =================================================
     * get 함수 모음
     * =================================================
     */

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    fun getFloat(key: String, defValue: Float): Float {
        return preferences.getFloat(key, defValue)
    }

    fun getInt(key: String, defValue: Int): Int {
        return preferences.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return preferences.getLong(key, defValue)
    }

    /**
     * Returns null when the key is absent or on any exception, for example malformed JSON, or a
     * ClassCastException when the key holds a non-string. A key cleared to "" by `put(key, null)`
     * also reads back as null, because Gson returns null for empty input.
     */
    fun <T> getObject(key: String, classOfT: Class<T>): T? {
        var t: T? = null
        try {
            val json = preferences.getString(key, null) ?: return null
            val gson = Gson()
            t = gson.fromJson(json, classOfT)
        } catch (e: Exception) {
        }

        return t
    }

    /**
     * The caller's `type` alone decides the shape, for example a TypeToken of ArrayList<Foo>. A
     * null key makes `key!!` throw, and the catch turns that into a null result.
     */
    fun <T> getObjectArray(key: String?, classOfT: Class<T>, type: Type): ArrayList<T>? {
        try {
            val json = preferences.getString(key!!, null)
            if (json != null) {
                val gson = Gson()
                return gson.fromJson<ArrayList<*>>(json, type) as ArrayList<T>
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Builds a List<T> type from `classOfT`, so Gson fills an ArrayList that is returned as is.
     * Order and duplicates from the JSON are kept. A null key, missing key or bad JSON gives null.
     */
    fun <T> getObjectSet(key: String?, classOfT: Class<T>): ArrayList<T>? {
        try {
            val json = preferences.getString(key!!, null)
            if (json != null) {
                val gson = Gson()
                val type = ListOfJson(classOfT)

                return gson.fromJson(json, type)
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Null only when the key was never written or was removed.
     */
    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    /**
     * Reads the JSON array text written by `put(key, ArrayList<String>)`. For example, `["a","b"]`
     * gives a list of "a" and "b". A missing key yields "", `JSONArray("")` throws, and an empty
     * list comes back.
     */
    fun getStringArray(key: String): ArrayList<String> {
        val arrayList = ArrayList<String>()
        try {
            val json = preferences.getString(key, "")
            val jsonArr = JSONArray(json)
            val count = jsonArr.length()
            for (i in 0 until count) {
                // `optString` turns non-string elements into text, so `[1]` gives "1".
                arrayList.add(jsonArr.optString(i))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return arrayList
    }

    /**
     * The platform returns `defValue` when the key is absent. The `?:` only covers a null coming
     * back from the store.
     */
    fun getString(key: String, defValue: String): String {
        val str = preferences.getString(key, defValue)
        return str ?: ""

    }

    /**
     * The platform docs say the returned set must not be modified. Copy it before changing it and
     * writing it back.
     */
    fun getStringSet(key: String, defValue: Set<String>): Set<String>? {
        return preferences.getStringSet(key, defValue)
    }

    /**
     * =================================================
     * put 함수 모음
     * =================================================
     */
    fun put(key: String, data: String) {
        // `apply()` is asynchronous, so a read right after this sees the new value in memory even
        // before the disk write ends.
        preferences.edit().putString(key, data).apply()
    }

    fun put(key: String, data: Int) {
        preferences.edit().putInt(key, data).apply()
    }

    fun put(key: String, data: Long) {
        preferences.edit().putLong(key, data).apply()
    }

    fun put(key: String, data: Float) {
        preferences.edit().putFloat(key, data).apply()
    }

    fun put(key: String, data: Boolean) {
        preferences.edit().putBoolean(key, data).apply()
    }

    fun put(key: String, data: Set<String>) {
        preferences.edit().putStringSet(key, data).apply()
    }

    /**
     * Kotlin picks an overload from the static type, so this runs only when the argument is not
     * statically one of the specific types above. Null and "" are both saved as "". A non-empty
     * String passed as Any is Gson-encoded with quotes: "abc" is stored as `"abc"` with the quote
     * marks. `getObject(key, String::class.java)` then returns abc, but `getString` returns the
     * quoted text.
     */
    fun put(key: String, data: Any?) {
        if (data == null) {
            preferences.edit().putString(key, "").apply()
            return
        }
        if (data is String) {
            if (TextUtils.isEmpty(data)) {
                preferences.edit().putString(key, "").apply()
                return
            }
        }

        val gson = Gson()
        val json = gson.toJson(data)
        preferences.edit().putString(key, json).apply()
    }

    /**
     * Stored as JSON array text, so ["a","b"] becomes `["a","b"]`. Read it with `getStringArray`,
     * not `getStringSet`, because the stored value is a string.
     */
    fun put(key: String, arr: ArrayList<String>) {
        val jsonArr = JSONArray()
        val count = arr.size
        for (i in 0 until count) {
            jsonArr.put(arr[i])
        }
        preferences.edit().putString(key, jsonArr.toString()).apply()
    }


    /** Gson 역직렬화에 쓰는 List<T> 타입 */
    private class ListOfJson<T> : ParameterizedType {
        /**
         * The element class reported as the only type argument.
         */
        private val wrapped: Class<*>

        constructor(wrapper: Class<T>) {
            this.wrapped = wrapper
        }

        /**
         * One element, so Gson sees List<wrapped>.
         */
        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf<Type>(wrapped)
        }

        /**
         * List is a top-level type, so it has no owner.
         */
        override fun getOwnerType(): Type? {
            return null
        }

        /**
         * With a List raw type, Gson's collection adapter builds an ArrayList, which lets
         * `getObjectSet` return it as ArrayList<T>.
         */
        override fun getRawType(): Type {
            return List::class.java
        }
    }


    const val DRM_HOST_KEY_NAME = "pallycon-customdata"

    const val SUPPORT_DRM_WM = "WM"
    const val SUPPORT_DRM_NONE = "none"

    /**
     * Each key string below is what sits on disk. Renaming a constant keeps data, but changing its
     * value makes earlier stored data unreachable.
     */
    const val LOGIN_AUTO = "login_set"
    const val LOGIN_ID = "login_id"
    const val LOGIN_STATE = "login_state"
    const val LOGIN_TYPE = "login_type"
    const val LOGIN_UNO = "login_uno"
    const val LOGIN_PROFILE = "login_profile"
    const val LOGIN_SELECT_PROFILE = "login_select_profile"
    const val LOGIN_EMAIL = "login_email"

    const val RECENT_KEYWORD = "recent_keyword"

    /**
     * Keys are case-sensitive, so these upper-case values must match exactly wherever the same
     * data is read.
     */
    const val USER_COIN = "USER_COIN"
    const val USER_COUPON = "USER_COUPON"

    const val MY_PURCHASE_PRODUCT = "my_purchase_product"

    /** 이용권 protocol */
    const val MY_VOUCHER = "my_voucher"

    /** 사용자 정보 protocol */
    const val MY_SUMMARY = "my_summery"
    /**
     * Kept apart from MY_SUMMARY, whose stored value is spelled "my_summery"; that spelling is the
     * real on-disk key.
     */
    const val USER_INFO = "user_info"

    const val USER_VOUCHER = "user_voucher"
    const val COIN_PW = "coin_pw"

    /** AOS pin번호 */
    const val ADULT_PW = "adult_pw"

    /**
     * Stored with a PREF_ prefix, unlike the lower-case keys near it; any reader must use this
     * exact value.
     */
    const val ADULT_CONTENTS_SETTING = "PREF_ADULT_CONTENTS_SETTING"

    const val ADULT_POOQZONE_AUTH = "PREF_ADULT_POOQZONE_AUTH"
    const val ADULT_POP_UP = "PREF_ADULT_POP_UP"

    /** 기본 pin 번호 */
    const val DEFAULT_PW = "0000"

    const val PROFILE_INFO = "profile_info"



    /**
     * 앱버전 관련 S
     */
    const val CURRENT_APP_VERSION = "current_app_version"

    const val APP_VERSION = "app_ver"

    /**
     * 앱버전 관련 E
     */

    const val POOZONE_INFO = "pooqzone_info"

    const val USER_PIN_ADULT_OBJECT = "PREF_USER_PIN_ADULT_OBJECT"
    /**
     * Read and written as a plain key, like its neighbors.
     */
    const val USE_HTTP_FOR_VIDEO_URL = "use_http_for_video_url"

    const val POOQZONE_LOGIN_INFO = "pooqzone_login_info"
    /**
     * Holds whatever type its writer chose; reading it with a getter of another type makes the
     * platform throw ClassCastException.
     */
    const val IS_POOQZONE = "is_pooqzone"

    const val ALL_DOWNLOAD_LIST = "all_download_list"
    const val ADULT_VERIFICATION = "adultverification"


    const val TARGETAGE = "TARGETAGE"

    /** 구글 플레이로 설치 or 원스토어 설치 */
    const val INSTALL_STORE_TYPE = "install_store_type"

    const val CHECK_ONESTORE_IAP_AVAILABLE = "check_onestore_iap_available"

    const val RECENTLY_CATEGORY_LIST_TOTAL = "RECENTLY_CATEGORY_LIST_TOTAL"

    const val DEVICE_DRM = "device_drm"
    const val DEVELOPER_MODE = "developer_mode"
    /**
     * The value ends in an underscore; it is used exactly as written.
     */
    const val APP_PUSH = "PREF_APP_PUSH_"
    const val PUSH_INFO = "PREF_PUSH_INFO"
    const val QUALITY = "video_quality"
    const val VOD_QUALITY = "vod_quality"
    const val DATA_NETWORK = "PREF_PLAY_LTE"
    const val DOWNLOAD_LTE = "PREF_DOWNLOAD_LTE"

    const val SUPPORT_MULTIVIEW = "PREF_SUPPORT_MULTIVIEW"

    const val SUPPORT_MULTICHANNEL = "PREF_SUPPORT_MULTICHANNEL"

    /**
     * The value begins with PERF_, not PREF_, and that exact text is the stored key.
     */
    const val SUPPORT_VR = "PERF_SUPPORT_VR"
    const val DEVICE_TYPE_ID = "device"
    const val SHOWN_POPUP = "shown_pop"

    const val SENSITIVITY = "sensitivity"       // Player sensitivity
    const val MIN_SDK_POPUP_SHOWN = "min_sdk_popup_shown"
    const val POPUP_VALUE_DAY = "pop_value_day"
    const val MIN_SDK_POPUP_VALUE_DAY = "min_sdk_pop_value_day"

    const val T_NETWORK_TRACKING_PW = "t_network_tracking_pw"
    /**
     * The constant's name ends in an underscore but its value does not; only the value matters on
     * disk.
     */
    const val T_NETWORK_TRACKING_USER_PW_ = "t_network_tracking_user_pw"
    const val T_NETWORK_TRACKING = "t_network_tracking"

    const val API_TRACKING = "api_tracking"

    const val CAST_INTRO_ALREADY_SHOW = "cast_intro_first_time"

    const val IS_ABROAD = "PREF_IS_ABROAD"
    const val ABROAD_GUIDE_POPUP_SHOWED = "PREF_ABROAD_GUIDE_POPUP_SHOWED"
    const val ABROAD_DATA_WARNING_SHOWED = "PREF_ABROAD_DATA_WARNING_SHOWED"

    const val PERMIT_UPDATE_DATE = "PREF_PERMIT_UPDATE_DATE"
    const val PERMIT = "PREF_PERMIT"
    const val NEED_HOME_REPLACE = "need_replace"
    const val DOWNLOAD_BAR_TEMP_HIDE = "download_bar_temp_hide"
    const val PERMISSION_POPUP = "PREF_PERMISSION_POP_UP"

    const val CHECK_DIALOG_DOWNLOAD_NOTICE = "check_dialog_download_notice"

    const val PROFILE_IMAGE_GUIDE_CHECK = "PROFILE_IMAGE_GUIDE_CHECK"

    const val DOWNLOADING_COMPLETE_CNT = "PREF_DOWNLOADING_COMPLETE_COUNT"
    const val DOWNLOAD_TOTAL_CNT = "PREF_DOWNLOADING_TOTAL_COUNT"

    const val VIDEO_SCALE_TYPE = "video_scale_type"
    const val INSTANT_VIDEO_VIDEO_MUTE = "instant_videoview_mute"

    const val OVERLAY_PERMISSION = "overlay_permission"

    /**
     * Also uses the PERF_ spelling in its value.
     */
    const val APP_INSTALLER_PACKAGE = "PERF_APP_INSTALLER_PACKAGE"
    const val APP_INSTALLER_MARKET = "PREF_APP_INSTALLER_MARKET"

    const val SHOWN_POP_PARENTAL_CONTROLS = "SHOWN_POP_PARENTAL_CONTROLS"

    const val TARGET_AZURE = "PREF_TARGET_AZURE"

    const val ZZIM_GUIDE_CHECK = "PREF_ZZIM_GUIDE_CHECK"
    const val TAG_SEARCH_GUIDE_CHECK = "PREF_TAG_SEARCH_GUIDE_CHECK"

    const val INSTANT_PLAYER_AUTO_PLAY = "PREF_INSTANT_PLAYER_AUTO_PLAY"
    const val NEXT_AUTO_PLAY = "PREF_NEXT_AUTO_PLAY"

    /**
     * Pairs with HOME_MULTISECTION_CACHING_KEY; both are camel-case keys.
     */
    const val HOME_MODEL_CACHING_KEY = "homeModelData"

    // multisection custom object
    const val HOME_MULTISECTION_CACHING_KEY = "homeMultiSectionData"



    //VR Multi Channel 튜토리얼
    const val BB_TUTORIAL_FIVE_G = "PREF_BB_TUTORIAL_FIVE_G"
    /**
     * Tutorial flags sit next to BB_TUTORIAL_FIVE_G and share its prefix.
     */
    const val BB_TUTORIAL_FIVE_G_GUIDE = "PREF_BB_TUTORIAL_FIVE_G_GUIDE"
    const val BB_TUTORIAL_MULTI_CHANNEL = "PREF_BB_TUTORIAL_MULTI_CHANNEL"

    const val RECENTLY_CATEGORY_LIST = "RECENTLY_CATEGORY_LIST"

    const val IMAGE_CACHE_SIGNATURE = "ImageCacheSignature"

    // 인기 검색어
    const val POPULAR_SEARCH_KEYWORD = "popularSearchKeyword"

    /**
     * Device identifiers follow, each kept under its own key.
     */
    const val ANDROID_ID = "android_id"                 // Android ID
    const val MAC_ADDR = "mac_addr"                     // MAC 주소
    const val IP_ADDR = "ip_addr"                       // IP 주소

    const val MODEL_NAME = "model_name"                 // 모델명
    const val ANALYTICS_GUID = "analytics_guid"         // analytics GUID

    const val AGENT_NAME = "agent_name"
    const val SDK_VER = "sdk_ver"
    const val SIM_OPERATOR = "PREF_SIM_OPERATOR"
    const val CREDENTIAL = "credential"

    const val SHOULD_SHOW_OREO_OVERLAY_GUIDE = "should_show_oreo_overlay_guide"
    /**
     * The value is split onto the next line but is one string constant.
     */
    const val VIDEO_SUBTITLE_TEXT_SIZE_TYPE_NAME =
        "video_subtitle_text_size_type"

    const val PUSH_AGREEMENT_CHECK_TIMESTAMP = "push_agreement_check_timestamp"

    const val PLAYER_STEREO_SCOPIC_COACH_MARK = "PREF_PLAYER_STEREO_SCOPIC_COACH_MARK"

    const val PLAYER_TUTORIAL_GESTURE = "player_tutorial_landscape_gesture"

    const val APP_FIRST_TUTORIAL_CHECK_NEW = "PREF_APP_FIRST_TUTORIAL_CHECK_NEW"
    const val APP_FIRST_MY_TEAM_TUTORIAL_CHECK = "PREF_APP_FIRST_MY_TEAM_TUTORIAL_CHECK"
    const val APP_FIRST_MOVIE_PLUS_TUTORIAL_CHECK = "PREF_APP_FIRST_MOVIE_PLUS_TUTORIAL_CHECK"
    const val APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK = "PREF_APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK"
    /**
     * The constant says SCHEDULE, but its stored value says TASTE; callers see only the value.
     */
    const val APP_FIRST_SCHEDULE_TUTORIAL_CHECK = "PREF_APP_FIRST_TASTE_TUTORIAL_CHECK"
    const val APP_FIRST_PUSH_CHECK = "PREF_APP_FIRST_PUSH_CHECK"

    /**
     * Kept under its own key apart from LOGIN_UNO.
     */
    const val UNO_HASH = "uno_hash"


    /**
     * Last key in the object; add new keys with values distinct from every existing one, since
     * equal values would share one stored entry.
     */
    const val CARRIER_NAME = "carrier_name"
}
