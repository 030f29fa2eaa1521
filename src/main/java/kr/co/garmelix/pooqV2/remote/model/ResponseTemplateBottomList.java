/*
 * One bottom item of a template section. Gson fills the image, on-screen text and icon array, four
 * text lines, link, content type and age rating. The class adds isLast, rankValue and isAdd, which
 * client code sets. writeToParcel and the Parcel constructor move rankValue, ten strings and the
 * icon array in one fixed order. isLast and isAdd are not parcelled.
 */
package kr.co.garmelix.pooqV2.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ResponseTemplateBottomList implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public boolean isLast = false;
    public int rankValue = 0;
    @SerializedName("bottom_img")
    public String bottomImg;

    @SerializedName("bottom_osd_text")
    public String bottomOsdText;

    @SerializedName("bottom_osd_icons")
    public String bottomOsdIcons[];

    @SerializedName("bottom_osd_icons_count")
    public String bottomOsdIconsCount;

    @SerializedName("bottom_text1")
    public String bottomText1;

    @SerializedName("bottom_text2")
    public String bottomText2;

    @SerializedName("bottom_text3")
    public String bottomText3;

    @SerializedName("bottom_text4")
    public String bottomText4;

    @SerializedName("bottom_link")
    public String bottomLink;

    @SerializedName("content_type")
    public String contentType;

    public Boolean isAdd = true;

    @SerializedName("targetage")
    public String targetAge;


    /**
     * Gson builds instances through this no-argument constructor, so these defaults also hold for
     * decoded objects.
     */
    public ResponseTemplateBottomList() {
        isLast = false;
        rankValue = 0;
        isAdd = true;
    }

    @Override
    public String toString() {
        return "ResponseTemplateBottomList{" +
                "isLast=" + isLast +
                ", rankValue=" + rankValue +
                ", bottomImg='" + bottomImg + '\'' +
                ", bottomOsdText='" + bottomOsdText + '\'' +
                ", bottomOsdIconsCount='" + bottomOsdIconsCount + '\'' +
                ", bottomText1='" + bottomText1 + '\'' +
                ", bottomText2='" + bottomText2 + '\'' +
                ", bottomText3='" + bottomText3 + '\'' +
                ", bottomText4='" + bottomText4 + '\'' +
                ", bottomLink='" + bottomLink + '\'' +
                ", contentType='" + contentType + '\'' +
                ", targetAge='" + targetAge + '\'' +
                ", bottomOsdIcons=" + Arrays.toString(bottomOsdIcons) +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor exactly: rankValue first as an int,
        // then the strings, then the array. A new field has to go in the same position on both
        // sides.
        dest.writeInt(rankValue);
        dest.writeString(bottomImg);
        dest.writeString(bottomOsdText);
        dest.writeString(bottomOsdIconsCount);
        dest.writeString(bottomText1);
        dest.writeString(bottomText2);
        dest.writeString(bottomText3);
        dest.writeString(bottomText4);
        dest.writeString(bottomLink);
        dest.writeString(contentType);
        dest.writeString(targetAge);
        dest.writeArray(bottomOsdIcons);

    }

    /**
     * Field initializers still run here, so a copy read from a Parcel always has isLast false and
     * isAdd true, whatever the original held.
     */
    public ResponseTemplateBottomList(Parcel read) {
        rankValue = read.readInt();
        bottomImg = read.readString();
        bottomOsdText = read.readString();
        bottomOsdIconsCount = read.readString();
        bottomText1 = read.readString();
        bottomText2 = read.readString();
        bottomText3 = read.readString();
        bottomText4 = read.readString();
        bottomLink=read.readString();
        contentType = read.readString();
        targetAge = read.readString();
        // Each element is cast to String, so the written array must hold only strings. The result
        // is a new array of the same length, or null when a null array was written.
        Object[] objects=read.readArray(null);
        if (objects != null) {
            bottomOsdIcons = new String[objects.length];
            for(int i=0;i<objects.length;i++)
                bottomOsdIcons[i]=(String)objects[i];
        }


    }

    public static final Creator<ResponseTemplateBottomList> CREATOR = new Creator<ResponseTemplateBottomList>() {
        @Override
        public ResponseTemplateBottomList createFromParcel(Parcel source) {
            return new ResponseTemplateBottomList(source);
        }

        @Override
        public ResponseTemplateBottomList[] newArray(int size) {
            return new ResponseTemplateBottomList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
