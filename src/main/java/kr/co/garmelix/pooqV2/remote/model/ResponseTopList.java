package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseTopList implements Serializable {

    private static final long serialVersionUID = 1L;

    @c("top_text1")
    public String topText;

    @c("top_text2")
    public String topText2;

    @c("view_more")
    public String viewMore;

    /**
     * An int here, while bottomPageCount stays a string.
     */
    @c("bottom_list_count")
    public int bottomListCount;

    @c("bottom_page_count")
    public String bottomPageCount;

    /**
     * Starts empty. ResponseTemplate.getEffectiveList drops any top list whose bottomList is null
     * or empty.
     */
    @c("bottom_list")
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
