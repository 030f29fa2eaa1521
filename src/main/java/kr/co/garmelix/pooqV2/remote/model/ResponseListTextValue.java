/*
 * Gson target for a count string and a list of ResponseTextItem. The constructor starts list
 * empty, so a JSON object without a list key leaves an empty list rather than null.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseTextItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseListTextValue implements Serializable {
    @SerializedName("count")
    public String count;

    @SerializedName("list")
    public ArrayList<ResponseTextItem> list;

    public  ResponseListTextValue() {
        list = new ArrayList<ResponseTextItem>();
    }

}
