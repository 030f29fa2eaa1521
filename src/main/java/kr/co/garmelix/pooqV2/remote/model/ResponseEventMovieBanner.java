/*
 * Holds one page of event movie banners: a text count and page count plus a list of
 * ResponsePlayerDetailEvent entries read from the JSON key list, with the result code and message
 * kept by ResponseBase.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 이벤트 영화배너 정보
 */

public class ResponseEventMovieBanner extends ResponseBase {

    @SerializedName("count")
    private String count;

    @SerializedName("pagecount")
    private String pageCount;

    /**
     * Starts empty when built through a constructor, so an error response made from only a message
     * can still be iterated; setList can replace it, even with null.
     */
    @SerializedName("list")
    private List<ResponsePlayerDetailEvent> list = new ArrayList<>();

    public ResponseEventMovieBanner(String errMsg) {
        super(999, errMsg);
    }

    public ResponseEventMovieBanner(int code, String errMsg) {
        super(code, errMsg);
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
