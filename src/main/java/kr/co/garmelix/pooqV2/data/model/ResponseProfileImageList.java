/*
 * Gson-mapped page of profile images: the server's total count, the page count and the ProfileImg
 * entries for this page.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.data.model.user.ProfileImg;

public class ResponseProfileImageList extends ResponseBase {
    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pageCount;
    /**
     * Starts empty so it can be iterated when the key is absent; getList returns this live list
     * and setList replaces the reference.
     */
    @SerializedName("list")
    private ArrayList<ProfileImg> list = new ArrayList<>();

    /**
     * The message-only constructor supplies the fixed code 999 to ResponseBase; the (code, msg)
     * form below lets the caller choose.
     */
    public ResponseProfileImageList(String msg) {
        super(999, msg);
    }

    public int getCount() {
        return count;
    }

    public ArrayList<ProfileImg> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<ProfileImg> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public String toString() {
        // The list part comes from ArrayList.toString, which calls each ProfileImg's own toString.
        return "ResponseProfiles{" +
                "count=" + count +
                ", pageCount=" + pageCount +
                ", list=" + list +
                '}';
    }

    public ResponseProfileImageList(int code, String msg) {
        super(code, msg);
    }
}
