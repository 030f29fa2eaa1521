/*
 * Checks at construction whether the device supports Widevine Modular, Widevine Classic or both.
 * The init block first runs the MediaDrm scheme check on a separate thread with a 2000 ms limit.
 * It then asks DrmManagerClient for Classic registration info, closes the client, and caches a
 * comma-joined support string. getSupportType and getSupportTypeToString both rank the two flags
 * by mIsWvModularEnable and mIsWvModularFirst, and each caches its result.
 */
package com.quarania.wvbusiness.manager

import android.content.Context
import android.drm.DrmInfoRequest
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.os.Build
import org.json.JSONObject
import java.util.UUID

/**
 * @desc 기기의 Widevine DRM(Modular/Classic) 지원 여부 확인
 */
class DrmManager(context: Context) {

    companion object {
        /**
         * DRM Classic 확인을 위한 메시지
         */
        private const val MINE_TYPE_WVM: String = "video/wvm"
        private const val KEY_WIDEVINE_PORTAL: String = "WVPortalKey"
        private const val VALUE_WIDEVINE_PORTAL: String = "markanycaptv"
        private const val KEY_WIDEVINE_DRM_REQUEST: String = "WVDrmInfoRequestStatusKey"
        private const val KEY_WIDEVINE_DRM_VERSION: String = "WVDrmInfoRequestVersionKey"
        /**
         * The Classic status number indexes this array: 0 gives "HD_SD" and 2 gives "SD". Any
         * number past the end throws, and isWvClassicSupport then reports no support.
         */
        private val SUPPORTED_RESOLUTION = arrayOf("HD_SD", null, "SD")
        private const val KEY_WIDEVINE: String = "widevine"
        private const val KEY_STATUS: String = "status"
        private const val KEY_VERSION: String = "version"

    }

    enum class SupportType {
        WV_NONE,
        WV_CLASSIC,
        WV_MODULAR
    }

    enum class DrmResultType {
        SUCCESS,
        FAIL
    }

    interface OnDRMAuthResultListener {
        fun onDRMAuthResult(result: DrmResultType, messages: String?)
    }

    /**
     * WV Modular 지원 여부 체크 옵션
     * false : 사용하지 않음
     * true : WV Modular를 사용
     */
    private val mIsWvModularEnable = true

    /**
     * WV Modular 지원 여부가 1순위를 의미
     * false : WV Classic를 우선적으로 검사 후 WV Modular를 검사
     * true : WV Modular를 우선적으로 검사 후 WV Classic을 검사
     */
    private val mIsWvModularFirst = true

    /**
     * WV_NONE also means "not resolved yet", so getSupportType recomputes the type on each call
     * while neither scheme is supported.
     */
    private var mSupportType = SupportType.WV_NONE
    private val mDrmManager: DrmManagerClient = DrmManagerClient(context)
    private var mDRMAuthResultListener: OnDRMAuthResultListener? = null

    /**
     * Volatile because the detection thread writes it through finishModularDetection while the
     * constructor thread reads it.
     */
    @Volatile private var mIsWvModularSupport = false
    private var mIsWvClassicSupport: Boolean = false
    /**
     * Declared without a value, so it is null until the init block's call to
     * getSupportTypeToString fills it. From then on it is returned as is.
     */
    private var mStrSupportType: String?
    @Volatile private var mIsModularDetection = false
    private var mModularThread: Thread? = null

    /**
     * 1. WV Classic 정식 지원 기기의 안드로이드 최소 버전
     * 2. WV Modular 정식 지원 기기의 안드로이드 최소 버전
     */
    private val MINIMUM_SDK_VER_WC: Int = 11
    private val MINIMUM_SDK_VER_WM: Int = 18

    init {
        if (isWvModularSupport()) {
            mIsWvModularSupport = true
        }

        if (isWvClassicSupport()) {
            mIsWvClassicSupport = true
        }
        // The client is used only by isWvClassicSupport, so this call must stay after that check.
        // API 24 and later use close(); older levels use release().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mDrmManager.close() else mDrmManager.release()

        // mStrSupportType is still null here, so this call builds the string and caches it.
        mStrSupportType = getSupportTypeToString()
    }

    private fun checkDrmVideoPossible(): Boolean {
        // True when at least one scheme was found, such as "WM,WC" or "WC". False for "none".
        return mStrSupportType != null && !mStrSupportType.equals("none", true)
    }

    /**
     * With both schemes supported and Modular first, this gives WV_MODULAR. Once a non-NONE value
     * is set, it is kept for every later call.
     */
    private fun getSupportType(): SupportType {
        if (mSupportType != SupportType.WV_NONE) {
            return mSupportType
        }
        if (mIsWvModularEnable) {
            if (mIsWvModularFirst) {
                if (mIsWvModularSupport) {
                    mSupportType = SupportType.WV_MODULAR
                }
                else if (mIsWvClassicSupport) {
                    mSupportType = SupportType.WV_CLASSIC
                }
            } else {
                if (mIsWvClassicSupport) {
                    mSupportType = SupportType.WV_CLASSIC
                }
                else if (mIsWvModularSupport) {
                    mSupportType = SupportType.WV_MODULAR
                }
            }
        } else {
            if (mIsWvClassicSupport) {
                mSupportType = SupportType.WV_CLASSIC
            }
        }
        return mSupportType
    }
    private fun isWvClassicSupport(): Boolean{
        val json = JSONObject()
        try {
            mDrmManager?.let { client ->
                val mineType = MINE_TYPE_WVM
                // The empty path asks only whether some plug-in handles the WVM mime type.
                if (client.canHandle("", mineType)) {
                    val drmInfoRequest =
                        DrmInfoRequest(DrmInfoRequest.TYPE_REGISTRATION_INFO, mineType).also {
                            it.put(KEY_WIDEVINE_PORTAL, VALUE_WIDEVINE_PORTAL)
                        }
                    val drmInfo = client.acquireDrmInfo(drmInfoRequest)
                    // A missing key makes the cast throw, and a non-numeric value makes toInt
                    // throw. Both fall into the catch and give false.
                    val status = (drmInfo.get(KEY_WIDEVINE_DRM_REQUEST) as String).toInt()
                    val statusName = SUPPORTED_RESOLUTION[status]
                    val version = drmInfo.get(KEY_WIDEVINE_DRM_VERSION)
                    json.put(
                        KEY_WIDEVINE, JSONObject()
                            .put(KEY_VERSION, version)
                            .put(KEY_STATUS, statusName)
                    )
                    // Reached only when the registration request and the status lookup both
                    // succeed.
                    return true
                }
            }
        } catch (e: Exception) {
            // 예외발생 시 WV 미지원으로 처리
        }
        return false
    }

    /**
     * WV Modular 지원(=MediaDrm Scheme 체크)여부를 리턴
     *
     * @return true  : WV Modular 지원
     * false : WV Modular 지원 안함
     */
    private fun isWvModularSupport(): Boolean {
        // The scheme check runs off the calling thread, and its result is kept only if it finishes
        // within 2000 ms; a later result is ignored.
        mModularThread = Thread {
            // Widevine UUID
            finishModularDetection(MediaDrm.isCryptoSchemeSupported(UUID(-1301668207276963122L, -6645017420763422227L)))
        }.apply {
            this.start()
        }
        // Blocks the constructor for at most 2000 ms.
        mModularThread?.join(2000)
        // The interrupt is attempted only when the thread has not posted a result.
        if (!mIsModularDetection) mModularThread?.interrupt()
        // If the thread already posted a result, this call changes nothing. Otherwise it records
        // false and sets the flag, so the thread's late call is dropped.
        finishModularDetection(false)
        // The return value requires the SDK level (18 or higher) and the thread's result.
        return Build.VERSION.SDK_INT >= MINIMUM_SDK_VER_WM && mIsWvModularSupport
    }

    /**
     * The check and set run under one lock, so only the first of the two callers writes
     * mIsWvModularSupport.
     */
    private fun finishModularDetection(supported: Boolean) {
        synchronized(this) {
            if (!mIsModularDetection) {
                mIsWvModularSupport = supported
                mIsModularDetection = true
            }
        }
    }

    /**
     * Matching ignores case. Null or any other value leaves mSupportType unchanged.
     */
    private fun setSupportType(supportType: String?) {
        if (supportType.equals(PARAM_VAL_WV_MODULAR, true)) {
            mSupportType = SupportType.WV_MODULAR
        }
        else if (supportType.equals(PARAM_VAL_WV_CLASSIC, true)) {
            mSupportType = SupportType.WV_CLASSIC
        }
    }

    /**
     * The order follows mIsWvModularFirst. For example, both supported with Modular first gives
     * "WM,WC", Classic only gives "WC", and neither gives "none".
     */
    fun getSupportTypeToString(): String? {
        if (mStrSupportType != null) {
            return mStrSupportType
        } else {
            var strSupportType = ""
            if (mIsWvModularEnable) {
                if (mIsWvModularFirst) {
                    if (mIsWvModularSupport) {
                        strSupportType = "$strSupportType${PARAM_VAL_WV_MODULAR}"
                    }
                    if (mIsWvClassicSupport) {
                        // The comma goes in only when a first entry is already present.
                        if (strSupportType.length > 0) {
                            strSupportType += ","
                        }
                        strSupportType = "$strSupportType${PARAM_VAL_WV_CLASSIC}"
                    }
                } else {
                    if (mIsWvClassicSupport) {
                        strSupportType = "$strSupportType${PARAM_VAL_WV_CLASSIC}"
                    }
                    if (mIsWvModularSupport) {
                        if (strSupportType.length > 0) {
                            strSupportType += ","
                        }
                        strSupportType = "$strSupportType${PARAM_VAL_WV_MODULAR}"
                    }
                }
            } else {
                if (mIsWvClassicSupport) {
                    strSupportType = "$strSupportType${PARAM_VAL_WV_CLASSIC}"
                }
            }
            if (strSupportType.isNullOrEmpty()) {
                strSupportType = "none"
            }
            mStrSupportType = strSupportType
            return mStrSupportType
        }
    }
}
