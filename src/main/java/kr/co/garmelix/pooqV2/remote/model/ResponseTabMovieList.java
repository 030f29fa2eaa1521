/*
 * Models a movie-tab page: count and pagecount strings plus a list of inner Item entries read from
 * "list". addBottomEmpty appends a marker Item with isBottom set after the real entries.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTabMovieList extends ResponseBase {

    @SerializedName("count")
    public String count;

    @SerializedName("pagecount")
    public String pageCount;

    public ArrayList<Item> getList() {
        return list;
    }

    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<>();

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    public ResponseTabMovieList(int errCode, String errMessage) {
        super(errCode, errMessage);
    }

    /**
     * A non-static inner class, so creating an Item needs an enclosing ResponseTabMovieList;
     * addBottomEmpty supplies one implicitly through this.
     */
    public class Item {
        public int itemType = 0;
        public String genreId = "";
        public String genreTitle = "";
        /**
         * Not read from JSON; in this file only addBottomEmpty sets it to true.
         */
        public boolean isBottom = false;

        public Item() {

        }

        public Item(int itemType) {
            this.itemType = itemType;
        }

        @SerializedName("image")
        public String image;

        @SerializedName("title")
        public String title;

        @SerializedName("releasedate")
        public String releaseDate;

        @SerializedName("moviemarks")
        public String[] movieMarks;

        @SerializedName("movieid")
        public String movieId;

        @SerializedName("price")
        public String price;

        @SerializedName("targetage")
        public String targetAge;

    }

    /**
     * Appends at the end, so it should be called after the list is filled; calling it twice adds
     * two markers. The added Item has itemType 0, empty genre strings and null JSON fields. The
     * list must be non-null, since after setList(null) the add throws NullPointerException.
     */
    public void addBottomEmpty() {
        ResponseTabMovieList.Item itemEmpty = new ResponseTabMovieList.Item();
        itemEmpty.isBottom = true;
        getList().add(itemEmpty);
    }


    /**
     * Passes the fixed code 550 and the message to ResponseBase.
     */
    public ResponseTabMovieList(String errorMsg) {
        super(550, errorMsg);
    }
}
