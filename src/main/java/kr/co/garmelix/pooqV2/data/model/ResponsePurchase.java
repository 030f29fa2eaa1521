/*
 * Gson-mapped page of purchasable products: a list of ResponsePurchaseList rows plus count and
 * page count. Each row holds its price, period and quality fields as strings and may carry a
 * nested Promotion. Callers read row fields directly because they are public; only promotion goes
 * through a getter and setter.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponsePurchase extends ResponseBase {

    /**
     * Empty by default; getList hands back this live list, so callers see and make changes in
     * place.
     */
    @SerializedName("list")
    private ArrayList<ResponsePurchaseList> list = new ArrayList<>();

    /**
     * Server-reported total; nothing here ties it to list.size().
     */
    @SerializedName("count")
    private int count;

    @SerializedName("pagecount")
    private int pageCount;

    public ResponsePurchase(String msg) {
        super(999, msg);
    }

    public int getCount() {
        return count;
    }

    public ArrayList<ResponsePurchaseList> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<ResponsePurchaseList> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ResponsePurchase(int code, String msg) {
        super(code, msg);
    }

    /**
     * One product row, an inner non-static class whose public fields Gson fills from the matching
     * keys.
     */
    public class ResponsePurchaseList {
        @SerializedName("productid")
        public String productid;
        @SerializedName("productname")
        public String productname;
        @SerializedName("currency")
        public String currency;
        @SerializedName("amount")
        public String amount;
        @SerializedName("discountamount")
        public String discountamount;
        @SerializedName("discountrate")
        public String discountrate;
        @SerializedName("productamount")
        public String productamount;
        @SerializedName("autopayment")
        public String autopayment;
        @SerializedName("periodtext")
        public String periodtext;
        @SerializedName("producttype")
        public String producttype;
        @SerializedName("concurrecycount")
        public String concurrecycount;
        @SerializedName("qualityname")
        public String qualityname;
        @SerializedName("qualityid")
        public String qualityid;
        @SerializedName("description")
        public String description;
        /**
         * Stays null when the JSON has no promotion key, so check getPromotion before reading its
         * fields.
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
         * Promotion details nested under a product row: id, title and description strings.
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
