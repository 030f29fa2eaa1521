/*
 * Holds one page of event notices, each a ResponseEventNoticeID, with its count and page count,
 * read by Gson from JSON and extending ResponseBase for the result code and message.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 이벤트 공지 리스트
 */

public class ResponseEventNotice extends ResponseBase {

    /**
     * Unlike the string counts in the other lists here, count and page count are ints, so an
     * absent key leaves them 0 rather than null.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("pagecount")
    private int pageCount;

    @SerializedName("list")
    private ArrayList<ResponseEventNoticeID> list = new ArrayList<>();

    public ResponseEventNotice(String errMsg) {
        super(999, errMsg);
    }

    public ResponseEventNotice(int code, String errMsg) {
        super(code, errMsg);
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
