package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.util.ArrayList;

/**
 * totalCount has no initializer, so getTotalCount returns null until it is set. The list starts
 * empty.
 */
public class ResponseDownload extends ResponseBase {
    @c("count")
    private int count;
    @c("list")
    private ArrayList<Item> list = new ArrayList<>();
    @c("pagecount")
    private int pageCount;
    @c("totalcount")
    private Count totalCount;
    @c("type")
    private String type;

    public ResponseDownload(int code, String message) {
        super(code, message);
    }

    /**
     * The message-only constructor passes 999.
     */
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
     * Both counts are Strings that start as "0" when built through this constructor. Callers must
     * parse them to do arithmetic.
     */
    public class Count {
        @c("downloadavailablecount")
        public String downloadAvailableCount = "0";
        @c("downloadcontentcount")
        public String downloadContentCount = "0";

        public Count() {
        }
    }

    /**
     * A non-static inner class tied to its enclosing ResponseDownload. All fields are Strings and
     * start null.
     */
    public class Item {
        @c("channelname")
        public String channelname;
        @c("contentid")
        public String contentid;
        @c("contenttype")
        public String contenttype;
        @c("downloadcount")
        public String downloadcount;
        @c("downloaddatetime")
        public String downloaddatetime;
        @c("enddatetime")
        public String enddatetime;
        @c("episodenumber")
        public String episodenumber;
        @c("episodetitle")
        public String episodetitle;
        @c("id")
        public String id;
        @c("programid")
        public String programid;
        @c("programtitle")
        public String programtitle;
        @c("releasedate")
        public String releasedate;
        @c("releaseweekday")
        public String releaseweekday;

        public Item() {
        }
    }
}
