package com.lanrania.sdk.iap;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ONE store billing client, which talks to the store app's billing service: that
 * service can't be had here. It answers that the service is unavailable, so nothing is ever paid.
 */
class PurchaseClientImpl extends PurchaseClient {

    private static final int RESULT_SERVICE_UNAVAILABLE = 2;

    private final PurchaseUpdateListener listener;

    PurchaseClientImpl(Context context, String appKey, PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void startConnection(ConnectionListener connectionListener) {
        connectionListener.onResult(IapHelper.buildPurchaseResult(RESULT_SERVICE_UNAVAILABLE));
    }

    @Override
    public PurchaseResult launchPurchaseFlow(Activity activity, Purchase2 purchase) {
        PurchaseResult result = IapHelper.buildPurchaseResult(RESULT_SERVICE_UNAVAILABLE);
        listener.onPurchasesUpdated(result, null);
        return result;
    }
}
