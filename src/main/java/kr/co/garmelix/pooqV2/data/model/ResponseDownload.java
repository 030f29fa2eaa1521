/*
 * Holds a parsed page of download records: a type string, int count and pageCount, the record rows
 * in list, and a nested totalCount holding two count strings. Each Item row keeps every value as a
 * string, counts and dates included. The message-only constructor passes ResponseBase the fixed
 * code 999, while the two-argument one passes its code through.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseDownload extends ResponseBase {

    @SerializedName("type")
    private String type;

    /**
     * Parsed as an int, while the figures inside totalCount are strings. A non-numeric count in
     * the JSON would make Gson fail on this field.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("pagecount")
    private int pageCount;

    /**
     * Empty when built through a constructor. getList returns this same object, so changes made by
     * callers show up here.
     */
    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<>();

    /**
     * Has no initializer, so it stays null when the reply has no totalcount object.
     */
    @SerializedName("totalcount")
    private Count totalCount;

    public ResponseDownload(int resultCode, String message) {
        super(resultCode, message);
    }

    public int getCount() {
        return this.count;
    }

    public ArrayList<Item> getList() {
        return this.list;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public Count getTotalCount() {
        return this.totalCount;
    }

    public String getType() {
        return this.type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalCount(Count totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ResponseDownload(String message) {
        super(999, message);
    }

    public class Item {
        @SerializedName("programtitle")
        public String programtitle;
        @SerializedName("contenttype")
        public String contenttype;
        @SerializedName("downloadcount")
        public String downloadcount;
        @SerializedName("enddatetime")
        public String enddatetime;
        @SerializedName("programid")
        public String programid;
        @SerializedName("releasedate")
        public String releasedate;
        @SerializedName("channelname")
        public String channelname;
        @SerializedName("episodetitle")
        public String episodetitle;
        @SerializedName("episodenumber")
        public String episodenumber;
        @SerializedName("contentid")
        public String contentid;
        @SerializedName("id")
        public String id;
        @SerializedName("releaseweekday")
        public String releaseweekday;
        @SerializedName("downloaddatetime")
        public String downloaddatetime;

    }

    /**
     * Both fields default to "0", so a newly built Count reads as zero before any data is set.
     */
    public class Count {
        @SerializedName("downloadcontentcount")
        public String downloadContentCount = "0";
        @SerializedName("downloadavailablecount")
        public String downloadAvailableCount = "0";
    }
}
