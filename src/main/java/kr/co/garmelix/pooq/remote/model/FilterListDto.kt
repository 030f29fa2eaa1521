/*
 * Groups a titled filter with its items and flattens both into a Parcel as the title, the item
 * count, then each FilterItemListDto in turn; FilterDto calls this to write and read its nested
 * entries.
 */
package kr.co.garmelix.pooq.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterListDto(

    @SerializedName("title")
    val title: String,

    @SerializedName("filter_item_list")
    val filterItemList: List<FilterItemListDto>

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // There is no null flag because the list is non-null, so the count alone tells the reader
        // how many items follow; an empty list writes 0.
        parcel.writeInt(filterItemList.size)
        for (item in filterItemList) {
            item.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterListDto> {
        override fun createFromParcel(parcel: Parcel): FilterListDto {

            val title = parcel.readString()!!
            val size = parcel.readInt()
            val itemList = ArrayList<FilterItemListDto>(size).apply {
                repeat(size) { add(FilterItemListDto.createFromParcel(parcel))}
            }

            return FilterListDto(title, itemList)
        }

        override fun newArray(size: Int): Array<FilterListDto?> {
            return arrayOfNulls(size)
        }

    }

}
