/*
 * Holds the display properties of one catalog content item, mostly as nullable strings and string
 * lists, and moves it across Android Parcel boundaries. writeToParcel emits the twenty fields in a
 * fixed order. readFromParcel, reached through CREATOR and the Parcel constructor, reads them back
 * in that same order, so the two methods must change together. The nested TopModel,
 * ContextPropertyImageModel, RankModel and ContextTagModel values travel as Parcelables.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class ContextPropertyModel(
    var type: String? = null,
    var contentId: String? = null,
    var description: String? = null,
    var top: TopModel? = null,
    var titleList: List<String>? = null,
    var metaTitleList: List<String>? = null,
    var alt: String? = null,
    var image: ContextPropertyImageModel? = null,
    var bgColor: String? = null,
    var age: String? = null,
    var likeStatus: String? = null,
    var isComingSoon: String? = null,
    var progress: String? = null,
    var cta: List<String>? = null,
    var rank: RankModel? = null,
    var tag: ContextTagModel? = null,
    var logoImg: String? = null,
    var logoTitle: String? = null,
    var ratings: String? = null,
    var button: String? = null,
) : Parcelable {

    /**
     * Starts from the all-null default instance, then overwrites every field with values from the
     * parcel.
     */
    constructor(source: Parcel) : this() {
        this.readFromParcel(source)
    }

    override fun describeContents()= 0

    /**
     * Values are read by position. Reading one field out of the written order shifts every later
     * read and yields wrong values or a failure. A list written as null comes back as null.
     */
    fun readFromParcel(source: Parcel){
        type = source.readString()
        contentId = source.readString()
        description = source.readString()
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        top = source.readParcelable(TopModel::class.java.classLoader)
        titleList = source.createStringArrayList()
        metaTitleList = source.createStringArrayList()
        alt = source.readString()
        image = source.readParcelable(ContextPropertyImageModel::class.java.classLoader)
        bgColor = source.readString()
        age = source.readString()
        likeStatus = source.readString()
        isComingSoon = source.readString()
        progress = source.readString()
        cta = source.createStringArrayList()
        rank = source.readParcelable(RankModel::class.java.classLoader)
        tag = source.readParcelable(ContextTagModel::class.java.classLoader)
        logoImg = source.readString()
        logoTitle = source.readString()
        ratings = source.readString()
        button = source.readString()
    }

    /**
     * This order defines the layout that readFromParcel mirrors. writeParcelable records each
     * nested object's class name before its contents, and null objects or lists are written as
     * null markers.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(contentId)
        dest.writeString(description)
        dest.writeParcelable(top, flags)
        dest.writeStringList(titleList)
        dest.writeStringList(metaTitleList)
        dest.writeString(alt)
        dest.writeParcelable(image, flags)
        dest.writeString(bgColor)
        dest.writeString(age)
        dest.writeString(likeStatus)
        dest.writeString(isComingSoon)
        dest.writeString(progress)
        dest.writeStringList(cta)
        dest.writeParcelable(rank, flags)
        dest.writeParcelable(tag, flags)
        dest.writeString(logoImg)
        dest.writeString(logoTitle)
        dest.writeString(ratings)
        dest.writeString(button)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContextPropertyModel> = object : Parcelable.Creator<ContextPropertyModel> {
            override fun createFromParcel(source: Parcel): ContextPropertyModel {
                return ContextPropertyModel(source)
            }

            override fun newArray(size: Int): Array<ContextPropertyModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
