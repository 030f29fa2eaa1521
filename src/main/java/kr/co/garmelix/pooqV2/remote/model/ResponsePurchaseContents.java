package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.util.ArrayList;

/**
 * Only the one-argument constructor exists, so every instance built with new carries code 999.
 */
public class ResponsePurchaseContents extends ResponseBase {

    public ResponsePurchaseContents(String desc) {
        super(999, desc);
    }

    @c("count")
    public int count;
    @c("type")
    public String type;
    @c("pagecount")
    public int pageCount;
    @c("list")
    public ArrayList<Item> list = new ArrayList<>();

    /**
     * ResponsePurchaseProduct.getItemList checks the enclosing type against "movielist" to decide
     * which item lists to merge.
     */
    public class Item {
        @c("movieid")
        public String movieId;
        @c("title")
        public String title;
        @c("image")
        public String image;
        @c("zzim")
        public String zzim;
        /**
         * The array stays null unless set, so check it before indexing.
         */
        @c("marks")
        public String[] marks;
        @c("releasedate")
        public String releaseData;
        @c("targetage")
        public String targetAge;
        @c("price")
        public String price;
        @c("downloadable")
        public String downloadable;
    }
}
