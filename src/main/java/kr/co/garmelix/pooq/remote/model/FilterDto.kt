/*
 * Carries a filter configuration parsed by Gson and passes it between Android components through a
 * Parcel. writeToParcel writes the four strings, then a flag and the nested FilterListDto entries,
 * each of which writes its own FilterItemListDto items. CREATOR reads the same values back in the
 * same order, so the two methods must change together.
 */
package kr.co.garmelix.pooq.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterDto(
    @SerializedName("baseapi") var baseApi: String = "",
    @SerializedName("default_api_parameters") var defaultApiParameter: String = "",
    @SerializedName("add_common_params") var addCommonParams: String = "",
    @SerializedName("add_credential") var addCredential: String = "",
    @SerializedName("filterlist") var filterlist: List<FilterListDto>? = null
) : Parcelable {

    /**
     * The check ignores case, so "Y" or "y" gives true, while the empty default or any other value
     * gives false.
     */
    val isAddCommonParams: Boolean
        get() = addCommonParams.equals("Y", ignoreCase = true)

    val isAddCredential: Boolean
        get() = addCredential.equals("Y", ignoreCase = true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseApi)
        parcel.writeString(defaultApiParameter)
        parcel.writeString(addCommonParams)
        parcel.writeString(addCredential)
        // The leading int tells a null list from an empty one: a null list writes just 0, while an
        // empty list writes 1 and then 0.
        if (filterlist != null) {
            parcel.writeInt(1)
            parcel.writeInt(filterlist!!.size)
            for (item in filterlist!!) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterDto> {
        override fun createFromParcel(parcel: Parcel): FilterDto {
            val baseApi = parcel.readString()!!
            val defaultApiParameters = parcel.readString()!!
            val addCommonParams = parcel.readString()!!
            val addCredential = parcel.readString()!!
            // A zero flag restores null; otherwise the next int is the number of entries to read.
            val filterList: ArrayList<FilterListDto>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<FilterListDto>(size).apply {
                    // 이 작업은 size 만큼 FilterListDto 의 createFromParcel 을 호출함
                    repeat(size) { add(FilterListDto.createFromParcel(parcel)) }
                }
            } else {
                null
            }

            return FilterDto(baseApi, defaultApiParameters, addCommonParams, addCredential, filterList)
        }

        override fun newArray(size: Int): Array<FilterDto?> = arrayOfNulls(size)
    }
}
