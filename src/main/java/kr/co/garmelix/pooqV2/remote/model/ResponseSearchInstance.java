package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSearchInstance extends ResponseBase implements Serializable {

    /**
     * Not static, so each Item holds its enclosing response, and serializing an Item writes that
     * response too.
     */
    public class Item implements Serializable {

        @c("searchkeyword")
        public String searchkeyword;

        @c("displaykeywords")
        public String displaykeywords;

        @c("programid")
        public String programid;

        @c("movieid")
        public String movieid;

        @c("channelname")
        public String channelname;

        @c("image")
        public String image;

        @c("contenttype")
        public String contenttype;
    };

    @c("count")
    private String count;

    /**
     * Kept as a string, yet ResponseSearchData runs it through Integer.parseInt, so it must hold
     * digits.
     */
    @c("totalcount")
    private String totalcount;

    @c("type")
    private String type;

    /**
     * No initializer: null until setList runs.
     */
    @c("list")
    private ArrayList<Item> list;

    /**
     * Passes 999 as the result code.
     */
    public ResponseSearchInstance(String message) {
        super(999, message);
    }

    public ResponseSearchInstance(int resultCode, String message) {
        super(resultCode, message);
    }

    public String getCount() {
        return count;
    }

    public ArrayList<Item> getList() {
        return list;
    }

    public String getPageCount() { //totalCount와 동일하지만 pageCount 인것처럼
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

    public void setPageCount(String pPageCount) { //totalCount와 동일하지만 pageCount 인것처럼
        this.totalcount = pPageCount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
