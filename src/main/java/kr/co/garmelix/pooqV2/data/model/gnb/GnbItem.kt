/*
 * Gson model for the navigation-bar configuration: a top-level GnbItem carries note, type and
 * version strings plus a gnbList of per-tab GnbList entries. Each entry holds display flags,
 * title, title code, uicode and its own event list. It exposes clickEvent and contentEvent, which
 * find the first event of a given type and cache it in a private field.
 */
package kr.co.garmelix.pooqV2.data.model.gnb

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kr.co.garmelix.pooqV2.remote.model.EventListDto

class GnbItem {

    @Expose
    @SerializedName("gnblist")
    var gnbList: List<GnbList>? = null

    @Expose
    @SerializedName("note")
    var note: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("version")
    var version: String? = null

    /**
     * Declared inner, so each instance holds a reference to a GnbItem; flag fields such as
     * showEmptyBand are kept as raw strings.
     */
    inner class GnbList {

        @Expose
        @SerializedName("eventlist")
        var eventList: List<EventListDto>? = null

        @Expose
        @SerializedName("fragment")
        var fragment: String? = null

        @Expose
        @SerializedName("show_empty_band")
        var showEmptyBand: String? = null

        @Expose
        @SerializedName("show_navigationbar")
        var showNavigationbar: String? = null

        @Expose
        @SerializedName("show_navigationbar_fullscreen")
        var showNavigationbarFullscreen: String? = null

        @Expose
        @SerializedName("title")
        var title: String? = null

        @Expose
        @SerializedName("title_code")
        var titlecode: String? = null

        @Expose
        @SerializedName("uicode")
        var uicode: String? = null

        /**
         * Cache for clickEvent, null until a lookup hits; a miss leaves it null and the next read
         * scans eventList again.
         */
        @Expose
        private var onClickEvent: EventListDto? = null

        @Expose
        private var onContentEvent: EventListDto? = null

        val clickEvent: EventListDto?
            get() {
                if (onClickEvent == null) {
                    eventList?.forEach {
                        // Type is compared ignoring case, so "On-Click" also matches; the first
                        // hit is stored and returned at once.
                        if (it.type.equals("on-click", true)) {
                            onClickEvent = it
                            return it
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
                            return it
                        }
                    }
                }
                return onContentEvent
            }
    }
}
