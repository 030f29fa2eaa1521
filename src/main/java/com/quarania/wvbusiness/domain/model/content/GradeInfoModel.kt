/*
 * Holds seven optional String fields and moves them across an Android Parcel as seven strings in a
 * fixed order. CREATOR builds instances through the Parcel constructor, which fills a default
 * instance via readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class GradeInfoModel(
    var subject: String? = null,
    var sex: String? = null,
    var violence: String? = null,
    var horror: String? = null,
    var drug: String? = null,
    var dialogue: String? = null,
    var imitation: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the seven strings in the order writeToParcel wrote them. Because every field has the
     * same type, swapping any two lines here silently moves values between fields rather than
     * failing. A null source sets every field to null.
     */
    fun readFromParcel(source: Parcel?) {
        subject = source?.readString()
        sex = source?.readString()
        violence = source?.readString()
        horror = source?.readString()
        drug = source?.readString()
        dialogue = source?.readString()
        imitation = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(subject)
        writeString(sex)
        writeString(violence)
        writeString(horror)
        writeString(drug)
        writeString(dialogue)
        writeString(imitation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GradeInfoModel> = object : Parcelable.Creator<GradeInfoModel> {
            override fun createFromParcel(source: Parcel): GradeInfoModel =
                GradeInfoModel(source)

            override fun newArray(size: Int): Array<GradeInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
