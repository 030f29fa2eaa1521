/*
 * Carries VOD prompt lists across Android parcels: writeToParcel flattens the titles, the
 * descriptions and a counted run of prompts, and Creator reads them back in that same order.
 */
package com.quarania.wvbusiness.domain.model.aivod

import android.os.Parcel
import android.os.Parcelable

data class AiVodPromptsModel(
    val titleList: List<String>,
    val descriptionList: List<String>,
    val prompts: List<AiVodRecommendedPromptModel>
) : Parcelable {

    // Parcelable Implementation
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(titleList)
        dest.writeStringList(descriptionList)
        // The count prefix tells createFromParcel how many prompt records follow; for example, 2
        // is followed by exactly two prompt records.
        dest.writeInt(prompts.size)
        prompts.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<AiVodPromptsModel> {
        override fun createFromParcel(parcel: Parcel): AiVodPromptsModel {
            // Reads must match the write order exactly, and a null string list here would throw at
            // the non-null assertion.
            return AiVodPromptsModel(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt().let { count ->
                    ArrayList<AiVodRecommendedPromptModel>(count).apply {
                        repeat(count) {
                            add(AiVodRecommendedPromptModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<AiVodPromptsModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiVodPromptsModel> = Creator()
    }

}
