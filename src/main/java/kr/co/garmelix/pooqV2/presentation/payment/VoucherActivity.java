/*
 * The screen's three pages are PurchaseWebFragments built from WebUrlBuilder URLs. The tab strip
 * is hidden and swiping is off, so the page changes only through selectTabOnUiThread.
 * requestPurchase first shows a notice to social-login users, then calls checkBillingAvailable; on
 * confirmation startBilling begins a chain of LiveData events. In that chain, product details lead
 * to startPurchaseFlow, flow params to launchBillingFlow2, updated purchases to handlePurchases,
 * and the billing response to processPurchase and openBillingResult. Any null event along the way
 * clears the loading cover. Results from other screens refresh every page's URL or close this one.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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
import com.google.gson.JsonObject;
import com.quarania.wvbusiness.domain.model.log.ActionLogger;
import com.quarania.wvbusiness.domain.model.log.ActionParamLogger;
import com.quarania.wvbusiness.domain.model.log.CurrentLogger;
import com.quarania.wvbusiness.domain.model.log.LoggerModel;
import com.quarania.wvbusiness.domain.usecase.log.SendUIEventLogUseCase;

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
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider;
import kr.co.garmelix.pooqV2.utils.eventbus.NoOpEvent;

/**
 * Voucher screen with three web tabs (index, registration, quarania-on voucher). It also runs the
 * Google billing flow, chained through LiveData events.
 */
public class VoucherActivity extends BaseActivity {
    /**
     * The three REQ_QUARANIA_ON_V codes rebuild the page URLs in onActivityResult, but only on
     * RESULT_OK.
     */
    private static final int REQ_QUARANIA_ON_V_HISTORY = 100;

    private static final int REQ_QUARANIA_ON_V_STORE = 101;

    private static final int REQ_QUARANIA_ON_V_STORE_PIN = 103;

    /**
     * REQ_PURCHASE and the two REQUEST_VIDEO_V codes close this screen whatever the result code.
     */
    private static final int REQ_PURCHASE = 107;


    private GoogleBillingViewModel billingViewModel;
    /**
     * Comes from PooqApplication, so PurchaseWebFragment queries this same instance.
     */
    private GoogleBillingLifeCycle billingLifeCycle;

    private static final int REQUEST_VIDEO_V_PRODUCT_LIST = 1071;

    private static final int REQUEST_VIDEO_V_REGISTRATION = 1073;


    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    CustomViewPager pager;

    @BindView(R.id.fr_progress_cover)
    FrameLayout loadingFrame;

    private Unbinder unbinder;

    /**
     * Page shown first, from the TYPE_TAB_INDEX extra (default 0); a RESULT_OK for
     * REQUEST_CODE_PURCHASE_FLOW reselects it.
     */
    private int initialTabIndex = 0;
    /**
     * setupTabs and refreshTabs read indexes 0 to 2, so the string array needs at least three
     * titles.
     */
    private String[] tabTitles;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * urlItems and fragments are parallel lists: fragment i was built from urlItems[i], and the
     * adapter reads both live.
     */
    private ArrayList<ItemWebUrl> urlItems;
    private ArrayList<Fragment> fragments;

    private static final int REQUEST_CODE_PURCHASE_FLOW = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife.bind, which looks up views in it.
        setContentView(R.layout.activity_voucher);
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
        unbinder = ButterKnife.bind(this);
        setTitleBar(getResources().getString(R.string.menu_voucher_promotion), 0, 0, R.drawable.ic_gnb_close_w);
        initialTabIndex = getIntent().getIntExtra("TYPE_TAB_INDEX", 0);
        setupTabs(); // Set up tabs
        // Runs after setupTabs, so billing events only start arriving once the pages exist.
        initViewModels(); // Initialize view models
    }

    /**
     * Each event is observed with this activity as lifecycle owner. Callbacks therefore arrive
     * only while the activity is started, and the observers go away on destroy.
     */
    private void observeViewModels() {
        billingViewModel.getLoadingEvent().observe(this, this::setLoading);
        billingLifeCycle.getMessageEvent().observe(this, this::showMessage);
        billingViewModel.getErrorMessageEvent().observe(this, this::showMessage);
        billingLifeCycle.getProductDetailsEvent().observe(this, this::handleProductMap);
        billingViewModel.getBillingFlowParamsEvent().observe(this, this::handleBillingFlow);
        billingLifeCycle.getPurchasesUpdatedEvent().observe(this, this::handlePurchases);
        billingViewModel.getBillingResponseEvent().observe(this, this::handleBillingEntity);
        billingLifeCycle.getVerifyResultEvent().observe(this, this::handleUnconsumed);
    }

    /**
     * checkBillingAvailable reports back through onPurchaseConfirmed; billing starts only when
     * that callback gets true.
     */
    private void purchaseItem(String infoId, String issueId) {
            billingViewModel.checkBillingAvailable(infoId, issueId, confirm -> onPurchaseConfirmed(infoId, issueId, confirm));
    }

    private void setupTabs() {
        this.tabTitles = getResources().getStringArray(R.array.tickets_tab_title);

        urlItems = new ArrayList<>();
        // The order of these three entries fixes the page positions that TYPE_TAB_INDEX and
        // selectTabOnUiThread refer to.
        urlItems.add(new ItemWebUrl(tabTitles[0], WebUrlBuilder.getInstance(appData).getVoucherIndexUrl()));
        urlItems.add(new ItemWebUrl(tabTitles[1], WebUrlBuilder.getInstance(appData).getVoucherRegistUrl()));
        urlItems.add(new ItemWebUrl(tabTitles[2], WebUrlBuilder.getInstance(appData).getQuaraniaOnVoucherUrl()));

        fragments = new ArrayList<>();
        // All fragments are made now and kept, so refreshTabs can later reach each one by index.
        for (int i = 0; i < urlItems.size(); i++) {
            fragments.add(createFragment(i));
        }

        try{
            // Looks the views up by id again if the bound fields are still null.
            if (pager == null) {
                pager = findViewById(R.id.viewpager);
            }
            if (tabLayout == null) {
                tabLayout    = findViewById(R.id.tab);
            }
            pagerAdapter = new PagerAdapter(getSupportFragmentManager());
            // 좌우 스와이프 막음
            pager.setSwipeEnabled(false);
            // With a limit of 1, only the pages next to the current one stay alive off screen.
            pager.setOffscreenPageLimit(1);
            pager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(pager);
            // Set after the adapter so the index maps to a page; ViewPager clamps an out-of-range
            // value, so an extra of 7 opens the last page (index 2).
            pager.setCurrentItem(initialTabIndex);

            // The strip stays hidden, but setupWithViewPager still syncs it, so the listener below
            // keeps bolding the selected title.
            tabLayout.setVisibility(View.GONE);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Utils.setTabTextStyle(tabLayout, tab.getPosition(), Typeface.BOLD);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Utils.setTabTextStyle(tabLayout, tab.getPosition(), Typeface.NORMAL);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) { }

            });
            Utils.styleTabTitles(tabLayout, Utils.dpToPx(tabLayout.getContext(),10f));
        }catch(Exception e){
            if (isFinishing()) {
                return;
            }

            Utils.showPositiveDialogWithTitle(this,
                    getResources().getString(R.string.app_name),
                    getString(R.string.common_error_message_client),
                    getResources().getString(R.string.str_ok),
                    this::onErrorDialogClick);
        }
    }

    /**
     * Reads the outer lists on each call: the count is 0 while urlItems is null, and an index past
     * the end yields a null page or an empty title.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return urlItems != null ? urlItems.size() : 0;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments != null && fragments.size() > i ? fragments.get(i) : null;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return urlItems != null && urlItems.size() > i ? urlItems.get(i).name : "";
        }
    }

    /**
     * Passes the page under the key "ItemWebUrl", the key PurchaseWebFragment.onViewCreated reads.
     */
    @NonNull
    private Fragment createFragment(final int index) {
        Fragment fragment = new PurchaseWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ItemWebUrl", urlItems.get(index));
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * While shown, the cover is clickable so it takes touches meant for the pages beneath it.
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
     * A null product map ends the flow by clearing loading; a map moves on to startPurchaseFlow.
     * handleBillingFlow and handlePurchases follow the same null-or-continue rule.
     */
    private void handleProductMap(Map productMap) {
        if (productMap == null) {
            billingViewModel.getLoadingEvent().postValue(false);
        } else {
            billingViewModel.startPurchaseFlow();
        }
    }

    private void handleBillingFlow(BillingFlowParams billingFlowParams) {
        if (billingFlowParams == null) {
            billingViewModel.getLoadingEvent().postValue(false);
        } else {
            billingLifeCycle.launchBillingFlow2(this, billingFlowParams);
        }
    }

    private void handlePurchases(List purchases) {
        if (purchases == null) {
            billingViewModel.getLoadingEvent().postValue(false);
        } else {
            billingViewModel.handlePurchases(purchases);
        }
    }

    /**
     * For a response, processPurchase runs first, then openBillingResult, then an empty NoOpEvent
     * goes on the shared bus for its subscribers.
     */
    private void handleBillingEntity(ResponseBillingEntity entity) {
        if (entity == null) {
            billingViewModel.getLoadingEvent().postValue(false);
        } else {
            billingLifeCycle.processPurchase(entity);
            billingViewModel.openBillingResult(this, entity);

            BusProvider.getBus().post(new NoOpEvent());

        }
    }

    /**
     * Only a null result is handled here, by clearing loading; a non-null one is ignored.
     */
    private void handleUnconsumed(ResponseBillingEntity unconsumedList) {
        if (unconsumedList == null) {
            billingViewModel.getLoadingEvent().postValue(false);
        }
    }

    /**
     * Serves as the Kotlin callback that returns Unit, so null is returned; false or no
     * confirmation starts nothing.
     */
    private Unit onPurchaseConfirmed(String infoId, String issueId, Boolean confirm) {
        if (confirm) {
            billingViewModel.startBilling(infoId, issueId);
        }
        return null;
    }

    /**
     * setting the current tab
     */
    private void setCurrentTab(int tabIndex) {
        pager.setCurrentItem(tabIndex);
    }

    /**
     * Called from onResume, so a landing event for "voucher_page" / "voucher_quarania" is sent
     * every time the screen comes back to the front.
     */
    private void sendLandingLog() {
        CurrentLogger current = new CurrentLogger("voucher_page", null);

        JsonObject domain = new JsonObject();
        domain.addProperty("category", "단독이용권");
        ActionParamLogger param = new ActionParamLogger(domain, null, null);
        ActionLogger actionLogger = new ActionLogger("landing", "voucher_quarania", param);
        LoggerModel.LandingLoggerModel message = new LoggerModel.LandingLoggerModel(current, actionLogger, null);
        SendUIEventLogUseCase useCase = new SendUIEventLogUseCase();
        useCase.execute(message);
    }

    private void initViewModels() {
        // Both fields must be set before observeViewModels, which subscribes to events on each of
        // them.
        billingLifeCycle = ((PooqApplication) getApplication()).getBillingLifeCycle();
        billingViewModel = new ViewModelProvider(this).get(GoogleBillingViewModel.class);
        observeViewModels();
    }

    /**
     * Loading is always cleared first. The message can be text or a string resource id; any other
     * type, or empty text, shows no dialog.
     */
    private void showMessage(Object object) {
        billingViewModel.getLoadingEvent().postValue(false);
        String message = "";
        if (object instanceof String) {
            message = (String) object;
        } else if (object instanceof Integer) {
            message = getResources().getString((Integer) object);
        }
        if (message.isEmpty()) {
            return;
        }
        Utils.showPositiveDialog(this, message,
                getResources().getString(R.string.str_ok),
                (dialog, which) -> dialog.dismiss());
    }


    public void requestPurchase(String infoId,String issueId) {
        // A social-login user sees a notice first, and the purchase goes ahead only from its OK
        // button, since no negative button text is given.
        if (UserSessionManager.getInstance().isSocialLogin()) {
            Utils.showDialog(true, this, appData.getString(R.string.str_popup_notice),
                    appData.getString(R.string.purchase_sns_check),
                    appData.getString(R.string.str_ok),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            purchaseItem(infoId,issueId);
                        }
                    });
            return;
        }
        purchaseItem(infoId,issueId);
    }

    /**
     * Rebuilds all three URLs, which may have changed after another screen returns RESULT_OK, and
     * hands each fragment a fresh ItemWebUrl. It needs tabTitles from setupTabs and assumes every
     * fragment is a PurchaseWebFragment.
     */
    public void refreshTabs() {

        urlItems = null;
        urlItems = new ArrayList<>();
        urlItems.add(new ItemWebUrl(tabTitles[0], WebUrlBuilder.getInstance(appData).getVoucherIndexUrl()));
        urlItems.add(new ItemWebUrl(tabTitles[1], WebUrlBuilder.getInstance(appData).getVoucherRegistUrl()));
        urlItems.add(new ItemWebUrl(tabTitles[2], WebUrlBuilder.getInstance(appData).getQuaraniaOnVoucherUrl()));

        ItemWebUrl itemWebUrl;
        for (int i = 0; i < fragments.size(); i++) {
            itemWebUrl = new ItemWebUrl(tabTitles[i], urlItems.get(i).url);
            PurchaseWebFragment fragment = (PurchaseWebFragment) fragments.get(i);
            fragment.setItemUrl(itemWebUrl);
        }
    }

    public void selectTabOnUiThread(int tabIndex) {
        // runOnUiThread lets callers on any thread switch pages; from the main thread it runs at
        // once.
        runOnUiThread(() -> setCurrentTab(tabIndex));
    }


    @Override
    public void finish() {
        super.finish();
        // Pairs with the slide-in set in onCreate, so the screen slides down on each close.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog is dismissed for every result, whatever the request code.
        dismissLoadingDialog();

        if (requestCode == REQUEST_CODE_PURCHASE_FLOW) {
            if (resultCode == Activity.RESULT_OK) {
                selectTabOnUiThread(initialTabIndex);
            }
        } else if (requestCode == REQ_QUARANIA_ON_V_STORE || requestCode == REQ_QUARANIA_ON_V_STORE_PIN || requestCode == REQ_QUARANIA_ON_V_HISTORY) {
            if (resultCode == Activity.RESULT_OK) {
                refreshTabs();
            }
        }  else if (requestCode == REQUEST_VIDEO_V_PRODUCT_LIST) {
            finish();
        } else if (requestCode == REQUEST_VIDEO_V_REGISTRATION) {
            finish();
        } else if (requestCode == REQ_PURCHASE) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routing back presses through finish keeps the slide-down exit animation.
        finish();
    }

    @OnClick({R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View v) {
        // Both title buttons close the screen.
        switch (v.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }

    private void onErrorDialogClick(DialogInterface dialog, int which) {
        // The dialog closes and the screen finishes only when the click value equals 11; any other
        // value leaves both open.
        if (which == 11) {
            dialog.dismiss();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops the bound view fields and title-button listeners; the null check and
        // reset keep it from running twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendLandingLog();
    }

}
