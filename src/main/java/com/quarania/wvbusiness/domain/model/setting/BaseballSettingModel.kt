/*
 * Holds baseball notification settings for a cheering team and an interest team as nullable
 * strings, and passes them between Android components as a Parcelable. writeToParcel writes the
 * twelve fields in a fixed order. CREATOR calls the Parcel constructor, which starts from all-null
 * defaults and then lets readFromParcel read the fields back in that same order. Adding, removing
 * or reordering a field in one list without the other shifts every later value into the wrong
 * property.
 */
package com.quarania.wvbusiness.domain.model.setting

import android.os.Parcel
import android.os.Parcelable

data class BaseballSettingModel(

    var debugResultMessage: String? = null,
    var cheeringTeamName: String? = null,
    var cheeringTeamCode: String? = null,
    var cheeringPushYn: String? = null,
    var cheeringGameStartPushYn: String? = null,
    var cheeringScorePushYn: String? = null,
    var cheeringClipPushYn: String? = null,
    var interestTeamCode: String? = null,
    var interestTeamPushYn: String? = null,
    var interestGameStartPushYn: String? = null,
    var interestScorePushYn: String? = null,
    var interestClipPushYn: String? = null

) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // When the stored value is null, or source itself is null, the elvis operator stores ""
        // instead, so a null field comes back from a round trip as an empty string.
        debugResultMessage = source?.readString() ?: ""
        cheeringTeamName = source?.readString() ?: ""
        cheeringTeamCode = source?.readString() ?: ""
        cheeringPushYn = source?.readString() ?: ""
        cheeringGameStartPushYn = source?.readString() ?: ""
        cheeringScorePushYn = source?.readString() ?: ""
        cheeringClipPushYn = source?.readString() ?: ""
        interestTeamCode = source?.readString() ?: ""
        interestTeamPushYn = source?.readString() ?: ""
        interestGameStartPushYn = source?.readString() ?: ""
        interestScorePushYn = source?.readString() ?: ""
        interestClipPushYn = source?.readString() ?: ""
    }

    /**
     * Positional format with no field names, so this order must match readFromParcel exactly;
     * flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(debugResultMessage)
        parcel.writeString(cheeringTeamName)
        parcel.writeString(cheeringTeamCode)
        parcel.writeString(cheeringPushYn)
        parcel.writeString(cheeringGameStartPushYn)
        parcel.writeString(cheeringScorePushYn)
        parcel.writeString(cheeringClipPushYn)
        parcel.writeString(interestTeamCode)
        parcel.writeString(interestTeamPushYn)
        parcel.writeString(interestGameStartPushYn)
        parcel.writeString(interestScorePushYn)
        parcel.writeString(interestClipPushYn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseballSettingModel> = object : Parcelable.Creator<BaseballSettingModel> {
            override fun createFromParcel(source: Parcel): BaseballSettingModel = BaseballSettingModel(source)
            // Slots stay null until the framework fills them.
            override fun newArray(size: Int): Array<BaseballSettingModel?> = arrayOfNulls(size)
        }
    }

}
