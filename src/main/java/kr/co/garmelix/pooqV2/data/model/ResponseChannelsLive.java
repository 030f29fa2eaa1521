/*
 * Gson model of a live channel page: title entries, a title image and count, and a top list with
 * its count as a string.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseChannelsLive extends ResponseBase {

    public ResponseChannelsLive(String _message) {
        super(999, _message);
    }

    @SerializedName("title")
    private ArrayList<ResponseTitle> title = new ArrayList<ResponseTitle>();

    public ArrayList<ResponseTitle> getTitle() {
        return title;
    }

    public void setTitle(ArrayList<ResponseTitle> promotion) {
        // ResponseChannelsLive.this here is the same object as this.
        ResponseChannelsLive.this.title = promotion;
    }

    @SerializedName("title_img")
    public String titleImg;

    @SerializedName("title_count")
    public String titleCount;

    /**
     * No initializer, so null until set or read from top_list.
     */
    @SerializedName("top_list")
    public ArrayList<ResponseTopList> topList;

    @SerializedName("top_list_count")
    public String topListCount;

}
