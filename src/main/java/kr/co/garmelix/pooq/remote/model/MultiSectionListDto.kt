/*
 * Holds one section of a multi-section list, mapped from JSON keys through SerializedName, along
 * with view-side state: its cell list, band data, a displayed flag, a last index starting at -1
 * and a saved scroll state. Four getters each scan eventList for the first event of a fixed type,
 * store it in a backing field, and return that stored entry on later calls.
 */
package kr.co.garmelix.pooq.remote.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto

class MultiSectionListDto {
    var id: Int = 0
    var index: Int = 0
    var type: String = ""
    @SerializedName("force_refresh")
    var forceRefresh: String = ""
    @SerializedName("cell_type")
    var cellType: String = ""
    @SerializedName("bg_color")
    var bgColor: String = ""
    @SerializedName("bg_image")
    var bgImage: String = ""
    var icon: String = ""
    var title: String = ""
    var note: String = ""
    var count: String = ""
    var isvsbcount: String = ""
    @SerializedName("eventlist")
    var eventList: List<EventListDto>? = null
    @Expose
    var cellList: List<CellListDto>? = null
    @Expose
    var bandJsonDto: BandJsonDto? = null
    @Expose
    var isDisplayedCellList: Boolean = false
    var lastIndex: Int = -1
    @Expose
    var bandScrollState: Parcelable? = null

    // The event lookups below cache the first entry of eventList matching the type.
    @Expose
    var onContentEvent: EventListDto? = null
    /**
     * Compares each type with "on-content" ignoring case, so "On-Content" also matches. When
     * eventList is null or has no match, null is returned and nothing is stored, so the next call
     * scans again.
     */
    fun getContentEvent(): EventListDto? {
        if (onContentEvent == null) {
            eventList?.let {
                for (e in it) {
                    if (e.type.equals("on-content", true)) {
                        onContentEvent = e
                        return e
                    }
                }
            }
        }
        return onContentEvent
    }

    @Expose
    var onDisplayEvent: EventListDto? = null
    /**
     * Once onDisplayEvent is set, replacing eventList later does not change what this returns.
     */
    fun getDisplayEvent(): EventListDto? {
        if (onDisplayEvent == null) {
            eventList?.let {
                for (e in it) {
                    if (e.type.equals("on-display", true)) {
                        onDisplayEvent = e
                        return e
                    }
                }
            }
        }
        return onDisplayEvent
    }

    @Expose
    var onMoveTabEvent: EventListDto? = null
    /**
     * The backing field is a public var, so assigning it directly skips the scan entirely.
     */
    fun getMoveTabEvent(): EventListDto? {
        if (onMoveTabEvent == null) {
            eventList?.let {
                for (e in it) {
                    if (e.type.equals("on-movetab", true)) {
                        onMoveTabEvent = e
                        return e
                    }
                }
            }
        }
        return onMoveTabEvent
    }

    @Expose
    var onViewMoreEvent: EventListDto? = null
    /**
     * If two entries have type "on-viewmore", only the earlier one in the list is ever returned.
     */
    fun getViewMoreEvent(): EventListDto? {
        if (onViewMoreEvent == null) {
            eventList?.let {
                for (e in it) {
                    if (e.type.equals("on-viewmore", true)) {
                        onViewMoreEvent = e
                        return e
                    }
                }
            }
        }
        return onViewMoreEvent
    }
}
