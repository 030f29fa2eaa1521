/*
 * Bundles six optional nested models of a VOD item and passes them through an Android Parcel as
 * one unit. writeToParcel writes each one as a nested Parcelable with the caller's flags, and
 * readFromParcel, reached through CREATOR and the Parcel constructor, reads them back in the
 * identical order.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.domain.model.customer.NoticeModel

data class VodMetaModel(
    var content: VodContentModel? = null,
    var notice: NoticeModel? = null,
    var contentPermission: ContentPermissionModel? = null,
    var contentLanding: ContentLandingModel? = null,
    var eventPromotion: EventPromotionModel? = null,
    var contentAction: ContentActionModel? = null
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        // Each read passes the expected type's class loader so the class name stored by
        // writeParcelable can be resolved, a null field written earlier is read back as null, and
        // a null source leaves every field null.
        content = source?.readParcelable(VodContentModel::class.java.classLoader)
        notice = source?.readParcelable(NoticeModel::class.java.classLoader)
        contentPermission = source?.readParcelable(ContentPermissionModel::class.java.classLoader)
        contentLanding = source?.readParcelable(ContentLandingModel::class.java.classLoader)
        eventPromotion = source?.readParcelable(EventPromotionModel::class.java.classLoader)
        contentAction = source?.readParcelable(ContentActionModel::class.java.classLoader)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Keep this order matched to readFromParcel, since the Parcel slots are read by position.
        dest.writeParcelable(content, flags)
        dest.writeParcelable(notice, flags)
        dest.writeParcelable(contentPermission, flags)
        dest.writeParcelable(contentLanding, flags)
        dest.writeParcelable(eventPromotion, flags)
        dest.writeParcelable(contentAction, flags)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodMetaModel> =
            object : Parcelable.Creator<VodMetaModel> {

                override fun createFromParcel(source: Parcel): VodMetaModel {
                    return VodMetaModel(source)
                }

                override fun newArray(size: Int): Array<VodMetaModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
