/*
 * Holds one instant-search block: type names it, count and totalcount arrive as strings, and list
 * holds Item entries carrying keywords plus program, movie and channel fields. ResponseSearchData
 * parses totalcount from these blocks to decide how many entries of each type to show.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSearchInstance extends ResponseBase implements Serializable {

    /**
     * Inner, non-static class, so each Item holds a reference to the enclosing block it was
     * created in.
     */
    public class Item implements Serializable {

        @SerializedName("searchkeyword")
        public String searchkeyword;

        @SerializedName("displaykeywords")
        public String displaykeywords;

        @SerializedName("programid")
        public String programid;

        @SerializedName("movieid")
        public String movieid;

        @SerializedName("channelname")
        public String channelname;

        @SerializedName("image")
        public String image;

        @SerializedName("contenttype")
        public String contenttype;
    };

    /**
     * Both counts stay strings here; callers such as ResponseSearchData convert them with
     * Integer.parseInt and must expect a failure on non-numeric text.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("totalcount")
    private String totalcount;

    @SerializedName("type")
    private String type;

    /**
     * Has no initializer, so getList returns null until the JSON or setList supplies a list.
     */
    @SerializedName("list")
    private ArrayList<Item> list;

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

    /**
     * There is no separate page count field: getPageCount reads totalcount and setPageCount
     * overwrites it, so changing either one changes getTotalcount too.
     */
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
