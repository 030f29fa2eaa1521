package com.evtavik.symbiote.statistic.model

/**
 * Error Log 의 error_type 값
 */
enum class NXERROR_TYPE(private val code: String) {
    NONE(""),
    APP_ERROR("APP"),
    COMM_ERROR("COMM"),
    THIRD_PARTY_ERROR("THIRD_PARTY");

    fun getCode(): String = code
}
