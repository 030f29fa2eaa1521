/*
 * Gson-mapped paged response for a list of ListTheme items, with a total count, a page count and
 * plain getters and setters over the three fields.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.list.ListTheme;

public class ResponseThemeRelated extends ResponseBase {
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    private String pagecount;
    @Expose
    @SerializedName("list")
    private List<ListTheme> list = null;

    /**
     * Passes the fixed code 999 with the given message to ResponseBase.
     */
    public ResponseThemeRelated(String msg) {
        super(999, msg);
    }


    public String getCount() {
        return count;
    }

    public List<ListTheme> getList() {
        return list;
    }

    public String getPagecount() {
        return pagecount;
    }


    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ListTheme> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public ResponseThemeRelated(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }
}
