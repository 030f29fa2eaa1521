/*
 * Holds one page of movies from the server: page and item counts as ints plus a list of Item
 * entries. Each entry has basic string fields and a nested Marks object of badge values. Gson
 * fills the fields through their @SerializedName keys, and the getters and setters read or replace
 * them.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseMovie extends ResponseBase {


    /**
     * Message-only response with the code fixed at 999; the other constructor takes the code from
     * the caller.
     */
    public ResponseMovie(String msg) {
        super(999, msg);
    }

    public ResponseMovie(int code, String msg) {
        super(code, msg);
    }

    @SerializedName("pagecount")
    private int pageCount;

    @SerializedName("count")
    private int count;

    /**
     * Starts as an empty list for objects made through the constructors, so an error response
     * built here yields zero movies instead of null.
     */
    @SerializedName("list")
    private ArrayList<Item> movieList = new ArrayList<Item>();


    public int getCount() {
        return count;
    }

    public ArrayList<Item> getMovieList() {
        return movieList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMovieList(ArrayList<Item> movieList) {
        this.movieList = movieList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * One movie in the list; its fields are public and read directly, with no accessors.
     */
    public class Item {

        @SerializedName("releasedate")
        public String releasedate;

        @SerializedName("movieid")
        public String movieid;

        @SerializedName("title")
        public String title;

        @SerializedName("targetage")
        public String targetage;

        @SerializedName("price")
        public String price;

        @SerializedName("image")
        public String image;

        @SerializedName("moviemarks")
        public Marks moviemarks;

    }


    public class Marks implements Serializable {
        @SerializedName("pcyn")
        public String pcYn;

        @SerializedName("recommendtype")
        public String recommendType;

        // 추천작 텍스트
        @SerializedName("recommendtypetext")
        public String recommendTypeText;

        /**
         * The JSON key "passtype" fills the field named passtext.
         */
        @SerializedName("passtype")
        public String passtext;

        @SerializedName("eventtype")
        public String eventType;

        // 이벤트
        @SerializedName("eventtext")
        public String eventText;

        @SerializedName("translator")
        public String translator;


    }


}
