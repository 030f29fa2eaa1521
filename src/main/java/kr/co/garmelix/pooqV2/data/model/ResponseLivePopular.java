/*
 * Holds a page of live list entries with a count and page count, on top of the result code and
 * message passed to ResponseBase.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.list.ListLive;

public class ResponseLivePopular extends ResponseBase {

    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("pagecount")
    private String pagecount;
    /**
     * Starts null rather than empty, so getList returns null when the reply carries no list.
     */
    @Expose
    @SerializedName("list")
    private List<ListLive> list = null;

    public ResponseLivePopular(String resultmessage) {
        super(999, resultmessage);
    }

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

    /**
     * Takes the code from the caller, where the one-argument constructor fixes it at 999.
     */
    public ResponseLivePopular(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }

}
