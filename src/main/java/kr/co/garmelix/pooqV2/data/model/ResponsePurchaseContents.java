/*
 * Gson-mapped block of purchased content: a type label, paging numbers and Item rows;
 * ResponsePurchaseProduct keeps only the blocks whose type is movielist.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponsePurchaseContents extends ResponseBase {
    @SerializedName("pagecount")
    public int pageCount;

    @SerializedName("count")
    public int count;

    /**
     * ResponsePurchaseProduct.getItemList compares this case-insensitively against movielist.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("list")
    public ArrayList<Item> list = new ArrayList<>();

    public ResponsePurchaseContents(String msg) {
        super(999, msg);
    }

    public class Item {
        @SerializedName("image")
        public String image;
        @SerializedName("title")
        public String title;
        @SerializedName("zzim")
        public String zzim;
        @SerializedName("movieid")
        public String movieId;
        @SerializedName("downloadable")
        public String downloadable;
        /**
         * The field releaseData is filled from the key releasedate.
         */
        @SerializedName("releasedate")
        public String releaseData;
        /**
         * Arrives as a JSON array of strings; stays null when the key is absent.
         */
        @SerializedName("marks")
        public String[] marks;
        @SerializedName("price")
        public String price;
        @SerializedName("targetage")
        public String targetAge;
    }
}
