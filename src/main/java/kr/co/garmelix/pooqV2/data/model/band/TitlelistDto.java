/*
 * Holds three strings of a title entry, bound to JSON by SerializedName and parcelled as a
 * Parcelable in declaration order.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TitlelistDto implements Parcelable {
    @SerializedName("icon")
    private String icon;

    /**
     * Kept as a String, so a caller that needs a line count has to parse it and handle null or
     * non-numeric text.
     */
    @SerializedName("maxline")
    private String maxline;

    @SerializedName("text")
    private String text;

    public TitlelistDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIcon() {
        return icon;
    }

    public String getMaxline() {
        return maxline;
    }

    public String getText() {
        return text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMaxline(String maxline) {
        this.maxline = maxline;
    }

    public void setText(String text) {
        this.text = text;
    }

    // Parcelable implement

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order icon, maxline, text; the Parcel constructor reads in that same
        // order, and null strings round-trip as null.
        dest.writeString(this.icon);
        dest.writeString(this.maxline);
        dest.writeString(this.text);
    }

    public static final Parcelable.Creator<TitlelistDto> CREATOR = new Parcelable.Creator<TitlelistDto>() {
        public TitlelistDto createFromParcel(Parcel source) {
            return new TitlelistDto(source);
        }

        public TitlelistDto[] newArray(int size) {
            return new TitlelistDto[size];
        }
    };

    public TitlelistDto(Parcel in) {
        this.icon = in.readString();
        this.maxline = in.readString();
        this.text = in.readString();
    }
}
