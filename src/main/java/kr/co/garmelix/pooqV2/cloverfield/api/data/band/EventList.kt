/*
 * Holds the event list that Gson reads from the "event_list" key, and looks up single entries by
 * their type string. Each lookup property scans eventList on its first read, stores the first
 * entry whose type matches, and returns that stored entry on later reads. The private setters stop
 * callers from assigning these properties. A null result is not stored, so a property with no
 * matching entry scans the list again on every read. An entry that has been stored stays in place
 * even if eventList is replaced later.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band

import com.google.gson.annotations.SerializedName
import kr.co.garmelix.pooq.remote.model.EventListDto

class EventList {
    /**
     * Gson fills this from the "event_list" key. When the key is absent it stays null, and every
     * lookup below then returns null.
     */
    @SerializedName("event_list")
    var eventList: List<EventListDto>? = null

    var offAlarmsEvent: EventListDto? = null
        get() {
            // The scan runs only while nothing is stored yet. Once an entry is found, later reads
            // skip the list entirely.
            if (field == null) {
                eventList?.let {
                    for (dto in it) {
                        // This match ignores case. Because of the break, only the first entry of
                        // this type is ever returned, and later duplicates are never returned.
                        if (dto.type.equals("off-alarams", ignoreCase = true)) {
                            field = dto
                            break
                        }
                    }
                }

            }
            return field
        }
        private set

    var onAlarmsEvent: EventListDto? = null
        get() {
            if (field == null) {
                eventList?.let {
                    for (dto in it) {
                        if (dto.type.equals("on-alarams", ignoreCase = true)) {
                            field = dto
                            break
                        }
                    }
                }

            }

            return field
        }
        private set


    var onClickEvent: EventListDto? = null
        get() {
            if (field == null) {
                eventList?.let {
                    for (dto in it) {
                        // Unlike most lookups here, this comparison is case-sensitive. A type that
                        // differs from "on-click" only in letter case will not match.
                        if (dto.type == "on-click") {
                            field = dto
                            break
                        }
                    }
                }

            }
            return field
        }
        private set

    var onContentEvent: EventListDto? = null
        get() {
            if (field == null) {
                eventList?.let {
                    for (dto in it) {
                        if (dto.type.equals("on-content", ignoreCase = true)) {
                            field = dto
                            break
                        }
                    }
                }
            }
            return field
        }
        private set

    var onDisplayEvent: EventListDto? = null
        get() {
            if (field == null) {
                eventList?.let {
                    for (dto in it) {
                        if (dto.type.equals("on-display", ignoreCase = true)) {
                            field = dto
                            break
                        }
                    }
                }
            }
            return field
        }
        private set

    var onLongPressDeleteEvent: EventListDto? = null
        get() {
            if (field == null) {
                eventList?.let {
                    for (dto in it) {
                        if (dto.type.equals("on-longpressdelete", ignoreCase = true)) {
                            field = dto
                            break
                        }
                    }
                }
            }
            return field
        }
        private set

    var onMoveTabEvent: EventListDto? = null
        get() {
            if (field == null) {
                eventList?.let {
                    for (dto in it) {
                        if (dto.type.equals("on-movetab", ignoreCase = true)) {
                            field = dto
                            break
                        }
                    }
                }
            }
            return field
        }
        private set

    var onNavigationEvent: EventListDto? = null
        get() {
            if (field == null) {
                eventList?.let {
                    for (dto in it) {
                        // This comparison is case-sensitive, the same as the on-click lookup.
                        if (dto.type == "on-navigation") {
                            field = dto
                            break
                        }
                    }
                }
            }
            return field
        }
        private set

    var onRadioEvent: EventListDto? = null
        get() {
            if (field == null) {
                eventList?.let {
                    for (dto in it) {
                        // This comparison is also case-sensitive and needs an exact match.
                        if (dto.type == "on-radio") {
                            field = dto
                            break
                        }
                    }
                }
            }
            return field
        }
        private set

    var onViewMoreEvent: EventListDto? = null
        get() {
            if (field == null) {
                eventList?.let {
                    // firstOrNull picks the same first match as the loops above. When nothing
                    // matches it writes null back, so the next read scans again.
                    field = it.firstOrNull { event -> event.type.equals("on-viewmore", ignoreCase = true) }
                }
            }
            return field
        }
        private set


}
