/*
 * Wraps a paged list of ResponsePlayerDetailEvent items decoded by Gson, with the count and page
 * count kept as raw strings beside it; the constructors only pass a code and message to
 * ResponseBase.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseEventMovieBanner extends ResponseBase{

    @SerializedName("count")
    private String count;
    @SerializedName("pagecount")
    private String pageCount;
    @SerializedName("list")
    private List<ResponsePlayerDetailEvent> list = new ArrayList<>();

    public ResponseEventMovieBanner(String msg) {
        super(999, msg);
    }

    public ResponseEventMovieBanner(int code, String msg) {
        super(code, msg);
    }

    public String getCount() {
        return count;
    }

    public List<ResponsePlayerDetailEvent> getList() {
        return list;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ResponsePlayerDetailEvent> list) {
        this.list = list;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }
}
