/*
 * Holds a text and value string pair that Gson fills from the JSON keys "text" and "value". It can
 * be passed between Android components either by Java serialization or as a Parcel. writeToParcel
 * writes text and then value, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order.
 */
package kr.co.garmelix.pooqV2.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseTextItem implements Serializable, Parcelable {

    @SerializedName("text")
    public String text;
    @SerializedName("value")
    public String value;

    public ResponseTextItem(String text, String value) {
        this.text = text;
        this.value = value;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(value);
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping them would exchange text and
     * value in the copy.
     */
    public ResponseTextItem(Parcel read) {
        text=read.readString();
        value=read.readString();
    }

    public static final Creator<ResponseTextItem> CREATOR = new Creator<ResponseTextItem>() {
        @Override
        public ResponseTextItem createFromParcel(Parcel source) {
            return new ResponseTextItem(source);
        }

        @Override
        public ResponseTextItem[] newArray(int size) {
            return new ResponseTextItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
