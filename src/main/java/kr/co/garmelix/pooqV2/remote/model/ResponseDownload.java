/*
 * Describes a page of downloaded content: count, page count, a type string, the list of Item
 * entries and a totalCount object with available and content counts. Each Item records what was
 * downloaded and when, all as strings. The two-argument constructor passes any code, and the
 * message-only one fixes 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseDownload extends ResponseBase {
    @SerializedName("count")
    private int count;
    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<>();
    @SerializedName("pagecount")
    private int pageCount;
    /**
     * totalCount has no initializer, so it is null until the JSON or setTotalCount supplies one.
     * Check it before reading its counts.
     */
    @SerializedName("totalcount")
    private Count totalCount;
    @SerializedName("type")
    private String type;

    public ResponseDownload(int code, String message) {
        super(code, message);
    }

    public ResponseDownload(String message) {
        super(999, message);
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

    /**
     * Both counts are strings, starting at "0" for instances made through the constructor. Parse
     * them, for example with Integer.parseInt, before comparing.
     */
    public class Count {
        @SerializedName("downloadavailablecount")
        public String downloadAvailableCount = "0";
        @SerializedName("downloadcontentcount")
        public String downloadContentCount = "0";

        public Count() {
        }
    }

    /**
     * Item dates and counts such as downloaddatetime and downloadcount stay raw strings; this
     * class does no parsing or formatting.
     */
    public class Item {
        @SerializedName("channelname")
        public String channelname;
        @SerializedName("contentid")
        public String contentid;
        @SerializedName("contenttype")
        public String contenttype;
        @SerializedName("downloadcount")
        public String downloadcount;
        @SerializedName("downloaddatetime")
        public String downloaddatetime;
        @SerializedName("enddatetime")
        public String enddatetime;
        @SerializedName("episodenumber")
        public String episodenumber;
        @SerializedName("episodetitle")
        public String episodetitle;
        @SerializedName("id")
        public String id;
        @SerializedName("programid")
        public String programid;
        @SerializedName("programtitle")
        public String programtitle;
        @SerializedName("releasedate")
        public String releasedate;
        @SerializedName("releaseweekday")
        public String releaseweekday;

        public Item() {
        }
    }
}
