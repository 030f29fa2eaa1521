package com.priterix.data.model

/**
 * 스트리밍 API 경로 유형
 * @param value API 경로 문자열
 */
enum class PlayerStreamingApiPath(val value: String) {
    /** VOD 스트리밍 API 경로 */
    VOD("vod"),
    
    /** 라이브 스트리밍 API 경로 */
    LIVE("live")
}
