/*
 * A tag entry with text, value, code and tag group, decoded by Gson. It can be passed on by Java
 * serialization or as a Parcel. The four strings are written in the order text, value, code,
 * taggroup, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package kr.co.garmelix.pooqV2.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseTagItem implements Serializable, Parcelable {

    @SerializedName("text")
    public String text;
    @SerializedName("value")
    public String value;
    @SerializedName("code")
    public String code;
    /**
     * Both constructors overwrite this default, and the Parcel one takes whatever string was
     * written, including null.
     */
    @SerializedName("taggroup")
    public String taggroup = "tag";

    public ResponseTagItem(String text, String value, String code, String taggroup) {
        this.text = text;
        this.value = value;
        this.code = code;
        this.taggroup = taggroup;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(value);
        dest.writeString(code);
        dest.writeString(taggroup);
    }

    public ResponseTagItem(Parcel read) {
        text=read.readString();
        value=read.readString();
        code=read.readString();
        taggroup=read.readString();

    }

    public static final Creator<ResponseTagItem> CREATOR = new Creator<ResponseTagItem>() {
        @Override
        public ResponseTagItem createFromParcel(Parcel source) {
            return new ResponseTagItem(source);
        }

        @Override
        public ResponseTagItem[] newArray(int size) {
            return new ResponseTagItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
