/*
 * Carries an ad proxy response, a policy id and an ad URL parsed from JSON through UrlSerializer,
 * and lets it cross Android components as a Parcelable with the URL sent as a string.
 */
package kr.co.garmelix.pooqV2.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import kr.co.garmelix.pooqV2.data.model.serializer.UrlSerializer

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

data class ResponseAdProxy(
    @SerializedName("policyid")
    var policyId: String? = null,

    @SerializedName("adurl")
    @JsonAdapter(UrlSerializer::class)
    var url: HttpUrl? = null,

) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; a null parcel yields an empty object,
     * and a stored URL string that toHttpUrl rejects throws.
     */
    constructor(source: Parcel?) : this() {
        policyId = source?.readString()
        url = source?.readString()?.let { it.toHttpUrl() }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(policyId)
        dest.writeString(url?.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseAdProxy> = object : Parcelable.Creator<ResponseAdProxy> {
            override fun createFromParcel(source: Parcel): ResponseAdProxy = ResponseAdProxy(source)

            override fun newArray(size: Int): Array<ResponseAdProxy?> = arrayOfNulls(size)
        }
    }
}
