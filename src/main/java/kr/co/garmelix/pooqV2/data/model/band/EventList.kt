/*
 * Holds the event entries parsed from an "event_list" JSON array and gives one lookup property per
 * event type. Each lookup scans eventList for the first entry whose type matches its key. It
 * stores that hit in its backing field and returns the stored entry on later reads without
 * scanning again. A miss leaves the field null, so every later read scans again, and eventList
 * must be filled before the first read that should find something.
 */
package kr.co.garmelix.pooqV2.data.model.band

import com.google.gson.annotations.SerializedName

import kr.co.garmelix.pooqV2.remote.model.EventListDto

class EventList {

    /**
     * Source for all lookups; null or empty makes every lookup property return null, and a hit
     * cached before eventList is replaced stays in place.
     */
    @SerializedName("event_list")
    var eventList: List<EventListDto>? = null

    /**
     * First entry typed "off-alarams", compared ignoring case; the setter is private, so only the
     * getter's own search fills the field.
     */
    var offAlarmsEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    // A match writes the backing field, then returns from the getter through the
                    // inline forEach, so later entries with the same type are never considered.
                    if (it.type.equals("off-alarams", true)) {
                        field = it
                        return it
                    }
                }
            }
            return field
        }

    var onAlarmsEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    if (it.type.equals("on-alarams", true)) {
                        field = it
                        return it
                    }
                }
            }
            return field
        }

    var onClickEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    // Compared with ==, so only an exact-case "on-click" matches, unlike the
                    // ignore-case keys; "ON-CLICK" stays unmatched.
                    if (it.type == "on-click") {
                        field = it
                        return it
                    }
                }
            }
            return field
        }

    var onContentEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    if (it.type.equals("on-content", true)) {
                        field = it
                        return it
                    }
                }
            }
            return field
        }

    var onDisplayEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    if (it.type.equals("on-display", true)) {
                        field = it
                        return it
                    }
                }
            }
            return field
        }

    /**
     * Read-only from outside like every lookup here; key "on-longpressdelete", case ignored.
     */
    var onLongPressDeleteEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    if (it.type.equals("on-longpressdelete", true)) {
                        field = it
                        return it
                    }
                }
            }
            return field
        }

    var onMoveTabEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    if (it.type.equals("on-movetab", true)) {
                        field = it
                        return it
                    }
                }
            }
            return field
        }

    var onNavigationEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    // Exact-case match, as with onClickEvent and onRadioEvent.
                    if (it.type == "on-navigation") {
                        field = it
                        return it
                    }
                }
            }
            return field
        }

    var onRadioEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    if (it.type == "on-radio") {
                        field = it
                        return it
                    }
                }
            }
            return field
        }

    var onViewMoreEvent: EventListDto? = null
        private set
        get() {
            if (field == null) {
                eventList?.forEach {
                    if (it.type.equals("on-viewmore", true)) {
                        field = it
                        return it
                    }
                }
            }
            return field
        }
}
