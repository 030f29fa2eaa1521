/*
 * Bridges a WebView page to the native app. The page calls these @JavascriptInterface methods, and
 * each one turns the call into work for the Activity given to the constructor. Purchase and coin
 * calls build a payment URL through WebUrlBuilder and open it with MoveActivityUtils.openPurchase.
 * Close and refresh calls go to a WorkProcessListener held through a WeakReference. Download calls
 * fetch content details through NetworkManager and hand them to DownloadMgr after a permission
 * check. Android runs these methods on a WebView background thread, not on the main thread.
 */
package kr.co.garmelix.pooqV2.presentation.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.quarania.wvbusiness.definition.ContentType;

import java.lang.ref.WeakReference;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr;
import kr.co.garmelix.pooqV2.data.repository.download.DownloadMgr;
import kr.co.garmelix.pooqV2.logger.Logger;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.payment.ProductListActivity;
import kr.co.garmelix.pooqV2.presentation.payment.PurchaseActivity;
import kr.co.garmelix.pooqV2.presentation.payment.VoucherActivity;
import kr.co.garmelix.pooqV2.presentation.payment.onestore.OneStoreIapManager;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.AppsFlyerTracker;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.PermissionHelper;
import kr.co.garmelix.pooqV2.utils.Utils;

import org.json.JSONObject;

public class CustomJavaScriptInterface {
    public static final String TAG = "Android";

    private final PooqApplication appData;
    /**
     * A weak reference, so the bridge does not keep the listener alive. get() returns null once
     * the listener has been collected, and the field is set only by the constructor or
     * setWorkProcessListener.
     */
    private WeakReference<WorkProcessListener> listener;
    /**
     * Callbacks for the page's close and refresh calls. Each refresh method receives the page's
     * JSON string as raw text.
     */
    public interface WorkProcessListener {
        void onWebClose();
        void onRefreshUserPinInfo(String json);
        void onRefreshProfileInfo(String json);
        void onRefreshLoginInfo(String json);
    }

    /**
     * Kept as an Activity, not a plain Context, because finish, setResult and the instanceof
     * dispatch below all need the concrete screen.
     */
    private Activity activity;

    public CustomJavaScriptInterface(Activity activity) {
        this.activity = activity;
        // The application object is taken from the activity. clickOneStorePurchase is the one
        // method that reads PooqApplication.getInstance() instead.
        appData = ((PooqApplication) activity.getApplication());
        // The screen that hosts the page hands itself in for the page's close and refresh calls.
        if (activity instanceof WorkProcessListener) setWorkProcessListener((WorkProcessListener) activity);
    }

    @JavascriptInterface
    public void refreshPinInfo(String jsonPinInfoString) {
        // Forwards the page's string unchanged; nothing is parsed here.
        listener.get().onRefreshUserPinInfo(jsonPinInfoString);
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
    }


    @JavascriptInterface
    public void clickGooglePurchase(final String productType, final String productId) {
        // The type of the hosting screen decides the purchase flow. PurchaseActivity and
        // ProductListActivity go through purchaseWithConfirm, VoucherActivity goes through
        // requestPurchase, and any other screen only logs the two arguments.
        if (activity instanceof PurchaseActivity) {
            PurchaseActivity purchaseActivity = (PurchaseActivity) activity;
            purchaseActivity.purchaseWithConfirm(productType, productId);
        } else if (activity instanceof VoucherActivity) {
            VoucherActivity voucherActivity = (VoucherActivity) activity;
            voucherActivity.requestPurchase(productType, productId);
        } else if (activity instanceof ProductListActivity) {
            ProductListActivity productListActivity = (ProductListActivity) activity;
            productListActivity.purchaseWithConfirm(productType, productId);
        } else {
            Logger.logDebug("[WAVD-420]", ("clickGooglePurchase ETC / productType : " + productType +  " / productId : " + productId));
        }
    }

    @JavascriptInterface
    public void clickPurchase(final String productid, final String promotionCode, final String url, String contentid, String contentType) {
        // Promotion variant: the promotion code is added to the payment URL together with product,
        // content and return url. WebUrlBuilder takes contentType before contentid, the reverse of
        // this method's parameter order.
        String newUrl = WebUrlBuilder.getInstance(appData).getPromotionPaymentUrl(productid, promotionCode, contentType, contentid, url);

        MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), newUrl);
    }

    @JavascriptInterface
    public void clickPurchase(final String productid, final String url, String contentid, String contentType) {
        // The content-linked URL is built only when both content id and type are present. If
        // either is null or empty, the product-only URL is used and the content values are
        // dropped.
        if (!TextUtils.isEmpty(contentid) && !TextUtils.isEmpty(contentType)) {
            String newUrl = WebUrlBuilder.getInstance(appData).getLoggedPaymentUrl(productid, contentType, contentid, url);

            MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), newUrl);
        } else {
            String newUrl = WebUrlBuilder.getInstance(appData).getProductPaymentUrl(productid, url);

            MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), newUrl);
        }
    }

    @JavascriptInterface
    public void clickOneStorePurchase(final String productid, String url, final String contentid, final String contentType, final String pgName) {
        // This local hides the field for the rest of the method, so the singleton is used instead
        // of the constructor's application object.
        PooqApplication appData = PooqApplication.getInstance();

        String newUrl = WebUrlBuilder.getInstance(appData).getPaymentUrl(productid, contentType, contentid, url, pgName);

        // The built URL is passed through OneStoreIapManager.appendUseableUrl, and the returned
        // string is what gets opened.
        newUrl = OneStoreIapManager.getInstance().appendUseableUrl(newUrl);

        MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), newUrl);
    }

    /**
     * 결제 수단(pgName)별 코인 충전 URL 을 연다.
     */
    @JavascriptInterface
    public void openChargeCoinWebview(final String openedUrl, final String pgName) {
        Logger.logDebug("[WAVD-420]", "openChargeCoinWebview url : " + openedUrl + " / pgname : " + pgName);
        String url = "";
        // A switch on a String throws NullPointerException when pgName is null. "onestore" builds
        // the market coin URL and passes it through OneStoreIapManager, "google" builds the coin
        // terms URL, and any other value builds the plain coin purchase URL.
        switch (pgName) {
            case "onestore":
                url = OneStoreIapManager.getInstance().appendUseableUrl(WebUrlBuilder.getInstance(appData).getMarketCoinPurchaseUrl(openedUrl, pgName));
                break;
            case "google":
                url = WebUrlBuilder.getInstance(appData).getCoinTermsUrl(openedUrl, pgName);
                break;
            default:
                url = WebUrlBuilder.getInstance(appData).getCoinPurchaseUrl(openedUrl, pgName);
                break;
        }

        // The "google" URL always opens. For every other pgName the URL opens only when openedUrl
        // contains "ClosePopup"; otherwise it is built and then discarded.
        if ("google".equals(pgName)) {
            MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), url);
        } else {
            if (openedUrl.contains("ClosePopup")) {
                MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), url);
            } else if (openedUrl.contains("ClosePopupAndReload")) {
                MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), url);
            }
        }
    }

    @JavascriptInterface
    public void clickChargeCoin(final String openedUrl) {
        String url = WebUrlBuilder.getInstance(appData).getGenericCoinPurchaseUrl(openedUrl);

        // The URL opens only when openedUrl contains the text "ClosePopup", and a null openedUrl
        // throws NullPointerException here.
        if (openedUrl.contains("ClosePopup")) {
            MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), url);
        } else if (openedUrl.contains("ClosePopupAndReload")) {
            MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), url);
        }
    }

    @JavascriptInterface
    public void clickOneStoreChargeCoin(final String openedUrl, String pgName) {
        // Builds the same URL as the "onestore" case of openChargeCoinWebview, with the same
        // "ClosePopup" test deciding whether it opens.
        String url = WebUrlBuilder.getInstance(appData).getMarketCoinPurchaseUrl(openedUrl, pgName);
        url = OneStoreIapManager.getInstance().appendUseableUrl(url);

        if (openedUrl.contains("ClosePopup")) {
            MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), url);
        } else if (openedUrl.contains("ClosePopupAndReload")) {
            MoveActivityUtils.openPurchase(activity, appData.getResources().getString(R.string.purchase_title), url);
        }
    }

    @JavascriptInterface
    public void registerVoucherCoupon(final String typeStr) {
        // type stays 0 when typeStr is null or empty, and a non-numeric typeStr makes parseInt
        // throw NumberFormatException.
        int type = 0;
        if (typeStr != null && !TextUtils.isEmpty(typeStr)) {
            type = Integer.parseInt(typeStr);
        }
        // Copied into a final local so the click listener below can read it.
        final int typeInt = type;

        String messageString;
        // Type 3 gets the coin message and later the tab pair (8, 0). Every other type, including
        // the default 0, gets the content message and (8, 1).
        if (type == 3) {
            messageString = activity.getResources().getString(R.string.dialog_my_pooq_cupon_coin);
        } else {
            messageString = activity.getResources().getString(R.string.dialog_my_pooq_cupon_content);
        }

        Utils.showDialog(
                false,
                activity,
                activity.getResources().getString(R.string.dialog_push_title),
                messageString,
                activity.getResources().getString(R.string.str_confirm),
                activity.getResources().getString(R.string.str_push_cancle),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a which value of 11 acts; which button sends it is decided by
                        // Utils.showDialog. In that case the current screen is finished and the
                        // menu detail screen is then opened from it, so typeStr "3" leads to tabs
                        // (8, 0) and "2" to (8, 1). Every which value dismisses the dialog
                        // afterwards.
                        switch (which) {
                            default:
                                break;
                            case 11:
                                if (activity != null) {
                                    activity.finish();
                                }
                                if (typeInt == 3) {
                                    MoveActivityUtils.openMyMenuDetailWithTabs(activity, 8, 0);
                                } else {
                                    MoveActivityUtils.openMyMenuDetailWithTabs(activity, 8, 1);
                                }
                                break;
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    @JavascriptInterface
    public void registerVoucherCouponConfirm() {
        // Fixed form of registerVoucherCoupon: it always shows the content message, and on 11 it
        // always opens tabs (8, 1).
        String messageString = activity.getResources().getString(R.string.dialog_my_pooq_cupon_content);

        Utils.showDialog(
                false,
                activity,
                activity.getResources().getString(R.string.dialog_push_title),
                messageString,
                activity.getResources().getString(R.string.str_confirm),
                activity.getResources().getString(R.string.str_push_cancle),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            default:
                                break;
                            case 11:
                                if (activity != null) {
                                    activity.finish();
                                }

                                MoveActivityUtils.openMyMenuDetailWithTabs(activity, 8, 1);
                                break;
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    @JavascriptInterface
    public void WebClose() {
        // Passes the page's close request to the listener, so the host screen decides what closing
        // does.
        listener.get().onWebClose();
    }

    @JavascriptInterface
    public String getClientInfo() {
        // Returns the JSON text to the page as the call's result. If building it throws, the page
        // gets the literal string "error" instead of JSON.
        String jsonString;
        try {
            JSONObject json = new JSONObject();

            // Missing preferences fall back to "none" for uno and permit and to an empty string
            // for the other preference keys. servicelocation is a fixed value.
            json.put("uno", PrefMgr.INSTANCE.getString("uno", "none"));
            json.put("guid", PrefMgr.INSTANCE.getString("analytics_guid", ""));
            json.put("permit", PrefMgr.INSTANCE.getString("PREF_PERMIT", "none"));
            json.put("permitupdatedate", PrefMgr.INSTANCE.getString("PREF_PERMIT_UPDATE_DATE", ""));
            // Android's JSONObject.put removes the key when the value is null, so lastplayerror
            // and ip are left out while AppFlags holds null for them.
            json.put("lastplayerror", AppFlags.lastPlayErrorMessage);
            json.put("appversion", PrefMgr.INSTANCE.getString("current_app_version", ""));
            json.put("ip", AppFlags.publicIpAddress);
            json.put("servicelocation", "azure");
            jsonString = json.toString();
        } catch (Exception e) {
            jsonString = "error";
        }

        return jsonString;
    }

    @JavascriptInterface
    public void clickDownload(String jsonObject) {
        // parseJson maps the page's JSON onto MyPooqDownload, and a null result ends the call
        // without any message.
        MyPooqDownload download = (MyPooqDownload) appData.parseJson(jsonObject, MyPooqDownload.class);
        if (download != null) {
            // Only "vod" and "movie" content types start a lookup, and any other type is ignored.
            // Both paths pass on just the content id.
            if ("vod".equals(download.getContenttype())) {
                String contentid = download.getContentid();
                String programid = download.getProgramid();
                requestVodContentsDetail(contentid);
            } else if ("movie".equals(download.getContenttype())) {
                requestMovieContentsDetail(download.getContentid());
            }
        }
    }

    @JavascriptInterface
    public void completePurchase(String jsonStr) {
        Logger.logDebug("[TEST]", ("completePurchase / jsonStr : " + jsonStr));

        // Null or empty payloads are skipped, and the string reaches the tracker unparsed.
        if (!TextUtils.isEmpty(jsonStr)) {
            AppsFlyerTracker.trackPurchaseEvent(jsonStr);
        }
    }

    @JavascriptInterface
    public void completeSignUpAppsflyer(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            // Same null-or-empty guard; the signup tracker also receives the application object.
            AppsFlyerTracker.trackSignupEvent(appData, jsonStr);
        }
    }

    @JavascriptInterface
    public void ClosePopup(String action) {
        // Acts only when action is exactly "ClosePopup". The screen then finishes with result code
        // 1002, which its caller can tell apart from the RESULT_OK set by ClosePopupAndReload; any
        // other action does nothing.
        if (action != null && "ClosePopup".equals(action)) {
            if (activity != null) {
                Intent intent = new Intent();
                activity.setResult(1002, intent);
                activity.finish();
            }
        }
    }

    @JavascriptInterface
    public void ClosePopupAndReload() {
        if (activity != null) {
            Intent intent = new Intent();
            // RESULT_OK with an empty intent is the result that sets this close apart from the
            // 1002 of ClosePopup.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void clickBannerBugs() {
        // Only VoucherActivity reacts, by selecting tab 2; on any other screen the call does
        // nothing.
        if (activity instanceof VoucherActivity) {
            VoucherActivity voucherActivity = (VoucherActivity) activity;
            voucherActivity.selectTabOnUiThread(2);
        }
    }

    /**
     * The target is the uicode that GnbMgr holds at index 0 when the call runs.
     */
    @JavascriptInterface
    public void enterPooqzone(String pinCode) {
        // pooqzone 탭 오픈 (첫번째로 보이는 탭)
        MoveActivityUtils.openHomeTab(activity, GnbMgr.INSTANCE.getUicode(0));
    }

    @JavascriptInterface
    public void exitPooqzone() {
        // Sends the user to the intro screen through MoveActivityUtils.
        MoveActivityUtils.openIntro(activity);
    }

    @JavascriptInterface
    public void refreshProfileInfo(String jsonProfileInfoString) {
        // Forwards the page's profile JSON unchanged.
        listener.get().onRefreshProfileInfo(jsonProfileInfoString);
    }

    @JavascriptInterface
    public void refreshLoginInfo(String jsonLoginInfoString) {
        // Forwards the page's login JSON unchanged.
        listener.get().onRefreshLoginInfo(jsonLoginInfoString);
    }

    private void requestMovieContentsDetail(String movieid) {
        NetworkManager.getInstance().requestMovieContents(movieid, new NetworkManager.OnNetworkListener<ResponseMovieID>() {
            @Override
            public void OnNetworkResult(APIConstants.URL url, ResponseMovieID res) {
                // A null or unsuccessful response shows the error dialog and stops, and
                // Errors.showErrorDialog receives res even when it is null.
                if (res == null || !res.isSuccess()) {
                    Errors.showErrorDialog(activity, res, true);
                    return;
                }

                // 권한 확인
                boolean permission = PermissionHelper.instance.hasPermission(activity, 100);
                // Permission request code 100 is checked first. If it is granted, the movie's id,
                // title, image and qualities become the download info, and the three id arguments
                // of checkDownloadable are empty strings. If not, the activity must be a
                // BaseActivity or the cast throws ClassCastException, and only its permission
                // request runs; the download is not started again here.
                if (permission) {
                    DownloadMgr.getInstance().setDownloadInfo(ContentType.MOVIE, res.movieId, res.title, res.image, "n", res.qualities);
                    DownloadMgr.getInstance().checkDownloadable(activity, "", "", "");
                } else {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.checkPermission();
                }
            }
        });
    }

    private void requestVodContentsDetail(String contentid) {
        NetworkManager.getInstance().requestVodContents(contentid, new NetworkManager.OnNetworkListener<ResponseVodContents>() {
            @Override
            public void OnNetworkResult(APIConstants.URL url, ResponseVodContents res) {
                // Same flow as the movie case, with the success check written first. Here the VOD
                // detail supplies the cp, channel and program ids to both DownloadMgr calls.
                if (res != null && res.isSuccess()) {
                    // 권한 확인
                    boolean permission = PermissionHelper.instance.hasPermission(activity, 100);
                    if (permission) {
                        DownloadMgr.getInstance().setDownloadInfo(ContentType.VOD, res.cpid, res.channelid, res.programid, res.contentid, res.seasontitle, res.episodenumber, res.image, res.programimage, "n", res.qualities);
                        DownloadMgr.getInstance().checkDownloadable(activity, res.cpid, res.channelid, res.programid);
                    } else {
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.checkPermission();
                    }
                } else {
                    Errors.showErrorDialog(activity, res, true);
                }
            }
        });
    }

    public void setWorkProcessListener(WorkProcessListener listener) {
        // Replaces any earlier listener. Because the reference is weak, the caller must keep the
        // listener alive for it to receive the page's calls.
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Target type for the JSON in clickDownload, with each field starting as an empty string. As a
     * non-static inner class, each instance belongs to a CustomJavaScriptInterface.
     */
    public class MyPooqDownload {
        String contenttype = "";
        String contentid = "";
        String programid = "";

        public String getContenttype() {
            return contenttype;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getProgramid() {
            return programid;
        }

        public void setProgramid(String programid) {
            this.programid = programid;
        }
    }

}
