/*
 * Loads one popup web page, built by WebUrlBuilder from the content identifiers in the launching
 * intent, into a pager that cannot be swiped, and runs Google Play billing started through
 * purchaseWithConfirm. setUpPager adds at most one ItemWebUrl and wraps it in a
 * PurchaseWebFragment, and the tab container is hidden in both supported cases. Billing pairs the
 * application-wide GoogleBillingLifeCycle with a GoogleBillingViewModel scoped to this activity.
 * The observers registered in observeViewModels pass each result from one object to the other.
 * Every handler that receives a null payload hides the loading cover instead of going on.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.billingclient.api.BillingFlowParams;
import com.google.android.material.tabs.TabLayout;
import com.quarania.wvbusiness.definition.ContentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.presentation.payment.google.GoogleBillingLifeCycle;
import kr.co.garmelix.pooqV2.presentation.payment.google.GoogleBillingViewModel;
import kr.co.garmelix.pooqV2.presentation.payment.google.ResponseBillingEntity;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.utils.Utils;

public class ProductListActivity extends BaseActivity
{
    /**
     * Swiping is switched off in setUpPager, so the page changes only through setCurrentItem.
     */
    @BindView(R.id.viewpager)
    CustomViewPager pager;
    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * Both branches of setUpPager that add a page hide this container.
     */
    @BindView(R.id.layout_tab_container)
    LinearLayout layoutTabContainer;
    /**
     * Loading cover, changed only through showLoading.
     */
    @BindView(R.id.fr_progress_cover)
    FrameLayout loadingFrame;
    private Unbinder unbinder;
    /**
     * Page URLs in pager order; fragments holds the fragment built for the same index, and the
     * adapter reads both lists.
     */
    private ArrayList itemWebUrls;
    private ArrayList fragments;
    private FragmentPagerAdapter pagerAdapter;
    private GoogleBillingViewModel billingViewModel;
    /**
     * Taken from the application, so every activity observing it shares one instance, while
     * billingViewModel belongs to this activity alone.
     */
    private GoogleBillingLifeCycle billingLifeCycle;
    /**
     * Page shown first; only the VOD/LIVE/QVOD branch sets it, and then always to 0.
     */
    private int selectedPage = 0 ;

    /**
     * titleLeftBtn0 and titleRightBtn1 both leave through onBackPressed, so they share its exit
     * animation.
     */
    @OnClick public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
            	onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productlist);						// 레이아웃 지정
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold); 			// 실행, 종료 Activity Animation 설정

        // Must follow setContentView so ButterKnife can find the views; setUpPager below needs
        // pager, tab and layoutTabContainer already bound.
        unbinder = ButterKnife.bind(this);

        setTitleBar(getString(R.string.purchase_title), 0, 0, R.drawable.ic_gnb_close_w);

        setUpPager();
        showHideCastInfoView(View.INVISIBLE);

        // Billing observers are registered last, after loadingFrame, which showLoading touches, is
        // bound.
        initBilling();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // unbinder is nulled after use because the binding's unbind throws IllegalStateException
        // on a second call.
        if( unbinder != null ) {
            unbinder.unbind();
            unbinder = null;
        }
    }
    @Override public void finish() {
        super.finish();
        // Runs after super.finish() so the slide-down exit pairs with the slide-in-up entry set in
        // onCreate.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
    }
    @Override protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);

        // Result code 1002 closes the screen whatever request it answers; otherwise only request
        // codes 1071, 1073 and 107 close it, and any other result leaves it open.
        if( resultCode == 1002 ) {
            this.finish();
            return;
        }

        if( reqCode == 1071 ){
            this.finish();
        }else if( reqCode == 1073 ){
            this.finish();
        }else if( reqCode == 107 ) {
            this.finish();
        }
    }
    @Override public void onBackPressed() {  // 백키 처리
            // finish() already sets a slide-down exit; this call replaces it with slide-out-left
            // for back presses and the title buttons.
            finish();
            overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    /**
     * Serves the prebuilt fragments instead of creating new ones, so getCount and getItem agree
     * only while itemWebUrls and fragments have the same length, which setUpPager keeps by
     * building one fragment per URL.
     */
    private class PagerAdapter extends FragmentPagerAdapter {   // ViewPager 설정

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Before setUpPager fills the list the pager reports zero pages.
            if (itemWebUrls != null)
            {
                return itemWebUrls.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {      // Fragment 설정 및 반환
            if( fragments != null && fragments.size() > position  ) {
                return (Fragment) fragments.get(position);
            } else {
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {   // 타이틀 반환
            // Titles come from ItemWebUrl.name, which both branches of setUpPager set to an empty
            // string, so the tabs carry no text.
            if( itemWebUrls != null && itemWebUrls.size() > position  ) {
                return ((ItemWebUrl)itemWebUrls.get(position)).name;
            } else {
                return "";
            }

        }
    }

    private void setUpPager() {   // Fragment 설정 및 ViewPager 설정하는 메소드

        Intent i = getIntent();
        String cpid = i.getStringExtra("cpid");
        String channelId = i.getStringExtra("channelId");
        String programId = i.getStringExtra("programId");
        String contentId = i.getStringExtra("contentId");
        String contentType = i.getStringExtra("contentType");
        String isPlayy = i.getStringExtra("isplayy");

        // A null or empty contentType becomes "", so the equals checks below never run on null; an
        // unknown type then matches no branch and the pager ends up with zero pages.
        if( TextUtils.isEmpty( contentType ) ) contentType = "";

        itemWebUrls = new ArrayList<ItemWebUrl>();
        fragments = new ArrayList();

        // Passed as the last argument of getPopupUrl for both content types.
        String pooqProductListUrl = "https://m.service.example/callback.html?action=ClosePopup/";

        // VOD, LIVE, QVOD 상품
        if(contentType.equals(ContentType.VOD.getType()) ||
                contentType.equals(ContentType.LIVE.getType()) ||
                contentType.equals(ContentType.QVOD.getType())) {
             // VOD, LIVE and QVOD share one "voucher" page; the seventh argument is fixed to "y"
             // here, where the movie branch passes the isplayy extra.
             itemWebUrls.add(new ItemWebUrl( "", WebUrlBuilder.getInstance( PooqApplication.getInstance() ).getPopupUrl("voucher", cpid, channelId, programId, contentId, contentType, "y", "n",pooqProductListUrl)));
             layoutTabContainer.setVisibility(View.GONE);
             selectedPage = 0;
        }
        // 영화 상품
        else if(contentType.equals(ContentType.MOVIE.getType())) {
            itemWebUrls.add( new ItemWebUrl("", WebUrlBuilder.getInstance(PooqApplication.getInstance()).getPopupUrl("movie", cpid, channelId, programId, contentId, contentType, isPlayy, "n",pooqProductListUrl) ) );
            layoutTabContainer.setVisibility(View.GONE);
        }


        // One fragment per URL in the same index order, so fragments.get(i) always matches
        // itemWebUrls.get(i).
        for (int i2=0; i2<itemWebUrls.size(); i2++){
            Fragment fragment = createFragment(i2);
            fragments.add(fragment);
        }

        pagerAdapter = new PagerAdapter( getSupportFragmentManager() );
        pager.setSwipeEnabled(false);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter( pagerAdapter );
        // The tabs are filled from the adapter's getPageTitle values.
        tab.setupWithViewPager(pager);
        pager.setCurrentItem(selectedPage);

        reflexTab(tab, 20);

    }
    /**
     * Hands the ItemWebUrl to the fragment under the "ItemWebUrl" key; the cast requires
     * ItemWebUrl to implement Serializable, or it throws ClassCastException.
     */
    private Fragment createFragment(int index)
    {
        Fragment pooqFragment = new PurchaseWebFragment();
        Bundle args = new Bundle();
        args.putSerializable("ItemWebUrl", (Serializable) itemWebUrls.get(index));
        pooqFragment.setArguments(args);
        return pooqFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A social-login user must first confirm the notice dialog, and only its positive button goes
     * on to startPurchase; other users go straight on.
     */
    public void purchaseWithConfirm(String sku, String offerId) {

        if( UserSessionManager.getInstance().isSocialLogin()){
            Utils.showDialog(true, ProductListActivity.this,appData.getString(R.string.str_popup_notice), appData.getString(R.string.purchase_sns_check), appData.getString(R.string.str_ok), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startPurchase(sku, offerId);
                }
            });
        }else{
            startPurchase(sku, offerId);
        }

    }

    /**
     * The activity is the lifecycle owner, so LiveData delivers only while it is started and drops
     * these observers on destroy; lifecycle events are passed to the view model and view-model
     * events back to the lifecycle object.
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

    private void startPurchase(String sku, String offerId) {
        // checkBillingAvailable reports through a Kotlin callback, so the lambda must return a
        // value for its Unit result and returns null.
        billingViewModel.checkBillingAvailable(sku, offerId, (result)-> {onConfirmPurchase(sku, offerId, result); return null;});//boolean
    }

    private Unit onConfirmPurchase(String sku, String offerId,Boolean check){
        // Billing starts only on a true check; on false nothing is started.
        if(check){
            billingViewModel.startBilling(sku, offerId);
        }

        return null;
    }

    private void initBilling(){
        final PooqApplication application = (PooqApplication) getApplication();
        // Must be assigned before observeViewModels, which subscribes to its events.
        billingLifeCycle = application.getBillingLifeCycle();

        billingViewModel = new ViewModelProvider(this).get(GoogleBillingViewModel.class);

        observeViewModels();
    }


    private void showLoading(Boolean loading) {
        // While shown, the cover is clickable, so it absorbs taps meant for the page beneath it.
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
        // A null product map ends the flow and clears the cover by posting false to the loading
        // event; otherwise the view model starts the purchase flow.
        if( productMap == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }

        billingViewModel.startPurchaseFlow();
        return;
    }

    //ViewModel Listener
    private void handleProductDetails(BillingFlowParams billingFlowParams) {
        // Null params end the flow; otherwise the billing flow is launched from this activity with
        // these params.
        if( billingFlowParams == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }

        billingLifeCycle.launchBillingFlow2(this, billingFlowParams);
    }

    private void handlePurchases(List purchaseList) {
        if( purchaseList == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }
        // Purchase updates from the shared lifecycle are passed to the view model.
        billingViewModel.handlePurchases(purchaseList);
    }

    //Viewmodel Listener
    private void handleBillingResponse(ResponseBillingEntity response){
        if( response == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }

        // processPurchase runs on the lifecycle object before the view model opens the result
        // popup for this activity.
        billingLifeCycle.processPurchase(response);

        //결과팝업
        billingViewModel.openBillingResult(this, response);
    }

    //Lifecycle Listener
    private void handleHistory(ResponseBillingEntity verifyResult){
        // Only the null case has any effect here, clearing the cover; a non-null verify result is
        // ignored.
        if( verifyResult == null ) {
            billingViewModel.getLoadingEvent().postValue(false);
            return;
        }
    }

    private void showMessage(Object message) {
        // The cover is cleared for every message, including those that show no dialog.
        billingViewModel.getLoadingEvent().postValue(false);

        String str = "";
        if( message instanceof String ) {
            str = (String)message;
        }
        else if( message instanceof Integer ) {
            // An Integer is read as a string resource id, so it must be a valid one or getString
            // throws; a type other than String or Integer, like an empty string, returns without a
            // dialog.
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
