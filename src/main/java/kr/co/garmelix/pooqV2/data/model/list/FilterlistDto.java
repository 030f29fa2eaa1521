/*
 * Holds one titled group of filter items that Gson fills from the JSON shown below, and carries
 * that group between Android components through a Parcel. The parcel constructor and writeToParcel
 * must both handle the title first and the item list second. CREATOR hands incoming parcels to
 * that constructor.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "title": "데이트",
 * "filter_item_list": [
 * {
 * "title": "로맨스",
 * "filtercode": "C19751"
 * },
 * {
 * "title": "드라마",
 * "filtercode": "C19754"
 * },
 * ...
 *
 */
public class FilterlistDto implements Parcelable {

    @SerializedName("filter_item_list")
    private List<FilterItemListDto> filterItemList;

    @SerializedName("title")
    private String title;

    public FilterlistDto(Parcel in) {
        title = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a
        // missing filter_item_list is still null after the round trip.
        filterItemList = in.createTypedArrayList(FilterItemListDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(filterItemList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel unpacking finds this field by its exact name, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<FilterlistDto> CREATOR = new Creator<FilterlistDto>() {
        @Override
        public FilterlistDto createFromParcel(Parcel in) {
            return new FilterlistDto(in);
        }

        @Override
        public FilterlistDto[] newArray(int size) {
            return new FilterlistDto[size];
        }
    };

    public List<FilterItemListDto> getFilterItemList() {
        return filterItemList;
    }

    public void setFilterItemList(List<FilterItemListDto> filterItemList) {
        this.filterItemList = filterItemList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
