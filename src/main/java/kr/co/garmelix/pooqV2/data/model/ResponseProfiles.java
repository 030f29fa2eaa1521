/*
 * Gson-mapped page of user profiles with the total count, the page count and the Profile entries
 * for this page, laid out like ResponseProfileImageList but holding Profile objects.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.remote.model.user.Profile;

public class ResponseProfiles extends ResponseBase {
    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pageCount;
    /**
     * Empty by default so it can be iterated when the key is absent; getList returns the live
     * list.
     */
    @SerializedName("list")
    private ArrayList<Profile> list = new ArrayList<>();

    /**
     * Message-only form passes the fixed code 999 to ResponseBase.
     */
    public ResponseProfiles(String msg) {
        super(999, msg);
    }

    public int getCount() {
        return count;
    }

    public ArrayList<Profile> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<Profile> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public String toString() {
        // The list part comes from ArrayList.toString, which calls each Profile's toString.
        return "ResponseProfiles{" +
                "count=" + count +
                ", pageCount=" + pageCount +
                ", list=" + list +
                '}';
    }

    public ResponseProfiles(int code, String msg) {
        super(code, msg);
    }
}
