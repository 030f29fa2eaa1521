/*
 * Gson model of a paged clip list: total count, page count and ResponseClipID entries. The
 * message-only constructor fixes the code at 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseClip extends ResponseBase {
    public ResponseClip(int code, String message) {
        super(code, message);
    }

    public ResponseClip(String message) {
        super(999, message);
    }

    @SerializedName("count")
    private int count;

    @SerializedName("pagecount")
    private int pageCount;

    /**
     * Starts empty when built through a constructor; setList may replace it, null included.
     */
    @SerializedName("list")
    private ArrayList<ResponseClipID> list = new ArrayList<ResponseClipID>();

    public int getCount() {
        return count;
    }

    public ArrayList<ResponseClipID> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<ResponseClipID> list) {
        // ResponseClip.this is the same object as this here.
        ResponseClip.this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


}
