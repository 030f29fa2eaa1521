/*
 * Gson-mapped top button with title, type, state and an optional event list. The clickEvent and
 * radioEvent getters return the first event whose type matches "on-click" or "on-radio", ignoring
 * case. Each getter caches its hit in a private field.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopButtonListDto {
    @SerializedName("buttontitle") var buttonTitle: String = ""
    @SerializedName("buttontype") var buttonType: String = ""
    @SerializedName("buttonstate") var buttonState: String = ""

    @SerializedName("event_list") var eventList: MutableList<EventListDto>? = null

    @Expose
    private var onClickEvent: EventListDto? = null

    @Expose
    private var onRadioEvent: EventListDto? = null

    val clickEvent: EventListDto?
        get() {
            // A miss is not cached, so every read rescans eventList until a match appears. After a
            // hit, later changes to eventList are ignored and the cached event is returned.
            if (onClickEvent == null) {
                eventList?.let { ary ->
                    ary.forEach {
                        if (it.type.equals("on-click", true)) {
                            onClickEvent = it
                            return onClickEvent
                        }
                    }
                }
            }
            return onClickEvent
        }

    val radioEvent: EventListDto?
        get() {
            // Same lookup as clickEvent: for events typed [on-click, ON-RADIO], this returns the
            // second one.
            if (onRadioEvent == null) {
                eventList?.let { ary ->
                    ary.forEach {
                        if (it.type.equals("on-radio", true)) {
                            onRadioEvent = it
                            return onRadioEvent
                        }
                    }
                }
            }
            return onRadioEvent
        }
}
