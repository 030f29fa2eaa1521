/*
 * Holds what the player needs for one playback request: stream and price type, ad streams, VOD and
 * live URLs, subtitles, qualities, DRM, preview and timing values, and player configuration. It
 * can cross Android component boundaries as a Parcelable. writeToParcel writes the fields in a
 * fixed sequence. The Parcel constructor starts from the defaults and calls readFromParcel, which
 * reads them back in that same sequence. bookmarkExtra travels as Gson JSON text, and CREATOR is
 * what the platform calls to rebuild instances.
 */
package com.quarania.wvbusiness.domain.model.playback

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.wvbusiness.definition.ChargedType
import com.quarania.wvbusiness.definition.MediaType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.content.QualityListModel

/**
 * Every property has a default, so the no-argument call in the Parcel constructor works. Callers
 * can also pass only the fields a response supplies.
 */
data class StreamModel(var play: StreamType = StreamType.NotAvailable,
                       var adProxy: AdvertisementProxyModel? = null,
                       var preRollAd: AdvertisementStreamModel? = null,
                       var midRollAd: AdvertisementStreamModel? = null,
                       var authType: String? = null,
                       var playUrl: String? = null, // VOD
                       var liveUrl: String? = null, // LIVE
                       var etcUrl: String? = null,
                       var awsCookie: String? = null,

                       var subtitles: List<LanguageModel>? = null,
                       var issue: String? = null,
                       var playId: String? = null,
                       var qualities: QualityListModel? = null,
                       var quality: String? = null,
                       var preview: PreviewStreamModel? = null,
                       var marketing: MarketingModel? = null,
                       var chargedType: ChargedType = ChargedType.NotPaid,
                       var priceType: StreamType = StreamType.NotAvailable,
                       var concurrencyGroup: String? = null,
                       var playtime: Long = 0,
                       var onAirVod: OnAirStreamInfoModel? = null,
                       var drmType: String? = null,
                       var drm: StreamDRMModel? = null,
                       var previewTime: Long = 0,
                       var shiftDuration: Long = 0,
                       var nextTriggerSeconds: Long = 0,

                       var postScreen: String? = null,
                       var country: String? = null,
                       var extraitem: String? = null,
                       var version: String? = null,
                       var from: String? = null,
                       var errorMessage: String? = null,
                       var mediaType: MediaType? = null,
                       var bookmarkExtra: JsonObject? = null,
                       var playerConfig: List<String>? = null) : Parcelable {
    // Builds a default instance first, then lets readFromParcel overwrite every field from the
    // parcel.
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    // The reads must match writeToParcel one for one in order and kind. Adding, removing or
    // reordering a field on only one side shifts every later read onto the wrong bytes. With a
    // null source, each property takes the fallback after its elvis operator, or null where there
    // is none.
    fun readFromParcel(source: Parcel?) {
        // The elvis fallback keeps play non-null if the parcel holds a null Parcelable or source
        // is null.
        play = source?.readParcelable(StreamType::class.java.classLoader) ?: StreamType.NotAvailable
        adProxy = source?.readParcelable(AdvertisementProxyModel::class.java.classLoader)
        preRollAd = source?.readParcelable(AdvertisementStreamModel::class.java.classLoader)
        midRollAd = source?.readParcelable(AdvertisementStreamModel::class.java.classLoader)
        authType = source?.readString()
        playUrl = source?.readString()
        liveUrl = source?.readString()
        etcUrl = source?.readString()
        awsCookie = source?.readString()
        // writeTypedList(null) stores a count of -1, and createTypedArrayList then returns null.
        // The fallback turns that into an empty list, so null subtitles come back as an empty
        // list.
        subtitles = source?.createTypedArrayList(LanguageModel.CREATOR) ?: ArrayList()
        issue = source?.readString()
        playId = source?.readString()
        qualities = source?.readParcelable(QualityListModel::class.java.classLoader)
        quality = source?.readString()
        preview = source?.readParcelable(PreviewStreamModel::class.java.classLoader)
        marketing = source?.readParcelable(MarketingModel::class.java.classLoader)
        chargedType = source?.readParcelable(ChargedType::class.java.classLoader) ?: ChargedType.NotPaid
        priceType = source?.readParcelable(StreamType::class.java.classLoader) ?: StreamType.NotAvailable
        concurrencyGroup = source?.readString()
        // The 0 fallback applies only when source itself is null. Otherwise the written long is
        // read as is.
        playtime = source?.readLong() ?: 0
        onAirVod = source?.readParcelable(OnAirStreamInfoModel::class.java.classLoader)
        drmType = source?.readString()
        drm = source?.readParcelable(StreamDRMModel::class.java.classLoader)
        previewTime = source?.readLong() ?: 0
        shiftDuration = source?.readLong() ?: 0
        nextTriggerSeconds = source?.readLong() ?: 0

        postScreen = source?.readString()
        country = source?.readString()
        extraitem = source?.readString()
        version = source?.readString()
        from = source?.readString()
        errorMessage = source?.readString()
        // A null mediaType written by writeToParcel comes back as HDR, not null, unlike the
        // constructor default.
        mediaType = source?.readParcelable(MediaType::class.java.classLoader) ?: MediaType.HDR
        // Reads the JSON text written from bookmarkExtra and parses it back into a JsonObject with
        // a fresh Gson instance.
        bookmarkExtra = Gson().fromJson(source?.readString(), JsonObject::class.java)
        playerConfig = source?.createStringArrayList()
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The order here defines the parcel layout that readFromParcel expects. Nullable Parcelables
    // and strings are written with Parcel's own null markers, so null fields need no separate
    // flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(play, flags)
        dest.writeParcelable(adProxy, flags)
        dest.writeParcelable(preRollAd, flags)
        dest.writeParcelable(midRollAd, flags)
        dest.writeString(authType)
        dest.writeString(playUrl)
        dest.writeString(liveUrl)
        dest.writeString(etcUrl)
        dest.writeString(awsCookie)
        // Writes the list size, or -1 for null, followed by each LanguageModel.
        dest.writeTypedList(subtitles)
        dest.writeString(issue)
        dest.writeString(playId)
        dest.writeParcelable(qualities, flags)
        dest.writeString(quality)
        dest.writeParcelable(preview, flags)
        dest.writeParcelable(marketing, flags)
        dest.writeParcelable(chargedType, flags)
        dest.writeParcelable(priceType, flags)
        dest.writeString(concurrencyGroup)
        dest.writeLong(playtime)
        dest.writeParcelable(onAirVod, flags)
        dest.writeString(drmType)
        dest.writeParcelable(drm, flags)
        dest.writeLong(previewTime)
        dest.writeLong(shiftDuration)
        dest.writeLong(nextTriggerSeconds)

        dest.writeString(postScreen)
        dest.writeString(country)
        dest.writeString(extraitem)
        dest.writeString(version)
        dest.writeString(from)
        dest.writeString(errorMessage)
        dest.writeParcelable(mediaType, flags)
        // bookmarkExtra is stored as Gson JSON text because JsonObject is not Parcelable.
        dest.writeString(Gson().toJson(bookmarkExtra))
        dest.writeStringList(playerConfig)
    }

    companion object {
        @JvmField
        var CREATOR: Parcelable.Creator<StreamModel> = object : Parcelable.Creator<StreamModel> {
            override fun createFromParcel(source: Parcel): StreamModel = StreamModel(source)
            // Creates an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<StreamModel?> = arrayOfNulls(size)
        }
    }
}
