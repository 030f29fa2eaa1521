/*
 * Defines a Parcelable event record and a set of event name strings. writeToParcel flattens the
 * fields into a Parcel in a fixed sequence, and readFromParcel, reached through CREATOR and the
 * Parcel constructor, reads them back in that same sequence. JSON bodies cross the Parcel as
 * strings and are parsed again with Gson.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.wvbusiness.definition.CtaIconType

data class EventModel(
    var position: Int? = -1,
    var type: String? = "",
    var note: String? = "",
    var url: String? = "",
    var method: String? = "",
    var bodyJsonObject: JsonObject? = null,
    var title: String? = "",
    var contentId: String? = "",
    var contentType: String? = "",
    var bodyList: List<String>? = null,
    var bodyJson: JsonObject? = null,
    var addCommonParams: Boolean = false,
    var addCredential: Boolean = false,
    var addTimestamp: String? = "",
    var toastText: String? = "",
    var adult: String? = "",
    var logTime: String? = "",
    var cta: CtaIconType? = null,
    var apiType: String? = "",
) : Parcelable {

    /**
     * Starts from all constructor defaults, then overwrites every parceled field, so apiType stays
     * an empty string after unparceling.
     */
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    // apiType is not part of the parcel
    fun readFromParcel(source: Parcel?) {
        // Read order must mirror writeToParcel exactly; moving one read misaligns every field
        // after it. With a null source each field falls back to its default, e.g. position -1 and
        // type empty.
        position = source?.readInt() ?: -1
        type = source?.readString() ?: ""
        note = source?.readString() ?: ""
        url = source?.readString() ?: ""
        method = source?.readString() ?: ""
        // A null string yields an empty JsonObject, not null, so a model written with
        // bodyJsonObject = null comes back holding {}.
        bodyJsonObject = source?.readString().let { if (it != null) Gson().fromJson(it, JsonObject::class.java) else JsonObject() }
        title = source?.readString() ?: ""
        contentId = source?.readString() ?: ""
        contentType = source?.readString() ?: ""
        bodyList = source?.createStringArrayList()
        bodyJson = source?.readString().let { if (it != null) Gson().fromJson(it, JsonObject::class.java) else JsonObject() }
        // Only exactly 1 counts as true, matching the 1/0 encoding in writeToParcel; a null source
        // gives false.
        addCommonParams = source?.readInt() == 1
        addCredential = source?.readInt() == 1
        addTimestamp = source?.readString() ?: ""
        toastText = source?.readString() ?: ""
        adult = source?.readString() ?: ""
        logTime = source?.readString() ?: ""
        cta = source?.readParcelable(CtaIconType::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null position is written as -1, so it reads back as -1 rather than null.
        dest.writeInt(position ?: -1)
        dest.writeString(type)
        dest.writeString(note)
        dest.writeString(url)
        dest.writeString(method)
        dest.writeString(bodyJsonObject?.toString())
        dest.writeString(title)
        dest.writeString(contentId)
        dest.writeString(contentType)
        dest.writeStringList(bodyList)
        // bodyJson is serialized with Gson while bodyJsonObject uses toString; both are parsed
        // back with Gson.fromJson, and null again becomes an empty JsonObject.
        dest.writeString(bodyJson?.let { Gson().toJson(it) })
        dest.writeInt(if (addCommonParams) 1 else 0)
        dest.writeInt(if (addCredential) 1 else 0)
        dest.writeString(addTimestamp)
        dest.writeString(toastText)
        dest.writeString(adult)
        dest.writeString(logTime)
        // Written last, so it must remain the final read in readFromParcel.
        dest.writeParcelable(cta, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventModel> = object : Parcelable.Creator<EventModel> {
            override fun createFromParcel(source: Parcel): EventModel = EventModel(source)
            override fun newArray(size: Int): Array<EventModel?> = arrayOfNulls(size)
        }
    }
}

/**
 * Each constant holds a distinct string value.
 */
const val EVENT_ON_ZZIM = "on-zzim"
const val EVENT_OFF_ZZIM = "off-zzim"
const val EVENT_ON_NAVIGATION = "on-navigation"
const val EVENT_ON_MOVE_TAB = "on-movetab"
const val EVENT_ON_RADIO = "on-radio"
const val EVENT_ON_VIEW_MORE = "on-viewmore"
const val EVENT_ON_ALARMS = "on-alarams"
const val EVENT_OFF_ALARMS = "off-alarams"
const val EVENT_ON_CLICK = "on-click"
const val EVENT_ON_DETAIL = "on-detail"
const val EVENT_ON_CONTENT = "on-content"
const val EVENT_ON_LONG_PRESS_DELETE = "on-longpressdelete"
const val EVENT_ON_DISPLAY = "on-display"
const val EVENT_ON_INSTANT_PLAY = "on-instantplay"
