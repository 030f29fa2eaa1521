/*
 * Holds one result group of a search response. type names the group, the ints give its counts, and
 * list keeps the raw JSON items as JsonObject so they can be turned into concrete objects
 * elsewhere. childList has no JSON key and is filled through setChildList. ResponseSearchData
 * reads childList to count and return results by type.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseSearch extends ResponseBase{

    @SerializedName("changekeyword")    private String changekeyword = "";
    @SerializedName("count")            private int count;
    @SerializedName("pagecount")        private int pagecount;
    @SerializedName("totalcount")       private int totalcount;
    @SerializedName("type")             private String type;
    @SerializedName("list")             private List<JsonObject> list = new ArrayList<JsonObject>();

    private List<Object> childList = new ArrayList<Object>();

    public ResponseSearch(int code, String message) {
        super(code, message);
    }

    public ResponseSearch(String message) {
        super(999, message);
    }

    public String getChangekeyword() {
        return changekeyword;
    }

    public List<Object> getChildList() {
        return childList;
    }

    /**
     * Copies items from the front of childList and stops once index targetCount - 1 is reached.
     * With five items and targetCount 3 it adds indices 0, 1 and 2. With targetCount 0 or less,
     * the check is already true at index 0, so one item is returned when the list is not empty.
     */
    public List<Object> getChildList(int targetCount) {
        List<Object> appendList = new ArrayList<Object>();

        for(int i = 0; i < childList.size(); i++){
            appendList.add(childList.get(i));

            if(i >= targetCount - 1)
                break;
        }

        return appendList;
    }

    public int getCount() {
        return count;
    }

    public List<JsonObject> getList() {
        return list;
    }

    public int getPageCount() {
        return pagecount;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public String getType() {
        return type;
    }

    public void setChangekeyword(String changekeyword) {
        this.changekeyword = changekeyword;
    }

    public void setChildList(List<Object> childList) {
        this.childList = childList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<JsonObject> list) {
        this.list = list;
    }

    public void setPageCount(int pagecount) {
        this.pagecount = pagecount;
    }

    public void setTotalCount(int totalcount) {
        this.totalcount = totalcount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
