/*
 * Path segments that choose between the VOD and live streaming API.
 */
package com.quarania.wvbusiness.definition

enum class StreamingApiPathType(val value: String) {
    VOD("vod"),
    LIVE("live");
}
