/*
 * Gson-mapped page of subscribed products: a count, a page count and ResponsePurchaseList rows,
 * each of which may carry a nested Promotion. Prices, rates and periods stay as server text, and
 * nothing here parses or computes them.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponsePurchase extends ResponseBase {

    /**
     * These are primitive ints, so a response without these keys leaves them at 0 rather than
     * null.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pageCount;
    // 가입상품 정보 리스트
    @SerializedName("list")
    private ArrayList<ResponsePurchaseList> list = new ArrayList<>();

    public ResponsePurchase(int code, String desc) {
        super(code, desc);
    }

    public ResponsePurchase(String desc) {
        // Uses the fixed code 999 and leaves the list empty.
        super(999, desc);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setList(ArrayList<ResponsePurchaseList> list) {
        this.list = list;
    }

    public ArrayList<ResponsePurchaseList> getList() {
        return list;
    }

    /**
     * One subscribed product row. Its fields are public strings read directly, and only promotion
     * goes through accessors. productamount, discountrate, discountamount and amount arrive
     * separately, and no arithmetic links them here.
     */
    public class ResponsePurchaseList {

        @SerializedName("productid")
        public String productid;
        @SerializedName("productname")
        public String productname;
        @SerializedName("producttype")
        public String producttype;
        @SerializedName("qualityid")
        public String qualityid;
        @SerializedName("qualityname")
        public String qualityname;
        @SerializedName("productamount")
        public String productamount;
        @SerializedName("discountrate")
        public String discountrate;
        @SerializedName("discountamount")
        public String discountamount;
        @SerializedName("amount")
        public String amount;
        @SerializedName("currency")
        public String currency;
        @SerializedName("description")
        public String description;
        @SerializedName("autopayment")
        public String autopayment;
        @SerializedName("periodtext")
        public String periodtext;
        /**
         * The annotation string must stay spelled exactly as the server sends it, because Gson
         * matches on it and not on the field name.
         */
        @SerializedName("concurrecycount")
        public String concurrecycount;
        /**
         * Stays null when the row has no promotion object, so callers of getPromotion check for
         * null before reading its fields.
         */
        @SerializedName("promotion")
        private Promotion promotion;

        public Promotion getPromotion() {
            return promotion;
        }

        public void setPromotion(Promotion promotion) {
            this.promotion = promotion;
        }

        /**
         * Promotion details nested in a product row, all exposed as public strings.
         */
        public class Promotion {
            @SerializedName("id")
            public String id;
            @SerializedName("title")
            public String title;
            @SerializedName("description")
            public String description;
        }
    }
}
