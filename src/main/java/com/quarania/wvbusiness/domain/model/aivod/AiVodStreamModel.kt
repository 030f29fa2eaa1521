/*
 * Carries the data for playing an AI-generated video and moves it between Android components as a
 * Parcel. writeToParcel lays the fields out in a fixed sequence, and CREATOR.createFromParcel
 * reads them back in exactly that sequence. Adding, removing or reordering a field therefore means
 * changing both methods together. The nested StreamType, preview and reject models write
 * themselves into the same parcel, and each of the two nullable models is preceded by a 0/1
 * presence flag.
 */
package com.quarania.wvbusiness.domain.model.aivod

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel
import com.quarania.wvbusiness.domain.model.playback.RejectStreamModel

/**
 * Only playUrl, signedCookie, title, duration and cprPrompt are required; every other field
 * defaults to an empty string, StreamType.NotAvailable or null.
 */
data class AiVodStreamModel(
    val playUrl: String,
    val signedCookie: String,
    val title: String,
    val duration: Long,
    val cprPrompt: List<String>,
    val sharedToken: String = "",
    val play: StreamType = StreamType.NotAvailable,
    val description: String = "",
    val thumbnail: String = "",
    val sharedKey: String = "",
    val preview: PreviewStreamModel? = null,
    val playerConfig: List<String>? = null,
    val aiService: String = "",
    val aiVideoType: String = "",
    val reject: RejectStreamModel? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AiVodStreamModel> {
        /**
         * Every non-null String field is unwrapped with !!, so a parcel whose layout does not
         * match writeToParcel fails here with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = AiVodStreamModel(
            playUrl = parcel.readString()!!,
            signedCookie = parcel.readString()!!,
            title = parcel.readString()!!,
            duration = parcel.readLong(),
            cprPrompt = parcel.createStringArrayList()!!,
            sharedToken = parcel.readString()!!,
            play = StreamType.CREATOR.createFromParcel(parcel),
            description = parcel.readString()!!,
            thumbnail = parcel.readString()!!,
            sharedKey = parcel.readString()!!,
            preview = if (parcel.readInt() == 0) null else PreviewStreamModel.CREATOR.createFromParcel(parcel),
            playerConfig = parcel.createStringArrayList(),
            aiService = parcel.readString()!!,
            aiVideoType = parcel.readString()!!,
            reject = if (parcel.readInt() == 0) null else parcelableCreator<RejectStreamModel>().createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<AiVodStreamModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playUrl)
        parcel.writeString(signedCookie)
        parcel.writeString(title)
        parcel.writeLong(duration)
        parcel.writeStringList(cprPrompt)
        parcel.writeString(sharedToken)
        // StreamType writes its own fields inline at this position, and the creator reads them
        // back at the matching point.
        play.writeToParcel(parcel, flags)
        parcel.writeString(description)
        parcel.writeString(thumbnail)
        parcel.writeString(sharedKey)
        // Presence flag for the nullable preview: 0 alone for null, or 1 followed by the preview's
        // fields.
        if (preview == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            preview.writeToParcel(parcel, flags)
        }
        // playerConfig may be null; writeStringList then records a null list, which
        // createStringArrayList returns as null, so no flag is needed.
        parcel.writeStringList(playerConfig)
        parcel.writeString(aiService)
        parcel.writeString(aiVideoType)
        // Same 0/1 flag scheme as preview, read back last by the creator.
        if (reject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reject.writeToParcel(parcel, flags)
        }
    }
}
