/*
 * Card item for the lower part of a template: image, OSD text and icons, four text lines, link,
 * content type and target age, mapped by Gson from the SerializedName keys. Alongside these sit
 * view-side fields isAdd, isLast and rankValue. An item can travel as Serializable or Parcelable.
 * writeToParcel and the Parcel constructor move rankValue and the mapped fields in one fixed
 * order, and CREATOR lets Android rebuild instances from that order.
 */
package kr.co.garmelix.pooqV2.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 컨테이너09(카드) UI의 주소값 모델 (하단)
 */
public class ResponseTemplateBottomList implements Serializable, Parcelable {

    /**
     * A boxed Boolean, so it can hold null if one is assigned; it starts as true.
     */
    public Boolean isAdd = true;
    /**
     * Fixes the Java serialization version, so serialized instances stay readable while this value
     * is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * isLast starts false and rankValue starts at 0; neither carries a SerializedName annotation.
     */
    public boolean isLast = false;
    public int rankValue = 0;

    /**
     * 실제 보낸 프로그램 이미지 URL
     */
    @SerializedName("bottom_img")
    public String bottomImg;

    /**
     * OSD
     */
    @SerializedName("bottom_osd_text")
    public String bottomOsdText;

    /**
     * 사용하는 OSD카운트수
     */
    @SerializedName("bottom_osd_icons_count")
    public String bottomOsdIconsCount;

    ////////////////////////////////////////////////////

    /**
     * OSD 아이콘 목록
     */
    @SerializedName("bottom_osd_icons")
    public String[] bottomOsdIcons;

    /**
     * TITLE 1
     */
    @SerializedName("bottom_text1")
    public String bottomText1;

    /**
     * TITLE 2
     */
    @SerializedName("bottom_text2")
    public String bottomText2;

    /**
     * TITLE 3
     */
    @SerializedName("bottom_text3")
    public String bottomText3;

    /**
     * TITLE 4
     */
    @SerializedName("bottom_text4")
    public String bottomText4;

    /**
     * 링크 주소값
     */
    @SerializedName("bottom_link")
    public String bottomLink;

    /**
     * 컨텐츠 타입
     */
    @SerializedName("content_type")
    public String contentType;

    /**
     * 연령자 제한 등급
     */
    @SerializedName("targetage")
    public String targetAge;

    /**
     * No-argument constructor; every field keeps its initial value until set or mapped.
     */
    public ResponseTemplateBottomList() {
    }

    /**
     * Returns 0 because the parcel holds only an int, strings and a string array.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the icons as text such as "[a, b]" or "null"; isAdd is not among
        // the printed fields.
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
        // The write order, rankValue, then ten strings, then the icon array, must match the reads
        // in the Parcel constructor one for one, or every later read shifts. Of the view-side
        // fields only rankValue is written, so a rebuilt item has isAdd true and isLast false.
        dest.writeInt(this.rankValue);
        dest.writeString(this.bottomImg);
        dest.writeString(this.bottomOsdText);
        dest.writeString(this.bottomOsdIconsCount);
        dest.writeString(this.bottomText1);
        dest.writeString(this.bottomText2);
        dest.writeString(this.bottomText3);
        dest.writeString(this.bottomText4);
        dest.writeString(this.bottomLink);
        dest.writeString(this.contentType);
        dest.writeString(this.targetAge);
        // writeArray tags each element with its type, so readArray can return the strings as an
        // Object array that the constructor copies into a String array.
        dest.writeArray(this.bottomOsdIcons);
    }

    public ResponseTemplateBottomList(Parcel in) {
        this.rankValue = in.readInt();
        this.bottomImg = in.readString();
        this.bottomOsdText = in.readString();
        this.bottomOsdIconsCount = in.readString();
        this.bottomText1 = in.readString();
        this.bottomText2 = in.readString();
        this.bottomText3 = in.readString();
        this.bottomText4 = in.readString();
        this.bottomLink = in.readString();
        this.contentType = in.readString();
        this.targetAge = in.readString();
        // A null class loader is enough here because the elements are strings.
        Object[] objects = in.readArray(null);
        // a null icon array is written as null and read back as null
        if (objects != null) {
            this.bottomOsdIcons = new String[objects.length];
            for (int i = 0; i < objects.length; i++) {
                // Each element was written from a String array, so the cast holds for data
                // produced by writeToParcel.
                this.bottomOsdIcons[i] = (String) objects[i];
            }
        }
    }

    /**
     * newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<ResponseTemplateBottomList> CREATOR = new Parcelable.Creator<ResponseTemplateBottomList>() {
        @Override
        public ResponseTemplateBottomList createFromParcel(Parcel source) {
            return new ResponseTemplateBottomList(source);
        }

        @Override
        public ResponseTemplateBottomList[] newArray(int size) {
            return new ResponseTemplateBottomList[size];
        }
    };
}
