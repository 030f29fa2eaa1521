/*
 * Holds a parsed list of live-tab genres, each a ResponseTabLiveList carrying a genreId, a
 * genreTitle and items, and looks a genre up by id with a linear scan.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTabLiveGenreList extends ResponseBase {

    @SerializedName("list")
    private ArrayList<ResponseTabLiveList> getGenreList;

    public ResponseTabLiveGenreList(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
        getGenreList = new ArrayList<>();
    }

    public ResponseTabLiveGenreList(String resultMessage){
        super(550, resultMessage);
        getGenreList = new ArrayList<>();
    }

    public ArrayList<ResponseTabLiveList> getGenreList() {
        return getGenreList;
    }

    /**
     * Returns the title of the first entry whose genreId equals id, or "" when none matches. Every
     * scanned entry needs a non-null genreId.
     */
    public String getGenreTitle(String id){
        String result = "";
        for(int i = 0; i < getGenreList.size(); i++){
            ResponseTabLiveList tmp = getGenreList.get(i);
            if(tmp.genreId.equals(id)){
                result = tmp.genreTitle;
                break;
            }
        }

        return result;
    }

    public void setGenreList(ArrayList<ResponseTabLiveList> getGenreList) {
        this.getGenreList = getGenreList;
    }

    /**
     * Returns the first matching genre's own item list, so edits to it reach that genre; when
     * nothing matches, it returns a new empty list.
     */
    public ArrayList<ResponseTabLiveList.Item> getGenreList(String id){
        ArrayList<ResponseTabLiveList.Item> items = new ArrayList<>();
        for(int i = 0; i < getGenreList.size(); i++){
            ResponseTabLiveList tmp = getGenreList.get(i);
            if(tmp.genreId.equals(id)){
                items = tmp.getList();
                break;
            }
        }

        return items;
    }
}
