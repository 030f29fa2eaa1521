/*
 * Loads one purchase web page in a PooqWebView and drives the same Google Play billing flow as the
 * product list screen. The page URL comes from an ItemWebUrl intent extra or, when that extra is
 * absent, from a result-scheme URI parsed by parseResultUrl. onCreate starts a LoadWebTask that
 * waits one second before loading the page, adds a JsBridge for page scripts, and closes the
 * screen when the web view reports it has finished. Billing observers are registered in
 * initBilling, and each null step clears the loading flag.
 */
package kr.co.garmelix.pooqV2.main.voucher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.billingclient.api.g_2;

import java.util.List;
import java.util.Map;

import kotlin.c0;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.elysium.googlebilling.BillingViewModel;
import kr.co.garmelix.pooqV2.elysium.googlebilling.GoogleBillingLifeCycle;
import kr.co.garmelix.pooqV2.elysium.googlebilling.PurchaseResult;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.main.web.JsBridge;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.utils.BackgroundTask;
import kr.co.garmelix.pooqV2.utils.Utils;

public class PurchaseActivity extends BaseActivity {

    /**
     * Static, so the item is shared by every instance of this activity and is replaced on each
     * onCreate.
     */
    private static ItemWebUrl currentItem;

    private Unbinder unbinder;

    private LoadWebTask loadTask;

    @BindView(R.id.webview)
    PooqWebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fr_progress_cover)
    FrameLayout loadingFrame;

    private BillingViewModel billingViewModel;
    private GoogleBillingLifeCycle billingLifeCycle;


    /**
     * Gets the billing lifecycle from the application and adds it as an observer of this
     * activity's lifecycle; the view model is created before observeBilling, which needs both.
     */
    private void initBilling() {
        billingLifeCycle = ((PooqApplication) getApplication()).getGoogleBillingLifeCycle();
        getLifecycle().addObserver(billingLifeCycle);
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        observeBilling();
    }

    /**
     * A String is shown as is and an Integer is read as a string resource id; anything else, or
     * empty text, shows nothing beyond clearing the loading flag.
     */
    private void showBillingError(Object errMsg) {
        billingViewModel.isBillingLoading().postValue(false);
        String stringMsg = "";
        if (errMsg instanceof String) {
            stringMsg = (String) errMsg;
        } else if (errMsg instanceof Integer) {
            stringMsg = getResources().getString((int) errMsg);
        }

        if (stringMsg.isEmpty()) {
            return;
        }
        Utils.showAlertDialog(this, stringMsg, getResources().getString(R.string.confirm),
                (dialog, which) -> dialog.dismiss());
    }


    /**
     * Each stream is observed with this activity as owner, so the observers stop with its
     * lifecycle; a null value on any step clears the loading overlay instead of moving on.
     */
    private void observeBilling() {

        billingViewModel.isBillingLoading().observe(this, isLoading -> {
            setLoading(isLoading);
        });

        billingLifeCycle.getGoogleSdkErrorMsg().observe(this, googleErrorMsg -> showBillingError(googleErrorMsg));
        billingViewModel.getGoogleBillingFailMsg().observe(this, localErrorMsg -> showBillingError(localErrorMsg));
        billingLifeCycle.getSkuDetailsMap().observe(this, skuDetailsMap -> onSkuDetails(skuDetailsMap));
        billingViewModel.getBuyEvent().observe(this, buyFlowRequest -> onBuyEvent(buyFlowRequest));
        billingLifeCycle.getCurrentPurchasedList().observe(this, purchaseList -> onPurchasedList(purchaseList));
        billingViewModel.getFinishPurchaseEvent().observe(this, purchaseResult -> onFinishPurchase(purchaseResult));
        billingLifeCycle.getAlreadyHasPurchaseList().observe(this, purchaseResultList -> onAlreadyPurchased(purchaseResultList));
    }

    /**
     * Delegates the availability check; product details are fetched from Google only if the
     * callback answers true.
     */
    private void checkPurchase(String sCpId, String episode) {
        billingViewModel.checkPurchaseAvailable(sCpId, episode, (aBoolean) -> onPurchaseAvailable(sCpId, episode, aBoolean));
    }

    // 결제 결과 스킴을 떼어낸 나머지 URL을 돌려준다. 알 수 없는 스킴이면 null.
    private String parseResultUrl(Uri data) {
        String uri = data.toString();
        String result = null;
        if (uri.startsWith("captvpooqpurchase://ISPSuccess/")) {
            result = uri.substring(31);
        } else if (uri.startsWith("captvpooqpurchase://ISPCancel/")) {
            result = uri.substring(30);
        } else if (uri.startsWith("captvpooqplayer://ISPSuccess/")) {
            result = uri.substring(29);
        } else if (uri.startsWith("captvpooqplayer://ISPCancel/")) {
            result = uri.substring(28);
        }
        return result;
    }

    /**
     * Shown and clickable together, so the overlay blocks touches to the web page during billing;
     * once hidden it lets them through.
     */
    private void setLoading(Boolean isLoading) {
        if (isLoading) {
            loadingFrame.setVisibility(View.VISIBLE);
            loadingFrame.setClickable(true);
        } else {
            loadingFrame.setVisibility(View.GONE);
            loadingFrame.setClickable(false);
        }
    }


    /**
     * Once product details are present the view model checks them; null clears the loading flag
     * and stops.
     */
    private void onSkuDetails(Map skuDetailsMap) {
        if (skuDetailsMap == null) {
            billingViewModel.isBillingLoading().postValue(false);

            return;
        }
        billingViewModel.checkSkuDetails();
    }

    /**
     * Launches the Play purchase flow for the request; null stops the flow.
     */
    private void onBuyEvent(g_2 buyFlowRequest) {
        if (buyFlowRequest == null) {
            billingViewModel.isBillingLoading().postValue(false);
            return;
        }
        billingLifeCycle.launchBillingFlow(this, buyFlowRequest);
    }

    /**
     * Sends current purchases to the view model for verification; null stops the flow.
     */
    private void onPurchasedList(List purchaseList) {
        if (purchaseList == null) {
            billingViewModel.isBillingLoading().postValue(false);
            return;
        }
        billingViewModel.requestVerifyPurchase(purchaseList);
    }

    /**
     * Consumes or acknowledges the purchase before opening the result screen.
     */
    private void onFinishPurchase(PurchaseResult purchaseResult) {
        if (purchaseResult == null) {
            billingViewModel.isBillingLoading().postValue(false);

            return;
        }
        billingViewModel.doConsumeOrAcknowledgePurchaseItem(purchaseResult);
        billingViewModel.movePurchaseResultActivity(this, purchaseResult);
    }

    /**
     * Only a null list is acted on, by clearing the loading flag.
     */
    private void onAlreadyPurchased(List purchaseResultList) {
        if (purchaseResultList == null) {
            billingViewModel.isBillingLoading().postValue(false);
        }
    }


    /**
     * Returns null for the callback; nothing happens when isGooglePurchase is false.
     */
    private c0 onPurchaseAvailable(String sCpId, String episode, Boolean isGooglePurchase) {
        if (isGooglePurchase) {
            billingViewModel.getProductDetailsFromGoogle(sCpId, episode);
        }
        return null;
    }

    /**
     * For an SNS login a notice dialog comes first and the check runs from its confirm button;
     * otherwise checkPurchase runs at once.
     */
    public void clickPurchase(String sCpId, String episode) {

        String dumpSns = UserManager.getInstance().isSnsLogIn() ? appData.getString(R.string.purchase_sns_check) : null;

        if (dumpSns != null) {
            Utils.showDialog(true, this, appData.getString(R.string.str_popup_notice), dumpSns, appData.getString(R.string.str_ok), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkPurchase(sCpId, episode);
                }
            });
        } else {
            checkPurchase(sCpId, episode);
        }
    }

    @Override
    protected void onActivityResult(int onRequestCode, int resultCode, Intent data) {
        super.onActivityResult(onRequestCode, resultCode, data);
        // Every result code goes through the default branch: request code 1073 reloads the page if
        // the web view is bound, and every other request code closes the screen.
        switch (resultCode) {
            default:
            case Activity.RESULT_CANCELED:

                if (onRequestCode == 1071) {
                    finish();
                } else if (onRequestCode == 1073) {
                    if(webView != null) {
                        webView.reload();
                    }
                } else if (onRequestCode == 107) {
                    finish();
                }
                else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    @OnClick({R.id.titleRightBtn1, R.id.titleLeftBtn0})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        unbinder = ButterKnife.bind(this);
        // Stays empty unless the extra item carries a name or the URI path is taken.
        String title = "";
        if (getIntent() != null) {
            currentItem = (ItemWebUrl) getIntent().getSerializableExtra("ItemWebUrl");
            // With no ItemWebUrl extra the screen was opened by a URI, whose parsed remainder
            // becomes the page URL under the promotion title.
            if (currentItem == null) {
                Uri uri = getIntent().getData();

                String url = parseResultUrl(uri);
                currentItem = new ItemWebUrl(getString(R.string.menu_voucher_promotion), url);
                title = currentItem.name;

            } else {
                if(!TextUtils.isEmpty(currentItem.name)) {
                    title = currentItem.name;
                }
            }
        }
        // The page loads from the task's onPostExecute rather than directly here.
        loadTask = new LoadWebTask();
        loadTask.execute();
        setTitleBar(title, R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
        showHideCastInfoView(View.INVISIBLE);

        initBilling();
    }


    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy and before unbinding, while the bound
        // field still holds it.
        webView.destroy();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Waits one second in doInBackground, then onPostExecute loads currentItem.url; the boolean
     * result is ignored.
     */
    private class LoadWebTask extends BackgroundTask<Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void param) {
            SystemClock.sleep(1000);
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // An empty URL skips loading, and the listener and JS bridge below are then never
            // attached either.
            if (currentItem == null || "".equals(currentItem.url)) {
                return;
            }

            if (webView != null) {
                webView.loadUrl(PurchaseActivity.this
                        , currentItem.url);


                // onFinish from the web view closes this screen through onBackPressed; failures
                // are ignored.
                webView.setListener(new PooqWebView.FailureListener() {
                    @Override
                    public void onFinish() {
                        onBackPressed();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
                // Page scripts reach JsBridge through the global object "Android".
                webView.getWebView().addJavascriptInterface(new JsBridge(PurchaseActivity.this), "Android");

            }

        }
    }


}
