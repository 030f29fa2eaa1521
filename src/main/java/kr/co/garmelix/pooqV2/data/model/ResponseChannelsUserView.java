/*
 * Gson model of a user-view channel page: title entries, top-list entries, a title image and two
 * counts kept as strings.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseChannelsUserView extends ResponseBase {

    public ResponseChannelsUserView(String _message) {
        super(999, _message);
    }

    @SerializedName("title")
    private ArrayList<ResponseTitle> title = new ArrayList<ResponseTitle>();

    public ArrayList<ResponseTitle> getTitle() {
        return title;
    }


    public void setTitle(ArrayList<ResponseTitle> promotion) {
        this.title = promotion;
    }




    /**
     * Putting the annotation after private is legal Java and changes nothing; the field starts
     * empty when built through the constructor.
     */
    private
    @SerializedName("top_list")
    ArrayList<ResponseTopList> topList = new ArrayList<ResponseTopList>();

    public ArrayList<ResponseTopList> getTopList() {
        return topList;
    }


    public void setTopList(ArrayList<ResponseTopList> top_list) {
        // Same as this.topList = top_list.
        ResponseChannelsUserView.this.topList = top_list;
    }

    @SerializedName("title_img")
    public String titleImg;

    @SerializedName("title_count")
    public String titleCount;

    @SerializedName("top_list_count")
    public String topListCount;

}
