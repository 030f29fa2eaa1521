package com.lanrania.sdk.iap;

/**
 * Describes the result of a purchase operation:
 *
 *  * responseCode to determine the type of error (if any)
 *  * message that specifies a detailed description of the status,
 *    useful for logging or debugging in case of error.
 */
public final class PurchaseResult {

    /**
     * Returns a builder for {@link PurchaseResult}
     */
    public static Builder newBuilder() {
        return new Builder() ;
    }

    /**
     * Detailed message to describe current status for logging or debugging.
     */
    public String getMessage(){ return this.message; }

    /**
     * Returns true when the response code is 0.
     */
    public boolean isSuccess() {
        // Any other code counts as failure, including 6 and -1 from IapHelper.
        return this.responseCode == 0;
    }

    @Override
    public String toString() {
        return "responseCode: " + responseCode + ", message: " + message ;
    }

    /**
     *  A builder for {@link PurchaseResult}.
     */
    public static class Builder {

        private Builder(){}

        /**
         * Returns a {@link PurchaseResult} instance
         */
        public PurchaseResult build() {
            // Each build makes a new instance, so one builder can produce several results. Setter
            // calls made afterwards do not alter results already built.
            PurchaseResult result = new PurchaseResult();
            result.responseCode = this.responseCode ;
            result.message = this.message ;

            return result ;
        }

        /**
         * Sets the message for a human-readable description for the status.
         */
        public Builder setMessage(String message) {
            this.message = message ;
            return this;
        }

        /**
         * Sets the response code.
         */
        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode ;
            return this ;
        }

        /**
         * An unset code stays 0, so a result built without setResponseCode reports success.
         */
        private int responseCode;
        private String message;
    }

    private int responseCode;
    private String message;
}
