package com.evtavik.symbiote.statistic.log

import android.content.Context
import com.evtavik.symbiote.statistic.NXLog
import com.evtavik.symbiote.statistic.model.NXERROR_DISPLAY
import com.evtavik.symbiote.statistic.model.NXERROR_TYPE
import com.evtavik.symbiote.statistic.rest.MapConvertible
import com.evtavik.symbiote.statistic.rest.RestApi
import com.evtavik.symbiote.statistic.utils.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Error Log 생성
 *
 */
class ErrorLog(context: Context) : MapConvertible {
    private val osInfo = DeviceInfo.getOsInfo()
    private val serviceInfo = DeviceInfo.getServiceInfo()
    private val deviceInfo = DeviceInfo.getDeviceInfo()
    /**
     * Stamped on first read, which is in toMap(), so it holds the time the map is built rather
     * than when this object was created.
     */
    private val errorTime: String by lazy {
        SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault()).format(Date()) }

    /**
     * The link type is read once, when the log is constructed.
     */
    private var eLinkType = DeviceInfo(context).getLinkType()
    private var errorType = NXERROR_TYPE.NONE
    private var errorPoint = ""
    private var errorDisplay = NXERROR_DISPLAY.NONE
    private var errorCode = ""
    private var errorDesc = ""

    fun sendLog() {
        val commonHeader = DeviceInfo.getCommonHeader()
        RestApi.requestErrorLog(this, commonHeader)
    }

    override fun toMap(): Map<String, String> {
        val guid = NXLog.getInstance().guid

        return mapOf(
            "if-id" to "IF-NXLOG-Q001",
            "if-ver" to "4.20",
            "device_id" to (guid ?: "vodservice"),
            "x-os-info" to osInfo,
            "x-service-info" to serviceInfo,
            "x-device-info" to deviceInfo,
            "x-link" to eLinkType,
            "muser-num" to NXLog.getInstance().getUserNumber(),
            "error_type" to errorType.getCode(),
            "error_point" to errorPoint,
            "error_display" to errorDisplay.getCode(),
            "error_time" to errorTime,
            "error_code" to errorCode,
            "error_desc" to errorDesc,
            "poc_type" to "A"
        )
    }

    /**
     * Each build() call creates a new ErrorLog from the current builder fields.
     */
    class Builder(private val context: Context) {
        private val ERR_CODE_HLS_BUFFERING = -1300000
        private val ERR_CODE_MEDIA_PREPARE_TIMEOUT = -1300001

        private var interfaceId: String? = null
        private var _third: String? = null
        private var _errorCode: Int = 0
        private var _errorType: NXERROR_TYPE = NXERROR_TYPE.NONE
        private var _errorPoint: String? = null
        private var _errorDisplay: NXERROR_DISPLAY = NXERROR_DISPLAY.NONE
        private var _errorDesc: String? = null

        /**
         * The interface id is used only for COMM_ERROR and APP_ERROR.
         */
        fun IF(interfaceId: String?) = this.also { it.interfaceId = interfaceId }
        fun third(third: String?) = this.also { it._third = third }
        fun errorCode(errorCode: Int) = this.also { it._errorCode = errorCode }
        fun errorType(errorType: NXERROR_TYPE) = this.also { it._errorType = errorType }
        fun errorPoint(errorPoint: String?) = this.also { it._errorPoint = errorPoint }
        fun errorDisplay(errorDisplay: NXERROR_DISPLAY) = this.also { it._errorDisplay = errorDisplay }
        fun errorDesc(errorDesc: String?) = this.also { it._errorDesc = errorDesc }

        fun build(): ErrorLog {
            val third = _third ?: ""
            val _interfaceId = interfaceId ?: ""
            // The two reserved third-party codes skip setThirdPartyErrorData; every other
            // third-party code goes through it. Other error types get no extra data.
            when(_errorType) {
                NXERROR_TYPE.THIRD_PARTY_ERROR -> {
                    when (_errorCode) {
                        ERR_CODE_HLS_BUFFERING -> { }
                        ERR_CODE_MEDIA_PREPARE_TIMEOUT -> { }
                        else -> setThirdPartyErrorData(third, _errorCode)
                    }
                }
                NXERROR_TYPE.COMM_ERROR,
                NXERROR_TYPE.APP_ERROR -> setClientErrorData(_interfaceId, _errorCode)
                else -> {}
            }

            return ErrorLog(context).let { errLog ->
                errLog.errorType = _errorType
                // A zero error code is sent as the literal text "null", not as "0".
                errLog.errorCode = if (_errorCode != 0) _errorCode.toString() else "null"
                // Null point and description become empty strings.
                errLog.errorPoint = _errorPoint ?: ""
                errLog.errorDisplay = _errorDisplay
                errLog.errorDesc = _errorDesc ?: ""
                errLog
            }
        }
    }
}
