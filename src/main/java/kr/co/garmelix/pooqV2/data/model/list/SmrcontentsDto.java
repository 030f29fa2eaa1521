/*
 * Groups the four clip lists of the smrcontents block, all made of MainlistDto rows, so Gson can
 * fill them from JSON and the whole group can be parcelled. All four lists share one element type,
 * so nothing in the parcel stream tells them apart except their position: mainlist, popularlist,
 * newlist, then clipPopularProgramList. writeToParcel and the constructor must keep that order.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * mainlist,popularlist,newlist,clipPopularProgramList
 * "smrcontents": {
 * "mainlist": [],
 * "popularlist": [],
 * "newlist": [],
 * "clipPopularProgramList": []
 * },
 */
public class SmrcontentsDto implements Parcelable {

    @SerializedName("mainlist")
    private List<MainlistDto> mainlist;

    @SerializedName("popularlist")
    private List<MainlistDto> popularlist;

    @SerializedName("newlist")
    private List<MainlistDto> newlist;

    @SerializedName("clipPopularProgramList")
    private List<MainlistDto> clipPopularProgramList;

    public SmrcontentsDto(Parcel in) {
        // Each call consumes one block written by writeTypedList, a size followed by the rows, and
        // rebuilds the rows through MainlistDto.CREATOR; a null list comes back as null.
        mainlist = in.createTypedArrayList(MainlistDto.CREATOR);
        popularlist = in.createTypedArrayList(MainlistDto.CREATOR);
        newlist = in.createTypedArrayList(MainlistDto.CREATOR);
        clipPopularProgramList = in.createTypedArrayList(MainlistDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An empty list and a null list are written differently, so the difference between them
        // survives the round trip.
        dest.writeTypedList(mainlist);
        dest.writeTypedList(popularlist);
        dest.writeTypedList(newlist);
        dest.writeTypedList(clipPopularProgramList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel unpacking finds this field by its exact name, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<SmrcontentsDto> CREATOR = new Creator<SmrcontentsDto>() {
        @Override
        public SmrcontentsDto createFromParcel(Parcel in) {
            return new SmrcontentsDto(in);
        }

        @Override
        public SmrcontentsDto[] newArray(int size) {
            return new SmrcontentsDto[size];
        }
    };

    public List<MainlistDto> getClipPopularProgramList() {
        return clipPopularProgramList;
    }

    public List<MainlistDto> getMainlist() {
        return mainlist;
    }

    public List<MainlistDto> getNewlist() {
        return newlist;
    }

    public List<MainlistDto> getPopularlist() {
        return popularlist;
    }

    public void setClipPopularProgramList(List<MainlistDto> clipPopularProgramList) {
        this.clipPopularProgramList = clipPopularProgramList;
    }

    public void setMainlist(List<MainlistDto> mainlist) {
        this.mainlist = mainlist;
    }

    public void setNewlist(List<MainlistDto> newlist) {
        this.newlist = newlist;
    }

    public void setPopularlist(List<MainlistDto> popularlist) {
        this.popularlist = popularlist;
    }

}
