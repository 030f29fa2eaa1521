/*
 * Pairs a banner image string with a banner link string, read from the JSON keys bannerimage and
 * bannerlink and passed between Android components as a Parcelable.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerDto implements Parcelable {

    @SerializedName("bannerimage")
    private String bannerimage;

    @SerializedName("bannerlink")
    private String bannerlink;

    /**
     * Reads image then link, the same order writeToParcel writes them; swapping either side alone
     * would put each value in the other field.
     */
    public BannerDto(Parcel in) {
        bannerimage = in.readString();
        bannerlink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBannerimage() {
        return bannerimage;
    }

    public String getBannerlink() {
        return bannerlink;
    }

    public void setBannerimage(String bannerimage) {
        this.bannerimage = bannerimage;
    }

    public void setBannerlink(String bannerlink) {
        this.bannerlink = bannerlink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bannerimage);
        dest.writeString(bannerlink);
    }

    /**
     * Parcel.createTypedArrayList calls this to rebuild banner lists, as ChannelinfoDto does for
     * its banner field.
     */
    public static final Creator<BannerDto> CREATOR = new Creator<BannerDto>() {
        @Override
        public BannerDto createFromParcel(Parcel in) {
            return new BannerDto(in);
        }

        @Override
        public BannerDto[] newArray(int size) {
            return new BannerDto[size];
        }
    };

}
