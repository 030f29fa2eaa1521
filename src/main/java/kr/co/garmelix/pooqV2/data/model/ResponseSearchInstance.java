/*
 * Holds one keyword group of a search response: type names the group, count and totalcount arrive
 * as strings, and list holds the Item keyword entries. ResponseSearchData reads type and parses
 * totalcount to size and divide the keyword display.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSearchInstance extends ResponseBase implements Serializable {
    @SerializedName("count")				private String count;
    @SerializedName("totalcount")			private String totalcount;
    @SerializedName("type")					private String type;
    @SerializedName("list")					private ArrayList<Item> list;

    public ResponseSearchInstance(int code, String message) {
        super(code, message);
    }

    public ResponseSearchInstance(String message) {
        super(999, message);
    }

    public String getCount() {
        return count;
    }

    public ArrayList<Item> getList() {
        return list;
    }

    /**
     * Reads the same totalcount field as getTotalcount, and setPageCount writes it, so the page
     * count and total count of this class are always equal.
     */
    public String getPageCount() {
        return totalcount;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public String getType() {
        return type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    public void setPageCount(String totalcount) {
        this.totalcount = totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inner class, so each Item is tied to an enclosing instance. Its public fields, including
     * movieid and programid, are read directly.
     */
    public class Item implements Serializable {
        @SerializedName("channelname")			public String channelname;
        @SerializedName("contenttype")			public String contenttype;
        @SerializedName("displaykeywords")		public String displaykeywords;
        @SerializedName("image")				public String image;
        @SerializedName("movieid")				public String movieid;
        @SerializedName("programid")			public String programid;
        @SerializedName("searchkeyword")		public String searchkeyword;
    }
}
