package com.priterix.player.model

import android.os.Parcel
import android.os.Parcelable
import com.priterix.player.utils.TrackType

/**
 * Holds one track's details and can be sent through a Parcel; all values are fixed once built.
 */
class TrackInfo : Parcelable {
    /**
     * The number of the track type audio / text / video
     * Return: track type
     */
    private var type: Int = -1

    /**
     *
     * Return: group index track
     */
    var groupIndex: Int = -1
        private set

    /**
     * The name of the track Id
     * Return: track Id
     */
    var id: String = ""
        private set

    /**
     * The name of the track name
     * Return: track name
     */
    var name: String = ""
        private set

    /**
     * The text of the track lang
     * Return: track lang
     */
    var language: String = ""
        private set

    /**
     * The text of the track codec
     * Return: track codec
     */
    var codec: String = ""
        private set

    /**
     * The number of the supported
     * Return: supported
     */
    var supported: Int = 0
        private set

    /**
     * The text of the SampleMimeType
     * Return: SampleMimeType
     */
    var mime: String = ""
        private set
    /**
     * The number of the trackIndex
     * Return: trackIndex
     */
    var trackIndex: Int = 0
        private set

    /**
     * The number of the bitrate
     * Return: bitrate
     */
    var bitrate: Int = 0
        private set

    /**
     * The number of the width
     * Return: width
     */
    var width: Int = 0
        private set

    /**
     * The number of the height
     * Return: height
     */
    var height: Int = 0
        private set

    /**
     * The text of the audio SampleMimeType
     * Return: audio SampleMimeType
     */
    var AudioSampleMimeType: String = ""
        private set


    /**
     * The index argument is stored as trackIndex and lang as language.
     */
    constructor(
        id: String,
        type: Int,
        groupIndex: Int,
        index: Int,
        name: String,
        lang: String,
        codec: String,
        supported: Int,
        mime: String,
        bitrate: Int,
        width: Int,
        height: Int,
        audioSampleMimeType: String
    ) {
        this.id = id
        this.type = type
        this.groupIndex = groupIndex
        this.trackIndex = index
        this.name = name
        this.language = lang
        this.codec = codec
        this.supported = supported
        this.mime = mime
        this.bitrate = bitrate
        this.width = width
        this.height = height
        this.AudioSampleMimeType = audioSampleMimeType
    }

    /**
     * Any type other than video, audio or text, including the default -1, is named "not
     * supported".
     */
    private fun trackTypeName(type: Int): String {
        if (type == TrackType.VIDEO.value) {
            return "Video"
        } else if (type == TrackType.AUDIO.value) {
            return "Audio"
        } else if (type == TrackType.TEXT.value) {
            return "Text"
        }
        return "not supported"
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "id : ${id}" +
                ", TrackType : ${trackTypeName(type)}" +
                ", TypeNumber : ${type}" +
                ", groupIndex : ${groupIndex}" +
                ", trackIndex : ${trackIndex}" +
                ", name : ${name}" +
                ", language : ${language}" +
                ", codec : ${codec}" +
                ", supported : ${if (supported == 1) "true" else "false"}" +
                ", mime : ${mime}" +
                ", bitrate : ${bitrate}" +
                ", width : ${width}" +
                ", height : ${height}" +
                ", audioSampleMimeType : ${AudioSampleMimeType}"
    }

    /**
     * Strings and ints are written one after another with no names, so any added, removed or
     * reordered field must change both this method and the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Same order as the Parcel constructor reads the fields
        dest.writeString(id)
        dest.writeInt(type)
        dest.writeInt(groupIndex)
        dest.writeInt(trackIndex)

        dest.writeString(name)
        dest.writeString(language)
        dest.writeString(codec)
        dest.writeInt(supported)
        dest.writeString(mime)

        dest.writeInt(bitrate)
        dest.writeInt(width)
        dest.writeInt(height)

        dest.writeString(AudioSampleMimeType)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; one field out of place
     * shifts every later value.
     */
    constructor(inParcel: Parcel) : super() {
        id = ""
        type = -1
        groupIndex = -1
        trackIndex = -1
        name = ""
        language = ""
        codec = ""
        mime = ""
        AudioSampleMimeType = ""

        // A null string read back becomes "", so the string fields are never null.
        id = inParcel.readString() ?: ""
        type = inParcel.readInt()
        groupIndex = inParcel.readInt()
        trackIndex = inParcel.readInt()
        name = inParcel.readString() ?: ""
        language = inParcel.readString() ?: ""
        codec = inParcel.readString() ?: ""
        // supported is not in the defaults above; it starts at 0 from its declaration before this
        // read.
        supported = inParcel.readInt()
        mime = inParcel.readString() ?: ""
        bitrate = inParcel.readInt()
        width = inParcel.readInt()
        height = inParcel.readInt()
        AudioSampleMimeType = inParcel.readString() ?: ""
    }

    /**
     * Parcel uses this to rebuild a TrackInfo, and each new object reads the fields in
     * writeToParcel order.
     */
    companion object CREATOR : Parcelable.Creator<TrackInfo> {
        override fun createFromParcel(parcel: Parcel): TrackInfo {
            return TrackInfo(parcel)
        }

        override fun newArray(size: Int): Array<TrackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
