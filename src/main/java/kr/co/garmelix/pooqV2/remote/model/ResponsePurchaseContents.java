/*
 * Gson-mapped section of purchasable content: a type tag, counts and Item rows, plus
 * ResponseBase's code and description. ResponsePurchaseProduct holds several of these and gathers
 * items only from sections whose type matches "movielist".
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponsePurchaseContents extends ResponseBase {

    public ResponsePurchaseContents(String desc) {
        // The only constructor, using the fixed code 999.
        super(999, desc);
    }

    @SerializedName("count")
    public int count;
    @SerializedName("type")
    public String type;
    @SerializedName("pagecount")
    public int pageCount;
    /**
     * Empty by default, so a section built in code adds nothing to
     * ResponsePurchaseProduct.getItemList.
     */
    @SerializedName("list")
    public ArrayList<Item> list = new ArrayList<>();

    public class Item {
        @SerializedName("movieid")
        public String movieId;
        @SerializedName("title")
        public String title;
        @SerializedName("image")
        public String image;
        @SerializedName("zzim")
        public String zzim;
        /**
         * Mapped to a String array that stays null when the key is absent.
         */
        @SerializedName("marks")
        public String[] marks;
        /**
         * The field name differs from the key releasedate; Gson fills it through the annotation.
         */
        @SerializedName("releasedate")
        public String releaseData;
        @SerializedName("targetage")
        public String targetAge;
        @SerializedName("price")
        public String price;
        @SerializedName("downloadable")
        public String downloadable;
    }
}
