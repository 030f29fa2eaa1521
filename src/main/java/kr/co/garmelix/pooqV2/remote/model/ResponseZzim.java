/*
 * Holds a zzim reply: the title and top_list arrays sit in private lists behind getters and
 * setters, while their counts and title_img are public strings.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseZzim extends ResponseBase {

    public ResponseZzim(String response_status) {
        super(999, response_status);
    }
    @SerializedName("title")
    private ArrayList<ResponseTitle> title = new ArrayList<ResponseTitle>();
    @SerializedName("title_count")
    public String titleCount;
    @SerializedName("title_img")
    public String titleImg;
    @SerializedName("top_list")
    private ArrayList<ResponseTopList> topList = new ArrayList<ResponseTopList>();
    @SerializedName("top_list_count")
    public String toplistCount;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public ArrayList<ResponseTitle> getTitle() {
        return title;
    }

    public ArrayList<ResponseTopList> getTopList() {
        return topList;
    }

    /**
     * Replaces the list reference outright; passing null makes getTitle return null.
     */
    public void setTitle(ArrayList<ResponseTitle> title) {
        this.title = title;
    }

    public void setTopList(ArrayList<ResponseTopList> topList){
        this.topList = topList;
    }


}
