/*
 * Holds one list cell as read by Gson: display strings, top and bottom tag lists, title entries
 * and a raw eventList of typed events. The getters clickEvent, contentEvent, displayEvent,
 * navigationEvent, viewMoreEvent, longPressDeleteEvent and moveTabEvent each search eventList for
 * a type name, ignoring case, and store the first match in the matching on-prefixed field. Later
 * reads then return that stored event without searching again. contentId and channelId both read
 * through navigationEvent and fall back to "" when it is null.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CellListDto : Cloneable {
    @Expose
    var viewType: Int = 0

    @SerializedName("title_list")
    var titleList: List<TitleListDto>? = null

    @SerializedName("event_list")
    var eventList: List<EventListDto>? = null

    /**
     * Filled by clickEvent on its first successful search. If set directly while non-null,
     * clickEvent returns it and never looks at eventList.
     */
    @Expose
    var onClickEvent: EventListDto? = null

    @Expose
    var onContentEvent: EventListDto? = null

    @Expose
    var onDisplayEvent: EventListDto? = null

    @Expose
    var onNavigationEvent: EventListDto? = null

    @Expose
    var onViewMoreEvent: EventListDto? = null

    @Expose
    var onLongPressDeleteEvent: EventListDto? = null

    @Expose
    var onMoveTabEvent: EventListDto? = null

    @SerializedName("top_taglist")
    var topTagList: List<String>? = null

    @SerializedName("bottom_taglist")
    var bottomTagList: List<String>? = null

    var id: Int = 0

    var thumbnail: String = ""

    var age: String = ""

    @SerializedName("age_tag")
    var ageTag: String = ""

    var time: String = ""

    var progress: String = ""

    var rank: String = ""

    @SerializedName("holdbackcontent")
    var holdbackcontent: String = ""

    @Expose
    var downloadable: String = ""

    @Expose
    var isShadow: Boolean = false

    var isViewMore: Boolean = false

    /**
     * Object.clone makes a shallow copy, so the copy shares eventList, titleList, the tag lists
     * and any stored event objects with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * For example, an eventList entry typed "ON-CLICK" matches "on-click" because the comparison
     * ignores case. If eventList is null or has no match, the field stays null and the search runs
     * again on every read.
     */
    val clickEvent: EventListDto?
        get() {
            if (onClickEvent == null) {
                // The return inside forEach leaves the whole getter at the first match, so later
                // entries with the same type are never used.
                eventList?.forEach {
                    if (it.type.equals("on-click", true)) {
                        onClickEvent = it
                        return onClickEvent
                    }
                }
            }
            return onClickEvent
        }

    val contentEvent: EventListDto?
        get() {
            if (onContentEvent == null) {
                eventList?.forEach {
                    if (it.type.equals("on-content", true)) {
                        onContentEvent = it
                        return onContentEvent
                    }
                }
            }
            return onContentEvent
        }

    val displayEvent: EventListDto?
        get() {
            if (onDisplayEvent == null) {
                eventList?.forEach {
                    if (it.type.equals("on-display", true)) {
                        onDisplayEvent = it
                        return onDisplayEvent
                    }
                }
            }
            return onDisplayEvent
        }

    val navigationEvent: EventListDto?
        get() {
            if (onNavigationEvent == null) {
                eventList?.forEach {
                    if (it.type.equals("on-navigation", true)) {
                        onNavigationEvent = it
                        return onNavigationEvent
                    }
                }
            }
            return onNavigationEvent
        }

    val contentId: String
        get() {
            // The first navigationEvent call stores its result, so the second call in the branch
            // returns the same object.
            return if (this.navigationEvent != null) {
                this.navigationEvent!!.contentIdForUrl
            }
            else
                ""
        }

    val channelId: String
        get() {
            return if (this.navigationEvent != null) {
                this.navigationEvent!!.channelId
            }
            else
                ""
        }

    /**
     * Uses the same search-and-store pattern as clickEvent, matching on "on-viewmore".
     */
    val viewMoreEvent: EventListDto?
        get() {
            if (onViewMoreEvent == null) {
                eventList?.forEach {
                    if (it.type.equals("on-viewmore", true)) {
                        onViewMoreEvent = it
                        return onViewMoreEvent
                    }
                }
            }
            return onViewMoreEvent
        }

    val longPressDeleteEvent: EventListDto?
        get() {
            if (onLongPressDeleteEvent == null) {
                eventList?.forEach {
                    if (it.type.equals("on-longpressdelete", true)) {
                        onLongPressDeleteEvent = it
                        return onLongPressDeleteEvent
                    }
                }
            }
            return onLongPressDeleteEvent
        }

    val moveTabEvent: EventListDto?
        get() {
            if (onMoveTabEvent == null) {
                eventList?.forEach {
                    if (it.type.equals("on-movetab", true)) {
                        onMoveTabEvent = it
                        return onMoveTabEvent
                    }
                }
            }
            return onMoveTabEvent
        }

    /**
     * The stored on-prefixed event fields are left out here; only eventList is printed.
     */
    override fun toString(): String {
        return "CellListDto(id=$id, thumbnail='$thumbnail', age='$age', ageTag='$ageTag', time='$time', progress='$progress', rank='$rank', topTagList=$topTagList, bottomTagList=$bottomTagList, titleList=$titleList, holdbackcontent='$holdbackcontent', eventList=$eventList, downloadable='$downloadable', isShadow=$isShadow, isViewMore=$isViewMore, viewType=$viewType)"
    }
}
