package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

// 이동하려는 화면에 대한 타입 및 데이터 정보
data class ExecuteModel (
    var type: String? = null,
    var data: ExecuteDataModel? = null,
    var logging: ExecuteLoggingModel? = null
) : Parcelable {

    constructor(source: Parcel): this() {
        readFromParcel(source)
    }
    override fun describeContents(): Int { return 0 }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later field.
     */
    fun readFromParcel(source: Parcel) {
        type = source.readString()
        // The nested class's own loader is passed so its CREATOR can be found when unparcelling.
        data = source.readParcelable(ExecuteDataModel::class.java.classLoader)
        logging = source.readParcelable(ExecuteLoggingModel::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeParcelable(data, flags)
        writeParcelable(logging, flags)
    }

    // Parcelable 구현체 중 CREATOR 객체를 생성해서 객체 복원 작업을 대행
    // 컴패니언 오브젝트를 자바에서 사용할 때 getter 쪽에 static 을 붙여서 사용하는데 JvmField 는 getter 에 static 을 붙이지 않고 사용
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExecuteModel> {
            override fun createFromParcel(source: Parcel): ExecuteModel = ExecuteModel(source)
            override fun newArray(size: Int): Array<ExecuteModel?>? = arrayOfNulls(size)
        }
    }
}
