/*
 * Holds one top button's title, type, state and event list, which Gson fills from JSON by the
 * SerializedName keys and Android passes between components as a Parcelable. The Parcel
 * constructor reads title, type, state and then the typed event list, in the same order
 * writeToParcel writes them, so the two must change together. The click and radio events are found
 * lazily in the event list and cached in fields that are never parcelled, so after unparcelling
 * they are found again on first use.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.remote.model.EventListDto;

public class TopbuttonlistDto implements Parcelable {

	@SerializedName("buttonstate")
	private String buttonstate;
	@SerializedName("buttontitle")
	private String buttontitle;
	@SerializedName("buttontype")
	private String buttontype;
	@SerializedName("event_list")
	private List<EventListDto> eventList;

	public TopbuttonlistDto(Parcel in) {
		buttontitle = in.readString();
		buttontype = in.readString();
		buttonstate = in.readString();

		// Pairs with writeTypedList below; a null list written there comes back as null here, not
		// as an empty list.
		eventList = in.createTypedArrayList(EventListDto.CREATOR);
	}

	public static final Creator<TopbuttonlistDto> CREATOR = new Creator<TopbuttonlistDto>() {
		@Override
		public TopbuttonlistDto createFromParcel(Parcel in) {
			return new TopbuttonlistDto(in);
		}

		@Override
		public TopbuttonlistDto[] newArray(int size) {
			return new TopbuttonlistDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Caches for the two lookups below; null means "not found yet", so a list with no match is
	 * scanned again on every call.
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

	public EventListDto getOnClickEvent() {
		// Takes the first event whose type is exactly "on-click"; the match is case-sensitive, so
		// "On-Click" is not found.
		if (onClickEvent == null && eventList != null) {
			for (EventListDto eventListDto : eventList) {
				if (eventListDto.getType().equals("on-click")) {
					onClickEvent = eventListDto;
					break;
				}
			}
		}
		return onClickEvent;
	}

	public EventListDto getOnRadioEvent() {
		if (onRadioEvent == null && eventList != null) {
			for (EventListDto eventListDto : eventList) {
				// Same lookup as above for "on-radio", also case-sensitive and first match wins.
				if (eventListDto.getType().equals("on-radio")) {
					onRadioEvent = eventListDto;
					break;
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

	/**
	 * A new list clears the cached click and radio events, so those getters look them up again in
	 * the new list.
	 */
	public void setEventList(List<EventListDto> eventList) {
		this.eventList = eventList;
		onClickEvent = null;
		onRadioEvent = null;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Order is title, type, state, not the field declaration order; the Parcel constructor
		// reads in this same order.
		parcel.writeString(buttontitle);
		parcel.writeString(buttontype);
		parcel.writeString(buttonstate);

		parcel.writeTypedList(eventList);
	}
}
