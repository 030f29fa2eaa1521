/*
 * Shows one purchase web page in a PooqWebView and runs Google Play billing started through
 * purchaseWithConfirm. The URL and title come from an ItemWebUrl extra in the launching intent or,
 * when that extra is absent, from the tail of a deep-link URI that follows a known scheme and ISP
 * result prefix. WebLoadTask waits about a second, then loads the URL and exposes a
 * CustomJavaScriptInterface to page scripts as "Android". The billing half matches
 * ProductListActivity: an application-wide GoogleBillingLifeCycle and an activity-scoped
 * GoogleBillingViewModel pass events to each other through the observers set up in
 * observeViewModels.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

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

import com.android.billingclient.api.BillingFlowParams;

import java.util.List;
import java.util.Map;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.payment.google.GoogleBillingLifeCycle;
import kr.co.garmelix.pooqV2.presentation.payment.google.GoogleBillingViewModel;
import kr.co.garmelix.pooqV2.presentation.payment.google.ResponseBillingEntity;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.utils.ThreadCallbackTask;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 결제 관련 WebView 를 담당하는 Activity 화면
 * 전송받은 Intent 에서 소재를 처리하여 WebView 를 호출하는 기능 담당한다.
 */
public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    PooqWebView webView;
    @BindView(R.id.fr_progress_cover)
    FrameLayout loadingFrame;

    /**
     * Static, so it outlives this instance and each new PurchaseActivity overwrites it;
     * WebLoadTask reads it through getItemWebUrl rather than through an instance field.
     */
    private static ItemWebUrl itemWebUrl = null;
    private WebLoadTask loadTask;
    private Unbinder unbinder;
    private GoogleBillingViewModel billingViewModel;
    private GoogleBillingLifeCycle billingLifeCycle;

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Both title buttons leave through onBackPressed.
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
            	onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView(R.layout.activity_purchase);

        unbinder = ButterKnife.bind(this);

        String title = "";

        if( getIntent() != null ) {
            // An explicit ItemWebUrl extra wins; the deep-link data is parsed only when it is
            // missing.
            itemWebUrl = (ItemWebUrl) getIntent().getSerializableExtra("ItemWebUrl");
            if( itemWebUrl == null ) {
                // 딥링크로 전달된 결제 결과 주소 처리
                String url = extractResultParam( getIntent().getData() );
                // Deep-link pages take the promotion menu title; when no known prefix matches,
                // extractResultParam returns null and so does the url.
                itemWebUrl = new ItemWebUrl( getString( R.string.menu_voucher_promotion ), url );
            }

            // An empty name leaves the title blank.
            if (TextUtils.isEmpty(itemWebUrl.name) == false){
                title = itemWebUrl.name;
            }

        }
        loadTask = new WebLoadTask();
        loadTask.execute();
        setTitleBar(title, 0, 0, R.drawable.ic_gnb_close_w);

        showHideCastInfoView(View.INVISIBLE);

        initBilling();
    }

    @Override protected void onDestroy() {

        // webView destroy call
        webView.destroyWebView();

        super.onDestroy();

        if( unbinder != null ) {
            unbinder.unbind();
            unbinder = null;
        }
    }
    @Override protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);

        // Only request code 1073 keeps the screen open and reloads the page; 1071, 107 and every
        // other code finish it.
        if( reqCode == 1071 ) {
            this.finish();
        }else if( reqCode == 1073 ) {
            if( webView != null ) {
                webView.reload();
            }
        }else if( reqCode == 107 ) {
            this.finish();
        }else {
            this.finish();
        }

    }
    @Override public void onBackPressed() {
            // finish() keeps its default exit; this call sets slide-out-left for back presses and
            // the title buttons.
            finish();
            overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    /**
     * Delays the page load: doInBackground sleeps 1000 ms and its false result goes unused, and
     * onPostExecute does the real loading.
     */
    private class WebLoadTask extends ThreadCallbackTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
        }
        @Override protected Boolean doInBackground(Void v) {
            SystemClock.sleep(1000);
            return false;
        }
        @Override protected void onPostExecute(Boolean result) {
            // Skips loading when there is no ItemWebUrl or its url equals "".
            if( getItemWebUrl() == null || "".equals( getItemWebUrl().url) ) return;

            if( webView != null ) {
                webView.loadUrl2( PurchaseActivity.this, PurchaseActivity.getItemWebUrl().url);
                // The failure listener is empty, so a failed load gets no reaction here.
                webView.setListener(new PooqWebView.FailureListener() {
                    @Override public void onFailure() {
                    }
                });
                // Page scripts reach a CustomJavaScriptInterface built with this activity under
                // the name "Android".
                webView.getWebView().addJavascriptInterface(new CustomJavaScriptInterface(PurchaseActivity.this), "Android");
            }
        }
    }
    static ItemWebUrl getItemWebUrl() {
        return itemWebUrl;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private final String purchaseScheme = "captvpooqpurchase://";
    private final String playerScheme = "captvpooqplayer://";

    private String extractResultParam(Uri uri) {
        String ret = null;

        String uriStr = uri.toString();
        if( uriStr.startsWith(purchaseScheme + "ISPSuccess/") == true ) {
            ret = uriStr.substring(31);
        } else if( uriStr.startsWith(purchaseScheme + "ISPCancel/") == true ) {
            ret = uriStr.substring(30);
        } else if( uriStr.startsWith(playerScheme + "ISPSuccess/") == true ) {
            ret = uriStr.substring(29);
        } else if( uriStr.startsWith(playerScheme + "ISPCancel/") == true ) {
            ret = uriStr.substring(28);
        }

        return ret;

    }

    /**
     * A social-login user must accept the notice dialog first, and only its positive button goes
     * on to requestPurchase.
     */
    public void purchaseWithConfirm(String sku, String offerId) {

        if( UserSessionManager.getInstance().isSocialLogin()){
            Utils.showDialog(true, PurchaseActivity.this,appData.getString(R.string.str_popup_notice), appData.getString(R.string.purchase_sns_check), appData.getString(R.string.str_ok), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    requestPurchase(sku, offerId);
                }
            });
        }else{
            requestPurchase(sku, offerId);
        }

    }

    /**
     * Observers are bound to this activity's lifecycle, and each handler below passes a non-null
     * payload on to the other billing object and clears the loading cover on null.
     */
    private void observeViewModels() {
        //Loading
        billingViewModel.getLoadingEvent().observe(this, this::showLoading);

        billingLifeCycle.getMessageEvent().observe(this, this::showMessage);

        billingViewModel.getErrorMessageEvent().observe(this, this::showMessage);

        billingLifeCycle.getProductDetailsEvent().observe(this, this::handleOrderMap);

        billingViewModel.getBillingFlowParamsEvent().observe(this, this::handleProductDetails);

        //Lifecycle Listener purchase
        billingLifeCycle.getPurchasesUpdatedEvent().observe(this, this::handlePurchases);
        //ViewModel listener billing response
        billingViewModel.getBillingResponseEvent().observe(this, this::handleBillingResponse);

        //모든 처리 이후 결과 데이터 처리
        billingLifeCycle.getVerifyResultEvent().observe(this, this::handleHistory);
    }

    private void requestPurchase(String sku, String offerId) {
        // The lambda returns null for the Kotlin Unit result; onConfirmPurchase decides whether
        // billing starts.
        billingViewModel.checkBillingAvailable(sku, offerId, (result)-> {onConfirmPurchase(sku, offerId, result); return null;});//boolean
    }

    private kotlin.Unit onConfirmPurchase(String sku, String offerId, Boolean check){
        // Billing begins only on a true check.
        if(check){
            billingViewModel.startBilling(sku, offerId);
        }

        return null;
    }

    private void initBilling(){
        final PooqApplication application = (PooqApplication) getApplication();
        // The application's shared instance, whereas the view model below is scoped to this
        // activity.
        billingLifeCycle = application.getBillingLifeCycle();

        billingViewModel = new ViewModelProvider(this).get(GoogleBillingViewModel.class);

        observeViewModels();
    }


    private void showLoading(Boolean loading) {
        // Made clickable while shown so the cover absorbs taps aimed at the web page beneath it.
        if(loading) {
            loadingFrame.setVisibility(View.VISIBLE);
            loadingFrame.setClickable(true);
        } else {
            loadingFrame.setVisibility(View.GONE);
            loadingFrame.setClickable(false);
        }

    }

    //Lifecycle Listener
    private void handleOrderMap(Map productMap) {
        // A null map stops the flow and hides the cover; otherwise the view model starts the
        // purchase flow.
        if( productMap == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }

        billingViewModel.startPurchaseFlow();
        return;
    }

    //ViewModel Listener
    private void handleProductDetails(BillingFlowParams billingFlowParams) {
        if( billingFlowParams == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }

        // Launches the billing flow from this activity with the prepared params.
        billingLifeCycle.launchBillingFlow2(this, billingFlowParams);
    }

    private void handlePurchases(List purchaseList) {
        if( purchaseList == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }
        // Purchase updates from the shared lifecycle go to the view model for handling.
        billingViewModel.handlePurchases(purchaseList);
    }

    //Viewmodel Listener
    private void handleBillingResponse(ResponseBillingEntity response){
        if( response == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }

        // processPurchase runs before the result popup is opened.
        billingLifeCycle.processPurchase(response);

        //결과팝업
        billingViewModel.openBillingResult(this, response);
    }

    //Lifecycle Listener
    private void handleHistory(ResponseBillingEntity verifyResult){
        // Only a null verify result has an effect, which is clearing the cover.
        if( verifyResult == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }
    }

    private void showMessage(Object message) {
        // The cover is cleared for every message; a String is shown as it is, an Integer is read
        // as a string resource id, and any other type or an empty string shows no dialog.
        billingViewModel.getLoadingEvent().postValue(false);

        String str = "";
        if( message instanceof String ) {
            str = (String)message;
        }
        else if( message instanceof Integer ) {
            str = getResources().getString( (int)message );
        }

        if( str.isEmpty() ) {
            return;
        }

        Utils.showPositiveDialog(this, str, getResources().getString(R.string.str_ok), (dialogInterface, i) ->{
            dialogInterface.dismiss();
        });
    }
}
