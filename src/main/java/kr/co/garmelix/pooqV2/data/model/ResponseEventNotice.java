/*
 * Holds a paged list of ResponseEventNoticeID entries decoded by Gson, with the count and page
 * count typed as int so that Gson converts the JSON numbers itself.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseEventNotice extends ResponseBase{

    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pageCount;
    @SerializedName("list")
    private ArrayList<ResponseEventNoticeID> list = new ArrayList<>();

    public ResponseEventNotice(String msg) {
        super(999, msg);
    }

    public ResponseEventNotice(int code, String msg) {
        super(code, msg);
    }

    public int getCount() {
        return count;
    }

    public ArrayList<ResponseEventNoticeID> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<ResponseEventNoticeID> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
