/*
 * Holds a parsed page of events: an int count and pageCount with a list of ResponseEventID rows.
 * The getters return the stored values as they are, and the one-argument constructor passes
 * ResponseBase the fixed code 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseEvent extends ResponseBase {
    @SerializedName("count")
    private int count;

    /**
     * Starts empty when made through a constructor. setList swaps in the given list itself.
     */
    @SerializedName("list")
    private List<ResponseEventID> list = new ArrayList<>();

    @SerializedName("pagecount")
    private int pageCount;

    public ResponseEvent(String message) {
        super(999, message);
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

    public ResponseEvent(int resultCode, String message) {
        super(resultCode, message);
    }
}
