/*
 * Holds a paged list of notices as parsed from JSON by Gson. The outer object carries the total
 * count and page count as strings, plus a list of notice entries, each with a description, notice
 * date, status and title. The result code and message live in ResponseBase and are set through one
 * of the two constructors.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseProgramContentNotices extends ResponseBase implements Serializable {

    @SerializedName("count")
    private String count;

    /**
     * Starts as an empty list for instances built by a constructor, so getList returns null only
     * if setList stores null or the parsed JSON supplies null.
     */
    @SerializedName("list")
    private List<ResponsePlayerNoticeDetail> list = new ArrayList<>();

    @SerializedName("pagecount")
    private String pageCount;

    public String getCount() {
        return this.count;
    }

    public List<ResponsePlayerNoticeDetail> getList() {
        return this.list;
    }

    public String getPageCount() {
        return this.pageCount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ResponsePlayerNoticeDetail> list) {
        this.list = list;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public class ResponsePlayerNoticeDetail implements Serializable {

        @SerializedName("description")
        public String description;

        @SerializedName("noticedate")
        public String noticedate;

        @SerializedName("status")
        public String status;

        @SerializedName("title")
        public String title;

        public String getDescription() {
            return this.description;
        }

        public String getNoticedate() {
            return this.noticedate;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTitle() {
            return this.title;
        }
    }

    public ResponseProgramContentNotices(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }

    /**
     * Builds a result with the fixed code 999 and the given message; use the two-argument
     * constructor to choose the code.
     */
    public ResponseProgramContentNotices(String resultMessage) {
        super(999, resultMessage);
    }
}
