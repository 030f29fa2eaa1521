/*
 * Bundles a cover color, four ButtonInfoTitleModel sections, a ButtonInfoConfirmationModel and an
 * EventModel list, and sends them through an Android Parcel. writeToParcel emits the string, then
 * each nested object with writeParcelable, then the typed list. readFromParcel, reached through
 * CREATOR and the Parcel constructor, consumes them in that same order. Nested objects are rebuilt
 * through their own CREATORs, using the class loader of their class.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class ButtonInfoModel(
    var coverColor: String? = null,
    var destination: ButtonInfoTitleModel? = null,
    var action: ButtonInfoTitleModel? = null,
    var guide: ButtonInfoTitleModel? = null,
    var notice: ButtonInfoTitleModel? = null,
    var confirmation: ButtonInfoConfirmationModel? = null,
    var eventList: List<EventModel>? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source);
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(_parcel: Parcel?) {
        with(_parcel) {
            coverColor = this?.readString() ?: ""
            // A section written as null reads back as null here, and the elvis replaces it with a
            // default instance, so none of these fields are null after a round trip.
            destination = _parcel?.readParcelable<ButtonInfoTitleModel>(ButtonInfoTitleModel::class.java.classLoader) ?: ButtonInfoTitleModel()
            action = _parcel?.readParcelable<ButtonInfoTitleModel>(ButtonInfoTitleModel::class.java.classLoader) ?: ButtonInfoTitleModel()
            guide = _parcel?.readParcelable<ButtonInfoTitleModel>(ButtonInfoTitleModel::class.java.classLoader) ?: ButtonInfoTitleModel()
            notice = _parcel?.readParcelable<ButtonInfoTitleModel>(ButtonInfoTitleModel::class.java.classLoader) ?: ButtonInfoTitleModel()
            confirmation = _parcel?.readParcelable<ButtonInfoConfirmationModel>(ButtonInfoConfirmationModel::class.java.classLoader) ?: ButtonInfoConfirmationModel()

            // The typed list must stay last on both sides, and a null list reads back as an empty
            // one.
            eventList = _parcel?.createTypedArrayList(EventModel.CREATOR) ?: arrayListOf()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(coverColor)
        writeParcelable(destination, flags)
        writeParcelable(action, flags)
        writeParcelable(guide, flags)
        writeParcelable(notice, flags)
        writeParcelable(confirmation, flags)

        writeTypedList(eventList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonInfoModel> =
            object : Parcelable.Creator<ButtonInfoModel> {
                override fun createFromParcel(source: Parcel): ButtonInfoModel {
                    return ButtonInfoModel(source)
                }

                override fun newArray(size: Int): Array<ButtonInfoModel?> {
                    return arrayOfNulls<ButtonInfoModel>(size)
                }
            }
    }
}
