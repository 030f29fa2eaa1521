/*
 * Assembles the common envelope sent with each log entry: version, type, platform, device code,
 * model name, app version, user, profile, zone, a creation timestamp and a data payload, written
 * by Gson under the SerializedName keys. Instances come only from the nested Builder. It has one
 * path for UI events, where the payload is the event's JSON, and one for bookmark events, where
 * the payload is a BookmarkDataLog built with the same version. Either path may return null, and
 * then no entry is built.
 */
package kr.co.garmelix.pooqV2.domain.model.log

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Calendar

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.dto.BookmarkDataLog
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.dto.serializer.LogTimeStampAdapter
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelProvider
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource
import kr.co.garmelix.pooqV2.utils.log.uievent.LogConstants

/**
 * The private constructor sets only logVersion, and the Builder's apply blocks fill in every other
 * field.
 */
class CommonLogData private constructor(
    @SerializedName("log_version") val logVersion : String
){
    @SerializedName("log_type")
    private var logType : String? = null

    @SerializedName("service")
    private var service : String? = null

    @SerializedName("device")
    private var deviceType : String? = null

    @SerializedName("agent")
    private var deviceName : String? = null

    @SerializedName("app_version")
    private var appVersion : String? = null

    @SerializedName("zone")
    private var pooqZone: String? = null

    @SerializedName("profileid")
    private var profileId : String? = null

    @SerializedName("uno")
    private var userName : String? = null

    /**
     * Holds milliseconds since the epoch at build time, and LogTimeStampAdapter controls how it is
     * written to JSON.
     */
    @SerializedName("log_timestamp")
    @JsonAdapter(LogTimeStampAdapter::class)
    private var logTimeStamp : Long = 0

    /**
     * Holds a Gson JsonObject from UIEventData.toJson, a BookmarkDataLog, or null when a UI event
     * provider carries no event data.
     */
    @SerializedName("data")
    var data : Any? = null
        private set

    class Builder {
        fun buildFromProvider(eventLogProvider: EventLogProvider): CommonLogData? {
            val eventLogType = eventLogProvider.logType
            // A provider built without calling logType yields null here, so no log entry is
            // produced for it.
            if (eventLogType != null) {
                return CommonLogData(eventLogType.version).apply {
                    this.logType = eventLogType.getTypeName()
                    this.service = LogConstants.getPlatformName()
                    this.logTimeStamp = Calendar.getInstance().time.time

                    this.userName = eventLogProvider.userName
                    this.profileId = eventLogProvider.profileId
                    this.pooqZone = eventLogProvider.pooqZone
                    // The device code depends on the tablet flag at the moment of building, not
                    // when the event happened.
                    this.deviceType = if (AppFlags.isTablet) LogConstants.getCodeFive() else LogConstants.getCodeFour()
                    // Model name and app version are read from preferences at build time, and they
                    // become empty strings if never stored.
                    this.deviceName = PrefMgr.getString("model_name", "")
                    this.appVersion = PrefMgr.getString("current_app_version", "")
                    this.data = eventLogProvider.uiEventData?.toJson() ?: null
                }
            }

            return null
        }

        fun buildFromProvider(bookmarkModelProvider: BookmarkModelProvider): CommonLogData? {
            // Error-logging bookmark providers produce no entry, and callers get null.
            if (bookmarkModelProvider.isErrorLogging) return null

            val bookmarkEventType = EventSource.NOTES
            return CommonLogData(bookmarkEventType.version).apply {
                this.logType = bookmarkEventType.getTypeName()
                this.service = LogConstants.getPlatformName()
                this.logTimeStamp = Calendar.getInstance().time.time

                // Without a user model, the user number and profile become empty strings and the
                // zone becomes none.
                this.userName = bookmarkModelProvider.bookmarkUserModelProvider?.userNo ?: ""
                this.profileId = bookmarkModelProvider.bookmarkUserModelProvider?.profileId ?: ""
                this.pooqZone =
                    bookmarkModelProvider.bookmarkUserModelProvider?.getPooqZoneType("none")
                        ?: "none"

                this.deviceType = if (AppFlags.isTablet) LogConstants.getCodeFive() else LogConstants.getCodeFour()
                this.deviceName = PrefMgr.getString("model_name", "")
                this.appVersion = PrefMgr.getString("current_app_version", "")

                // The payload is built from the same provider and receives this envelope's
                // logVersion.
                val bookmarkDataLog =
                    BookmarkDataLog.Builder().buildFromProvider(this.logVersion, bookmarkModelProvider)

                this.data = bookmarkDataLog
            }
        }
    }
}
