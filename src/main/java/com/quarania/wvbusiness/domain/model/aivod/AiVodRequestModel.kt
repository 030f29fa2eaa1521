/*
 * Two parcelable request variants share a prompt type: one carries free prompt text, the other a
 * shared key. Each writes the enum constant's name and then its string, and its CREATOR reads them
 * back in that same order, rebuilding the enum with valueOf.
 */
package com.quarania.wvbusiness.domain.model.aivod

import android.os.Parcel
import android.os.Parcelable

sealed interface AiVodRequestModel : Parcelable {
    val promptType: AiVodPromptType

    data class Prompt(
        override val promptType: AiVodPromptType,
        val prompt: String
    ) : AiVodRequestModel {
        companion object CREATOR : Parcelable.Creator<Prompt> {
            /**
             * valueOf throws IllegalArgumentException if the stored name matches no constant, and
             * the !! throws if the string read back is null.
             */
            override fun createFromParcel(parcel: Parcel) = Prompt(
                promptType = AiVodPromptType.valueOf(parcel.readString()!!),
                prompt = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Prompt?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Write order must stay type name first, then prompt, because createFromParcel reads
         * positionally.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(promptType.name)
            parcel.writeString(prompt)
        }
    }

    data class Shared(
        override val promptType: AiVodPromptType,
        val sharedKey: String
    ) : AiVodRequestModel {
        companion object CREATOR : Parcelable.Creator<Shared> {
            override fun createFromParcel(parcel: Parcel) = Shared(
                promptType = AiVodPromptType.valueOf(parcel.readString()!!),
                sharedKey = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Shared?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Same layout as Prompt: type name first, then key, which Shared.createFromParcel reads in
         * that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(promptType.name)
            parcel.writeString(sharedKey)
        }
    }
}
