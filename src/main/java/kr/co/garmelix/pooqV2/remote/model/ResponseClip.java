/*
 * Wraps one page of clips: the count, the page count and a list of ResponseClipID entries, each
 * carrying full clip details. One constructor fixes the code at 999 and the other passes any code
 * through. The setters replace the whole list reference rather than adding to it.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseClip extends ResponseBase {
    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pageCount;
    @SerializedName("list")
    private ArrayList<ResponseClipID> list = new ArrayList<>();

    public ResponseClip(String message) {
        super(999, message);
    }

    public ResponseClip(int code, String message) {
        super(code, message);
    }

    public int getCount() {
        return this.count;
    }

    public ArrayList<ResponseClipID> getList() {
        return this.list;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<ResponseClipID> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
