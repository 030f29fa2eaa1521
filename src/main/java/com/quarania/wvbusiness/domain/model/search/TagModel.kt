/*
 * Carries four optional strings for a single tag and copies them through a Parcel in the fixed
 * order title, value, code, tagGroup. The Parcel constructor and CREATOR both call readFromParcel,
 * which reads that same order back. Unlike the group models, nulls stay null on the way back, so a
 * round trip gives an object equal to the original.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable

data class TagModel (
    var title: String? = null,
    var value: String? = null,
    var code: String? = null,
    var tagGroup: String? = null
    ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes defines the layout that readFromParcel depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {with(dest) {
        writeString(title)
        writeString(value)
        writeString(code)
        writeString(tagGroup)
    }}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagModel) return false

        if (title != other.title) return false
        if (value != other.value) return false
        if (code != other.code) return false
        if (tagGroup != other.tagGroup) return false

        return true
    }

    /**
     * Example: if all four fields are null the result is 0. If only tagGroup is set, the result is
     * its hash, added once and never multiplied.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (tagGroup?.hashCode() ?: 0)
        return result
    }
    /**
     * With a null source, every field becomes null.
     */
    fun readFromParcel(source: Parcel?) {
        title = source?.readString()
        value = source?.readString()
        code = source?.readString()
        tagGroup = source?.readString()
    }

    override fun toString(): String {
        return "TagModel(title=$title, value=$value, code=$code, tagGroup=$tagGroup)"
    }

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagModel> = object : Parcelable.Creator<TagModel> {
            override fun createFromParcel(source: Parcel): TagModel =
                TagModel(source)

            override fun newArray(size: Int): Array<TagModel?> =
                arrayOfNulls(size)
        }
    }

}
