/*
 * Holds an action's type string plus optional pre-execute and execute parts, and flattens them to
 * and from an Android Parcel. Writing and reading go field by field in one fixed order, so the
 * parcel constructor rebuilds an equal object.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class ActionModel(
    var type: String? = null,
    var preExecute: PreExecuteModel? = null,
    var execute: ExecuteModel? = null):Parcelable {
    /**
     * Starts from all-null defaults, then fills every field from the parcel.
     */
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeParcelable(preExecute, flags)
        dest.writeParcelable(execute, flags)
    }

    fun readFromParcel(source: Parcel) {
        type = source.readString()
        // The class loader lets the parcel resolve the nested class name that writeParcelable
        // stored.
        preExecute = source.readParcelable(PreExecuteModel::class.java.classLoader)
        execute = source.readParcelable(ExecuteModel::class.java.classLoader)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionModel> = object : Parcelable.Creator<ActionModel> {
            override fun createFromParcel(source: Parcel): ActionModel {
                return ActionModel(source)
            }

            override fun newArray(size: Int): Array<ActionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
