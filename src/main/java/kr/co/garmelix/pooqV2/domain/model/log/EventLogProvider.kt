/*
 * Carries the inputs for a UI-event log entry, namely the event source, user, profile, zone and
 * UIEventData, and can be written to and restored from a Parcel. It is filled either once through
 * the Builder or from a Parcel, and after that its properties are read-only from outside.
 * CommonLogData.Builder reads them to build the log envelope.
 */
package kr.co.garmelix.pooqV2.domain.model.log

import android.os.Parcel
import android.os.Parcelable

import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource

class EventLogProvider() : Parcelable {
    var logType: EventSource? = null
        private set
    var userName: String? = null
        private set
    var profileId: String? = null
        private set
    var pooqZone: String? = null
        private set
    var uiEventData: UIEventData? = null
        private set

    /**
     * Copies the builder's values, and logType stays null when the builder's logType was never
     * called.
     */
    private constructor(builder: Builder) : this() {
        logType = builder.logType
        userName = builder.userName
        profileId = builder.profileId
        pooqZone = builder.pooqZone
        uiEventData = builder.uiEventData
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match readFromParcel. The logType enum goes through Java serialization
     * and uiEventData through its own writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(logType)
        parcel.writeString(userName)
        parcel.writeString(profileId)
        parcel.writeString(pooqZone)
        parcel.writeParcelable(uiEventData, flags)
    }

    fun readFromParcel(parcel: Parcel) {
        logType = parcel.readSerializable() as EventSource?
        userName = parcel.readString()
        profileId = parcel.readString()
        pooqZone = parcel.readString()
        uiEventData =
            parcel.readParcelable<UIEventData>(UIEventData::class.java.classLoader)
    }


    /**
     * uiEventData is required up front, and every other value is optional and nullable.
     */
    class Builder(val uiEventData: UIEventData) {
        var logType: EventSource? = null
            private set
        var userName: String? = null
            private set
        var profileId: String? = null
            private set
        var pooqZone: String? = null
            private set

        fun logType(logType: EventSource): Builder {
            this.logType = logType
            return this
        }

        fun userName(userName: String?): Builder {
            this.userName = userName
            return this
        }

        fun profileId(profileId: String?): Builder {
            this.profileId = profileId
            return this
        }

        fun pooqZone(pooqZone: String?): Builder {
            this.pooqZone = pooqZone
            return this
        }

        fun build(): EventLogProvider {
            return EventLogProvider(this)
        }
    }

    /**
     * Parcelable requires this CREATOR, and createFromParcel restores an instance through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<EventLogProvider> {
        override fun createFromParcel(parcel: Parcel): EventLogProvider {
            return EventLogProvider(parcel)
        }

        override fun newArray(size: Int): Array<EventLogProvider?> {
            return arrayOfNulls(size)
        }
    }
}
