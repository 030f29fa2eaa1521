/*
 * Paged response listing live entries as ListLive objects, with count and pagecount strings, on
 * top of ResponseBase's code and message.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.remote.model.list.ListLive;

public class ResponseLivePopular extends ResponseBase {


    public ResponseLivePopular(int code, String message) {
        super(code, message);
    }

    /**
     * Message-only form with the code fixed at 999; count, pagecount and list stay null.
     */
    public ResponseLivePopular(String message) {
        super(999, message);
    }



    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("pagecount")
    private String pagecount;
    /**
     * list starts null and remains null if the JSON has no list key, so check getList's result
     * before iterating.
     */
    @Expose
    @SerializedName("list")
    private List<ListLive> list = null;


    public String getCount() {
        return count;
    }

    public List<ListLive> getList() {
        return list;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ListLive> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

}
