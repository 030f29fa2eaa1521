/*
 * Holds one broadcaster-grouped TV clip entry, a note plus nested brand info and contents objects,
 * filled by Gson and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the order note, brand info, contents.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TvcutBybroadcasterListDto implements Parcelable {

	@SerializedName("note")
	private String note;
	@SerializedName("smrbrandinfo")
	private SmrbrandinfoDto smrbrandinfo;
	@SerializedName("smrcontents")
	private SmrcontentsDto smrcontents;

	public TvcutBybroadcasterListDto(Parcel in) {
		note = in.readString();
		// Each nested object is read with its own class loader so the Parcel can rebuild it from
		// the class name stored by writeParcelable; a null written there reads back as null.
		smrbrandinfo = in.readParcelable(SmrbrandinfoDto.class.getClassLoader());
		smrcontents = in.readParcelable(SmrcontentsDto.class.getClassLoader());
	}

	public static final Creator<TvcutBybroadcasterListDto> CREATOR = new Creator<TvcutBybroadcasterListDto>() {
		@Override
		public TvcutBybroadcasterListDto createFromParcel(Parcel in) {
			return new TvcutBybroadcasterListDto(in);
		}

		@Override
		public TvcutBybroadcasterListDto[] newArray(int size) {
			return new TvcutBybroadcasterListDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getNote() {
		return note;
	}

	public SmrbrandinfoDto getSmrbrandinfo() {
		return smrbrandinfo;
	}

	public SmrcontentsDto getSmrcontents() {
		return smrcontents;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setSmrbrandinfo(SmrbrandinfoDto smrbrandinfo) {
		this.smrbrandinfo = smrbrandinfo;
	}

	public void setSmrcontents(SmrcontentsDto smrcontents) {
		this.smrcontents = smrcontents;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(note);
		parcel.writeParcelable(smrbrandinfo,flags);
		parcel.writeParcelable(smrcontents,flags);
	}
}
