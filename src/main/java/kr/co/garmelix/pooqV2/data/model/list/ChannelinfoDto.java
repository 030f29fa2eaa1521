/*
 * Holds channel details: cpid, brand, three variants of the back image, a channel image, two
 * titles, text, a link and a list of BannerDto. Gson maps each field from the JSON key of the same
 * name. Nothing sets a default, so any field missing from the JSON stays null. writeToParcel and
 * the Parcel constructor walk the same eleven fields in the same order, with the banner list last.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelinfoDto implements Parcelable {

    @SerializedName("cpid")
    private String cpid;
    @SerializedName("brand")
    private String brand;
    @SerializedName("backimage")
    private String backimage;
    /**
     * The tablet and mobile variants sit beside backimage; no method here picks between them, so
     * the caller chooses which one to show.
     */
    @SerializedName("backimagetablet")
    private String backimagetablet;
    @SerializedName("backimagemobile")
    private String backimagemobile;
    @SerializedName("channelimage")
    private String channelimage;
    @SerializedName("channeltitle1")
    private String channeltitle1;
    @SerializedName("channeltitle2")
    private String channeltitle2;
    @SerializedName("channeltext")
    private String channeltext;
    @SerializedName("channellink")
    private String channellink;
    /**
     * Each element is a BannerDto; this list is rebuilt from a Parcel through BannerDto.CREATOR.
     */
    @SerializedName("banner")
    private List<BannerDto> banner;

    /**
     * Reads ten strings and then the banner list, matching writeToParcel. Adding a field to one
     * side only would shift every later value into the wrong field.
     */
    public ChannelinfoDto(Parcel in) {
        cpid = in.readString();
        brand = in.readString();
        backimage = in.readString();
        backimagetablet = in.readString();
        backimagemobile = in.readString();
        channelimage = in.readString();
        channeltitle1 = in.readString();
        channeltitle2 = in.readString();
        channeltext = in.readString();
        channellink = in.readString();
        banner = in.createTypedArrayList(BannerDto.CREATOR);
    }

    /**
     * Nothing special such as a file descriptor is written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackimage() {
        return backimage;
    }

    public String getBackimagemobile() {
        return backimagemobile;
    }

    public String getBackimagetablet() {
        return backimagetablet;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen through this
     * object too.
     */
    public List<BannerDto> getBanner() {
        return banner;
    }

    public String getBrand() {
        return brand;
    }

    public String getChannelimage() {
        return channelimage;
    }

    public String getChannellink() {
        return channellink;
    }

    public String getChanneltext() {
        return channeltext;
    }

    public String getChanneltitle1() {
        return channeltitle1;
    }

    public String getChanneltitle2() {
        return channeltitle2;
    }

    public String getCpid() {
        return cpid;
    }

    public void setBackimage(String backimage) {
        this.backimage = backimage;
    }

    public void setBackimagemobile(String backimagemobile) {
        this.backimagemobile = backimagemobile;
    }

    public void setBackimagetablet(String backimagetablet) {
        this.backimagetablet = backimagetablet;
    }

    public void setBanner(List<BannerDto> banner) {
        this.banner = banner;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannelimage(String channelimage) {
        this.channelimage = channelimage;
    }

    public void setChannellink(String channellink) {
        this.channellink = channellink;
    }

    public void setChanneltext(String channeltext) {
        this.channeltext = channeltext;
    }

    public void setChanneltitle1(String channeltitle1) {
        this.channeltitle1 = channeltitle1;
    }

    public void setChanneltitle2(String channeltitle2) {
        this.channeltitle2 = channeltitle2;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    /**
     * banner is written last with writeTypedList, which writes each BannerDto through its own
     * writeToParcel; a null list is written as a marker and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpid);
        dest.writeString(brand);
        dest.writeString(backimage);
        dest.writeString(backimagetablet);
        dest.writeString(backimagemobile);
        dest.writeString(channelimage);
        dest.writeString(channeltitle1);
        dest.writeString(channeltitle2);
        dest.writeString(channeltext);
        dest.writeString(channellink);
        dest.writeTypedList(banner);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<ChannelinfoDto> CREATOR = new Creator<ChannelinfoDto>() {
        @Override
        public ChannelinfoDto createFromParcel(Parcel in) {
            return new ChannelinfoDto(in);
        }

        @Override
        public ChannelinfoDto[] newArray(int size) {
            return new ChannelinfoDto[size];
        }
    };
}
