/*
 * Holds the playback details of one stream and turns them into a flat string map for bookmark
 * reporting. Values are collected on the Builder, and build(version) passes them through a
 * constructor that turns unset strings into "" before the main constructor assigns the fields. For
 * Parcelable support, writeToParcel writes every field in a fixed order, and both the parcel
 * constructor and readFromParcel read them back in that same order. Any new field must therefore
 * be added at the same position in all three places. Computed properties derive codes from
 * contentType and streamingData, and buildBookmarkExtraData merges the streaming response's own
 * extra map with those codes, dropping blank values.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.compose.runtime.internal.StabilityInferred
import com.priterix.utils.Resolution
import com.google.android.gms.common.util.Strings
import com.google.gson.internal.LinkedTreeMap
import com.quarania.wvbusiness.definition.ContentType
import java.util.HashMap
import java.util.Locale
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.log.uievent.LogConstants

/**
 * The public no-argument constructor leaves every field at its default. readFromParcel can then
 * fill such an instance in place, while the Builder and CREATOR paths create fully populated
 * instances.
 */
@StabilityInferred(parameters = 0)
@Suppress("UNCHECKED_CAST")
class BookmarkModelExtraProvider() : Parcelable {

    /**
     * Fetched from the application singleton each time an instance is created, and never parceled.
     * The network and carrier properties read it at access time, so they reflect the device state
     * when the payload is built, not when the model was made.
     */
    val context: Context = PooqApplication.getInstance()

    /**
     * Unlike the other fields, this one has a public setter. "v1_v2" is also the fallback when a
     * parcel holds a null version.
     */
    var bookmarkVersion = "v1_v2"
    var contentId: String? = null
        private set
    var programId: String? = null
        private set
    var contentType: ContentType? = null
        private set
    var videoSize: String? = null
        private set
    var streamingData: ResponseStreamingVideo? = null
        private set
    var playerType: String? = null
        private set
    var isAllow: String? = null
        private set
    var hostAddress: String? = null
        private set
    var drmType: String? = null
        private set
    var countryInfo: String? = null
        private set
    var errorCode: String? = null
        private set
    var playCode: String? = null
        private set
    var playDelay: String? = null
        private set
    /**
     * The default of 1.0 applies when the Builder never sets a speed. In the payload it is
     * replaced by "none" for live and unclassified content.
     */
    var playSpeed = 1.0f
        private set
    var playerStyle: String? = null
        private set
    var screenRatio: String? = null
        private set
    var commercial: String? = null
        private set
    var subTitle: String? = null
        private set
    var audio: String? = null
        private set
    /**
     * position, bitrate and isAdPlaying are carried and parceled, but buildBookmarkExtraData does
     * not add them to its map.
     */
    var position: Long = 0
        private set
    var isABR = false
        private set
    /**
     * Kept in raw units; bitrateUnitKB divides by 1000, so 2500000 reads as 2500.
     */
    var bitrate: Long = 0
        private set
    var isAdPlaying = false
        private set
    var multiChannel: String = ""
        private set
    /**
     * Never null: both the main constructor and readFromParcel substitute or build a fresh map.
     * buildBookmarkExtraData reads streamingData's bookmarkExtra, not this field.
     */
    var bookmarkExtra: LinkedTreeMap<String, String> = LinkedTreeMap()
        private set

    /*
        Builder
     */
    class Builder {
        /**
         * Builder fields start null to mean "not set". When building, unset strings become "",
         * while contentType, streamingData and bookmarkExtra pass through as null.
         */
        var contentId: String? = null
            private set
        var programId: String? = null
            private set
        var contentType: ContentType? = null
            private set
        var videoSize: String? = null
            private set
        var streamingData: ResponseStreamingVideo? = null
            private set
        var playerType: String? = null
            private set
        var isAllow: String? = null
            private set
        var hostAddress: String? = null
            private set
        var drmType: String? = null
            private set
        var countryInfo: String? = null
            private set
        var errorCode: String? = null
            private set
        var playCode: String? = null
            private set
        var playDelay: String? = null
            private set
        var playSpeed = 1.0f
            private set
        var playerStyle: String? = null
            private set
        var screenRatio: String? = null
            private set
        var commercial: String? = null
            private set
        var subTitle: String? = null
            private set
        var audio: String? = null
            private set
        var position: Long = 0
            private set
        var isABR = false
            private set
        var bitrate: Long = 0
            private set
        var isAdPlaying = false
            private set
        var multiChannel: String = ""
            private set
        /**
         * Left null until set; the main constructor replaces null with an empty LinkedTreeMap.
         */
        var bookmarkExtra: LinkedTreeMap<String, String>? = null
            private set

        fun contentId(contentId: String) = apply {
            this.contentId = contentId
        }

        fun programId(programId: String) = apply {
            this.programId = programId
        }

        fun contentType(contentType: ContentType) = apply {
            this.contentType = contentType
        }

        fun videoSize(videoSize: String) = apply {
            this.videoSize = videoSize
        }

        /**
         * This is the only setter that accepts null, so a caller can pass a missing response
         * straight through.
         */
        fun streamingData(streamingData: ResponseStreamingVideo?) = apply {
            this.streamingData = streamingData
        }

        fun playerType(playerType: String) = apply {
            this.playerType = playerType
        }

        fun isAllow(isAllow: String) = apply {
            this.isAllow = isAllow
        }

        fun hostAddress(hostAddress: String) = apply {
            this.hostAddress = hostAddress
        }

        fun drmType(drmType: String) = apply {
            this.drmType = drmType
        }

        fun countryInfo(countryInfo: String) = apply {
            this.countryInfo = countryInfo
        }

        fun errorCode(errorCode: String) = apply {
            this.errorCode = errorCode
        }

        fun playCode(playCode: String) = apply {
            this.playCode = playCode
        }

        fun playDelay(playDelay: String) = apply {
            this.playDelay = playDelay
        }

        fun playSpeed(playSpeed: Float) = apply {
            this.playSpeed = playSpeed
        }

        fun playerStyle(playerStyle: String) = apply {
            this.playerStyle = playerStyle
        }

        fun screenRatio(screenRatio: String) = apply {
            this.screenRatio = screenRatio
        }

        fun commercial(commercial: String) = apply {
            this.commercial = commercial
        }

        fun subTitle(subTitle: String) = apply {
            this.subTitle = subTitle
        }

        fun audio(audio: String) = apply {
            this.audio = audio
        }

        fun position(position: Long) = apply {
            this.position = position
        }

        fun isABR(isABR: Boolean) = apply {
            this.isABR = isABR
        }

        fun bitrate(bitrate: Long) = apply {
            this.bitrate = bitrate
        }

        fun isAdPlaying(isAdPlaying: Boolean) = apply {
            this.isAdPlaying = isAdPlaying
        }

        fun multiChannel(multiChannel: String) = apply {
            this.multiChannel = multiChannel
        }

        /**
         * The map is stored by reference and handed to the built object without a copy, so later
         * changes by the caller show through.
         */
        fun bookmarkExtra(bookmarkExtra: LinkedTreeMap<String, String>) = apply {
            this.bookmarkExtra = bookmarkExtra
        }

        /**
         * The version is required here rather than as a builder field. The same Builder can be
         * built several times, and each call yields a new instance from its current values.
         */
        fun build(@NonNull bookmarkVersion: String): BookmarkModelExtraProvider {
            return BookmarkModelExtraProvider(bookmarkVersion, this)
        }
    }

    /**
     * Assigns each argument to its field. It is the single point where both the Builder and parcel
     * paths end up.
     */
    private constructor(
        bookmarkVersion: String,
        contentId: String?,
        programId: String?,
        contentType: ContentType?,
        videoSize: String?,
        streamingData: ResponseStreamingVideo?,
        playerType: String?,
        isAllow: String?,
        hostAddress: String?,
        drmType: String?,
        countryInfo: String?,
        errorCode: String?,
        playCode: String?,
        playDelay: String?,
        playSpeed: Float,
        playerStyle: String?,
        screenRatio: String?,
        commercial: String?,
        subTitle: String?,
        audio: String?,
        position: Long,
        isABR: Boolean,
        bitrate: Long,
        isAdPlaying: Boolean,
        multiChannel: String,
        bookmarkExtra: LinkedTreeMap<String, String>?
    ) : this() {

        this.bookmarkVersion = bookmarkVersion
        this.contentId = contentId
        this.programId = programId
        this.contentType = contentType
        this.videoSize = videoSize
        this.streamingData = streamingData
        this.playerType = playerType
        this.isAllow = isAllow
        this.hostAddress = hostAddress
        this.drmType = drmType
        this.countryInfo = countryInfo
        this.errorCode = errorCode
        this.playCode = playCode
        this.playDelay = playDelay
        this.playSpeed = playSpeed
        this.playerStyle = playerStyle
        this.screenRatio = screenRatio
        this.commercial = commercial
        this.subTitle = subTitle
        this.audio = audio
        this.position = position
        this.isABR = isABR
        this.bitrate = bitrate
        this.isAdPlaying = isAdPlaying
        this.multiChannel = multiChannel
        this.bookmarkExtra = bookmarkExtra ?: LinkedTreeMap()
    }

    /**
     * Maps Builder state onto the main constructor. For example, a Builder with only
     * contentId("A") set yields programId "", playSpeed 1.0 and a null contentType.
     */
    private constructor(bookmarkVersion: String, builder: Builder) : this(
        bookmarkVersion,
        builder.contentId ?: "",
        builder.programId ?: "",
        builder.contentType,
        builder.videoSize ?: "",
        builder.streamingData,
        builder.playerType ?: "",
        builder.isAllow ?: "",
        builder.hostAddress ?: "",
        builder.drmType ?: "",
        builder.countryInfo ?: "",
        builder.errorCode ?: "",
        builder.playCode ?: "",
        builder.playDelay ?: "",
        builder.playSpeed,
        builder.playerStyle ?: "",
        builder.screenRatio ?: "",
        builder.commercial ?: "",
        builder.subTitle ?: "",
        builder.audio ?: "",
        builder.position,
        builder.isABR,
        builder.bitrate,
        builder.isAdPlaying,
        builder.multiChannel,
        builder.bookmarkExtra
    )

    /*
        Provide Parcelable
     */
    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0. contentType, streamingData and bookmarkExtra go through
     * writeSerializable, so their runtime types must be Serializable for writing to succeed.
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int) = outParcel.run {

        writeString(bookmarkVersion)
        writeString(contentId)
        writeString(programId)
        writeSerializable(contentType)
        writeString(videoSize)
        writeSerializable(streamingData)
        writeString(playerType)
        writeString(isAllow)
        writeString(hostAddress)
        writeString(drmType)
        writeString(countryInfo)
        writeString(errorCode)
        writeString(playCode)
        writeString(playDelay)
        writeFloat(playSpeed)
        writeString(playerStyle)
        writeString(screenRatio)
        writeString(commercial)
        writeString(subTitle)
        writeString(audio)
        writeLong(position)
        writeInt(if (isABR) 1 else 0)
        writeLong(bitrate)
        writeInt(if (isAdPlaying) 1 else 0)
        writeString(multiChannel)
        writeSerializable(bookmarkExtra)
    }

    // Arguments are read in the same order writeToParcel writes them
    private constructor(inParcel: Parcel) : this(
        inParcel.readString() ?: "v1_v2",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readSerializable() as ContentType?,
        inParcel.readString()!!,
        inParcel.readSerializable() as ResponseStreamingVideo?,
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readFloat(),
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readLong(),
        inParcel.readInt() == 1,
        inParcel.readLong(),
        inParcel.readInt() == 1,
        inParcel.readString() ?: "",
        LinkedTreeMap<String, String>().apply { putAll(inParcel.readSerializable() as Map<String, String>) }
    )

    /**
     * Refills this existing instance from a parcel in writeToParcel's order. Unlike the parcel
     * constructor, it stores a null videoSize as null.
     */
    fun readFromParcel(inParcel: Parcel) = inParcel.run {

        bookmarkVersion = readString() ?: "v1_v2"
        contentId = readString() ?: ""
        programId = readString() ?: ""
        contentType = readSerializable() as ContentType?
        videoSize = readString()
        streamingData = readSerializable() as ResponseStreamingVideo?
        playerType = readString() ?: ""
        isAllow = readString() ?: ""
        hostAddress = readString() ?: ""
        drmType = readString() ?: ""
        countryInfo = readString() ?: ""
        errorCode = readString() ?: ""
        playCode = readString() ?: ""
        playDelay = readString() ?: ""
        playSpeed = readFloat()
        playerStyle = readString() ?: ""
        screenRatio = readString() ?: ""
        commercial = readString() ?: ""
        subTitle = readString() ?: ""
        audio = readString() ?: ""
        position = readLong()
        isABR = readInt() == 1
        bitrate = readLong()
        isAdPlaying = readInt() == 1
        multiChannel = readString() ?: ""
        // Copies the deserialized map into a fresh LinkedTreeMap so the field keeps its declared
        // type whatever map class came out of the parcel.
        bookmarkExtra = LinkedTreeMap<String, String>().apply { putAll(readSerializable() as Map<String, String>) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkModelExtraProvider?> =
            object : Parcelable.Creator<BookmarkModelExtraProvider?> {
                override fun createFromParcel(inParcel: Parcel) = BookmarkModelExtraProvider(
                    inParcel
                )

                // Returns an array of nulls of the requested size, as the Creator contract
                // expects.
                override fun newArray(size: Int) = arrayOfNulls<BookmarkModelExtraProvider>(size)
            }
    }

    /**
     * This is the numeric API level as text, for example "33", not the release name.
     */
    val osVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    /**
     * Falls back to "KR" when there is no streaming response or it carries no country.
     */
    val country: String
        get() {
            return if (streamingData != null && streamingData!!.country != null) {
                streamingData!!.country
            } else "KR"
        }

    /**
     * Maps the response's quality string to a code by comparing against Resolution values. For
     * example, quality equal to Resolution.HD.str yields "4", and a missing response or unknown
     * quality yields "-1".
     */
    val itemType: String?
        get() {
            val quality = if (streamingData == null) null else streamingData!!.quality
            if (quality == Resolution.AUDIO.str) return "10"
            if (quality == Resolution.MOBILE.str) return "1"
            if (quality == Resolution.SD.str) return "3"
            if (quality == Resolution.HD.str) return "4"
            return if (quality == Resolution.FHD.str) "9" else "-1"
        }

    /**
     * A null contentType falls into the else branch and yields "E". playSpeedString relies on the
     * "L" and "E" results.
     */
    val channelType: String?
        get() = when (contentType) {
            ContentType.VOD, ContentType.QVOD -> "V"
            ContentType.LIVE, ContentType.TIMEMACHINE -> "L"
            ContentType.MOVIE -> "M"
            else -> "E"
        }

    /**
     * The five basic content types map to "", which putWithEmptyCheck then drops, so no mediaType
     * key is sent for them. A null contentType yields the literal text "null", which is not blank
     * and is sent.
     */
    val mediaType: String
        get() = when (contentType) {
            ContentType.VOD, ContentType.QVOD, ContentType.LIVE, ContentType.TIMEMACHINE, ContentType.MOVIE -> ""
            ContentType.BBLIVE, ContentType.BBTIMEMACHINE -> "BL"
            ContentType.BBHL -> "BH"
            ContentType.UWV -> "UWV"
            ContentType.LM -> "LM"
            ContentType.DRM_MOVIE, ContentType.TLS -> "not defined"
            else -> "null"
        }

    /**
     * Yields "1" only for MOVIE; every other type, including null, gives "".
     */
    val cornerId: String?
        get() = if (contentType == ContentType.MOVIE) "1" else ""

    val bitrateUnitKB: Long
        get() = bitrate / 1000

    /**
     * Each access calls Utils again, so repeated payload builds can differ if the network changes
     * in between.
     */
    val networkType: String
        get() = Utils.getNetworkType(context)

    val carrier: String
        get() = Utils.getCarrier(context)

    val cellMCC: String
        get() = Utils.getCellMCC(context)

    val cellMNC: String
        get() = Utils.getCellMNC(context)

    /**
     * Upper-cases the response's charge type using the default locale. It stays null when there is
     * no response or no charge type.
     */
    val isCharged: String?
        get() = if (streamingData != null && streamingData!!.chargedtype != null) {
            streamingData!!.chargedtype.uppercase(Locale.getDefault())
        } else null

    /**
     * Follows the same rule as isCharged: upper-cased in the default locale, or null when
     * absent.
     */
    val priceType: String?
        get() {
            return if (streamingData != null && streamingData!!.pricetype != null) {
                streamingData!!.pricetype.uppercase(Locale.getDefault())
            } else null
        }

    /**
     * Read from LogConstants on every access rather than stored on the instance.
     */
    private val apiVersion: String
        get() = LogConstants.getCodeThree()

    /**
     * Turns the boolean into the "Y"/"N" form used in text payloads.
     */
    val abr: String
        get() = if (isABR) "Y" else "N"

    /**
     * Builds the payload by starting from the response's own extra entries, then writing fixed
     * keys over them. Entries from extraMap are copied without the blank check. A blank computed
     * value skips its put, so a same-named entry from extraMap survives. For example, an empty
     * videoSize leaves any "size" that came from the response untouched.
     */
    fun buildBookmarkExtraData(): HashMap<String, String> {

        val payloadMap = HashMap<String, String>()

        extraMap?.let {
            payloadMap.putAll(makeMap(it))
        }

        putWithEmptyCheck(payloadMap, "playerEngineType", playerType)
        putWithEmptyCheck(payloadMap, "osV", osVersion)
        putWithEmptyCheck(payloadMap, "apiV", apiVersion)
        putWithEmptyCheck(payloadMap, "carrier", carrier)
        putWithEmptyCheck(payloadMap, "country", country)
        putWithEmptyCheck(payloadMap, "mcc", cellMCC)
        putWithEmptyCheck(payloadMap, "mnc", cellMNC)
        putWithEmptyCheck(payloadMap, "mediaType", mediaType)
        // The "isGA" and "throughput" keys are always sent with the constant "n".
        putWithEmptyCheck(payloadMap, "isGA", "n")
        putWithEmptyCheck(payloadMap, "networkType", networkType)
        putWithEmptyCheck(payloadMap, "size", videoSize)
        putWithEmptyCheck(payloadMap, "playerType", playerStyle)
        putWithEmptyCheck(payloadMap, "commercial", commercial)
        // For VOD content at 1.5x this sends "1.5"; for live or unclassified content it sends
        // "none".
        putWithEmptyCheck(payloadMap, "playSpeed", playSpeedString)
        putWithEmptyCheck(payloadMap, "screenRatio", screenRatio)
        putWithEmptyCheck(payloadMap, "subTitle", subTitle)
        putWithEmptyCheck(payloadMap, "audio", audio)
        putWithEmptyCheck(payloadMap, "multiChannel", multiChannel)
        putWithEmptyCheck(payloadMap, "throughput", "n")
        return payloadMap
    }

    // Copies the entries into a plain HashMap
    private fun makeMap(bookmarkExtra: LinkedTreeMap<String, String>): HashMap<String, String> {
        return HashMap<String, String>().apply {
            bookmarkExtra.map {
                put(it.key, it.value)
            }
        }
    }

    /**
     * Gives "" when there is no streaming response, and the response's own value (possibly null)
     * otherwise.
     */
    private val extraItem: String?
        get() {
            return if (streamingData != null) streamingData?.extraItem else ""
        }

    /**
     * Gms Strings.isEmptyOrWhitespace treats null, "" and whitespace-only text as empty. The
     * non-null assertion therefore only runs on a value that has already passed the check.
     */
    private fun putWithEmptyCheck(
        payloadMap: HashMap<String, String>, key: String, value: String?,
    ) {
        if (!Strings.isEmptyOrWhitespace(value)) payloadMap[key] = value!!
    }

    /**
     * The cast is unchecked, so the response's bookmarkExtra must be a LinkedTreeMap of strings.
     * Any other map type makes this getter throw ClassCastException.
     */
    private val extraMap: LinkedTreeMap<String, String>?
        get() = if (streamingData != null && streamingData?.bookmarkExtra != null) {
            streamingData?.bookmarkExtra as LinkedTreeMap<String, String>
        } else null

    /**
     * Live and unclassified channels report "none" instead of a number, because channelType
     * returns "L" or "E" for them.
     */
    private val playSpeedString: String
        get() = if (channelType == "L" || channelType == "E") {
            "none"
        } else playSpeed.toString()


}
