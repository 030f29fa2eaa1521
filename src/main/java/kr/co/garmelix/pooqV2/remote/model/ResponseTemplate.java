/*
 * One display template: titles, subtitles, title image and side text, background colour, content
 * type and a list of top sections that each hold bottom items. All reads of the sections go
 * through getEffectiveList, which drops sections with no bottom items. Because of that,
 * getTopList, isViewAll and getViewMore only ever see non-empty sections. Error responses built
 * here use status 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseTemplate extends ResponseBase implements Serializable {

    public ResponseTemplate(int status, String errorMessage) {
        super(status, errorMessage);
    }

    public ResponseTemplate(String errorMessage) {
        super(999, errorMessage);
    }

    public ResponseTemplate() {
    }

    @SerializedName("pagecount")
    public String pageCount;

    @SerializedName("title")
    private ArrayList<ResponseTitle> title = new ArrayList<ResponseTitle>();

    @SerializedName("title_count")
    public String titleCount;

    @SerializedName("subtitle")
    private ArrayList<ResponseTitle> subTitle = new ArrayList<ResponseTitle>();

    @SerializedName("subtitle_count")
    public String subTitleCount;

    @SerializedName("title_img")
    public String titleImg;

    @SerializedName("title_side")
    public String titleSide;

    /**
     * Empty string rather than null in constructor-built instances.
     */
    @SerializedName("bgcolor")
    private String bgColor = "";

    @SerializedName("top_list")
    private ArrayList<ResponseTopList> topList = new ArrayList<ResponseTopList>();

    @SerializedName("top_list_count")
    public String top_list_count;

    @SerializedName("content_type")
    public String contentType;

    @SerializedName("openyn")
    public String openyn;

    public String getBgColor() {
        return bgColor;
    }

    public String getOpenyn() {
        return openyn;
    }

    public ArrayList<ResponseTitle> getSubTitle() {
        return subTitle;
    }

    /**
     * Takes a list and stores it as the title list; the no-argument getTitle returns it.
     */
    public void getTitle(ArrayList<ResponseTitle> title) {
        this.title = title;
    }

    /**
     * Returns a new filtered list on each call, not the stored one, so edits to the result never
     * reach topList. setTopList stores the full, unfiltered list.
     */
    public ArrayList<ResponseTopList> getTopList() {
        return getEffectiveList();
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setSubTitle(ArrayList<ResponseTitle> subTitle) {
        this.subTitle = subTitle;
    }

    public void setTopList(ArrayList<ResponseTopList> topList) {
        this.topList = topList;
    }

    public ArrayList<ResponseTitle> getTitle() {
        return title;
    }

    /**
     * True only when the first non-empty section has a non-empty viewMore other than "#". Example:
     * "#" gives false, "" or null gives false, and any other text gives true. Each call rebuilds
     * the filtered list several times.
     */
    public boolean isViewAll() {
        return (getTopList().size() > 0 && !TextUtils.isEmpty(getTopList().get(0).viewMore)) ? !getViewMore().equals("#") : false;
    }

    /**
     * Gives the first non-empty section's viewMore, or "" when there is no such section or its
     * viewMore is null or empty.
     */
    public String getViewMore() {
        return (getTopList().size() > 0 && !TextUtils.isEmpty(getTopList().get(0).viewMore)) ? getTopList().get(0).viewMore : "";
    }

    @Override
    public String toString() {
        return "ResponseTemplate{" +
                "pageCount='" + pageCount + '\'' +
                ", title=" + title +
                ", titleCount=" + titleCount +
                ", subTitle=" + subTitle +
                ", subTitleCount=" + subTitleCount +
                ", titleImg='" + titleImg + '\'' +
                ", titleSide='" + titleSide + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", topList=" + topList +
                ", top_list_count=" + top_list_count +
                ", contentType='" + contentType + '\'' +
                '}';
    }

    // Only top lists that carry at least one bottom item
    public ArrayList<ResponseTopList> getEffectiveList() {
        ArrayList<ResponseTopList> list = new ArrayList<>();

        // A null topList, for example after setTopList(null), yields an empty list instead of an
        // exception.
        if (topList == null)
            return list;

        int i = 0;
        int max = topList.size();

        ResponseTopList toptList ;
        ArrayList<ResponseTemplateBottomList> bottomList;

        for(i=0; i<max; i++){
            toptList = topList.get(i);
            bottomList = toptList.bottomList;
            // Skips sections whose bottomList is null or empty and keeps the rest in order.
            // Example: sections with 3, 0 and 2 bottom items keep the first and third.
            if(bottomList != null && bottomList.size() > 0){
                list.add(toptList);
            }
        }

        return list;
    }
}
