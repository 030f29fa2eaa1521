/*
 * Holds one channel entry of four strings, image, cpname, cpid and brandid, read from JSON keys of
 * the same names and passed between Android components as a Parcelable. No defaults are set, so
 * any missing key leaves null.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChannellistDto implements Parcelable {

    @SerializedName("image")
    private String image;
    @SerializedName("cpname")
    private String cpname;
    @SerializedName("cpid")
    private String cpid;
    @SerializedName("brandid")
    private String brandid;

    /**
     * Reads image, cpname, cpid and brandid in the order writeToParcel writes them; because all
     * four are strings, a mismatch would not fail but would silently swap values.
     */
    public ChannellistDto(Parcel in) {
        image = in.readString();
        cpname = in.readString();
        cpid = in.readString();
        brandid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrandid() {
        return brandid;
    }

    public String getCpid() {
        return cpid;
    }

    public String getCpname() {
        return cpname;
    }

    public String getImage() {
        return image;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setCpname(String cpname) {
        this.cpname = cpname;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(cpname);
        dest.writeString(cpid);
        dest.writeString(brandid);
    }

    /**
     * Declared as Parcelable.Creator, the same type as the bare Creator used in the sibling
     * classes, since this class implements Parcelable.
     */
    public static final Parcelable.Creator<ChannellistDto> CREATOR = new Parcelable.Creator<ChannellistDto>() {
        @Override
        public ChannellistDto createFromParcel(Parcel in) {
            return new ChannellistDto(in);
        }

        @Override
        public ChannellistDto[] newArray(int size) {
            return new ChannellistDto[size];
        }
    };
}
