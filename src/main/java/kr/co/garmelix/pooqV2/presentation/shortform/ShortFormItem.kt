/*
 * Holds a short-form entry's content id and thumbnail, both possibly null, and passes it between
 * Android components as a Parcelable.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.domain.model.common.CellModel

data class ShortFormItem(
    val contentId: String?,
    val thumbnail: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in the same order createFromParcel reads them back. Changing one order
     * without the other swaps the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(thumbnail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortFormItem> =
            object : Parcelable.Creator<ShortFormItem> {
                override fun createFromParcel(source: Parcel): ShortFormItem {
                    return ShortFormItem(
                        contentId = source.readString(),
                        thumbnail = source.readString()
                    )
                }

                override fun newArray(size: Int): Array<ShortFormItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

/** The parts of a list cell that the short-form screen needs. */
fun CellModel.toShortFormItem(): ShortFormItem = ShortFormItem(contentId = contentId, thumbnail = thumbnail)
