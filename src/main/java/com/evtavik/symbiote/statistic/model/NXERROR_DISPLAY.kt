package com.evtavik.symbiote.statistic.model

/**
 * Error Log 의 error_display 값: 사용자에게 팝업으로 보였는지, 보이지 않고 지나갔는지
 */
enum class NXERROR_DISPLAY(private val code: String) {
    NONE(""),
    POPUP("POPUP"),
    BYPASS("BYPASS");

    fun getCode(): String = code
}
