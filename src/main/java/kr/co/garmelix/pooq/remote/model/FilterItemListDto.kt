/*
 * Holds one selectable filter item as three strings and writes them to a Parcel in the order
 * title, adult, apiParameters.
 */
package kr.co.garmelix.pooq.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterItemListDto(

    @SerializedName("title")
    val title: String,

    @SerializedName("adult")
    val adult: String,

    @SerializedName("api_parameters")
    val apiParameters: String

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(adult)
        parcel.writeString(apiParameters)
    }

    companion object CREATOR : Parcelable.Creator<FilterItemListDto> {
        override fun createFromParcel(parcel: Parcel): FilterItemListDto {
            // Kotlin evaluates the arguments left to right, so the three reads match the write
            // order; a null string read here throws on the non-null assertion.
            return FilterItemListDto(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FilterItemListDto?> {
            return arrayOfNulls(size)
        }

    }

}
