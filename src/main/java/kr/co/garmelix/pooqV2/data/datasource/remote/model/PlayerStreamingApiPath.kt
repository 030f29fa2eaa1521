/*
 * Holds two fixed path strings, "vod" and "live", exposed through value.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.model

enum class PlayerStreamingApiPath(val value: String) {
    VOD("vod"),
    LIVE("live"),
}
