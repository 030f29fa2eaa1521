/*
 * Holds a big banner's background and text strings. Gson fills them from JSON, and the Parcelable
 * methods let the object pass between Android components.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BigBannerImageDto implements Parcelable {
    @SerializedName("background")
    private String background;

    @SerializedName("text")
    private String text;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public String getBackground() {
        return background;
    }

    public String getText() {
        return text;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: background first,
        // then text. Swapping either side would put each value into the other field.
        dest.writeString(this.background);
        dest.writeString(this.text);
    }

    public BigBannerImageDto() {
    }

    public BigBannerImageDto(Parcel in) {
        this.background = in.readString();
        this.text = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate arrays when
     * unparcelling collections.
     */
    public static final Creator<BigBannerImageDto> CREATOR = new Creator<BigBannerImageDto>() {
        @Override
        public BigBannerImageDto createFromParcel(Parcel source) {
            return new BigBannerImageDto(source);
        }

        @Override
        public BigBannerImageDto[] newArray(int size) {
            return new BigBannerImageDto[size];
        }
    };
}
