/*
 * Holds a related-VOD list response that Gson maps from JSON. count and pagecount stay raw
 * strings, and list carries ListVod entries; list starts empty on any object built through the
 * constructors below.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import kr.co.garmelix.pooqV2.remote.model.list.ListVod;

public class ResponseRelatedVod extends ResponseBase implements Serializable {

    @SerializedName("count")
    public String count;

    @SerializedName("pagecount")
    public String pagecount;

    @SerializedName("list")
    public ArrayList<ListVod> list = new ArrayList<ListVod>();

    /**
     * Passes the fixed result code 999 and the message to ResponseBase.
     */
    public ResponseRelatedVod(String message) {
        super(999, message);
    }

    public ResponseRelatedVod(int resultCode, String message) {
        super(resultCode, message);
    }
}
