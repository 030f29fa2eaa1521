/*
 * Holds one page of a list reply: Gson fills count, the ListVod entries and pagecount from the
 * JSON, and callers read them through the getters.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.remote.model.list.ListVod;

public class ResponseVodPopular extends ResponseBase {
    /**
     * count and pagecount are kept as the strings sent, so parse them before doing any arithmetic.
     */
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Left null rather than empty, so getList returns null when the reply has no list key; callers
     * must check before iterating.
     */
    @SerializedName("list")
    @Expose
    private List<ListVod> list = null;
    @SerializedName("pagecount")
    @Expose
    private String pagecount;

    public ResponseVodPopular(String response_status) {
        super(999, response_status);
    }

    public String getCount() {
        return count;
    }

    public List<ListVod> getList() {
        return list;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ListVod> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public ResponseVodPopular(int response_code, String response_status) {
        super(response_code, response_status);
    }

}
