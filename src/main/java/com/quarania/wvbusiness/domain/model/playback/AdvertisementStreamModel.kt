/*
 * Holds a flat set of nullable string fields describing an advertisement request and its logging
 * context, and lets them cross Android component or process boundaries as a Parcelable.
 * writeToParcel writes every field as a string in declaration order, and readFromParcel reads them
 * back in that same order. The two lists must stay aligned: adding, removing or reordering a field
 * in one without the other shifts every later value into the wrong property. CREATOR builds
 * instances through the Parcel constructor, which starts from all-null defaults and then fills
 * them in.
 */
package com.quarania.wvbusiness.domain.model.playback

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a var defaulting to null, so the no-arg this() used by the Parcel constructor
 * yields an all-null instance. As a data class, its equals, hashCode and copy cover all 31
 * constructor properties.
 */
data class AdvertisementStreamModel(
    var category: String? = null,
    var section: String? = null,
    var cpId: String? = null,
    var programId: String? = null,
    var contentNumber: String? = null,
    var clipId: String? = null,
    var broadDate: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var adApiVersion: String? = null,
    var media: String? = null,
    var site: String? = null,
    var requestTime: String? = null,
    var targetNation: String? = null,
    var gender: String? = null,
    var age: String? = null,
    var isOnAir: String? = null,
    var isPay: String? = null,
    var vodType: String? = null,
    var playTime: String? = null,
    var adType: String? = null,
    var referrer: String? = null,
    var adLink: String? = null,
    var customKeyword: String? = null,
    var logApiVersion: String? = null,
    var firstPlay: String? = null,
    var channelId: String? = null,
    var url: String? = null,
    var adCompanyType: String? = null,
    var videoLogUrl: String? = null,
    var playCount: String? = null,
) : Parcelable {
    /**
     * Delegates to readFromParcel once the defaults are set. With a null source every field stays
     * null, because each safe call evaluates to null.
     */
    constructor(source: Parcel?) : this() {
        this.readFromParcel(source)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors; every field here is a plain
     * string.
     */
    override fun describeContents(): Int = 0

    /**
     * Public and mutating, so it can also refill an existing instance. It reads one string per
     * field, and each readString advances the parcel's position, so this order must match
     * writeToParcel exactly. With a null source every property is overwritten with null, including
     * values set before the call.
     */
    fun readFromParcel(source: Parcel?) {
        this.category = source?.readString()
        this.section = source?.readString()
        this.cpId = source?.readString()
        this.programId = source?.readString()
        this.contentNumber = source?.readString()
        this.clipId = source?.readString()
        this.broadDate = source?.readString()
        this.startTime = source?.readString()
        this.endTime = source?.readString()
        this.adApiVersion = source?.readString()
        this.media = source?.readString()
        this.site = source?.readString()
        this.requestTime = source?.readString()
        this.targetNation = source?.readString()
        this.gender = source?.readString()
        this.age = source?.readString()
        this.isOnAir = source?.readString()
        this.isPay = source?.readString()
        this.vodType = source?.readString()
        this.playTime = source?.readString()
        this.adType = source?.readString()
        this.referrer = source?.readString()
        this.adLink = source?.readString()
        this.customKeyword = source?.readString()
        this.logApiVersion = source?.readString()
        this.firstPlay = source?.readString()
        this.channelId = source?.readString()
        this.url = source?.readString()
        this.adCompanyType = source?.readString()
        this.videoLogUrl = source?.readString()
        this.playCount = source?.readString()
    }

    /**
     * Inside with(dest) the receiver is the Parcel, so this@AdvertisementStreamModel is needed to
     * reach the model's properties. The block's last writeString returns Unit, which satisfies the
     * interface's return type. Null properties are written as null strings and come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(this@AdvertisementStreamModel.category)
            writeString(this@AdvertisementStreamModel.section)
            writeString(this@AdvertisementStreamModel.cpId)
            writeString(this@AdvertisementStreamModel.programId)
            writeString(this@AdvertisementStreamModel.contentNumber)
            writeString(this@AdvertisementStreamModel.clipId)
            writeString(this@AdvertisementStreamModel.broadDate)
            writeString(this@AdvertisementStreamModel.startTime)
            writeString(this@AdvertisementStreamModel.endTime)
            writeString(this@AdvertisementStreamModel.adApiVersion)
            writeString(this@AdvertisementStreamModel.media)
            writeString(this@AdvertisementStreamModel.site)
            writeString(this@AdvertisementStreamModel.requestTime)
            writeString(this@AdvertisementStreamModel.targetNation)
            writeString(this@AdvertisementStreamModel.gender)
            writeString(this@AdvertisementStreamModel.age)
            writeString(this@AdvertisementStreamModel.isOnAir)
            writeString(this@AdvertisementStreamModel.isPay)
            writeString(this@AdvertisementStreamModel.vodType)
            writeString(this@AdvertisementStreamModel.playTime)
            writeString(this@AdvertisementStreamModel.adType)
            writeString(this@AdvertisementStreamModel.referrer)
            writeString(this@AdvertisementStreamModel.adLink)
            writeString(this@AdvertisementStreamModel.customKeyword)
            writeString(this@AdvertisementStreamModel.logApiVersion)
            writeString(this@AdvertisementStreamModel.firstPlay)
            writeString(this@AdvertisementStreamModel.channelId)
            writeString(this@AdvertisementStreamModel.url)
            writeString(this@AdvertisementStreamModel.adCompanyType)
            writeString(this@AdvertisementStreamModel.videoLogUrl)
            writeString(this@AdvertisementStreamModel.playCount)
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisementStreamModel> =
            object : Parcelable.Creator<AdvertisementStreamModel> {
                override fun createFromParcel(source: Parcel): AdvertisementStreamModel =
                    AdvertisementStreamModel(
                        source
                    )

                // Slots start as null, hence the nullable element type of the returned array.
                override fun newArray(size: Int): Array<AdvertisementStreamModel?> =
                    arrayOfNulls(
                        size
                    )
            }
    }
}
