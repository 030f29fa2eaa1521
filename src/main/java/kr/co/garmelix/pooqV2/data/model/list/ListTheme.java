/*
 * Gson target for a themed list page. It carries title and subtitle blocks, a background colour
 * and a list of top rows, and getEffectiveList narrows those rows to the ones with something
 * beneath them. The lists and the colour start non-null, so a response that leaves out those keys
 * still gives empty lists and an empty colour string.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.data.model.ResponseTitle;
import kr.co.garmelix.pooqV2.data.model.ResponseTopList;

public class ListTheme
{
    @SerializedName("content_type")
    public String contentType;

    @SerializedName("pagecount")
    public String pageCount;

    @SerializedName("title_count")
    public int titleCount;

    @SerializedName("title")
    private ArrayList<ResponseTitle> title = new ArrayList<ResponseTitle>();

    @SerializedName("subtitle_count")
    public int subTitleCount;

    @SerializedName("subtitle")
    private ArrayList<ResponseTitle> subTitle = new ArrayList<ResponseTitle>();

    @SerializedName("title_img")
    public String titleImg;

    @SerializedName("title_side")
    public String titleSide;

    @SerializedName("bgcolor")
    private String bgColor = "";

    @SerializedName("top_list_count")
    public int top_list_count;

    @SerializedName("top_list")
    private ArrayList<ResponseTopList> topList = new ArrayList<ResponseTopList>();

    public String getBgColor() {
        return bgColor;
    }

    /**
     * Builds a new list, in the original order, of the topList rows whose bottomList has at least
     * one entry. For example, rows with bottomList sizes 2, 0 and 1 give a list of the first and
     * third rows. topList itself is left unchanged, and each row's bottomList must be non-null.
     */
    public ArrayList<ResponseTopList> getEffectiveList()
    {
        ArrayList<ResponseTopList> list = new ArrayList<ResponseTopList>();

        for(int i=0; i<topList.size(); i++) {
            ResponseTopList item = topList.get(i);
            if (item.bottomList.size() > 0) {
                list.add(item);
            }
        }
        return list;
    }

    public ArrayList<ResponseTitle> getSubTitle() {
        return subTitle;
    }

    public void getTitle(ArrayList<ResponseTitle> title) {
        this.title = title;
    }

    public ArrayList<ResponseTopList> getTopList() {
        return topList;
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

}
