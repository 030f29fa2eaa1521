/*
 * Holds one top button parsed by Gson, with its title, type, state and event list. Each getter
 * scans eventList for its event type and caches the first match, so replacing eventList afterwards
 * leaves an event already found unchanged.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopButtonListDto {
    @SerializedName("buttontitle")
    var buttonTitle: String = ""

    @SerializedName("buttontype")
    var buttonType: String = ""

    @SerializedName("buttonstate")
    var buttonState: String = ""

    @SerializedName("event_list")
    var eventList: List<EventListDto>? = null

    @Expose
    private var onClickEvent: EventListDto? = null

    @Expose
    private var onRadioEvent: EventListDto? = null

    /**
     * Returns the first event whose type is "on-click", ignoring case; a null list or no match
     * returns null, and the next call scans again.
     */
    fun getClickEvent(): EventListDto? {
        if (onClickEvent == null) {
            eventList?.let { eventlist ->
                eventlist.forEach { event ->
                    if (event.type.equals("on-click", true)) {
                        onClickEvent = event
                        return onClickEvent
                    }
                }
            }
        }
        return onClickEvent
    }

    /**
     * Same lookup and caching as getClickEvent, but for type "on-radio".
     */
    fun getRadioEvent(): EventListDto? {
        if (onRadioEvent == null) {
            eventList?.let { eventlist ->
                eventlist.forEach { event ->
                    if (event.type.equals("on-radio", true)) {
                        onRadioEvent = event
                        return onRadioEvent
                    }
                }
            }
        }
        return onRadioEvent
    }
}
