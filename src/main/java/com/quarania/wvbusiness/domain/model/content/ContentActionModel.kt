/*
 * Pairs a ContentActionType with an optional action title and carries both through a Parcel. The
 * type is written as a nested Parcelable, and a missing value is replaced by
 * ContentActionType.None.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.definition.ContentActionType

import kotlin.jvm.JvmField

data class ContentActionModel(
    var contentActionType: ContentActionType = ContentActionType.None,
    var actionTitle: String? = null,
): Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        // readParcelable needs the ContentActionType class loader to rebuild the nested object. A
        // null result, or a null source, falls back to None, so contentActionType is never null.
        contentActionType = source?.readParcelable<ContentActionType>(ContentActionType::class.java.classLoader) ?: ContentActionType.None
        actionTitle = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeParcelable records the object's class name before its contents, which lets
            // readParcelable find the right CREATOR. flags is passed through unchanged.
            writeParcelable(contentActionType, flags)
            writeString(actionTitle)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentActionModel> = object : Parcelable.Creator<ContentActionModel> {
            override fun createFromParcel(source: Parcel): ContentActionModel {
                return ContentActionModel(source)
            }

            override fun newArray(size: Int): Array<ContentActionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
