package com.lanrania.sdk.iap;

/**
 * ConnectionListener interface
 */
public interface ConnectionListener {
    /**
     * Called to notify that setup is finished.
     *
     * @param result The response of service connection.
     */
    void onResult(PurchaseResult result);

    /**
     * Called to notify that the connection to the billing service was lost.
     *
     */
    void onDisconnected();
}
