/*
 * Gson-mapped paged response for popular VOD items: a total count, a page count and a list of
 * ListVod entries. The class has only plain getters and setters over these three fields and two
 * constructors that pass a result code and message to ResponseBase.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.list.ListVod;

public class ResponseVodPopular extends ResponseBase {

    @Expose
    @SerializedName("count")
    private String count;
    /**
     * Unlike the related theme response, this maps the key pagecount explicitly; both counts are
     * kept as strings.
     */
    @Expose
    @SerializedName("pagecount")
    private String pagecount;
    /**
     * The list starts as null, so getList returns null until the list is set.
     */
    @Expose
    @SerializedName("list")
    private List<ListVod> list = null;

    /**
     * Passes the fixed code 999 with the given message.
     */
    public ResponseVodPopular(String msg) {
        super(999, msg);
    }


    public String getCount() {
        return count;
    }

    public List<ListVod> getList() {
        return list;
    }

    public String getPagecount() {
        return pagecount;
    }


    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ListVod> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public ResponseVodPopular(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }
}
