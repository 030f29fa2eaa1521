/*
 * Holds one typed search result block: type names the block, the count fields come from the
 * server, and list keeps each item as a raw JsonObject. childList holds items supplied from
 * outside through setChildList, and ResponseSearchData reads it when it counts and slices results
 * by type.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//통합검색을 제외한 타입별 목록 조회 api 리턴 response
public class ResponseSearch extends ResponseBase {

    @SerializedName("changekeyword")
    private String changekeyword = "";

    @SerializedName("type")
    private String type;

    @SerializedName("count")
    private int count;

    @SerializedName("pagecount")
    private int pagecount;

    @SerializedName("totalcount")
    private int totalcount;

    @SerializedName("list")
    private List<JsonObject> list = new ArrayList<JsonObject>();

    /**
     * Has no SerializedName; setChildList replaces it and getChildList reads it, and both the
     * count and slice methods of ResponseSearchData depend on it.
     */
    private List<Object> childList = new ArrayList<Object>();


    public ResponseSearch(String message) {
        super(999, message);
    }

    public ResponseSearch(int resultCode, String message) {
        super(resultCode, message);
    }

    public String getChangekeyword() {
        return changekeyword;
    }

    public List<Object> getChildList() {
        return childList;
    }

    /**
     * Returns a new list holding at most size leading items of childList and leaves childList
     * unchanged. The break runs after the add, so size 3 copies indices 0 to 2, while a size of 0
     * or below still copies index 0 when childList is not empty.
     */
    public List<Object> getChildList(int size) {
        List<Object> childList = new ArrayList<>();
        int tempSize = size - 1;
        for (int i = 0; i < this.childList.size(); i++) {
            childList.add(this.childList.get(i));
            if (i >= tempSize) break;
        }

        return childList;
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

    public void setChangekeyword(String pChangekeyword) {
        this.changekeyword = pChangekeyword;
    }

    public void setChildList(List<Object> pChildList) {
        this.childList = pChildList;
    }

    public void setCount(int pCount) {
        this.count = pCount;
    }

    public void setList(List<JsonObject> pList) {
        this.list = pList;
    }

    public void setPageCount(int pagecount) {
        this.pagecount = pagecount;
    }

    public void setTotalCount(int totalcount) {
        this.totalcount = totalcount;
    }

    public void setType(String pType) {
        this.type = pType;
    }
}
