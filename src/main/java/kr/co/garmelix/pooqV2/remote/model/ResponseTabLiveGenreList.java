/*
 * Holds the genre groups read from "list" and looks them up by genre id. getGenreTitle returns a
 * group's title and getGenreList(String) returns its items. Both scan the groups in order and use
 * the first group whose genreId equals the argument.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTabLiveGenreList extends ResponseBase {

    @SerializedName("list")
    private ArrayList<ResponseTabLiveList> getGenreList = new ArrayList<>();

    public ArrayList<ResponseTabLiveList> getGenreList() {
        return getGenreList;
    }

    public ResponseTabLiveGenreList(int errCode, String errMessage) {
        super(errCode, errMessage);
    }

    /**
     * The argument is compared with genreId, not with a title. For groups with ids "A" and "B",
     * "B" returns the second group's title and "C" returns "". Each group needs a non-null
     * genreId, since equals is called on it.
     */
    public String getGenreTitle(String genreTitle) {
        for (int i = 0; i < getGenreList.size(); i++) {
            ResponseTabLiveList responseTabLiveList = getGenreList.get(i);
            if (responseTabLiveList.genreId.equals(genreTitle)) return responseTabLiveList.genreTitle;
        }
        return "";
    }

    public void setGenreList(ArrayList<ResponseTabLiveList> getGenreList) {
        this.getGenreList = getGenreList;
    }

    /**
     * On a match, returns that group's own item list rather than a copy, so edits change the
     * group. With no match it returns a new empty list that belongs to no group.
     */
    public ArrayList<ResponseTabLiveList.Item> getGenreList(String genreTitle) {
        ArrayList<ResponseTabLiveList.Item> list = new ArrayList<>();
        for (int i = 0; i < getGenreList.size(); i++) {
            ResponseTabLiveList responseTabLiveList = getGenreList.get(i);
            if (responseTabLiveList.genreId.equals(genreTitle)) return responseTabLiveList.getList();
        }
        return list;
    }

    /**
     * Passes the fixed code 550 and the message to ResponseBase.
     */
    public ResponseTabLiveGenreList(String errorMsg) {
        super(550, errorMsg);
    }
}
