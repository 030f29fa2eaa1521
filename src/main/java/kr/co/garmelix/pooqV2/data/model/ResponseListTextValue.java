/*
 * Holds a count string and a list of text items that starts empty when the list key is absent.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseListTextValue implements Serializable{
    @SerializedName("count")
    public String count;
    @SerializedName("list")
    public ArrayList<ResponseTextItem> list = new ArrayList<>();
}
