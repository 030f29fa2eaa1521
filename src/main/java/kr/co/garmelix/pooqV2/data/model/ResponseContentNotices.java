/*
 * Holds a parsed page of content notices. count and pageCount arrive as strings, and list holds
 * one detail row per notice with description, date, status and title. list is declared as the
 * java.util.List interface, so setList accepts any List implementation. The one-argument
 * constructor passes the fixed code 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseContentNotices extends ResponseBase implements Serializable {

    @SerializedName("count")
    private String count;

    /**
     * Empty when created through a constructor. setList replaces the reference, so the getter then
     * returns the caller's own list.
     */
    @SerializedName("list")
    private List<ResponsePlayerNoticeDetail> list = new ArrayList<>();

    @SerializedName("pagecount")
    private String pageCount;

    public ResponseContentNotices(String message) {
        super(999, message);
    }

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

    public ResponseContentNotices(int resultCode, String message) {
        super(resultCode, message);
    }

    /**
     * The fields are public and also have getters but no setters, so these rows are filled by Gson
     * or by direct assignment.
     */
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
}
