/*
 * Builds and sends error records. A Builder collects an error type, a numeric code, a point, a
 * display mode and a description. build() may replace the display and description from code-keyed
 * lookup tables, and for client errors also the type and point, before copying everything into an
 * ErrorLog. The ErrorLog carries device, OS and service strings read when it is created, flattens
 * everything into a string map in toMap(), and sendLog() passes itself with the common header to
 * RestApi. The call order is Builder setters, then build(), then sendLog().
 */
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
    /**
     * These are property initializers, so they are read from DeviceInfo once per ErrorLog, when
     * the instance is created.
     */
    private val osInfo = DeviceInfo.osInfo
    private val serviceInfo = DeviceInfo.serviceInfo
    private val deviceInfo = DeviceInfo.deviceInfo
    /**
     * Lazy, so the timestamp is taken on first read, which in this code is toMap(), not build().
     * Later toMap() calls reuse the same value. The format is a 14-digit date-time followed by "."
     * and milliseconds.
     */
    private val errorTime: String by lazy {
        SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault()).format(Date()) }

    /**
     * Read from a new DeviceInfo made on the passed context, and sent as "x-link".
     */
    private var eLinkType = DeviceInfo(context).linkType
    /**
     * These defaults are overwritten by Builder.build() before the log is handed out.
     */
    private var errorType = NXERROR_TYPE.NONE
    private var errorPoint = ""
    private var errorDisplay = NXERROR_DISPLAY.NONE
    private var errorCode = ""
    private var errorDesc = ""

    /**
     * Fetches the common header at send time and hands it to RestApi.requestErrorLog together with
     * this log; nothing here checks that any fields were set.
     */
    fun sendLog() {
        val commonHeader = DeviceInfo.getCommonHeader()
        RestApi.requestErrorLog(this, commonHeader)
    }

    /**
     * Every value is a String. Enums go through getCode(), a missing guid becomes "vodservice",
     * and if-id, if-ver and poc_type are fixed literals. The first call also fixes error_time for
     * this instance.
     */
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
     * Each setter overwrites the previous value and returns the same Builder, so for a repeated
     * field the last call wins.
     */
    class Builder(private val context: Context) {
        /**
         * Third-party errors with either of these codes skip the lookup in build(), so they keep
         * whatever display and description the caller set.
         */
        private val ERR_CODE_HLS_BUFFERING = -1300000
        private val ERR_CODE_MEDIA_PREPARE_TIMEOUT = -1300001

        /**
         * Used only as the prefix of client error descriptions in setClientErrorData.
         */
        private var interfaceId: String? = null
        /**
         * The module name that selects a third-party lookup table. build() turns null into "",
         * which matches no table.
         */
        private var _third: String? = null
        /**
         * 0 means unset, and build() then writes the code out as the text "null".
         */
        private var _errorCode: Int = 0
        private var _errorType: NXERROR_TYPE = NXERROR_TYPE.NONE
        private var _errorPoint: String? = null
        private var _errorDisplay: NXERROR_DISPLAY = NXERROR_DISPLAY.NONE
        private var _errorDesc: String? = null

        fun IF(interfaceId: String?) = this.also { it.interfaceId = interfaceId }
        fun third(third: String?) = this.also { it._third = third }
        fun errorCode(errorCode: Int) = this.also { it._errorCode = errorCode }
        fun errorType(errorType: NXERROR_TYPE) = this.also { it._errorType = errorType }
        fun errorPoint(errorPoint: String?) = this.also { it._errorPoint = errorPoint }
        fun errorDisplay(errorDisplay: NXERROR_DISPLAY) = this.also { it._errorDisplay = errorDisplay }
        fun errorDesc(errorDesc: String?) = this.also { it._errorDesc = errorDesc }

        /**
         * The lookup runs before the ErrorLog is created because it calls this Builder's own
         * setters, and the copy below must see their results.
         */
        fun build(): ErrorLog {
            val third = _third ?: ""
            val _interfaceId = interfaceId ?: ""
            // The type is read before the lookup, and a client lookup may change it: COMM_ERROR
            // with code 100 comes out as APP_ERROR with point "App".
            when(_errorType) {
                // Only display and description come from the tables here; the type stays
                // THIRD_PARTY_ERROR and the point stays as the caller set it.
                NXERROR_TYPE.THIRD_PARTY_ERROR -> {
                    when (_errorCode) {
                        ERR_CODE_HLS_BUFFERING -> { }
                        ERR_CODE_MEDIA_PREPARE_TIMEOUT -> { }
                        else -> setThirdPartyErrorData(third, _errorCode)
                    }
                }
                // For COMM_ERROR and APP_ERROR, the lookup overwrites type, point, display and
                // description. Other types, NONE included, fall to the empty branch and keep the
                // caller's values.
                NXERROR_TYPE.COMM_ERROR,
                NXERROR_TYPE.APP_ERROR -> setClientErrorData(_interfaceId, _errorCode)
                else -> {}
            }

            // A fresh ErrorLog is made on each build(), so each one reads its own device fields
            // and later its own error time.
            return ErrorLog(context).let { errLog ->
                errLog.errorType = _errorType
                // For example, 3001 becomes "3001", while 0 becomes the four-letter text "null"
                // rather than an empty field.
                errLog.errorCode = if (_errorCode != 0) _errorCode.toString() else "null"
                // A null point or description becomes an empty string in the map.
                errLog.errorPoint = _errorPoint ?: ""
                errLog.errorDisplay = _errorDisplay
                errLog.errorDesc = _errorDesc ?: ""
                errLog
            }
        }
    }
}

/**
 * Marks the error as APP_ERROR at point "App" with a popup. The prefix is joined with "|" only
 * when it is non-empty, so prefix P and message m give "P|m", and an empty prefix gives m alone.
 */
private fun ErrorLog.Builder.setAppErrorData(strPrefix: String, msg: String){
    errorType(NXERROR_TYPE.APP_ERROR).errorPoint("App").errorDisplay(NXERROR_DISPLAY.POPUP).errorDesc(if(strPrefix.isNotEmpty()) "$strPrefix|$msg" else msg)
}

/**
 * Same layout as setAppErrorData, but it marks the error as COMM_ERROR at point "network".
 */
private fun ErrorLog.Builder.setNetworkErrorData(strPrefix: String, msg: String){
    errorType(NXERROR_TYPE.COMM_ERROR).errorPoint("network").errorDisplay(NXERROR_DISPLAY.POPUP).errorDesc(if(strPrefix.isNotEmpty()) "$strPrefix|$msg" else msg)
}

/**
 * Sets only display and description and leaves type and point to the caller; the per-module tables
 * below call this overload.
 */
private fun ErrorLog.Builder.setThirdPartyErrorData(desc: String, display: NXERROR_DISPLAY){
    errorDisplay(display).errorDesc(desc)
}

/**
 * Public, so it can also be called outside build(). It overwrites type, point, display and
 * description on the Builder. Codes are matched exactly, so any code not listed reaches the final
 * branch as an APP_ERROR described as "syntax error".
 */
fun ErrorLog.Builder.setClientErrorData(strPrefix: String, errorCode: Int) {
    when(errorCode) {
        // 150 to 152 are network errors while 153 is an app error, so the category follows the
        // helper called in each branch, not the numeric range.
        150 -> setNetworkErrorData(strPrefix, "네트워크 Socket 타임아웃")
        151 -> setNetworkErrorData(strPrefix, "프로토콜 에러")
        152 -> setNetworkErrorData(strPrefix, "통신 과정 중 입출력 에러")
        153 -> setAppErrorData(strPrefix, "통신 과정 중 Exception")
        100 -> setAppErrorData(strPrefix, "입력 파라미터가 유효하지 않음")
        101 -> setAppErrorData(strPrefix, "전문 생성 실패 (HTTP Get)")
        102 -> setAppErrorData(strPrefix, "전문 생성 실패 (BSON format)")
        103 -> setAppErrorData(strPrefix, "전문 생성 실패 (JSON format)")
        104 -> setAppErrorData(strPrefix, "이미지 unzip 실패")

        158 -> setAppErrorData(strPrefix, "Data 파싱 중 Index 에러")
        159 -> setAppErrorData(strPrefix, "Data 파싱 중 Number 포멧 에러")
        160 -> setNetworkErrorData(strPrefix, "물리적인 네트워크 Connection 에러")
        // With prefix P, this gives COMM_ERROR, point "network", a popup, and the description
        // "P|서버 연결 타임아웃".
        161 -> setNetworkErrorData(strPrefix, "서버 연결 타임아웃")
        162 -> setNetworkErrorData(strPrefix, "소켓 연결 실패")
        163 -> setAppErrorData(strPrefix, "전문 생성 실패")

        // Several codes can share one branch and one description, and the codes in a list need not
        // be consecutive.
        205, 208, 254 -> setNetworkErrorData(strPrefix, "지원하지 않는 Content Type")
        207 -> setNetworkErrorData(strPrefix, "Content Type missing")
        213 -> setAppErrorData(strPrefix, "URL scheme 에러")
        200 -> setAppErrorData(strPrefix, "URL 생성 에러")
        201 -> setNetworkErrorData(strPrefix, "HTTP client 에러")
        202 -> setNetworkErrorData(strPrefix, "HTTP server 에러")
        203 -> setNetworkErrorData(strPrefix, "HTTP 기타 에러")

        // These eight codes are all app errors, split between two shared messages.
        209, 210, 211, 212 -> setAppErrorData(strPrefix, "전문은 받았으나 object로 가져오기 실패")
        250, 251, 252, 253 -> setAppErrorData(strPrefix, "response 전문이 유효하지 않음")

        164, 166 -> setAppErrorData(strPrefix, "파싱 에러")
        167 -> setAppErrorData(strPrefix, "URI Syntax 에러")
        168 -> setAppErrorData(strPrefix, "Thread 에러")
        169 -> setAppErrorData(strPrefix, "인증서 관련 에러")
        1107362049 -> setAppErrorData(strPrefix, "단말의 IMEI, PhoneNumber 조회 실패")

        154, 156 ->  setNetworkErrorData(strPrefix, "데이터 요청 실패")
        // Each code in these rows is compared one by one; a value near them that is not listed
        // falls to the final "syntax error" branch.
        1090585090, 1107362306, 1124139522, 1140916738, 1157693954, 1174471170 ->  setAppErrorData(strPrefix, "응답 전문 파싱시 파서 초기화 오류")
        1090585091, 1107362307, 1124139523, 1140916739, 1157693955, 1174471171 ->  setAppErrorData(strPrefix, "응답 전문 파싱시 기타 오류")
        1090585089, 1124139521, 1140916737, 1157693953, 1174471169 ->  setAppErrorData(strPrefix, "응답 전문 파싱시 parameter value 오류")
        1090584833, 1107362305, 1124139265, 1140916481, 1157693697, 1174470913 ->  setAppErrorData(strPrefix, "요청 전문 생성시 input parameter 오류")
        1090584834, 1107362050, 1124139266, 1140916482, 1157693698, 1174470914 ->  setAppErrorData(strPrefix, "요청 전문 생성시 기타 오류")

        // These three are also reported as app errors, each with its own server error message.
        16843009 -> setAppErrorData(strPrefix, "NPS 로그인 서버에러")
        16843265 -> setAppErrorData(strPrefix, "NPS 페어링 서버에러")
        16843521 -> setAppErrorData(strPrefix, "NPS Remocon 서버에러")

        306 -> setAppErrorData(strPrefix, "URL 생성 실패")

        // After 300 and 303, any code not matched above lands in the else branch.
        300 -> setAppErrorData(strPrefix, "어플리케이션 버전 조회 실패")
        303 -> setAppErrorData(strPrefix, "어플리케이션 버전 변환 실패")

        else -> setAppErrorData(strPrefix, "syntax error")
    }
}

/**
 * Overload keyed by module name, which build() calls with the Builder's third value. It sets
 * display and description through the two-argument overload. Matching is exact and case-sensitive,
 * so "TLS_PLAYER" hits no table.
 */
private fun ErrorLog.Builder.setThirdPartyErrorData(moduleName: String, code: Int) {
    // Modules other than the listed players leave the builder untouched
    when(moduleName) {
        "tls_player" -> when(code) {
            // The "tls_player" table has no else branch, so an unlisted code such as 9999 leaves
            // display and description as the caller set them.
            3001 -> setThirdPartyErrorData("ALREADY_PLAY: 재생 명령이 호출되었으나 이미 재생 중임", NXERROR_DISPLAY.POPUP)
            3005 -> setThirdPartyErrorData("END_RESTART: 재시도 모두 끝남", NXERROR_DISPLAY.POPUP)
            3002 -> setThirdPartyErrorData("UNKNOWN_HOST: 서버 주소 resolving 실패", NXERROR_DISPLAY.POPUP)
            3003 -> setThirdPartyErrorData("CANNOT_CONNECTED: 네트워크 문제로 서버와 연결 불가", NXERROR_DISPLAY.POPUP)
            2001 -> setThirdPartyErrorData("BLOCKED: 서버가 관리자에 의해 block 기능 설정 됨", NXERROR_DISPLAY.POPUP)
            2002 -> setThirdPartyErrorData("SESSION: 서버의 세션 생성 실패", NXERROR_DISPLAY.POPUP)
            3004 -> setThirdPartyErrorData("NO_MEMORY: 메모리 부족", NXERROR_DISPLAY.POPUP)
            1001 -> setThirdPartyErrorData("DECODER: MediaCodec 관련 오류", NXERROR_DISPLAY.POPUP)
            1002 -> setThirdPartyErrorData("SYNC: MediaCodec 관련 오류로 Audio, Video 중 하나 이상을 처리하지 못함", NXERROR_DISPLAY.POPUP)
            1003 -> setThirdPartyErrorData("UNSUPPORTED: SDK에서 지원하지 않는 A/V 포맷", NXERROR_DISPLAY.POPUP)
        }

        "ini_player" -> when(code){
            -1 -> setThirdPartyErrorData("접근 권한 없음", NXERROR_DISPLAY.BYPASS)
            -11 -> setThirdPartyErrorData("네트워크 would block", NXERROR_DISPLAY.POPUP)
            -12 -> setThirdPartyErrorData("메모리 부족", NXERROR_DISPLAY.POPUP)
            -19 -> setThirdPartyErrorData("초기화되지 않고 시작되는 경우", NXERROR_DISPLAY.POPUP)
            -22 -> setThirdPartyErrorData("bad value", NXERROR_DISPLAY.POPUP)
            -38 -> setThirdPartyErrorData("잘못된  operation", NXERROR_DISPLAY.BYPASS)
            -101 -> setThirdPartyErrorData("네트워크에 연결할 수 없다.", NXERROR_DISPLAY.POPUP)
            -108 -> setThirdPartyErrorData("네트워크가 종료됨", NXERROR_DISPLAY.POPUP)
            -110 -> setThirdPartyErrorData("네트워크 타임 아웃", NXERROR_DISPLAY.POPUP)
            -111 -> setThirdPartyErrorData("connection이 거절됨", NXERROR_DISPLAY.POPUP)
            -112 -> setThirdPartyErrorData("Host is shutdown", NXERROR_DISPLAY.POPUP)
            -113 -> setThirdPartyErrorData("Host is unreachable", NXERROR_DISPLAY.POPUP)

            -1000 -> setThirdPartyErrorData("이미 접속되어 있는 상태에서 접속을 시도하는 경우", NXERROR_DISPLAY.POPUP)
            -1001 -> setThirdPartyErrorData("접속되어 있지 않는 상태에서 데이터를 읽으려 시도하는 경우", NXERROR_DISPLAY.POPUP)
            -1002 -> setThirdPartyErrorData("해당 서버(호스트)를 찾을 수 없는 경우", NXERROR_DISPLAY.POPUP)
            -1003 -> setThirdPartyErrorData("해당 서버(호스트)에 접속할 수 없는 경우", NXERROR_DISPLAY.POPUP)
            -1004 -> setThirdPartyErrorData("데이터 읽기가 실패하는 경우", NXERROR_DISPLAY.POPUP)
            -1005 -> setThirdPartyErrorData("접속이 비정상적으로 끊어지는 경우", NXERROR_DISPLAY.POPUP)
            -1007 -> setThirdPartyErrorData("잘못된 포맷의 데이터가 들어오는 경우", NXERROR_DISPLAY.POPUP)
            -1008 -> setThirdPartyErrorData("잘못된 포맷의 파일 형식인 경우", NXERROR_DISPLAY.POPUP)
            -1009 -> setThirdPartyErrorData("데이터를 위한 버퍼가 실제보다 작은 경우", NXERROR_DISPLAY.POPUP)
            -1010 -> {
                // Has the same effect as the one-line branches; the braces only hold the longer
                // description.
                setThirdPartyErrorData("지원하지 않는 플레이어의 기능을 호출하거나 단말에서 지원하지 않는 코덱으로 인코딩된 영상인 경우", NXERROR_DISPLAY.POPUP)
            }
            -1017 -> setThirdPartyErrorData("잘못된 JSON 포맷의 데이터가 들어오는 경우", NXERROR_DISPLAY.POPUP)

            -100101 -> setThirdPartyErrorData("알수 없는 operation.", NXERROR_DISPLAY.POPUP)

            -100201 -> setThirdPartyErrorData("플레이어 상태 에러.", NXERROR_DISPLAY.POPUP)
            -100202 -> setThirdPartyErrorData("컨텐츠 prepare 취소됨", NXERROR_DISPLAY.POPUP)
            -100203 -> setThirdPartyErrorData("unsupported feature", NXERROR_DISPLAY.POPUP)
            -100204 -> setThirdPartyErrorData("플레이어에서 버퍼링 컨트롤을 제공하지 않음", NXERROR_DISPLAY.POPUP)
            -100205 -> setThirdPartyErrorData("라이센스 설정 에러", NXERROR_DISPLAY.POPUP)
            -100206 -> setThirdPartyErrorData("외부 디스플레이 접근 권한 없음", NXERROR_DISPLAY.POPUP)

            -100301 -> setThirdPartyErrorData("지원하지 않는 protocol", NXERROR_DISPLAY.POPUP)

            -100305 -> setThirdPartyErrorData("프로토콜 또는 서버에서 컨텐츠 사이즈를 제공하지 않음", NXERROR_DISPLAY.POPUP)

            -100500 -> setThirdPartyErrorData("지원하지 않는 미디어 포맷", NXERROR_DISPLAY.POPUP)
            -100501 -> setThirdPartyErrorData("media track이 존재하지 않음", NXERROR_DISPLAY.POPUP)
            -100502 -> setThirdPartyErrorData("잘못된 mime type", NXERROR_DISPLAY.POPUP)
            -100505 -> setThirdPartyErrorData("timestamp missing", NXERROR_DISPLAY.POPUP)

            -100700 -> setThirdPartyErrorData("Unknown codec error", NXERROR_DISPLAY.POPUP)
            -100701 -> setThirdPartyErrorData("코덱 initialize 에러(롤리팝 이후 버전)", NXERROR_DISPLAY.POPUP)
            -100702 -> setThirdPartyErrorData(" Codec open 에러", NXERROR_DISPLAY.POPUP)
            -100703 -> setThirdPartyErrorData("Buffer가 충분하지 않음", NXERROR_DISPLAY.POPUP)

            -100720 -> setThirdPartyErrorData("Codec error : unknown", NXERROR_DISPLAY.POPUP)
            -100721 -> setThirdPartyErrorData("Codec error : malformed", NXERROR_DISPLAY.POPUP)
            -100722 -> setThirdPartyErrorData("unsupported codec", NXERROR_DISPLAY.POPUP)
            -100723 -> setThirdPartyErrorData("invalid object", NXERROR_DISPLAY.POPUP)
            -100724 -> setThirdPartyErrorData("invalid param", NXERROR_DISPLAY.POPUP)

            -100780 -> setThirdPartyErrorData("video 코덱 생성 실패", NXERROR_DISPLAY.POPUP)
            -100781 -> setThirdPartyErrorData("audio 코덱 생성 실패", NXERROR_DISPLAY.POPUP)

            -100800 -> setThirdPartyErrorData("Audio is invalid state.", NXERROR_DISPLAY.POPUP)

            -101000 -> setThirdPartyErrorData("HTTP 상태 코드 시작", NXERROR_DISPLAY.POPUP)
            -101400 -> setThirdPartyErrorData("HTTP 상태 코드: 400 Bad Request", NXERROR_DISPLAY.POPUP)
            -101401 -> setThirdPartyErrorData("HTTP 상태 코드: 401 Unauthorized", NXERROR_DISPLAY.POPUP)
            -101403 -> setThirdPartyErrorData("HTTP 상태 코드: 403 Forbidden", NXERROR_DISPLAY.POPUP)
            -101404 -> setThirdPartyErrorData("HTTP 상태 코드: 404 Not found", NXERROR_DISPLAY.POPUP)
            -101500 -> setThirdPartyErrorData("HTTP 상태 코드: 500 Internal Server Error", NXERROR_DISPLAY.POPUP)
            -101999 -> setThirdPartyErrorData("HTTP 상태 코드 최대값", NXERROR_DISPLAY.POPUP)

            -1040000 -> setThirdPartyErrorData("OTP 에러코드 최소 값", NXERROR_DISPLAY.POPUP)
            -1040007 -> setThirdPartyErrorData("OTP 에러코드 HL-40007", NXERROR_DISPLAY.POPUP)
            -1040101 -> setThirdPartyErrorData("OTP 에러코드 HL-40101", NXERROR_DISPLAY.POPUP)
            -1040102 -> setThirdPartyErrorData("OTP 에러코드 HL-40102", NXERROR_DISPLAY.POPUP)
            -1040103 -> setThirdPartyErrorData("OTP 에러코드 HL-40103", NXERROR_DISPLAY.POPUP)
            -1040111 -> setThirdPartyErrorData("OTP 에러코드 HL-40111", NXERROR_DISPLAY.POPUP)
            -1040112 -> setThirdPartyErrorData("OTP 에러코드 HL-40112", NXERROR_DISPLAY.POPUP)
            -1040113 -> setThirdPartyErrorData("OTP 에러코드 HL-40113", NXERROR_DISPLAY.POPUP)
            -1049999 -> setThirdPartyErrorData("OTP 에러코드 최대 값", NXERROR_DISPLAY.POPUP)

            -1100001 -> setThirdPartyErrorData("TS sync byte가 0x47이 아닌 값일 경우.  일반적으로 DRM 오류", NXERROR_DISPLAY.POPUP)
            -1100002 -> setThirdPartyErrorData("Payload start code가 잘못되었다.", NXERROR_DISPLAY.POPUP)
            -1100003 -> setThirdPartyErrorData("Table ID 오류", NXERROR_DISPLAY.POPUP)
            -1100004 -> setThirdPartyErrorData("Section ID 오류", NXERROR_DISPLAY.POPUP)
            -1100030 -> setThirdPartyErrorData("페이로드가 충분하지 않다.  보통 TS가 잘린 경우에 발생한다.", NXERROR_DISPLAY.POPUP)

            -1200000 -> setThirdPartyErrorData("Drm open error  실패 에러", NXERROR_DISPLAY.POPUP)

            -1210000 -> setThirdPartyErrorData("clientId가 존재하지 않는 경우.", NXERROR_DISPLAY.POPUP)

            -1220000 -> setThirdPartyErrorData("drm content offset error", NXERROR_DISPLAY.POPUP)

            -1230001 -> setThirdPartyErrorData("content version 정보가 잘못된 경우", NXERROR_DISPLAY.POPUP)
            -1230002 -> setThirdPartyErrorData("content segment duration 정보가 잘못된 경우", NXERROR_DISPLAY.POPUP)
            -1230003 -> setThirdPartyErrorData("content segment count 정보가 잘못된 경우", NXERROR_DISPLAY.POPUP)
            -1230004 -> setThirdPartyErrorData("content segment pts 정보가 잘못된 경우", NXERROR_DISPLAY.POPUP)
            -1230005 -> setThirdPartyErrorData("content segment offset 정보가 잘못된 경우", NXERROR_DISPLAY.POPUP)
            -1230006 -> setThirdPartyErrorData("content segment index 정보가 잘못된 경우", NXERROR_DISPLAY.POPUP)

            -1240000 -> setThirdPartyErrorData("drm content decrypt error", NXERROR_DISPLAY.POPUP)

            -1250000 -> setThirdPartyErrorData("drm content cipher uri error", NXERROR_DISPLAY.POPUP)
            -1250016, -1250018, -1250019 -> setThirdPartyErrorData("유효하지 않은 OTP일 경우", NXERROR_DISPLAY.BYPASS)

            -1000001 -> setThirdPartyErrorData("세션 만료.  플레이어를 다시 시작해야 한다.", NXERROR_DISPLAY.BYPASS)

            -1000004 -> setThirdPartyErrorData("OTP query가 존재하지 않음", NXERROR_DISPLAY.POPUP)
            -1000005 -> setThirdPartyErrorData("OTP query가 올바르지 않음", NXERROR_DISPLAY.POPUP)

            // Gives the same "기타" popup as the else branch below, so under "ini_player" every code
            // gets a display and a description. Most entries are POPUP; -1, -38, -1250016,
            // -1250018, -1250019 and -1000001 are BYPASS.
            Integer.MIN_VALUE -> setThirdPartyErrorData("기타", NXERROR_DISPLAY.POPUP)
            else -> setThirdPartyErrorData("기타", NXERROR_DISPLAY.POPUP)
        }
        "push" -> {

        }
    }
}
