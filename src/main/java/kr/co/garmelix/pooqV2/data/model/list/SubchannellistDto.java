/*
 * Holds one sub-channel brand entry with page, brand name, brand code and section strings from
 * JSON, and is the element type of SmrbrandinfoDto's subchannellist. It is parcelled as four
 * strings, so the constructor must read page, brandname, brandcode and section in the order
 * writeToParcel writes them.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * "page": "page2",
 * "brandname": "하나",
 * "brandcode": "SU4CLN19347",
 * "section": "드라마"
 */
public class SubchannellistDto implements Parcelable {

    @SerializedName("page")
    private String page;

    @SerializedName("brandname")
    private String brandname;

    @SerializedName("brandcode")
    private String brandcode;

    @SerializedName("section")
    private String section;

    /**
     * All four fields are strings, so a changed order would not fail; it would quietly swap
     * values, for example putting brandname into page.
     */
    public SubchannellistDto(Parcel in) {
        page = in.readString();
        brandname = in.readString();
        brandcode = in.readString();
        section = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(page);
        dest.writeString(brandname);
        dest.writeString(brandcode);
        dest.writeString(section);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * SmrbrandinfoDto hands this to createTypedArrayList to rebuild its subchannellist.
     */
    public static final Creator<SubchannellistDto> CREATOR = new Creator<SubchannellistDto>() {
        @Override
        public SubchannellistDto createFromParcel(Parcel in) {
            return new SubchannellistDto(in);
        }

        @Override
        public SubchannellistDto[] newArray(int size) {
            return new SubchannellistDto[size];
        }
    };

    public String getBrandcode() {
        return brandcode;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getPage() {
        return page;
    }

    public String getSection() {
        return section;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
