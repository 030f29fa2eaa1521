package com.evtavik.symbiote.statistic.model

/**
 * QoS Log 의 qos_type 값
 */
enum class NXQOS_TYPE(private val code: String) {
    NONE("NONE"),
    NONE_STREAM_BEGIN("NONE_STREAM_BEGIN"),
    BUFFERING("BUFFERING");

    fun getCode(): String = code
}
