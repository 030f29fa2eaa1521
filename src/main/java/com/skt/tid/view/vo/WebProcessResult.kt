/*
 * Turns the raw value from a web login or bridge event into a classified result: resultType,
 * errorCode and errorMessage, plus extraResult for resource responses. The constructor runs
 * processResult once. It picks a branch by BridgeEventType, reads query parameters from result and
 * may replace result with its decoded form. Callers then read getResult, errorResponse or
 * getReturnScheme, which builds a return URI from returnScheme and whatever result or error is
 * left. setReturnScheme can change the target before getReturnScheme is called.
 */
package com.skt.tid.view.vo

import android.net.Uri
import android.webkit.URLUtil

import androidx.annotation.Keep

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.extension.decodeUrl
import com.skt.tid.utils.extension.encodeValue
import com.skt.tid.utils.extension.isNotNullOrEmpty
import com.skt.tid.view.webview.BridgeEventType

class WebProcessResult @JvmOverloads constructor(
    processType : BridgeEventType?,
    @get:JvmName("getResultValue") var result : String? = null,
    private var returnScheme : String? = null) {

    /**
     * Stays TYPE_ERROR unless a branch sets another type.
     */
    var resultType : ResultType = ResultType.TYPE_ERROR
    private var displayType : String? = null
    var errorCode : String? = null
    var errorMessage : String? = null
    var extraResult : Map<String, String>? = null

    init {
        processResult(processType)
    }

    /**
     * Every setError call writes both errorCode and errorMessage, so a branch that passes null
     * query values records no error.
     */
    private fun processResult(processType: BridgeEventType?) {
        resultType = ResultType.TYPE_ERROR
        when (processType) {
            BridgeEventType.LOGIN_RESULT_CLOSED -> {
                setError(ErrorResponse.Code.USER_CANCEL)
            }
            // Both events split result as a query string. A non-empty display value selects how
            // location is read.
            BridgeEventType.SCHEME_RESULT,
            BridgeEventType.LOGIN_RESULT_SCHEME -> {
                val map = splitQueryMessage(result)
                displayType = map["display"]
                if (displayType.isNotNullOrEmpty()) {
                    // From here on, result holds the location value passed through decodeUrl, not
                    // the original query.
                    result = map["location"].decodeUrl()
                    val uri = if (result != null) Uri.parse(result) else null
                    when (displayType) {
                        "page", "redirect", "webview" -> {
                            resultType = ResultType.TYPE_URL
                            // The error fields come from the query of location. A missing location
                            // records ERROR_EMPTY_RESULT instead.
                            uri?.apply {
                                setError(query("error"), query("error_description"))
                            } ?: setError(ErrorResponse.Code.ERROR_EMPTY_RESULT)
                        }
                        "scheme" -> {
                            resultType = ResultType.TYPE_SCHEME
                            // A non-empty callback parameter is itself parsed as a query string
                            // for error and error_description. Failing that, the query of location
                            // is parsed only when it carries error. Otherwise the error fields
                            // stay null.
                            uri?.query("callback").apply {
                                when {
                                    isNotNullOrEmpty() -> checkQueryError(this)
                                    uri?.query("error").isNotNullOrEmpty() -> checkQueryError(uri?.query)
                                    else -> {}
                                }
                            }
                        }
                        else -> {
                            resultType = ResultType.TYPE_ERROR
                            // getResult returns location, or the error query string if location is
                            // empty.
                            checkQueryError(getResult())
                        }
                    }
                } else if (URLUtil.isNetworkUrl(result)) {
                    // URL Input
                    resultType = ResultType.TYPE_URL
                    // With no display key, a raw http or https value is a URL result, and its
                    // error fields come from its own query.
                    result?.let { Uri.parse(it) }
                        ?.apply {
                            setError(query("error"), query("error_description"))
                        } ?: setError(ErrorResponse.Code.ERROR_EMPTY_RESULT)
                } else if (map.containsKey("error")) {
                    resultType = ResultType.TYPE_ERROR
                    setError(map)
                } else {
                    resultType = ResultType.TYPE_ERROR
                    setError(ErrorResponse.Code.EMPTY_RESULT)
                }
            }
            BridgeEventType.BUTTON_CLICKED_RESULT -> {
                val uri = result?.let { Uri.parse(it) }
                val urlType = uri?.query("code")
                val turl = uri?.query("turl")

                val error = uri?.query("error")
                result = result.decodeUrl()
                when {
                    error != null && error != "0" -> {
                        setError(error, uri?.query("error_description").decodeUrl())
                    }
                    urlType.isNotNullOrEmpty() -> {
                        resultType = ResultType.TYPE_URL
                    }
                    turl.isNotNullOrEmpty() -> {
                        resultType = ResultType.TYPE_REOPEN_WEBVIEW
                    }
                    else -> {
                        setError(ErrorResponse.Code.ERROR_INVALID_RESULT)
                    }
                }
            }
            // An error of "0", or no error, counts as success: result is decoded and typed
            // TYPE_REOPEN_INAPP. Any other error changes only the error fields, and the type stays
            // TYPE_ERROR.
            BridgeEventType.LOGIN_RESULT_INAPP_WEB -> {
                val uri = result?.let { Uri.parse(it) }
                val error = uri?.query("error")
                if(error != null && error != "0") {
                    setError(error, uri?.query("error_description").decodeUrl())
                } else {
                    result = result.decodeUrl()
                    resultType = ResultType.TYPE_REOPEN_INAPP
                }
            }
            // Here decoding happens before parsing, so parameters come from the decoded URI. An
            // empty or "0" error_code keeps the other parameters in extraResult. Any other value
            // becomes errorCode, with error_description as the message.
            BridgeEventType.LOGIN_RESULT_RESOURCE -> {
                result = result.decodeUrl()
                resultType = ResultType.TYPE_RESOURCE
                val uri = result?.let { Uri.parse(it) }
                // query is an extension on Uri?, so a null uri yields null here.
                uri.query(RESPONSE_RESOURCE).apply {
                    if(this.isNullOrEmpty() || this == "0") {
                        setExtraResult(uri?.query)
                    } else {
                        setError(this, uri?.query(ERROR_DESCRIPTION))
                    }
                }
            }
            // Each of these failure events fixes its own result type and error code.
            BridgeEventType.LOGIN_RESULT_CE -> {
                resultType = ResultType.TYPE_ERROR_URL
                setError(ErrorResponse.Code.ERROR_INVALID_LOGIN_URL)
            }
            BridgeEventType.LOGIN_RESULT_CANNOT_OPEN_CE -> {
                resultType = ResultType.TYPE_ERROR_CUSTOMTAB
                setError(ErrorResponse.Code.ERROR_LOAD_CUSTOM_TAB)
            }
            BridgeEventType.LOGIN_RESULT_NO_WEBVIEW -> {
                resultType = ResultType.TYPE_ERROR_WEBVIEW_NOT_INSTALLED
                setError(ErrorResponse.Code.ERROR_WEBVIEW_NOT_AVAILABLE)
            }
            // WEBVIEW_FAILED
            BridgeEventType.DEEPLINK_RESULT_WEBVIEW_FAILED -> {
                // Keeps the initial TYPE_ERROR.
                setError(ErrorResponse.Code.WEB_OPEN_ERROR)
            }
            else -> {
                // Also covers a null processType.
                setError(ErrorResponse.Code.UNKNOWN_RESULT)
            }
        }
    }

    // QueryString Result 설정
    // error 하나라도 나오면 에러처리
    private fun checkQueryError(query: String?) {
        // A missing key gives null, which clears that error field.
        val map = splitQueryMessage(query)
        setError(map["error"], map["error_description"])
    }

    /**
     * Splits on "&", then splits each piece at its first "=". For example, "a=1&b=x=y&c" gives
     * a→1, b→x=y and c→"". A later duplicate key overwrites an earlier one, and a null msg gives
     * an empty map.
     */
    private fun splitQueryMessage(msg: String?): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        msg?.split("&".toRegex())?.forEach {
            it.split("=".toRegex(), 2).let { value ->
                if(!value.isNullOrEmpty()) {
                    map[value[0]] = if (value.size > 1) value[1] else ""
                }
            }
        }
        return map
    }

    private fun Uri?.query(Key: String): String? {
        return this?.getQueryParameter(Key)
    }

    private fun setError(code: String?, msg: String?) {
        this.errorCode = code
        this.errorMessage = msg
    }

    private fun setError(code: ErrorResponse.Code?) {
        // Stores the numeric code as text, together with the code's message.
        setError(code?.code.toString(), code?.message)
    }

    private fun setError(map : HashMap<String, String>) {
        setError(map["error"], map["error_description"])
    }

    private fun setExtraResult(errors: String?) {
        // error_code is dropped, so extraResult holds only the other parameters.
        extraResult = splitQueryMessage(errors).apply {
            remove(RESPONSE_RESOURCE)
        }
    }

    /**
     * Built fresh on each read from the current errorCode and errorMessage.
     */
    val errorResponse: ErrorResponse
        get() = ErrorResponse(this.errorCode, this.errorMessage)

    private fun getErrorMap(code : String?, msg : String?) : String {
        // Values are inserted as they are, without encoding, and a null appears as the text
        // "null".
        return "error=$code&error_description=$msg"
    }

    /**
     * Never returns null, because an empty result is replaced by the error query string.
     */
    fun getResult() : String? {
        return if (result.isNullOrEmpty())
            getErrorMap(errorCode, errorMessage) else result
    }

    fun setReturnScheme(returnScheme: String?) {
        this.returnScheme = returnScheme
    }

    fun getReturnScheme() : String {
        val result = getResult() ?: ""
        if (result.isEmpty()) {
            val errorMap = getErrorMap(ErrorResponse.Code.EMPTY_RESULT.code.toString(),
                                        ErrorResponse.Code.EMPTY_RESULT.message)
            val msg = if (errorCode.isNullOrEmpty())
                getErrorMap(errorCode, errorMessage) else errorMap
            return "$returnScheme?$msg"
        }

        return when {
            //외부 어플로 부터 받은 scheme 형식 됐을경우(APPURL)
            result.startsWith(returnScheme ?: "") -> {
                result
            }
            URLUtil.isNetworkUrl(result) ->
                //성공 인경우(WebUrl)
                "$returnScheme?callback=${result.encodeValue()}"
            else ->
                //paramter Key=Value 인경우 (Error , Resource)
                "$returnScheme?$result"
        }
    }

    @Keep
    companion object {
        const val RESPONSE_INAPP = "error"                              // Login Error flag
        /**
         * The query key whose value flags a resource error. It is removed from extraResult.
         */
        const val RESPONSE_RESOURCE = "error_code"                      // Resource Response happen error
        const val ERROR_DESCRIPTION = "error_description"
    }
}
