/*
 * Holds one filter entry with its title, adult flag, API parameters, path and an optional request
 * body, and serializes it to and from a Parcel. The write and read methods walk the five fields in
 * the same fixed order, and the body is nested as its own Parcelable. On reading, null strings
 * become empty strings and a missing body becomes a fresh BodyParameterModel.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class FilterItemModel(
    var title: String? = null,          // 필터 항목 제목
    var adult: String? = null,
    var apiParameters: String? = null,  // API에서 사용될 파라미터
    var apiPath: String? = null,
    var bodyParameter: BodyParameterModel? = null,
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(adult)
            writeString(apiParameters)
            writeString(apiPath)
            // writeParcelable stores the class name before the data, so readParcelable needs a
            // class loader that can find BodyParameterModel.
            writeParcelable(bodyParameter, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        title = source?.readString() ?: ""
        adult = source?.readString() ?: ""
        apiParameters = source?.readString() ?: ""
        apiPath = source?.readString() ?: ""
        bodyParameter = source?.readParcelable<BodyParameterModel>(BodyParameterModel::class.java.classLoader) ?: BodyParameterModel()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItemModel> = object : Parcelable.Creator<FilterItemModel> {
            override fun createFromParcel(source: Parcel): FilterItemModel {
                return FilterItemModel(source)
            }

            override fun newArray(size: Int): Array<FilterItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
