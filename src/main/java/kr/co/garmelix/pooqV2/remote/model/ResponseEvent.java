/*
 * Wraps one page of events: an int count, an int page count and a list of ResponseEventID entries
 * typed as java.util.List. One constructor fixes the code at 999 and the other passes any code
 * through. setList replaces the list reference rather than copying it.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseEvent extends ResponseBase {
    @SerializedName("count")
    private int count;
    @SerializedName("list")
    private List<ResponseEventID> list = new ArrayList<>();
    @SerializedName("pagecount")
    private int pageCount;

    public ResponseEvent(String message) {
        super(999, message);
    }

    public ResponseEvent(int code, String message) {
        super(code, message);
    }

    public int getCount() {
        return this.count;
    }

    public List<ResponseEventID> getList() {
        return this.list;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ResponseEventID> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
