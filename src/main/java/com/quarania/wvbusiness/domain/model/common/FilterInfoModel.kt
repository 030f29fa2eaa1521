/*
 * Holds filter settings (title, base API, default parameters and string flags) together with a
 * list of FilterModel groups, and moves them through an Android Parcel. writeToParcel and
 * readFromParcel must handle the fields in the same order, because a Parcel is read back by
 * position only. The nested list is written through each FilterModel's own writeToParcel and
 * rebuilt with FilterModel.CREATOR. After a round trip, every null string comes back as an empty
 * string and a null list comes back as an empty list.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class FilterInfoModel(
    var title: String? = null,
    var baseApi: String? = null,                        // 기본 요청 API
    var defaultApiParameter: String? = null,            // 기본적으로 포함되는 API Parameter
    var addCommonParams: String? = null,
    var addCredential: String? = null,
    var needDatePicker: String? = null,                 // 날짜 선택 필요할 경우 사용
    var filterList: MutableList<FilterModel>? = null    // 필터 정보 리스트
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(baseApi)
            writeString(defaultApiParameter)
            writeString(addCommonParams)
            writeString(addCredential)
            writeString(needDatePicker)

            // writeTypedList records a length, or a null marker, and then each FilterModel in
            // turn, which is the layout createTypedArrayList expects on the read side.
            writeTypedList(filterList)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them, and a null source leaves
     * every string empty and the list empty.
     */
    fun readFromParcel(source: Parcel?) {
        title = source?.readString() ?: ""
        baseApi = source?.readString() ?: ""
        defaultApiParameter = source?.readString() ?: ""
        addCommonParams = source?.readString() ?: ""
        addCredential = source?.readString() ?: ""
        needDatePicker = source?.readString() ?: ""

        filterList = source?.createTypedArrayList(FilterModel.CREATOR) ?: mutableListOf()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterInfoModel> = object : Parcelable.Creator<FilterInfoModel> {
            override fun createFromParcel(source: Parcel): FilterInfoModel {
                return FilterInfoModel(source)
            }

            override fun newArray(size: Int): Array<FilterInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
