/*
 * Maps a filter configuration from the JSON keys named in SerializedName and lets it pass between
 * Android components as a Parcelable. The two flag fields are strings that the helper methods read
 * as booleans. writeToParcel writes the four strings and then the list, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package kr.co.garmelix.pooqV2.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class FilterDto(
    @SerializedName("baseapi")
    var baseApi: String = "",
    @SerializedName("default_api_parameters")
    var defaultApiParameter: String = "",
    @SerializedName("add_common_params")
    var addCommonParams: String = "",
    @SerializedName("add_credential")
    var addCredential: String = "",
    @SerializedName("filterlist")
    var filterlist: List<FilterListDto>? = null,
):Parcelable{

    /**
     * A null parcel leaves every string empty and the list null.
     */
    constructor(source: Parcel?) : this() {
        baseApi = source?.readString() ?: ""
        defaultApiParameter = source?.readString() ?: ""
        addCommonParams = source?.readString() ?: ""
        addCredential = source?.readString() ?: ""
        filterlist = source?.createTypedArrayList(FilterListDto.CREATOR)
    }

    /**
     * The match ignores case, so "Y" or "y" gives true, while "yes" or an empty string gives
     * false.
     */
    fun isAddCommonParams(): Boolean {
        return addCommonParams.equals("y", true)
    }

    fun isAddCredential(): Boolean {
        return addCredential.equals("y", true)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDto> = object : Parcelable.Creator<FilterDto> {
            override fun createFromParcel(source: Parcel): FilterDto {
                return FilterDto(source)
            }

            override fun newArray(size: Int): Array<FilterDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(baseApi)
        dest.writeString(defaultApiParameter)
        dest.writeString(addCommonParams)
        dest.writeString(addCredential)
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(filterlist)
    }
}
