/*
 * Models one list cell read from JSON, with SerializedName mapping underscored keys onto the
 * Kotlin property names. The event getters scan eventList for the first entry whose type matches a
 * fixed string, ignoring case, and store the hit in the matching on* field so later calls skip the
 * scan. contentId and channelId both resolve through the navigation event and fall back to an
 * empty string when there is none. clone returns a shallow copy that shares the lists and any
 * cached events with the original.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CellListDto: Cloneable {
    var id = 0
    var thumbnail = ""
    var age = ""
    @SerializedName("age_tag")
    var ageTag = ""
    var time = ""
    var progress = ""
    var rank = ""
    @SerializedName("top_taglist")
    var topTagList: List<String>? = null
    @SerializedName("bottom_taglist")
    var bottomTagList: List<String>? = null
    @SerializedName("title_list")
    var titleList: List<TitleListDto>? = null
    @SerializedName("holdbackcontent")
    var holdbackcontent = ""
    @SerializedName("event_list")
    var eventList: List<EventListDto>? = null
    /**
     * The on* fields double as caches for the getters below; a value set here directly is returned
     * as is, and eventList is then never consulted for that kind of event.
     */
    @Expose
    var onDisplayEvent: EventListDto? = null
    @Expose
    var onClickEvent: EventListDto? = null
    @Expose
    var onViewMoreEvent: EventListDto? = null
    @Expose
    var onNavigationEvent: EventListDto? = null
    @Expose
    var onContentEvent: EventListDto? = null
    @Expose
    var onLongPressDeleteEvent: EventListDto? = null
    @Expose
    var onMoveTabEvent: EventListDto? = null
    @Expose
    var downloadable: String = ""
    @Expose
    var isShadow = false
    @Expose
    var viewType = 0
    var isViewMore = false

    /**
     * Object.clone copies field by field, so the copy and the original share the same list and
     * event instances.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Prints the parsed fields and flags but none of the cached on* events.
     */
    override fun toString(): String {
        return "CellListDto(id=$id, thumbnail='$thumbnail', age='$age', ageTag='$ageTag', time='$time', progress='$progress', rank='$rank', topTagList=$topTagList, bottomTagList=$bottomTagList, titleList=$titleList, holdbackcontent='$holdbackcontent', eventList=$eventList, downloadable='$downloadable', isShadow=$isShadow, isViewMore=$isViewMore, viewType=$viewType)"
    }

    fun getNavigationEvent(): EventListDto? {
        // Only a null cache triggers a scan. A miss leaves the field null, so every later call
        // scans again. A list replaced after a hit is not seen, because the cached event keeps
        // being returned.
        if (onNavigationEvent == null) {
            if (eventList != null) {
                for (event in eventList!!) {
                    // Example: for types "on-display", "On-Navigation" and "on-navigation", the
                    // second entry matches despite its case and is cached, and the third is never
                    // reached.
                    if (event.type.equals("on-navigation", ignoreCase = true)) {
                        onNavigationEvent = event
                        return event
                    }
                }
            }
        }

        return onNavigationEvent
    }

    /**
     * Same scan-and-cache steps as getNavigationEvent, keyed on "on-click" and the onClickEvent
     * field; the getters below follow this pattern with their own type strings.
     */
    fun getClickEvent(): EventListDto? {
        if (onClickEvent == null) {
            if (eventList != null) {
                for (event in eventList!!) {
                    if (event.type.equals("on-click", ignoreCase = true)) {
                        onClickEvent = event
                        return event
                    }
                }
            }
        }

        return onClickEvent
    }

    fun getViewMoreEvent(): EventListDto? {
        if (onViewMoreEvent == null) {
            if (eventList != null) {
                for (event in eventList!!) {
                    if (event.type.equals("on-viewmore", ignoreCase = true)) {
                        onViewMoreEvent = event
                        return event
                    }
                }
            }
        }

        return onViewMoreEvent
    }

    fun getDisplayEvent(): EventListDto? {
        if (onDisplayEvent == null) {
            if (eventList != null) {
                for (event in eventList!!) {
                    if (event.type.equals("on-display", ignoreCase = true)) {
                        onDisplayEvent = event
                        return event
                    }
                }
            }
        }

        return onDisplayEvent
    }

    fun getContentEvent(): EventListDto? {
        if (onContentEvent == null) {
            if (eventList != null) {
                for (event in eventList!!) {
                    if (event.type.equals("on-content", ignoreCase = true)) {
                        onContentEvent = event
                        return event
                    }
                }
            }
        }

        return onContentEvent
    }

    fun getLongPressDeleteEvent(): EventListDto? {
        if (onLongPressDeleteEvent == null) {
            if (eventList != null) {
                for (event in eventList!!) {
                    if (event.type.equals("on-longpressdelete", ignoreCase = true)) {
                        onLongPressDeleteEvent = event
                        return event
                    }
                }
            }
        }

        return onLongPressDeleteEvent
    }

    fun getMoveTabEvent(): EventListDto? {
        if (onMoveTabEvent == null) {
            if (eventList != null) {
                for (event in eventList!!) {
                    if (event.type.equals("on-movetab", ignoreCase = true)) {
                        onMoveTabEvent = event
                        return event
                    }
                }
            }
        }

        return onMoveTabEvent
    }

    /**
     * Yields the navigation event's contentIdForUrl, or "" when no event has type on-navigation,
     * so callers never receive null.
     */
    val contentId: String
        get() {
            val navigationEvent = getNavigationEvent()
            if (navigationEvent != null) {
                return navigationEvent.contentIdForUrl
            }

            return ""
        }

    /**
     * Shares the navigation lookup with contentId, so once a navigation event is cached, reading
     * both costs at most one scan of eventList.
     */
    public val channelId: String
        get() {
            val navigationEvent = getNavigationEvent()
            if (navigationEvent != null) {
                return navigationEvent.channelId
            }

            return ""
        }
}
