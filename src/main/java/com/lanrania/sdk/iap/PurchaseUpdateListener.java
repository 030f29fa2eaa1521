package com.lanrania.sdk.iap;

import java.util.List;

/**
 * Implement this interface to receive notifications for any purchases update
 *
 */
public interface PurchaseUpdateListener {
    /**
     * It is invoked when purchases are updated.
     *
     * @param purchaseResult The purchase(s) update result.
     * @param purchases List of updated purchases.
     */
    void onPurchasesUpdated(PurchaseResult purchaseResult, List<PurchaseData> purchases);
}
