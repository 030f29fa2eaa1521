/*
 * Wraps one purchase report. The raw JSON text is parsed once in the constructor, which throws
 * JSONException on text that is not a JSON object. Getters read single fields from the parsed
 * object, and the raw text, signature and billing key are kept as given.
 */
package com.lanrania.sdk.iap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it: its JSON, the signature of that JSON and the billing key.
 */
public class PurchaseData {

    private final String originalJson;
    private final String signature;
    private final String billingKey;
    private final JSONObject json;

    PurchaseData(String purchaseData, String signature, String billingKey) throws JSONException {
        // The raw text is kept besides the parsed copy because re-serialising a JSONObject may
        // change key order or escaping.
        this.originalJson = purchaseData;
        this.signature = signature;
        this.billingKey = billingKey;
        this.json = new JSONObject(purchaseData);
    }

    public String getDeveloperPayload() {
        // optString gives an empty string for a missing field, so these getters do not return
        // null.
        return json.optString("developerPayload");
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPurchaseId() {
        return json.optString("purchaseId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public boolean isAcknowledged() {
        // A missing or non-numeric acknowledgeState reads as 0, so only the value 1 counts as
        // acknowledged.
        return json.optInt("acknowledgeState") == 1;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getBillingKey() {
        return billingKey;
    }
}
