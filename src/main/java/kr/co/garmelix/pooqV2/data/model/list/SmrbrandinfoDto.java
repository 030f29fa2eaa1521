/*
 * Holds the brand block of a response: a current-time string, one channel-info object and two
 * channel lists, parsed by Gson and parcelled for passing between Android components. The parcel
 * layout is the string, then the single object through writeParcelable, then channellist and
 * subchannellist as typed lists. The constructor must read them in that same order, using the
 * matching CREATORs.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "smrbrandinfo": {
 * "currenttime": "1503991199",
 * "channelinfo": {},
 * "channellist": [],
 * "subchannellist": []
 * },
 */
public class SmrbrandinfoDto implements Parcelable {

    @SerializedName("currenttime")
    private String currenttime;

    @SerializedName("channelinfo")
    private ChannelinfoDto channelinfo;

    @SerializedName("channellist")
    private List<ChannellistDto> channellist;

    @SerializedName("subchannellist")
    private List<SubchannellistDto> subchannellist;

    public SmrbrandinfoDto(Parcel in) {
        currenttime = in.readString();
        // Uses ChannelinfoDto's class loader to resolve the class name that writeParcelable
        // stored; a null channelinfo is written as a null marker and read back as null.
        channelinfo = in.readParcelable(ChannelinfoDto.class.getClassLoader());
        // Typed lists store no class names, so each element type's CREATOR is supplied here; a
        // list written as null is rebuilt as null, not as an empty list.
        channellist = in.createTypedArrayList(ChannellistDto.CREATOR);
        subchannellist = in.createTypedArrayList(SubchannellistDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currenttime);
        dest.writeParcelable(channelinfo, flags);
        dest.writeTypedList(channellist);
        dest.writeTypedList(subchannellist);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmrbrandinfoDto> CREATOR = new Creator<SmrbrandinfoDto>() {
        @Override
        public SmrbrandinfoDto createFromParcel(Parcel in) {
            return new SmrbrandinfoDto(in);
        }

        @Override
        public SmrbrandinfoDto[] newArray(int size) {
            return new SmrbrandinfoDto[size];
        }
    };

    public ChannelinfoDto getChannelinfo() {
        return channelinfo;
    }

    public List<ChannellistDto> getChannellist() {
        return channellist;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public List<SubchannellistDto> getSubchannellist() {
        return subchannellist;
    }

    public void setChannelinfo(ChannelinfoDto channelinfo) {
        this.channelinfo = channelinfo;
    }

    public void setChannellist(List<ChannellistDto> channellist) {
        this.channellist = channellist;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public void setSubchannellist(List<SubchannellistDto> subchannellist) {
        this.subchannellist = subchannellist;
    }
}
