/*
 * Gson data model for a product catalogue response, nested four levels deep. The top object holds
 * a pass group's type and name plus a list of Productgroup entries; each Productgroup lists
 * Product entries, and each Product lists Concurrency entries. Gson fills every field from the
 * JSON key named in @SerializedName, and each field is also marked @Expose, so it is still read by
 * a Gson built to skip unexposed fields. Counts and amounts all stay strings, so callers parse
 * them themselves, as ResponseProductData does with the product group count.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseProduct {

    @SerializedName("passgroup_type")
    @Expose
    private String passgroupType;
    @SerializedName("passgroup_name")
    @Expose
    private String passgroupName;
    /**
     * Server-sent count kept as text; nothing here ties it to productgroups.size(), and
     * ResponseProductData runs it through Integer.parseInt to decide whether any product exists.
     */
    @SerializedName("productgroups_count")
    @Expose
    private String productgroupsCount;
    /**
     * Starts as an empty list, so the groups can be iterated when the JSON omits the key or the
     * object is built in code.
     */
    @SerializedName("productgroups")
    @Expose
    private ArrayList<Productgroup> productgroups = new ArrayList<Productgroup>();

    public String getPassgroupName() {
        return passgroupName;
    }

    public String getPassgroupType() {
        return passgroupType;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter this response.
     */
    public ArrayList<Productgroup> getProductgroups() {
        return productgroups;
    }

    public String getProductgroupsCount() {
        return productgroupsCount;
    }

    public void setPassgroupName(String passgroupName) {
        this.passgroupName = passgroupName;
    }

    public void setPassgroupType(String passgroupType) {
        this.passgroupType = passgroupType;
    }

    /**
     * Replaces the list reference outright; passing null makes later getProductgroups calls return
     * null.
     */
    public void setProductgroups(ArrayList<Productgroup> productgroups) {
        this.productgroups = productgroups;
    }

    public void setProductgroupsCount(String productgroupsCount) {
        this.productgroupsCount = productgroupsCount;
    }



    /**
     * Innermost level: one option under a Product, holding its product id, external code, price
     * fields and use period as raw strings. As a non-static inner class, an instance created in
     * code needs an enclosing ResponseProduct.
     */
    public class Concurrency {

        @SerializedName("product_use")
        @Expose
        private String productUse;
        @SerializedName("amount")
        @Expose
        private String amount;
        /**
         * Read from a key separate from amount; nothing here relates the two, so any discount
         * arithmetic is the caller's.
         */
        @SerializedName("discountdisplayamount")
        @Expose
        private String discountdisplayamount;
        @SerializedName("displayamount")
        @Expose
        private String displayamount;
        /**
         * The key concurrency_count also appears on Product and Productgroup; each level keeps its
         * own copy, and none is derived from the others.
         */
        @SerializedName("concurrency_count")
        @Expose
        private String concurrencyCount;
        @SerializedName("externcode")
        @Expose
        private String externcode;
        @SerializedName("productid")
        @Expose
        private String productid;
        @SerializedName("use_day")
        @Expose
        private String useDay;

        public String getAmount() {
            return amount;
        }

        public String getConcurrencyCount() {
            return concurrencyCount;
        }

        public String getDiscountdisplayamount() {
            return discountdisplayamount;
        }

        public String getDisplayamount() {
            return displayamount;
        }

        public String getExterncode() {
            return externcode;
        }

        public String getProductUse() {
            return productUse;
        }

        public String getProductid() {
            return productid;
        }

        public String getUseDay() {
            return useDay;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setConcurrencyCount(String concurrencyCount) {
            this.concurrencyCount = concurrencyCount;
        }

        public void setDiscountdisplayamount(String discountdisplayamount) {
            this.discountdisplayamount = discountdisplayamount;
        }

        public void setDisplayamount(String displayamount) {
            this.displayamount = displayamount;
        }

        public void setExterncode(String externcode) {
            this.externcode = externcode;
        }

        public void setProductUse(String productUse) {
            this.productUse = productUse;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setUseDay(String useDay) {
            this.useDay = useDay;
        }
    }

    /**
     * Middle level: a quality and screen variant inside a Productgroup, holding the Concurrency
     * options offered for it.
     */
    public class Product {

        /**
         * Initialized empty, like productgroups, so the options can be iterated when the key is
         * absent.
         */
        @SerializedName("concurrency")
        @Expose
        private ArrayList<Concurrency> concurrency = new ArrayList<Concurrency>();
        @SerializedName("quality_name")
        @Expose
        private String qualityName;
        @SerializedName("screen_name")
        @Expose
        private String screenName;
        @SerializedName("concurrency_count")
        @Expose
        private String concurrencyCount;

        public ArrayList<Concurrency> getConcurrency() {
            return concurrency;
        }

        public String getConcurrencyCount() {
            return concurrencyCount;
        }

        public String getQualityName() {
            return qualityName;
        }

        public String getScreenName() {
            return screenName;
        }

        public void setConcurrency(ArrayList<Concurrency> concurrency) {
            this.concurrency = concurrency;
        }

        public void setConcurrencyCount(String concurrencyCount) {
            this.concurrencyCount = concurrencyCount;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }
    }

    /**
     * Group under a pass group, with display text (name, color, description) and its Product list.
     */
    public class Productgroup {

        @SerializedName("productgroup_name")
        @Expose
        private String productgroupName;
        /**
         * Kept as the server's raw string; no conversion to a color value happens here.
         */
        @SerializedName("color")
        @Expose
        private String color;;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("concurrency_count")
        @Expose
        private String concurrencyCount;
        /**
         * Server's text count, separate from products.size().
         */
        @SerializedName("products_count")
        @Expose
        private String productsCount;
        /**
         * Empty by default; getProducts hands back this live list and setProducts swaps the
         * reference.
         */
        @SerializedName("products")
        @Expose
        private ArrayList<Product> products = new ArrayList<Product>();

        public String getColor() {
            return color;
        }

        public String getConcurrencyCount() {
            return concurrencyCount;
        }

        public String getDescription() {
            return description;
        }

        public String getProductgroupName() {
            return productgroupName;
        }

        public ArrayList<Product> getProducts() {
            return products;
        }

        public String getProductsCount() {
            return productsCount;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setConcurrencyCount(String concurrencyCount) {
            this.concurrencyCount = concurrencyCount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setProductgroupName(String productgroupName) {
            this.productgroupName = productgroupName;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }

        public void setProductsCount(String productsCount) {
            this.productsCount = productsCount;
        }
    }
}
