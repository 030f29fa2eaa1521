package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

// GNB 정보
data class GnbModel(
    var id: String? = null,
    var isDefault: String? = null,  // default 로 지정할 gnb ID 정의
    var showTopBar: String? = null, // GNB 활성화 시 topbar 노출 여부
    var fullScreenMode: String? = null, // 전체화면 모드 여부
    var elementList: MutableList<ElementModel>? = null
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }
    override fun describeContents(): Int { return 0 }

    /**
     * The four strings and the list are read in the same order writeToParcel writes them. Adding a
     * field means changing both in step.
     */
    fun readFromParcel(source: Parcel) {
        id = source.readString()
        isDefault = source.readString()
        showTopBar = source.readString()
        fullScreenMode = source.readString()
        // Uses ElementModel.CREATOR directly, so no class loader is needed. A null list
        // round-trips as null.
        elementList = source.createTypedArrayList(ElementModel.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(isDefault)
        writeString(showTopBar)
        writeString(fullScreenMode)
        writeTypedList(elementList)
    }

    // Parcelable 구현체 중 CREATOR 객체를 생성해서 객체 복원 작업을 대행
    // 컴패니언 오브젝트를 자바에서 사용할 때 getter 쪽에 static 을 붙여서 사용하는데 JvmField 는 getter 에 static 을 붙이지 않고 사용
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GnbModel> {
            override fun createFromParcel(source: Parcel): GnbModel = GnbModel(source)
            override fun newArray(size: Int): Array<GnbModel?>? = arrayOfNulls(size)
        }
    }
}
