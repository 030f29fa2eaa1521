/*
 * Carries a titled list of filter items, read from JSON through Gson and passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must handle title and then
 * the item list in that same order.
 */
package kr.co.garmelix.pooqV2.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterListDto(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("filter_item_list")
    var filterItemList: List<FilterItemListDto>? = null
): Parcelable {

    /**
     * A null parcel yields an empty title and a null list; a null list written by writeTypedList
     * also reads back as null.
     */
    constructor(parcel: Parcel?) : this(
        parcel?.readString()?:"",
        parcel?.createTypedArrayList(FilterItemListDto.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(filterItemList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterListDto> {
            // Delegates to the secondary constructor, which reads fields in write order.
            override fun createFromParcel(parcel: Parcel): FilterListDto {
                return FilterListDto(parcel)
            }

            override fun newArray(size: Int): Array<FilterListDto?> {
                return arrayOfNulls(size)
            }
        }
    }

}
