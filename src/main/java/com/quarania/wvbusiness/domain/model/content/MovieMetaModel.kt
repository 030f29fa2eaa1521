/*
 * Bundles a movie's content, notice, permission, promotion and action models and passes them
 * through an Android Parcel as nested Parcelables. Each nested model is written with
 * writeParcelable and read back in the same five-step order, so a new field must take the same
 * position in both methods.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.domain.model.customer.NoticeModel

data class MovieMetaModel (
    var content: MovieContentModel? = null,  //콘텐츠 정보
    var notice: NoticeModel? = null,
    var contentPermission: ContentPermissionModel? = null,
    var eventPromotion: EventPromotionModel? = null,    //프로모션 관련
    var contentAction: ContentActionModel? = null

) : Parcelable{
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // Each read passes the nested model's own class loader so its CREATOR can be found; a
        // field written as null reads back as null, and a null source leaves all five fields null.
        content = source?.readParcelable(MovieContentModel::class.java.classLoader)
        notice = source?.readParcelable(NoticeModel::class.java.classLoader)
        contentPermission = source?.readParcelable(ContentPermissionModel::class.java.classLoader)
        eventPromotion = source?.readParcelable(EventPromotionModel::class.java.classLoader)
        contentAction = source?.readParcelable(ContentActionModel::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(content, flags)
        dest.writeParcelable(notice, flags)
        dest.writeParcelable(contentPermission, flags)
        dest.writeParcelable(eventPromotion, flags)
        dest.writeParcelable(contentAction, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovieMetaModel> = object : Parcelable.Creator<MovieMetaModel> {
            override fun createFromParcel(source: Parcel) = MovieMetaModel(source)
            override fun newArray(size: Int): Array<MovieMetaModel?> = arrayOfNulls(size)
        }
    }
}
