/*
 * Gson-mapped model of one pass group from a product listing, nested three levels deep: a
 * ResponseProduct holds Productgroup entries, each Productgroup holds Product entries, and each
 * Product holds Concurrency entries. Every level keeps its count as text next to its list, and
 * nothing here parses those counts or checks them against list sizes. ResponseProductData walks a
 * list of these objects and parses productgroupsCount to decide whether any products exist. All
 * state is plain fields behind getters and setters, with no validation or derived values.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseProduct {

    @Expose
    @SerializedName("passgroup_name")
    private String passgroupName;
    @Expose
    @SerializedName("passgroup_type")
    private String passgroupType;
    /**
     * Kept as a string, but ResponseProductData.isExistProducts parses it with Integer.parseInt,
     * so it must hold decimal text such as "3"; null or non-numeric text makes that call throw
     * NumberFormatException.
     */
    @Expose
    @SerializedName("productgroups_count")
    private String productgroupsCount;
    /**
     * Starts as an empty list when the object is created through its no-argument constructor, so
     * an absent key leaves callers iterating zero groups instead of meeting null.
     */
    @Expose
    @SerializedName("productgroups")
    private ArrayList<Productgroup> productgroups = new ArrayList<>();

    public String getPassgroupName() {
        return passgroupName;
    }

    public void setPassgroupName(String passgroupName) {
        this.passgroupName = passgroupName;
    }

    public String getPassgroupType() {
        return passgroupType;
    }

    public void setPassgroupType(String passgroupType) {
        this.passgroupType = passgroupType;
    }

    public String getProductgroupsCount() {
        return productgroupsCount;
    }

    public void setProductgroupsCount(String productgroupsCount) {
        this.productgroupsCount = productgroupsCount;
    }

    public ArrayList<Productgroup> getProductgroups() {
        return productgroups;
    }

    /**
     * Replaces the list reference outright, so passing null discards the empty default and later
     * getProductgroups calls return null.
     */
    public void setProductgroups(ArrayList<Productgroup> productgroups) {
        this.productgroups = productgroups;
    }

    /**
     * One purchasable option inside a Product, carrying price texts, an identifier and a usage
     * period as raw strings; amount, displayamount and discountdisplayamount are stored separately
     * and none is computed from another.
     */
    public class Concurrency {

        @Expose
        @SerializedName("amount")
        private String amount;
        /**
         * The concurrency_count key also appears on Product and Productgroup; each level stores
         * its own copy and nothing here keeps them in agreement.
         */
        @Expose
        @SerializedName("concurrency_count")
        private String concurrencyCount;
        @Expose
        @SerializedName("discountdisplayamount")
        private String discountdisplayamount;
        @Expose
        @SerializedName("displayamount")
        private String displayamount;
        @Expose
        @SerializedName("externcode")
        private String externcode;
        @Expose
        @SerializedName("product_use")
        private String productUse;
        @Expose
        @SerializedName("productid")
        private String productid;
        @Expose
        @SerializedName("use_day")
        private String useDay;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getConcurrencyCount() {
            return concurrencyCount;
        }

        public void setConcurrencyCount(String concurrencyCount) {
            this.concurrencyCount = concurrencyCount;
        }

        public String getDiscountdisplayamount() {
            return discountdisplayamount;
        }

        public void setDiscountdisplayamount(String discountdisplayamount) {
            this.discountdisplayamount = discountdisplayamount;
        }

        public String getDisplayamount() {
            return displayamount;
        }

        public void setDisplayamount(String displayamount) {
            this.displayamount = displayamount;
        }

        public String getExterncode() {
            return externcode;
        }

        public void setExterncode(String externcode) {
            this.externcode = externcode;
        }

        public String getProductUse() {
            return productUse;
        }

        public void setProductUse(String productUse) {
            this.productUse = productUse;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getUseDay() {
            return useDay;
        }

        public void setUseDay(String useDay) {
            this.useDay = useDay;
        }

    }

    /**
     * Middle level of the tree, grouping its concurrency entries under a quality name and a screen
     * name.
     */
    public class Product {

        @Expose
        @SerializedName("concurrency_count")
        private String concurrencyCount;
        @Expose
        @SerializedName("quality_name")
        private String qualityName;
        @Expose
        @SerializedName("screen_name")
        private String screenName;
        @Expose
        @SerializedName("concurrency")
        private ArrayList<Concurrency> concurrency = new ArrayList<>();

        public ArrayList<Concurrency> getConcurrency() {
            return concurrency;
        }

        public void setConcurrency(ArrayList<Concurrency> concurrency) {
            this.concurrency = concurrency;
        }

        public String getConcurrencyCount() {
            return concurrencyCount;
        }

        public void setConcurrencyCount(String concurrencyCount) {
            this.concurrencyCount = concurrencyCount;
        }

        public String getQualityName() {
            return qualityName;
        }

        public void setQualityName(String qualityName) {
            this.qualityName = qualityName;
        }

        public String getScreenName() {
            return screenName;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

    }

    /**
     * Second level of the tree, holding display texts (name, description, color) together with the
     * products it contains.
     */
    public class Productgroup {

        @Expose
        @SerializedName("color")
        private String color;
        @Expose
        @SerializedName("concurrency_count")
        private String concurrencyCount;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("productgroup_name")
        private String productgroupName;
        @Expose
        @SerializedName("products_count")
        private String productsCount;
        /**
         * The setter swaps in whatever list it is given, so this field can become null after a
         * setProducts(null) call.
         */
        @Expose
        @SerializedName("products")
        private ArrayList<Product> products = new ArrayList<>();

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getConcurrencyCount() {
            return concurrencyCount;
        }

        public void setConcurrencyCount(String concurrencyCount) {
            this.concurrencyCount = concurrencyCount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProductgroupName() {
            return productgroupName;
        }

        public void setProductgroupName(String productgroupName) {
            this.productgroupName = productgroupName;
        }

        public String getProductsCount() {
            return productsCount;
        }

        public void setProductsCount(String productsCount) {
            this.productsCount = productsCount;
        }

        public ArrayList<Product> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }
    }
}
