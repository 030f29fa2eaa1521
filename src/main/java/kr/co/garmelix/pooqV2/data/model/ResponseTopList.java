/*
 * Serializable Gson model of one top-list block, holding two header texts, a view-more value, a
 * count and page count for its bottom list, and the bottom list's ResponseTemplateBottomList
 * items, with a toString for logging.
 */
package kr.co.garmelix.pooqV2.data.model;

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
     * Kept as an int, while the page count below stays a String, so the two counts are read
     * differently.
     */
    @SerializedName("bottom_list_count")
    public int bottomListCount;

    @SerializedName("bottom_page_count")
    public String bottomPageCount;

    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("bottom_list")
    public ArrayList<ResponseTemplateBottomList> bottomList = new ArrayList<>();

    @Override
    public String toString() {
        // The bottomList part is printed through ArrayList.toString, which calls each
        // ResponseTemplateBottomList element's own toString.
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
