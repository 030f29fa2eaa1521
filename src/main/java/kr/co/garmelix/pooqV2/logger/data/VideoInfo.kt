/*
 * Carries the descriptive fields of one video, all as non-null strings, with Gson key names set by
 * SerializedName. equals, hashCode and toString are written out by hand over the same seven
 * properties, so two instances with matching fields are equal and hash alike.
 */
package kr.co.garmelix.pooqV2.logger.data

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName matches its property name, so renaming a property keeps the JSON key
 * unchanged.
 */
class VideoInfo(

    @SerializedName("title")
    var title: String,

    @SerializedName("videoId")
    var videoId: String,

    @SerializedName("videoDuration")
    var videoDuration: String,

    @SerializedName("videoFormat")
    var videoFormat: String,

    @SerializedName("videoCodec")
    var videoCodec: String,

    @SerializedName("audioCodec")
    var audioCodec: String,

    @SerializedName("isABR")
    var isABR: String


) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoInfo) return false

        if (title != other.title) return false
        if (videoId != other.videoId) return false
        if (videoDuration != other.videoDuration) return false
        if (videoFormat != other.videoFormat) return false
        if (videoCodec != other.videoCodec) return false
        if (audioCodec != other.audioCodec) return false
        if (isABR != other.isABR) return false

        return true
    }

    /**
     * Folds each field in with the factor 31, in the same order that equals checks them.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + videoDuration.hashCode()
        result = 31 * result + videoFormat.hashCode()
        result = 31 * result + videoCodec.hashCode()
        result = 31 * result + audioCodec.hashCode()
        result = 31 * result + isABR.hashCode()
        return result
    }

    /**
     * The text is labelled VideoInfoDto, not VideoInfo.
     */
    override fun toString(): String {
        return "VideoInfoDto(title=$title, videoId=$videoId, videoDuration=$videoDuration, videoFormat=$videoFormat, videoCodec=$videoCodec, audioCodec=$audioCodec, isABR=$isABR)"
    }


}
