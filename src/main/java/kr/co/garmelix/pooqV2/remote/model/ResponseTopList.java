/*
 * A template section with two heading texts, a view-more link, bottom item count and page count,
 * and its bottom items. ResponseTemplate drops any section whose bottomList is null or empty. It
 * reads viewMore from the first section that remains, and treats "#" as no view-all.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseTopList implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("top_text1")
    public String topText;

    @SerializedName("top_text2")
    public String topText2;

    @SerializedName("view_more")
    public String viewMore;

    /**
     * Decoded as an int apart from bottomList; nothing here ties it to bottomList.size().
     */
    @SerializedName("bottom_list_count")
    public int bottomListCount;

    @SerializedName("bottom_page_count")
    public String bottomPageCount;

    @SerializedName("bottom_list")
    public ArrayList<ResponseTemplateBottomList> bottomList = new ArrayList<ResponseTemplateBottomList>();

    @Override
    public String toString() {
        return "ResponseTopList{" +
                "topText='" + topText + '\'' +
                ", topText2='" + topText2 + '\'' +
                ", viewMore='" + viewMore + '\'' +
                ", bottomListCount=" + bottomListCount +
                ", bottomPageCount='" + bottomPageCount + '\'' +
                ", bottomList=" + bottomList +
                '}';
    }
}
