/*
 * One tag with text, value, code and taggroup strings. It is mapped by Gson and can be passed
 * between Android components either serialized or parcelled. The Parcel constructor reads the four
 * strings in the same order that writeToParcel writes them.
 */
package kr.co.garmelix.pooqV2.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseTagItem implements Serializable, Parcelable {
    /**
     * 태그 문자값
     */
    @SerializedName("text")
    public String text;

    /**
     * 태그 밸류값
     */
    @SerializedName("value")
    public String value;

    /**
     * 태그 코드 값
     */
    @SerializedName("code")
    public String code;

    /**
     * 태그 태그그룹 값
     */
    @SerializedName("taggroup")
    public String taggroup = "tag";

    /**
     * Assigns every field, so the "tag" default on taggroup is replaced by the argument, null
     * included.
     */
    public ResponseTagItem(String text, String value, String code, String taggroup) {
        this.text = text;
        this.value = value;
        this.code = code;
        this.taggroup = taggroup;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order text, value, code, taggroup must match the Parcel constructor; moving a line
        // here without moving its read there would put values into the wrong fields.
        dest.writeString(this.text);
        dest.writeString(this.value);
        dest.writeString(this.code);
        dest.writeString(this.taggroup);
    }

    public ResponseTagItem(Parcel in) {
        this.text = in.readString();
        this.value = in.readString();
        this.code = in.readString();
        this.taggroup = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild items from a Parcel; newArray
     * returns an array filled with nulls.
     */
    public static final Parcelable.Creator<ResponseTagItem> CREATOR = new Parcelable.Creator<ResponseTagItem>() {
        @Override
        public ResponseTagItem createFromParcel(Parcel source) {
            return new ResponseTagItem(source);
        }

        @Override
        public ResponseTagItem[] newArray(int size) {
            return new ResponseTagItem[size];
        }
    };
}
