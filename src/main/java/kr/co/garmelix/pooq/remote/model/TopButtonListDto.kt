package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.a
import com.google.gson.u.c

class TopButtonListDto {
    @c("buttontitle") var buttonTitle: String = ""
    @c("buttontype") var buttonType: String = ""
    @c("buttonstate") var buttonState: String = ""

    @c("event_list") var eventList: MutableList<EventListDto>? = null

    @a
    private var onClickEvent: EventListDto? = null

    @a
    private var onRadioEvent: EventListDto? = null

    val clickEvent: EventListDto?
        get() {
            // The first event whose type is "on-click", ignoring case, is cached. Once it is
            // found, later eventList changes are ignored. If none matches, the list is scanned
            // again on every read.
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
            // Same caching as clickEvent, but for the first "on-radio" event.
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
