package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class GnbListModel(
    var zOrder: String? = null,
    var gnbList: MutableList<GnbModel>? = null,
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }
    override fun describeContents(): Int { return 0 }

    /**
     * Read order must mirror writeToParcel: zOrder, then gnbList.
     */
    fun readFromParcel(source: Parcel) {
        zOrder = source.readString()
        // A null gnbList was written as a -1 length, so it comes back null, not empty.
        gnbList = source.createTypedArrayList(GnbModel.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(zOrder)
        writeTypedList(gnbList)
    }

    // Parcelable 구현체 중 CREATOR 객체를 생성해서 객체 복원 작업을 대행
    // 컴패니언 오브젝트를 자바에서 사용할 때 getter 쪽에 static 을 붙여서 사용하는데 JvmField 는 getter 에 static 을 붙이지 않고 사용
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GnbListModel> {
            override fun createFromParcel(source: Parcel): GnbListModel = GnbListModel(source)
            override fun newArray(size: Int): Array<GnbListModel?>? = arrayOfNulls(size)
        }
    }
}
