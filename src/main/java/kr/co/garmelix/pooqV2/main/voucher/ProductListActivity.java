/*
 * Shows the purchase screen for a content item as web pages in a non-swipeable pager, and runs the
 * Google Play billing flow for it. onCreate binds the views, getData reads the intent extras,
 * builds the purchase URL and one web fragment per URL, and initBilling attaches the shared
 * billing lifecycle and observes its LiveData and the view model's. Each billing observer either
 * moves the flow to its next step or, on a null value, posts false to the loading flag so the
 * overlay hides. onResume pushes the stored URLs back into the fragments so they reload.
 */
package kr.co.garmelix.pooqV2.main.voucher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.billingclient.api.g_2;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.c0;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.elysium.googlebilling.BillingViewModel;
import kr.co.garmelix.pooqV2.elysium.googlebilling.GoogleBillingLifeCycle;
import kr.co.garmelix.pooqV2.elysium.googlebilling.PurchaseResult;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.main.onestore.OneStoreUrlManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.utils.Utils;

public class ProductListActivity extends BaseActivity {


    private Unbinder unbinder;

    @BindView(R.id.layout_tab_container)
    LinearLayout layoutTabContainer;
    @BindView(R.id.tab) TabLayout tab;
    @BindView(R.id.viewpager)
    CustomViewPager pager;
    @BindView(R.id.fr_progress_cover)
    FrameLayout loadingFrame;

    /**
     * Adapter handed to the pager; it reads webItems and fragments, so both lists must be filled
     * before it is set.
     */
    private q pagerAdapter;

    /**
     * Purchase URLs with their tab names; index i here matches index i in fragments, because
     * getData builds one fragment per item in order.
     */
    private ArrayList<ItemWebUrl> webItems;
    private ArrayList<Fragment> fragments;


    /**
     * Page the pager opens on in getData; only the voucher branch assigns it, and there it is 0 as
     * well.
     */
    private int currentPage = 0;
    /**
     * When true, getDataRefresh passes each URL through OneStoreUrlManager before reloading.
     */
    private boolean useOneStore = false;

    private BillingViewModel billingViewModel;
    private GoogleBillingLifeCycle billingLifeCycle;


    /**
     * Gets the application-wide billing lifecycle and adds it as an observer of this activity's
     * lifecycle, then creates the view model; both must be set before observeBilling registers
     * observers on them.
     */
    private void initBilling() {
        billingLifeCycle = ((PooqApplication) getApplication()).getGoogleBillingLifeCycle();
        getLifecycle().addObserver(billingLifeCycle);
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        observeBilling();
    }

    /**
     * Accepts a String message or an Integer string resource id; any other type, or an empty
     * string, only clears the loading flag and shows no dialog.
     */
    private void showBillingError(Object errMsg) {
        // Cleared first so the overlay drops even when no dialog follows.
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
     * Builds the purchase pages from the intent extras and wires them into the pager and tab bar.
     * Each branch adds exactly one item; a contentType other than vod, live, qvod or movie leaves
     * both lists empty, so the pager gets zero pages.
     */
    private void getData() {

        Intent intent = getIntent();
        String cpId = intent.getStringExtra("cpid");
        String channelId = intent.getStringExtra("channelId");
        String programId = intent.getStringExtra("programId");
        String contentId = intent.getStringExtra("contentId");
        String contentType = intent.getStringExtra("contentType");
        String isVod = intent.getStringExtra("isplayy");

        TextUtils.isEmpty(contentType);

        webItems = new ArrayList<>();
        fragments = new ArrayList<>();

        // 구매정보 타입
        if (contentType.equals("vod") || contentType.equals("live") || contentType.equals("qvod")) {
            // Voucher only
            String url = WebUrlBuilder.getInstance(PooqApplication.getGlobalApplicationContext())
                    .getItemPurchaseUrl(
                            "voucher", cpId, channelId, programId, contentId, contentType, "y", "n", "https://m.service.example/callback.html?action=ClosePopup/");
            // vod, live and qvod share the voucher item type with fixed "y" and "n" arguments; the
            // item gets an empty name, so its tab title is blank.
            webItems.add(new ItemWebUrl("", url));
            // With a single page there is nothing to switch between, so the tab row is hidden.
            layoutTabContainer.setVisibility(View.GONE);

            currentPage = 0;

        } else if (contentType.equals("movie")) {

            // Movie purchases use the movie item type and pass the isplayy extra through where the
            // voucher branch sends a fixed "y".
            String url = WebUrlBuilder.getInstance(PooqApplication.getGlobalApplicationContext()).getItemPurchaseUrl("movie", cpId, channelId, programId, contentId, contentType, isVod, "n", "https://m.service.example/callback.html?action=ClosePopup/");
            webItems.add(new ItemWebUrl("", url));
            layoutTabContainer.setVisibility(View.GONE);

        }

        // One WebFragment per item, created up front so the adapter and getDataRefresh can index
        // them by the same position.
        for (int i = 0; i < webItems.size(); i++) {
            fragments.add(createFragment(i));
        }

        // drawing Layout
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager());
        // Swiping is off, so pages change only through the tab bar or setCurrentItem.
        pager.setSwipeEnabled(false);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(pagerAdapter);
        // Tabs take their labels from getPageTitle, which is empty for every item built above.
        tab.setupWithViewPager(pager);
        pager.setCurrentItem(currentPage);
        reflexTab(tab, 20);
    }

    // 각 웹 프래그먼트에 URL을 다시 넘겨 새로 고친다.
    private void getDataRefresh() {
        // Runs from onResume and relies on getData having filled fragments in onCreate; a fresh
        // ItemWebUrl is built each time, so webItems keeps its original URLs even when the
        // OneStore form is used.
        for (int inx = 0; inx < fragments.size(); inx++) {
            String url;
            if (!useOneStore) {
                url = webItems.get(inx).url;
            } else {
                url = OneStoreUrlManager.getInstance().getOneStoreUrl(webItems.get(inx).url);
            }

            ItemWebUrl item = new ItemWebUrl("", url);
            // The cast holds because createFragment only ever creates WebFragment instances.
            kr.co.garmelix.pooqV2.main.web.WebFragment fragment = (kr.co.garmelix.pooqV2.main.web.WebFragment) fragments.get(inx);
            fragment.refreshUrl(item);
        }
    }

    /**
     * Wires each billing stream to a handler; observing with this activity as owner ties every
     * subscription to its lifecycle, so none needs removing by hand.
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
     * Asks the view model whether the item can be bought; the callback goes to
     * onPurchaseAvailable, which fetches product details only when the answer is true.
     */
    private void checkPurchase(String sCpId, String episode) {
        billingViewModel.checkPurchaseAvailable(sCpId, episode, (aBoolean) -> onPurchaseAvailable(sCpId, episode, aBoolean));
    }

    /**
     * Passes the item at position to a new WebFragment through its arguments bundle under the
     * "ItemWebUrl" key; position must be a valid index into webItems.
     */
    private Fragment createFragment(int position) {


        Fragment fragment = new kr.co.garmelix.pooqV2.main.web.WebFragment();
        Bundle args = new Bundle();
        args.putSerializable("ItemWebUrl", webItems.get(position));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Null-guarded views over webItems and fragments: before getData runs the count is 0, and
     * getItem returns null for a position with no fragment.
     */
    private class ProductPagerAdapter extends q {
        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return webItems != null ? webItems.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null && fragments.size() > position ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return webItems != null && webItems.size() > position ? webItems.get(position).name : "";
        }
    }

    /**
     * The overlay is clickable while shown, so it takes the touches and the page beneath cannot be
     * used while billing is busy; hiding it also drops the clickable flag.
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
     * Once product details arrive, the view model checks them; a null map ends the flow by
     * clearing the loading flag.
     */
    private void onSkuDetails(Map skuDetailsMap) {
        if (skuDetailsMap == null) {
            billingViewModel.isBillingLoading().postValue(false);

            return;
        }
        billingViewModel.checkSkuDetails();
    }

    /**
     * Starts the Play purchase dialog for a buy request emitted by the view model; null ends the
     * flow.
     */
    private void onBuyEvent(g_2 buyFlowRequest) {
        if (buyFlowRequest == null) {
            billingViewModel.isBillingLoading().postValue(false);
            return;
        }
        billingLifeCycle.launchBillingFlow(this, buyFlowRequest);
    }

    /**
     * Purchases reported by the billing lifecycle go to the view model for verification; null ends
     * the flow.
     */
    private void onPurchasedList(List purchaseList) {
        if (purchaseList == null) {
            billingViewModel.isBillingLoading().postValue(false);
            return;
        }
        billingViewModel.requestVerifyPurchase(purchaseList);
    }

    /**
     * After verification the purchase is consumed or acknowledged, and only then is the result
     * screen opened.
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
     * Only the null case is handled, by clearing the loading flag; a non-null list changes nothing
     * here.
     */
    private void onAlreadyPurchased(List purchaseResultList) {
        if (purchaseResultList == null) {
            billingViewModel.isBillingLoading().postValue(false);
        }
    }

    /**
     * Returns null to satisfy the callback's return type; a false answer takes no further step
     * here.
     */
    private c0 onPurchaseAvailable(String sCpId, String episode, Boolean isGooglePurchase) {
        if (isGooglePurchase) {
            billingViewModel.getProductDetailsFromGoogle(sCpId, episode);
        }
        return null;
    }

    /**
     * Entry point for buying sCpId and episode. For an SNS login a notice dialog is shown first
     * and checkPurchase runs only from its confirm button; otherwise the check starts at once.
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

    /**
     * Pairs with the slide_in_up entry in onCreate, so the screen slides down as it closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
    }

    @Override
    protected void onActivityResult(int onRequestCode, int resultCode, Intent data) {
        super.onActivityResult(onRequestCode, resultCode, data);
        // Result code 1002 closes the screen; every other result code, RESULT_CANCELED included,
        // falls into the request code checks, and each of those branches also calls finish().
        switch (resultCode) {
            case 1002:
                finish();
                break;

            default:
            case Activity.RESULT_CANCELED:

                if (onRequestCode == 1071) {
                    finish();
                } else if (onRequestCode == 1073) {
                    finish();
                } else if (onRequestCode == 107) {
                    finish();
                }
                else {
                    finish();
                }
                break;
        }
    }

    /**
     * Calls finish(), which requests the slide-down exit, and then requests a slide-out-left
     * transition after it.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }



    /**
     * Both title bar buttons behave the same, as a back press.
     */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productlist);
        // The screen slides up in while the previous one holds still.
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
        // Views must be bound before getData, which uses the tab container, pager and tab bar.
        unbinder = ButterKnife.bind(this);
        setTitleBar(getString(R.string.purchase_title), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
        getData();
        showHideCastInfoView(View.INVISIBLE);

        initBilling();
    }



    /**
     * Unbinding clears the view fields and click listeners; unbinder is nulled so it cannot be
     * unbound twice from here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Runs after onCreate on first show and again on every return, reloading each page with its
     * stored URL.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDataRefresh();
    }


}
