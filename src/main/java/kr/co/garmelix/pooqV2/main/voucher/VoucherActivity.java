/*
 * Shows voucher web pages as three fixed tabs, each a WebFragment over a URL built from app data,
 * and runs Google Play purchases started from those pages. onCreate binds views, reads the start
 * tab from the intent and builds the tab items and pager in getData. It then attaches the
 * application's billing lifecycle and a BillingViewModel. After that, each purchase step arrives
 * as a LiveData value whose observer forwards it to the next view-model or lifecycle call, or
 * clears the loading flag when the value is null. item, titles and fragments are shared by
 * getData, getDataRefresh and the pager adapter, and must stay index-aligned.
 */
package kr.co.garmelix.pooqV2.main.voucher;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
import kr.co.garmelix.pooqV2.main.web.WebFragment;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.utils.Utils;

public class VoucherActivity extends BaseActivity {
    /**
     * Intent extra holding the page to open first; read once in onCreate and reused by
     * onActivityResult for request 1002.
     */
    public static final String TAB_INDEX = "TYPE_TAB_INDEX";
    private Unbinder unbinder;
    /**
     * Tab entries in page order; the adapter takes its count and titles from here, and
     * getDataRefresh replaces the whole list.
     */
    private ArrayList<ItemWebUrl> item;
    private String[] titles;
    private q adapter;

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager pager;
    @BindView(R.id.fr_progress_cover)
    FrameLayout loadingFrame;

    /**
     * One WebFragment per item, created once in getData; refreshes update these same instances
     * instead of recreating them.
     */
    private ArrayList<Fragment> fragments;
    private int index = 0;

    /**
     * When true, the first two tab URLs go through OneStoreUrlManager; the third URL is always
     * used as built.
     */
    private boolean bOneStoreApp = false;
    private BillingViewModel billingViewModel;
    private GoogleBillingLifeCycle billingLifeCycle;

    @OnClick({R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View v) {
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
        setContentView(R.layout.activity_voucher);
        // Pairs with the slide_out_down animation in finish, so the screen slides up on open and
        // down on close.
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
        unbinder = ButterKnife.bind(this);
        setTitleBar(getResources().getString(R.string.menu_voucher_promotion), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
        // Defaults to the first tab when the extra is absent.
        index = getIntent().getIntExtra(TAB_INDEX, 0);

        // Must run after bind and after index is read, since it uses the bound views and selects
        // page index.
        getData();

        // Google 결제
        initBillingViewModel();
    }

    private void getData() {
        // The title array needs at least three entries, because titles[0] to titles[2] are read
        // here and again in getDataRefresh.
        titles = getResources().getStringArray(R.array.tickets_tab_title);
        item = new ArrayList<>();
        item.add(new ItemWebUrl(titles[0], resolveUrl(bOneStoreApp, WebUrlBuilder.getInstance(appData).getVoucherIndexUrl())));
        item.add(new ItemWebUrl(titles[1], resolveUrl(bOneStoreApp, WebUrlBuilder.getInstance(appData).getVoucherRegistUrl())));
        item.add(new ItemWebUrl(titles[2], WebUrlBuilder.getInstance(appData).getQuaraniaOnVoucherUrl()));

        fragments = new ArrayList<>();
        for (int i = 0; i < item.size(); i++) {
            fragments.add(createTabFragment(i));
        }
        try {
            // Falls back to a direct lookup if the bound field is null, so the pager setup below
            // does not rely on binding alone.
            if (pager == null) {
                pager = (CustomViewPager) findViewById(R.id.viewpager);
            }
            if (tabLayout == null) {
                tabLayout = (TabLayout) findViewById(R.id.tab);
            }
            adapter = new TabPagerAdapter(getSupportFragmentManager());
            // Swiping is off and the tab strip is hidden below, so pages change only through
            // setCurrentItem, as selectPage does.
            pager.setSwipeEnabled(false);
            pager.setOffscreenPageLimit(1);
            pager.setAdapter(adapter);
            tabLayout.setupWithViewPager(pager);
            // The page is set before the style listener is added, so that listener does not run
            // for this first selection.
            pager.setCurrentItem(index);
            tabLayout.setVisibility(View.GONE);
            tabLayout.addOnTabSelectedListener(new TabLayout.d() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Utils.setTabTextStyle(tabLayout, tab.getPosition(), Typeface.BOLD);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Utils.setTabTextStyle(tabLayout, tab.getPosition(), Typeface.NORMAL);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            Utils.setTabMargin(tabLayout, Utils.dpToPx(tabLayout.getContext(), 10.0F));
        } catch (Exception e) {
            // A failure in pager setup shows an error alert instead of crashing, and the
            // isFinishing check avoids opening a dialog on a closing activity.
            if (isFinishing()) return;
            Utils.showAlertDialog(this, getResources().getString(R.string.app_name), getString(R.string.common_error_message_client),
                    getResources().getString(R.string.str_ok), (dialog, which) -> onErrorDialogClick(dialog, which));
        }
    }

    /**
     * Returns url unchanged unless the flag is set, in which case OneStoreUrlManager maps it.
     */
    private String resolveUrl(boolean bOneStoreApp, String url) {
        if (bOneStoreApp) {
            return OneStoreUrlManager.getInstance().getOneStoreUrl(url);
        } else {
            return url;
        }
    }

    private void onErrorDialogClick(DialogInterface dialog, int which) {
        // Closes the dialog and the screen only for a button value of 11; any other value does
        // nothing here.
        if (which == 11) {
            dialog.dismiss();
            finish();
        }
    }

    private void initBillingViewModel() {
        // The billing lifecycle comes from the application object, and registering it as an
        // observer hands it this activity's lifecycle events.
        billingLifeCycle = ((PooqApplication) getApplication()).getGoogleBillingLifeCycle();
        getLifecycle().addObserver(billingLifeCycle);
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        // Observers are registered only after both the lifecycle object and the view model exist,
        // since observeBillingData reads from each.
        observeBillingData();
    }

    private void observeBillingData() {
        // Update the UI
        billingViewModel.isBillingLoading().observe(this, isLoading -> setLoadingVisible(isLoading));
        // SDK errors and view-model failures both go to showBillingMessage, which also clears the
        // loading cover.
        billingLifeCycle.getGoogleSdkErrorMsg().observe(this, msg -> showBillingMessage(msg));
        billingViewModel.getGoogleBillingFailMsg().observe(this, msg -> showBillingMessage(msg));
        // As seen here, sku details lead to checkSkuDetails, a buy event leads to
        // launchBillingFlow, a purchased list leads to server verification, and a finish event
        // leads to consume or acknowledge and then the result screen.
        billingLifeCycle.getSkuDetailsMap().observe(this, skuDetailsMap -> onSkuDetailsChanged(skuDetailsMap));
        billingViewModel.getBuyEvent().observe(this, buyEvent -> onBuyEvent(buyEvent));
        billingLifeCycle.getCurrentPurchasedList().observe(this, purchasedList -> onPurchasedListChanged(purchasedList));
        billingViewModel.getFinishPurchaseEvent().observe(this, purchaseResult -> onFinishPurchase(purchaseResult));
        billingLifeCycle.getAlreadyHasPurchaseList().observe(this, purchasedList -> onAlreadyPurchasedList(purchasedList));
    }

    private void showBillingMessage(Object msg) {
        // Loading is cleared first, so the cover goes away even when no dialog follows.
        billingViewModel.isBillingLoading().postValue(false);
        String errorMsg = "";
        // msg may be literal text or a string resource id: an Integer id is resolved with
        // getString, while null or any other type leaves errorMsg empty and shows no alert.
        if (msg instanceof String) {
            errorMsg = (String) msg;
        } else if (msg instanceof Integer) {
            errorMsg = getResources().getString((Integer) msg);
        }

        if (errorMsg.isEmpty()) return;
        Utils.showAlertDialog(this, errorMsg, getResources().getString(R.string.confirm), (dialog, which) -> dialog.dismiss());
    }

    private void onSkuDetailsChanged(Map skuDetailsMap) {
        // A null map ends the flow and only clears the loading cover; the same guard opens each
        // billing observer below.
        if (skuDetailsMap == null) {
            billingViewModel.isBillingLoading().postValue(false);
            return;
        }

        billingViewModel.checkSkuDetails();
    }

    private void onBuyEvent(g_2 buyEvent) {
        if (buyEvent == null) {
            billingViewModel.isBillingLoading().postValue(false);
            return;
        }

        // Opens the Google Play purchase flow with this activity as its host.
        billingLifeCycle.launchBillingFlow(this, buyEvent);
    }

    private void onPurchasedListChanged(List purchasedList) {
        if (purchasedList == null) {
            billingViewModel.isBillingLoading().postValue(false);
            return;
        }

        // 서버 요청
        billingViewModel.requestVerifyPurchase(purchasedList);
    }

    private void onFinishPurchase(PurchaseResult purchaseResult) {
        // For a result, consume or acknowledge is requested before moving to the result screen.
        if (purchaseResult == null) {
            billingViewModel.isBillingLoading().postValue(false);
            return;
        }

        // Google Billing 결제 후처리(결제 항목 consume or acknowledge 처리)
        billingViewModel.doConsumeOrAcknowledgePurchaseItem(purchaseResult);

        // 결과 activity로 이동
        billingViewModel.movePurchaseResultActivity(this, purchaseResult);
    }

    private void onAlreadyPurchasedList(List purchasedList) {
        // Only the null case is handled; a non-null list leaves the loading state unchanged.
        if (purchasedList == null) {
            billingViewModel.isBillingLoading().postValue(false);
            return;
        }
    }

    private void setLoadingVisible(Boolean isVisible) {
        // While shown, the cover is clickable, so taps do not reach the tabs underneath.
        if (isVisible) {
            loadingFrame.setVisibility(View.VISIBLE);
            loadingFrame.setClickable(true);
        } else {
            loadingFrame.setVisibility(View.GONE);
            loadingFrame.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep unbind to a single call, since a second unbind would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result first hides the loading dialog.
        dismissLoadingDialog();
        // Request 1002 with RESULT_OK returns to the page from the intent extra, and 100, 101 or
        // 103 with RESULT_OK reloads every tab's URL. Those codes without RESULT_OK do nothing,
        // and any other request code closes the screen.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                moveTab(index);
            }
        } else if (requestCode == 103 || requestCode == 101 || requestCode == 100) {
            if (resultCode == RESULT_OK) {
                getDataRefresh();
            }
        } else if (requestCode == 107) {
            finish();
        } else if (requestCode == 1071) {
            finish();
        } else if (requestCode == 1073) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
    }

    /**
     * Each tab is a WebFragment that receives its title and URL through its arguments bundle.
     */
    private Fragment createTabFragment(int nIndex) {
        Fragment fr = new WebFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires ItemWebUrl to stay Serializable.
        bundle.putSerializable("ItemWebUrl", item.get(nIndex));
        fr.setArguments(bundle);
        return fr;
    }

    /**
     * Callable from any thread: runOnUiThread runs selectPage at once on the main thread and posts
     * it otherwise.
     */
    public void moveTab(int tabIndex) {
        runOnUiThread(() -> selectPage(tabIndex));
    }

    /**
     * Rebuilds the URLs as getData does, then pushes them into the existing fragments, so getData
     * must have run first. The loop covers fragments, which has the same three entries as item;
     * for example, i = 1 sends titles[1] with the register URL to the second fragment.
     */
    public void getDataRefresh() {
        item = null;
        item = new ArrayList<>();
        item.add(new ItemWebUrl(titles[0], resolveUrl(bOneStoreApp, WebUrlBuilder.getInstance(appData).getVoucherIndexUrl())));
        item.add(new ItemWebUrl(titles[1], resolveUrl(bOneStoreApp, WebUrlBuilder.getInstance(appData).getVoucherRegistUrl())));
        item.add(new ItemWebUrl(titles[2], WebUrlBuilder.getInstance(appData).getQuaraniaOnVoucherUrl()));

        for (int i = 0; i < fragments.size(); i++) {
            ItemWebUrl temp = new ItemWebUrl(titles[i], item.get(i).url);
            ((WebFragment) fragments.get(i)).refreshUrl(temp);
        }
    }

    private void selectPage(int nPage) {
        pager.setCurrentItem(nPage);
    }

    /**
     * Serves the prebuilt fragments and titles by position.
     */
    private class TabPagerAdapter extends q {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports zero pages until item is built.
            if (item != null) {
                return item.size();
            } else {

                return 0;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position past the fragment list instead of throwing.
            if (fragments != null && fragments.size() > position) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Gives an empty title for a position with no item.
            if (item != null && item.size() > position) {
                return item.get(position).name;
            }
            return "";
        }
    }

    /**
     * Starting point of a purchase; for SNS-logged-in users a notice dialog comes first, and the
     * check runs from its click listener.
     */
    public void clickPurchase(String sku, String skuType) {
        if (UserManager.getInstance().isSnsLogIn()) {

            Utils.showDialog(true, this, appData.getString(R.string.str_popup_notice),
                    appData.getString(R.string.purchase_sns_check),
                    appData.getString(R.string.str_ok),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            checkPurchase(sku, skuType);
                        }
                    });
        } else {
            checkPurchase(sku, skuType);
        }
    }

    /**
     * Asks the view model whether the purchase is allowed, and continues from its callback.
     */
    private void checkPurchase(String sku, String skuType) {
        // 구매 가능 여부 확인 후 상품 정보 요청
        billingViewModel.checkPurchaseAvailable(sku, skuType, (Boolean isAvailable) -> {
            requestProductDetails(sku, skuType, isAvailable);
            // The callback type expects a return value, so the lambda returns null.
            return null;
        });
    }

    /**
     * Requests product details from Google only when the purchase is available, and always returns
     * null.
     */
    private c0 requestProductDetails(String sku, String skuType, Boolean isAvailable) {
        if (isAvailable) {
            billingViewModel.getProductDetailsFromGoogle(sku, skuType);
        }
        return null;
    }
}
