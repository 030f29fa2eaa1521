/*
 * Wraps a list of content notices, each with a description, date, status and title, along with
 * count and page-count values. Unlike the other paged responses here, count and pageCount are
 * strings, so numeric use needs parsing first. The list is typed with java.util.List and starts as
 * an empty ArrayList when built through a constructor.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseContentNotices extends ResponseBase implements Serializable {
    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private List<ResponsePlayerNoticeDetail> list = new ArrayList<>();
    @SerializedName("pagecount")
    private String pageCount;

    public ResponseContentNotices(String message) {
        super(999, message);
    }

    public ResponseContentNotices(int code, String message) {
        super(code, message);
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

    /**
     * Each notice exposes its fields both as public fields and through getters. The getters return
     * the raw strings as read, or null where a key was missing.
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

        public ResponsePlayerNoticeDetail() {
        }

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
