package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.util.ArrayList;

/**
 * Paged list of subscribed products. count and pageCount are ints, unlike the string counts in
 * ResponseProduct.
 */
public class ResponsePurchase extends ResponseBase {

    @c("count")
    private int count;
    @c("pagecount")
    private int pageCount;
    // 가입상품 정보 리스트
    @c("list")
    private ArrayList<ResponsePurchaseList> list = new ArrayList<>();

    public ResponsePurchase(int code, String desc) {
        super(code, desc);
    }

    public ResponsePurchase(String desc) {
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
     * Non-static inner class, so each entry holds a reference to its enclosing ResponsePurchase.
     */
    public class ResponsePurchaseList {

        @c("productid")
        public String productid;
        @c("productname")
        public String productname;
        @c("producttype")
        public String producttype;
        @c("qualityid")
        public String qualityid;
        @c("qualityname")
        public String qualityname;
        /**
         * Amounts, rates and counts are all strings here, so parse them before comparing or
         * summing.
         */
        @c("productamount")
        public String productamount;
        @c("discountrate")
        public String discountrate;
        @c("discountamount")
        public String discountamount;
        @c("amount")
        public String amount;
        @c("currency")
        public String currency;
        @c("description")
        public String description;
        @c("autopayment")
        public String autopayment;
        @c("periodtext")
        public String periodtext;
        @c("concurrecycount")
        public String concurrecycount;
        /**
         * This is the only private field in the entry, so read it through getPromotion. It stays
         * null unless set.
         */
        @c("promotion")
        private Promotion promotion;

        public Promotion getPromotion() {
            return promotion;
        }

        public void setPromotion(Promotion promotion) {
            this.promotion = promotion;
        }

        /**
         * Inner class of ResponsePurchaseList, so each Promotion carries a reference to its entry.
         */
        public class Promotion {
            @c("id")
            public String id;
            @c("title")
            public String title;
            @c("description")
            public String description;
        }
    }
}
