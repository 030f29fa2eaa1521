/*
 * Carries one page of a movie listing parsed by Gson: a total count and a page count as ints, and
 * a list of Item entries, each of which may hold a nested Marks object. Both constructors leave
 * movieList as an empty list. A response built from just a message therefore gets code 999 and
 * still iterates as zero items.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseMovie extends ResponseBase {
    /**
     * Declared as an int, so it reads 0 when the key is missing. Gson also accepts a numeric
     * string such as "12" here and stores 12.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pageCount;
    @SerializedName("list")
    private ArrayList<Item> movieList = new ArrayList<>();

    public ResponseMovie(int code, String message) {
        super(code, message);
    }

    public ResponseMovie(String message) {
        super(999, message);
    }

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

    public class Marks implements Serializable {
        @SerializedName("pcyn")
        public String pcYn;
        @SerializedName("eventtext")
        public String eventText;
        /**
         * Filled from the passtype key even though the field is named passtext.
         */
        @SerializedName("passtype")
        public String passtext;
        @SerializedName("recommendtypetext")
        public String recommendTypeText;
        @SerializedName("eventtype")
        public String eventType;
        @SerializedName("recommendtype")
        public String recommendType;
        @SerializedName("translator")
        public String translator;
    }

    /**
     * One movie entry. Here moviemarks is a single Marks object, whereas the contents, detail and
     * recommend answers read their marks as string arrays.
     */
    public class Item {
        public Item() {
        }

        @SerializedName("movieid")
        public String movieid;
        @SerializedName("title")
        public String title;
        @SerializedName("image")
        public String image;
        @SerializedName("price")
        public String price;
        @SerializedName("targetage")
        public String targetage;
        @SerializedName("releasedate")
        public String releasedate;
        @SerializedName("moviemarks")
        public Marks moviemarks;
    }
}
