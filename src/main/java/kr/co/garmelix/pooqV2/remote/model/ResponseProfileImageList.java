/*
 * Gson-mapped page of profile images: a total count, a page count and the ProfileImg entries for
 * that page, on top of ResponseBase's code and description.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.remote.model.user.ProfileImg;

public class ResponseProfileImageList extends ResponseBase {
    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pageCount;
    /**
     * Starts empty under either constructor, so an instance created in code reports count 0,
     * pageCount 0 and no entries until Gson or a setter fills it.
     */
    @SerializedName("list")
    private ArrayList<ProfileImg> list = new ArrayList<>();

    public ResponseProfileImageList(int code, String desc) {
        super(code, desc);
    }

    public ResponseProfileImageList(String desc) {
        // Uses the fixed code 999 with the given description.
        super(999, desc);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<ProfileImg> getList() {
        return list;
    }

    public void setList(ArrayList<ProfileImg> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // The list part comes from ArrayList.toString, which calls toString on each ProfileImg
        // entry.
        return "ResponseProfiles{" +
                "count=" + count +
                ", pageCount=" + pageCount +
                ", list=" + list +
                '}';
    }

}
