/*
 * Carries image references, five strings and three nested ImageBigBannerModel values, and writes
 * them to an Android Parcel. writeToParcel and readFromParcel walk the seven fields in one fixed
 * order: two strings, the three nested models, then two strings. Any added or reordered field must
 * change both methods together. The Parcel constructor builds an all-null instance and then
 * delegates to readFromParcel, and CREATOR calls that constructor to rebuild instances.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class ContextPropertyImageModel(
        var thumbnail: String? = null,
        var motionThumbnail: String? = null,
        var portrait: ImageBigBannerModel? = null,
        var landscape: ImageBigBannerModel? = null,
        var landscapeLarge: ImageBigBannerModel? = null,
        var main: String? = null,
        var channel: String? = null
    ) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(thumbnail)
            writeString(motionThumbnail)
            writeParcelable(portrait, flags)
            writeParcelable(landscape, flags)
            writeParcelable(landscapeLarge, flags)
            writeString(main)
            writeString(channel)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel) {
        source.apply {
            thumbnail = readString()
            motionThumbnail = readString()
            // Each nested model is read with ImageBigBannerModel's class loader so that its stored
            // class can be resolved, and a null written by writeParcelable reads back as null.
            portrait = readParcelable(ImageBigBannerModel::class.java.classLoader)
            landscape = readParcelable(ImageBigBannerModel::class.java.classLoader)
            landscapeLarge = readParcelable(ImageBigBannerModel::class.java.classLoader)
            main = readString()
            channel = readString()
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContextPropertyImageModel> = object : Parcelable.Creator<ContextPropertyImageModel> {
            override fun createFromParcel(source: Parcel): ContextPropertyImageModel =
                ContextPropertyImageModel(source)
            override fun newArray(size: Int): Array<ContextPropertyImageModel?> = arrayOfNulls(size)
        }
    }

}
