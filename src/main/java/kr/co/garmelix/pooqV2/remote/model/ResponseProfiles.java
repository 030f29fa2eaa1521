/*
 * Gson-mapped page of user profiles: total count, page count and the Profile entries for the page,
 * together with ResponseBase's code and description.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.remote.model.user.Profile;

public class ResponseProfiles extends ResponseBase {
    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pageCount;
    /**
     * Empty under both constructors, so an instance made with the 999 constructor iterates zero
     * profiles instead of returning null.
     */
    @SerializedName("list")
    private ArrayList<Profile> list = new ArrayList<>();

    public ResponseProfiles(int code, String desc) {
        super(code, desc);
    }

    public ResponseProfiles(String desc) {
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

    public ArrayList<Profile> getList() {
        return list;
    }

    public void setList(ArrayList<Profile> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // The list part relies on ArrayList.toString, which calls each Profile's toString.
        return "ResponseProfiles{" +
                "count=" + count +
                ", pageCount=" + pageCount +
                ", list=" + list +
                '}';
    }

}
