/*
 * Holds a Gson-mapped movie list response: count and page count as strings, plus a list of Item
 * entries with movie id, title, release date, image, marks, price and target age. addBottomEmpty
 * appends a blank Item flagged isBottom after the mapped entries.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTabMovieList extends ResponseBase {

    public ResponseTabMovieList(int code, String msg) {
        super(code, msg);
    }

    public ArrayList<Item> getList() {
        return list;
    }

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    /**
     * Appends a fresh Item to the same list that getList returns; all its mapped fields are null
     * and isBottom is true. Calling it twice adds two such rows.
     */
    public void addBottomEmpty() {
        Item item = new Item();
        item.isBottom = true;
        getList().add(item);
    }

    /**
     * 전채수
     */
    @SerializedName("count")
    public String count;

    /**
     * 전체페이지 수
     */
    @SerializedName("pagecount")
    public String pageCount;

    /**
     * 방송정보 리스트
     */
    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<>();

    /**
     * Fixes the result code at 550 and keeps only the message.
     */
    public ResponseTabMovieList(String msg) {
        super(550, msg);
    }

    /**
     * Item is an inner, non-static class, so each instance holds a reference to its enclosing
     * ResponseTabMovieList; that is why addBottomEmpty can create one with a plain new Item().
     */
    public class Item {

        public Item() { }

        public Item(int itemType) {
            this.itemType = itemType;
        }

        public int itemType = 0;
        public String genreId = "";
        public String genreTitle = "";
        /**
         * addBottomEmpty sets this to true; Items created any other way start with false.
         */
        public boolean isBottom = false;

        /**
         * 영화id
         */
        @SerializedName("movieid")
        public String movieId;

        /**
         * 타이틀
         */
        @SerializedName("title")
        public String title;

        /**
         * 개봉일
         */
        @SerializedName("releasedate")
        public String releaseDate;

        /**
         * 이미지
         */
        @SerializedName("image")
        public String image;

        /**
         * 상태값
         * :0: 무료(배너없음)
         * :1: 유료(빨강)
         */
        @SerializedName("moviemarks")
        public String[] movieMarks;

        /**
         * 가격정보
         */
        @SerializedName("price")
        public String price;

        /**
         * 시청연령
         */
        @SerializedName("targetage")
        public String targetAge;
    }

}
