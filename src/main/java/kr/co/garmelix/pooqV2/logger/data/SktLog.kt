/*
 * Holds one playback measurement record and turns it into a JSON string with Gson's JsonObject.
 * Equality covers every constructor property, and hashCode combines the same properties, so equal
 * records hash alike. Numeric fields default to -1 and strings to empty until the caller fills
 * them.
 */
package kr.co.garmelix.pooqV2.logger.data

import com.google.gson.JsonObject

/**
 * Calls BaseLog() with its defaults, so the base's own copies of sequence, event and time stamp
 * are not tied to this record's event and timeStamp.
 */
class SktLog  (

    override var event : LogEventType = LogEventType.PlayReady,

    override var timeStamp : String = "",

    var playDuration: Int = -1,

    var bufferingFlag: Int = -1,

    var bufferingCount: Int = -1,

    var bufferingDuration: Int = -1,

    var network: String = "",

    var contentMode: String = "",

    var resolution: String  = "",

    var bitrate: Double =-1.0,

    var frameRate: Int = -1,

    private var infoCnt: Int = -1,

    var optionalStr: String? = ""

) : BaseLog() {

    /** Wi-Fi 전환 횟수 (생성자 밖: equals, hashCode, toJson 에 들지 않음) */
    var wifiSwitchingCount: Int = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SktLog) return false

        if (event != other.event) return false
        if (timeStamp != other.timeStamp) return false
        if (playDuration != other.playDuration) return false
        if (bufferingFlag != other.bufferingFlag) return false
        if (bufferingCount != other.bufferingCount) return false
        if (bufferingDuration != other.bufferingDuration) return false
        if (network != other.network) return false
        if (contentMode != other.contentMode) return false
        if (resolution != other.resolution) return false
        // compareTo rather than != makes NaN equal to NaN and makes 0.0 differ from -0.0, which
        // matches Double.hashCode below.
        if (bitrate.compareTo(other.bitrate) != 0) return false
        if (frameRate != other.frameRate) return false
        if (infoCnt != other.infoCnt) return false
        if (optionalStr != other.optionalStr) return false

        return true
    }

    /**
     * Writes the numeric code of event, not its label, so PlayStarted becomes "event":1.
     * frameRate, infoCnt and optionalStr are left out, so two records that equals treats as
     * different can produce the same JSON.
     */
    fun toJson (): String {

        val jsonObject = JsonObject()
        jsonObject.addProperty("event", event.value)
        jsonObject.addProperty("timestamp", timeStamp)
        jsonObject.addProperty("play_duration", playDuration)
        jsonObject.addProperty("buffering_flag", bufferingFlag)
        jsonObject.addProperty("buffering_count", bufferingCount)
        jsonObject.addProperty("buffering_duration", bufferingDuration)
        jsonObject.addProperty("network", network)
        jsonObject.addProperty("content_mode", contentMode)
        jsonObject.addProperty("resolution", resolution)
        jsonObject.addProperty("bitrate", bitrate)
        return jsonObject.toString()
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + playDuration.hashCode()
        result = 31 * result + bufferingFlag.hashCode()
        result = 31 * result + bufferingCount.hashCode()
        result = 31 * result + bufferingDuration.hashCode()
        result = 31 * result + network.hashCode()
        result = 31 * result + contentMode.hashCode()
        result = 31 * result + resolution.hashCode()
        result = 31 * result + bitrate.hashCode()
        result = 31 * result + frameRate.hashCode()
        result = 31 * result + infoCnt.hashCode()
        // A null optionalStr adds 0.
        result = 31 * result + (optionalStr?.hashCode() ?: 0)
        return result
    }

    /**
     * event prints its label through LogEventType.toString, so this text and the JSON show it
     * differently.
     */
    override fun toString(): String {
        return "SKTLog(event=$event, timeStamp=$timeStamp, playDuration=$playDuration, bufferingFlag=$bufferingFlag, bufferingCount=$bufferingCount, bufferingDuration=$bufferingDuration, network=$network, contentMode=$contentMode, resolution=$resolution, bitrate=$bitrate, frameRate=$frameRate, infoCnt=$infoCnt, optionalStr=$optionalStr)"
    }
}
