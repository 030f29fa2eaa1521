/*
 * Gson-mapped button of a CellToplistDto, holding title, type and state Strings plus the raw
 * event_list of EventListDto. Two lookups pick the first on-click event and the first on-radio
 * event from that list and cache them in unannotated fields. setEventList clears both caches, so
 * replacing the list through the setter keeps the lookups in step.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooq.remote.model.EventListDto;

public class TopbuttonlistDto {
  @SerializedName("buttontitle")
  private String buttontitle;
  @SerializedName("buttontype")
  private String buttontype;
  @SerializedName("buttonstate")
  private String buttonstate;
  @SerializedName("event_list")
  private List<EventListDto> eventList;
  /**
   * These caches are filled lazily by the lookups below. Since they carry no annotation, Gson can
   * also fill them from keys with the same field names.
   */
  private EventListDto onClickEvent;
  private EventListDto onRadioEvent;


  public String getButtonstate() {
    return buttonstate;
  }

  public String getButtontitle() {
    return buttontitle;
  }

  public String getButtontype() {
    return buttontype;
  }

  public List<EventListDto> getEventList() {
    return eventList;
  }

  /**
   * Caches the first event whose type equals "on-click" until setEventList replaces the list;
   * while none matches, the list is scanned again on each call. Each event's type must be
   * non-null.
   */
  public EventListDto getOnClickEvent() {
    if(onClickEvent == null && eventList != null) {
      for(EventListDto dto : eventList) {
        if(dto.getType().equals("on-click")) {
          onClickEvent = dto;
          return dto;
        }
      }
    }
    return onClickEvent;
  }

  /**
   * Caches the same way as getOnClickEvent but matches type "on-radio". With events [on-click,
   * on-radio, on-radio], it returns the second entry and keeps it until setEventList runs.
   */
  public EventListDto getOnRadioEvent() {
    if(onRadioEvent == null && eventList != null) {
      for(EventListDto dto : eventList) {
        if(dto.getType().equals("on-radio")) {
          onRadioEvent = dto;
          return dto;
        }
      }
    }
    return onRadioEvent;
  }

  public void setButtonstate(String buttonstate) {
    this.buttonstate = buttonstate;
  }

  public void setButtontitle(String buttontitle) {
    this.buttontitle = buttontitle;
  }

  public void setButtontype(String buttontype) {
    this.buttontype = buttontype;
  }

  public void setEventList(List<EventListDto> eventList) {
    this.eventList = eventList;
    onClickEvent = null;
    onRadioEvent = null;
  }
}
