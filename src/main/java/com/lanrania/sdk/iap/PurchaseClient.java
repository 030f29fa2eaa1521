package com.lanrania.sdk.iap;

import android.app.Activity;
import android.content.Context;

/**
 * Define Purchase command API.
 *
 * It defines startConnection and launchPurchaseFlow methods
 * for a PurchaseClient to execute IAP related request
 *
 */
public abstract class PurchaseClient {

    /**
     * startConnection : after calling build to get a PurchaseClient instance,
     * calling this method to start the connection.
     */
    public abstract void startConnection(ConnectionListener connectionListener);

    /**
     * launchPurchaseFlow : launch purchase UI flow to buy an item
     *
     * @return response result of launch purchase
     */
    public abstract PurchaseResult launchPurchaseFlow(Activity activity, Purchase2 purchase);

    /**
     * Returns a builder for {@code PurchaseClient}
     */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     *  A builder for {@code PurchaseClient}.
     */
    public static final class Builder {
        /**
         * Returns a {@link PurchaseClient} instance
         */
        public PurchaseClient build() {
            // A null context is not rejected by newBuilder and only fails here.
            if(context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // A purchase listener is mandatory. The app key is not checked and may be null.
            if(listener == null) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for purchases updates.");
            }
            // The values are read at this moment. Setter calls after build do not change what this
            // client was given.
            return new PurchaseClientImpl(context, this.appKey, listener);
        }

        /**
         * Sets the listener that is notified of purchases updates.
         *
         * @param listener listener notified of purchases updates
         */
        public Builder setPurchaseListener(PurchaseUpdateListener listener) {
            this.listener = listener ;
            return this ;
        }

        /**
         * Sets the application key.
         *
         * @param appKey application key
         */
        public Builder setAppKey(String appKey) {
            this.appKey = appKey ;
            return this ;
        }

        /**
         * Fixed by newBuilder; only the listener and app key can be changed afterwards.
         */
        private final Context context;
        private PurchaseUpdateListener listener;
        private String appKey;

        private Builder(Context context) {
            this.context = context;
        }
    }
}
