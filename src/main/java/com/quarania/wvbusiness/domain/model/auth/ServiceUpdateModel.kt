/*
 * Bundles update info, a critical notice and an emergency record, each itself Parcelable, so the
 * whole set can be parcelled as one object. writeToParcel nests each child with writeParcelable,
 * passing the flags through, and readFromParcel reads them back in the same order.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class ServiceUpdateModel(
    var update: UpdateInfoModel? = null,
    var criticalNotice: CriticalNoticeModel? = null,
    var emergency: EmergencyModel? = null
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // Each child is read with its own class's loader so the Parcel can instantiate it. A null
        // child, or a null source, yields a newly constructed default instance instead of null.
        this.update = source?.readParcelable(UpdateInfoModel::class.java.classLoader) ?: UpdateInfoModel()
        this.criticalNotice = source?.readParcelable(CriticalNoticeModel::class.java.classLoader) ?: CriticalNoticeModel()
        this.emergency = source?.readParcelable(EmergencyModel::class.java.classLoader) ?: EmergencyModel()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.update, flags)
        dest.writeParcelable(this.criticalNotice, flags)
        dest.writeParcelable(this.emergency, flags)
    }

    constructor(source: Parcel) : this()
    {
        readFromParcel(source)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ServiceUpdateModel> = object : Parcelable.Creator<ServiceUpdateModel> {
            override fun createFromParcel(source: Parcel): ServiceUpdateModel {
                return ServiceUpdateModel(source)
            }
            override fun newArray(size: Int): Array<ServiceUpdateModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
