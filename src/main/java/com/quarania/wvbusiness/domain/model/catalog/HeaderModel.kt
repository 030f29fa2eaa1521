package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

// 헤더정보를 내리는 모델(타이틀, 배경이미지 등)
data class HeaderModel(
    var zOrder: String? = null,
    var bgImgLandscape: String? = null,
    var bgImgPortrait: String? = null,
    var tagImg: String? = null,
    var titleImg: String? = null,
    var titleList: List<String> = emptyList(),
    var alt: String? = null,
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }
    override fun describeContents(): Int { return 0 }

    /**
     * Mirrors writeToParcel field by field. titleList sits between titleImg and alt on both sides.
     */
    fun readFromParcel(source: Parcel) {
        zOrder = source.readString()
        bgImgLandscape = source.readString()
        bgImgPortrait = source.readString()
        tagImg = source.readString()
        titleImg = source.readString()
        // titleList is non-null, so a null read from the parcel is replaced with an empty list
        // rather than kept.
        titleList = source.createStringArrayList() ?: ArrayList()
        alt = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(zOrder)
        writeString(bgImgLandscape)
        writeString(bgImgPortrait)
        writeString(tagImg)
        writeString(titleImg)
        // An empty titleList is written with length 0 and reads back as an empty list.
        writeStringList(titleList)
        writeString(alt)
    }

    // Parcelable 구현체 중 CREATOR 객체를 생성해서 객체 복원 작업을 대행
    // 컴패니언 오브젝트를 자바에서 사용할 때 getter 쪽에 static 을 붙여서 사용하는데 JvmField 는 getter 에 static 을 붙이지 않고 사용
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderModel> {
            override fun createFromParcel(source: Parcel): HeaderModel = HeaderModel(source)
            override fun newArray(size: Int): Array<HeaderModel?>? = arrayOfNulls(size)
        }
    }
}
