/*
 * Response for related themes: a list of ListTheme entries plus count and page count kept as
 * strings. The constructors hand status and message to ResponseBase, with 999 used for the
 * message-only error form.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.remote.model.list.ListTheme;

public class ResponseThemeRelated extends ResponseBase {

    public ResponseThemeRelated(int status, String errorMessage) {
        super(status, errorMessage);
    }

    public ResponseThemeRelated(String errorMessage) {
        super(999, errorMessage);
    }

    @Expose
    @SerializedName("list")
    private List<ListTheme> list = null;
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    private String pagecount;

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

}
