/*
 * Carries one filter item's title, adult flag and API parameter string, filled from the JSON keys
 * named in SerializedName and passed between Android components as a Parcelable. writeToParcel
 * writes title, adult and apiParameters in that order, and the Parcel constructor must read them
 * in the same order or the values land in the wrong fields.
 */
package kr.co.garmelix.pooqV2.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class FilterItemListDto(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("adult")
    var adult: String = "",
    @SerializedName("api_parameters")
    var apiParameters: String = "",
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(adult)
        dest.writeString(apiParameters)
    }

    /**
     * A null source keeps all three fields as empty strings.
     */
    constructor(source: Parcel?) : this() {
        title = source?.readString() ?: ""
        adult = source?.readString() ?: ""
        apiParameters = source?.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItemListDto> = object : Parcelable.Creator<FilterItemListDto> {
            override fun createFromParcel(source: Parcel): FilterItemListDto {
                return FilterItemListDto(source)
            }

            override fun newArray(size: Int): Array<FilterItemListDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
