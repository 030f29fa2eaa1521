package com.lanrania.sdk.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrania.sdk.base.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Helper methods that are commonly used across most of the other IAP classes.
 */
public abstract class IapHelper {

    /**
     * Get the response code value from the provided intent.
     *
     * @param intent an intent containing response code value
     * @return The response code found, or 6 if the intent is null.
     * */
    static int getResponseCode(Intent intent) {
        if (intent == null) {
            SdkLog.warn("IapHelper", "Got null intent!");
            return 6;
        }
        // A missing "responseCode" extra yields -1 here, whereas the bundle reader below treats a
        // missing code as 0.
        return intent.getIntExtra("responseCode", -1);
    }

    /**
     * Get result code from a given intent
     *
     * @param intent A response Intent
     * @param tag A string indicates the caller
     * @return The response code found, or 6 if the intent is null.
     * */
    static int getResponseCodeFromIntent(Intent intent, String tag) {
        if (intent == null) {
            SdkLog.warn("IapHelper", "Got null intent!");
            return 6;
        }
        // getExtras may return null; the bundle reader then logs a warning and returns 6.
        final Bundle extras = intent.getExtras();
        return getResponseCodeFromBundle3(extras, tag);
    }

    /**
     * Get result code from {@link Bundle}
     *
     * @param bundle A Bundle with response
     * @param tag A string indicates the caller
     * @return The response code found, 0 if the bundle holds none,
     * or 6 if the bundle is null or the code has an unexpected type.
     *
     */
    static int getResponseCodeFromBundle3(Bundle bundle, String tag) {
        if (bundle == null) {
            SdkLog.warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("responseCode");
        // An absent code is read as success. Only a code of a non-Integer type is reported as 6.
        if (code == null) {
            SdkLog.verbose(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        } else if (code instanceof Integer) {
            return (int) code;
        } else {
            SdkLog.warn(tag, "Unexpected type for bundle response code: "
                    + code.getClass().getName());
            return 6;
        }
    }

    /**
     * Create PendingIntent for a purchase.
     * */
    static PendingIntent createPurchasePendingIntent(Activity activity, Intent purchaseIntent) {
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call with a matching intent reuses
        // the same PendingIntent and replaces its extras. FLAG_IMMUTABLE stops the receiver from
        // filling in the intent.
        return PendingIntent.getActivity(activity, 0, purchaseIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Create the purchase bundle
     *
     * @param purchase     the purchase object
     * @param sdkVersion    library version
     * @return Bundle
     */
    static Bundle buildPurchaseBundle(Purchase2 purchase,
                                      String sdkVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("inAppSdkLibraryVersion", sdkVersion);
        bundle.putBoolean("enableQuantity", true);
        // "count" is sent only above 1. A quantity of 1, 0 or a negative value leaves the key out.
        if (purchase.getQuantity() > 1) {
            bundle.putInt("count", purchase.getQuantity());
        }
        // The promotion flag travels only with a non-empty game user id. Without one, the flag is
        // not sent at all.
        if (!TextUtils.isEmpty(purchase.getGameUserId())) {
            bundle.putString("gameUserId", purchase.getGameUserId());
            bundle.putBoolean("promotionApplicable", purchase.isPromotionApplicable());
        }
        // A proration mode of 0 means none. The old token is sent only together with a non-zero
        // mode.
        if (purchase.getProrationMode() != 0) {
            bundle.putInt("prorationMode", purchase.getProrationMode());
            if (!TextUtils.isEmpty(purchase.getOldPurchaseToken())) {
                bundle.putString("oldPurchaseToken", purchase.getOldPurchaseToken());
            }
        }
        return bundle;
    }

    /**
     * Create a bundle holding only the library version.
     *
     * @param sdkVersion library version
     * @return Bundle
     */
    static Bundle buildLibraryVersionBundle(String sdkVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("inAppSdkLibraryVersion", sdkVersion);
        return bundle;
    }

    /**
     * if purchaseData or signature is null or cannot be parsed, return null
     * */
    private static PurchaseData parsePurchase(String purchaseData, String signature,
                                          String billingKey) {
        String message;
        // Both data and signature are required. A missing value and a JSON parse failure both end
        // in a logged warning and null.
        if (purchaseData != null && signature != null) {
            try {
                return new PurchaseData(purchaseData, signature, billingKey);
            } catch (JSONException e) {
                message = "Got JSONException while parsing purchase data: " + e;
            }
        } else {
            message = "Received a bad purchase data.";
        }
        SdkLog.warn("IapHelper", message);
        return null;
    }

    /**
     * Parse purchase lists in Bundle
     */
    static List parsePurchases(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        List<String> purchaseDataList =
                bundle.getStringArrayList("purchaseDetailList");
        List<String> signatureList =
                bundle.getStringArrayList("purchaseSignatureList");
        List<PurchaseData> purchases = new ArrayList<>();

        // The list form takes priority. When both lists exist, the result is returned even if it
        // is empty, and the single-purchase keys are never read.
        if ((purchaseDataList != null) && (signatureList != null)) {
            // Entries are paired by index, stopping at the shorter list. For example, 3 data
            // entries and 2 signatures parse only the first 2. An entry that fails to parse is
            // dropped and the rest still count.
            for (int i = 0; i < purchaseDataList.size() && i < signatureList.size(); i++) {
                PurchaseData purchase = parsePurchase(
                        purchaseDataList.get(i),
                        signatureList.get(i),
                        EMPTY_STRING);
                if (purchase != null) {
                    purchases.add(purchase);
                }
            }
            return purchases;
        }
        SdkLog.warn("IapHelper", "Couldn't find purchase lists, trying to find single data.");
        PurchaseData purchase = parsePurchase(
                bundle.getString("purchaseData"),
                bundle.getString("purchaseSignature"),
                bundle.getString("billingKey"));
        // Null means neither form gave a usable purchase. This differs from the possibly empty
        // list returned above.
        if (purchase == null) {
            SdkLog.warn("IapHelper", "Couldn't find single purchase data as well.");
            return null;
        }
        purchases.add(purchase);
        return purchases;
    }

    /**
     * Takes a response code and returns the matching PurchaseResult
     */
    public static PurchaseResult buildPurchaseResult(int resultCode) {
        String message = new ResponseMessages().messageFor(resultCode);
        return PurchaseResult.newBuilder().setResponseCode(resultCode).setMessage(message).build();
    }

    private static final String EMPTY_STRING = "" ;
}
