/*
 * Holds three image variants of one item, each a BigBannerImageDto, bound to JSON keys through
 * SerializedName and sent between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share one fixed field order: landscape, portrait, landscapeLarge.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageDto implements Parcelable {
    @SerializedName("landscape")
    private BigBannerImageDto landscape;

    @SerializedName("portrait")
    private BigBannerImageDto portrait;

    @SerializedName("landscape_large")
    private BigBannerImageDto landscapeLarge;

    public ImageDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BigBannerImageDto getLandscape() {
        return landscape;
    }

    /**
     * Returns the field bound to the "landscape_large" key, even though the accessor name puts
     * Large first.
     */
    public BigBannerImageDto getLargeLandscape() {
        return landscapeLarge;
    }

    public BigBannerImageDto getPortrait() {
        return portrait;
    }

    public void setLandscape(BigBannerImageDto landscape) {
        this.landscape = landscape;
    }

    public void setLargeLandscape(BigBannerImageDto landscapeLarge) {
        this.landscapeLarge = landscapeLarge;
    }

    public void setPortrait(BigBannerImageDto portrait) {
        this.portrait = portrait;
    }

    // Parcelable implementation

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each value's class name before its contents, and a null field
        // reads back as null.
        dest.writeParcelable(this.landscape, flags);
        dest.writeParcelable(this.portrait, flags);
        dest.writeParcelable(this.landscapeLarge, flags);
    }

    public static final Parcelable.Creator<ImageDto> CREATOR = new Parcelable.Creator<ImageDto>() {
        public ImageDto createFromParcel(Parcel source) {
            return new ImageDto(source);
        }

        public ImageDto[] newArray(int size) {
            return new ImageDto[size];
        }
    };

    public ImageDto(Parcel in) {
        // Reads in the write order; the class loader resolves the class name stored with each
        // value.
        this.landscape = in.readParcelable(BigBannerImageDto.class.getClassLoader());
        this.portrait = in.readParcelable(BigBannerImageDto.class.getClassLoader());
        this.landscapeLarge = in.readParcelable(BigBannerImageDto.class.getClassLoader());
    }
}
