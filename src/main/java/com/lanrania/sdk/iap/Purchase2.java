package com.lanrania.sdk.iap;

/**
 * A Purchase represents an in-app purchase.
 *
 */
public class Purchase2 {

    /**
     * Private, so instances come only from the builder.
     */
    private Purchase2(){}

    /**
     * Creates a {@link Builder} instance.
     */
    public static Builder newBuilder(){ return new Builder(); }

    /**
     * get game user id which associated with a purchase
     */
    public String getGameUserId(){ return this.gameUserId; }

    public String getDeveloperPayload() {
        return this.developerPayload;
    }

    /**
     * Returns the productId for this purchase.
     */
    public String getProductId() {
        return this.productId;
    }

    /**
     * Returns the product type and the product name shown in the purchase screen.
     */
    public String getProductType() {
        return this.productType;
    }

    public String getProductName() {
        return this.productName;
    }

    /**
     * Returns the orderId for this purchase.
     */
    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Returns the purchaseToken for this purchase.
     */
    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    /**
     * Returns the proration mode; 0 when none is set.
     */
    public int getProrationMode(){ return this.prorationMode; }

    /**
     * Returns the token of the previous purchase, sent along with the proration mode.
     */
    public String getOldPurchaseToken(){ return this.oldPurchaseToken; }

    /**
     * Returns the quantity to purchase.
     */
    public int getQuantity(){
        return this.quantity;
    }

    /**
     * Returns whether a promotion is applicable.
     */
    public boolean isPromotionApplicable(){ return this.promotionApplicable; }

    /**
     * Each build copies the builder's fields into a new Purchase2. One builder can therefore make
     * several purchases, and later setters leave earlier ones unchanged.
     */
    public static class Builder{

        private Builder(){}

        /**
         * Returns a {@link Purchase2} instance
         */
        public Purchase2 build() {
            Purchase2 purchase2 = new Purchase2();
            purchase2.productId = this.productId ;
            purchase2.productType = this.productType ;
            purchase2.productName = this.productName ;
            purchase2.orderId = this.orderId ;
            purchase2.purchaseToken = this.purchaseToken ;
            purchase2.developerPayload = this.developerPayload ;
            purchase2.gameUserId = this.gameUserId ;
            purchase2.promotionApplicable = this.promotionApplicable ;
            purchase2.quantity = this.quantity ;
            return purchase2;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload ;
            return this ;
        }

        /**
         * set game user id that associated with this purchase
         *
         * @param gameUserId game user id that associated with this purchase
         */
        public Builder setGameUserId(String gameUserId) {
            // A non-empty id also makes buildPurchaseBundle send the promotion flag.
            this.gameUserId = gameUserId ;
            return this ;
        }

        /**
         * Set productId for this purchase
         */
        public Builder setProductId(String value) {
            this.productId = value ;
            return this ;
        }

        public Builder setProductType(String value) {
            this.productType = value ;
            return this ;
        }

        public Builder setProductName(String value) {
            this.productName = value ;
            return this ;
        }

        /**
         * Set orderId for this purchase
         */
        public Builder setOrderId(String value) {
            this.orderId = value ;
            return this ;
        }

        /**
         * Set purchase token for this purchase
         */
        public Builder setPurchaseToken(String value) {
            this.purchaseToken = value ;
            return this ;
        }

        /**
         * Sets promotion applicable for purchase
         */
        public Builder setPromotionApplicable(boolean value) {
            // This flag reaches the purchase bundle only when a game user id is set.
            this.promotionApplicable = value ;
            return this ;
        }

        private String purchaseToken;
        private String gameUserId;
        private String productId;
        private String productType;
        private String productName;
        private String orderId;
        private String developerPayload;
        private boolean promotionApplicable;
        /**
         * Defaults to 1, the value for which buildPurchaseBundle sends no "count".
         */
        private int quantity = 1 ;
    }
    /**
     * Purchase params
     */
    private String productId;
    private String productType;
    private String productName;
    private String orderId;
    private String purchaseToken;
    private String developerPayload;
    private String gameUserId;

    private String oldPurchaseToken;
    private int prorationMode;

    private boolean promotionApplicable;

    /**
     * Set only by the builder, so a built purchase starts from the builder's 1 rather than the int
     * default of 0.
     */
    private int quantity ;
}
