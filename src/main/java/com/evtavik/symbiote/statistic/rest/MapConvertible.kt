package com.evtavik.symbiote.statistic.rest

/**
 * 로그 전문을 key/value 로 바꿔 전송할 수 있는 객체
 */
interface MapConvertible {
    fun toMap(): Map<String, String>
}
