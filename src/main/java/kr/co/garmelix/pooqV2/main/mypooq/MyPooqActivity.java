/*
 * Hosts one "my page" screen chosen by two integer extras. onCreate reads the extras, and init
 * maps the outer index to a title, a fragment tag and a fragment, then hands the fragment to
 * FragmentTransactions for the webview_container frame. Most indexes build a HistoryWebFragment
 * around an ItemWebUrl whose URL comes from WebUrlBuilder, while indexes 0, 6 and 8 use their own
 * fragment classes. The screen slides up when it opens. It slides down on every close, because the
 * back key and both title buttons all end in the finish override.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.user.my.PurchaseContentsFragment;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import lib.app.common.util.log.LogTagHelper;

public class MyPooqActivity extends BaseActivity {

    @BindView(R.id.webview_container)
    FrameLayout webViewcontainer;

    private static final String logTag = LogTagHelper.INSTANCE.makeLogTag(MyPooqActivity.class);

    /**
     * Intent extra keys: callers put the outer tab index under TYPE_TAB_INDEX and the inner index
     * under TYPE_INNER_TAB_INDEX.
     */
    public static final String TYPE_TAB_INDEX = "TYPE_TAB_INDEX";
    public static final String TYPE_INNER_TAB_INDEX = "TYPE_INNER_TAB_INDEX";

    private int tabIndex;
    private int innerTabIndex;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binding looks up
        // webview_container and both title buttons in the window and fails when a required id is
        // absent.
        setContentView(R.layout.activity_my_pooq);
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold);

        unbinder = ButterKnife.bind(this);

        // Missing extras default to 0, so a bare intent opens case 0 with inner index 0.
        Intent intent = getIntent();
        tabIndex = intent.getIntExtra(TYPE_TAB_INDEX, 0);
        innerTabIndex = intent.getIntExtra(TYPE_INNER_TAB_INDEX, 0);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding twice throws, so the reference is cleared after the first unbind and later
        // calls skip it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Picks the page for tabIndex; for example, tabIndex 3 sets the subscribe-program title, the
     * tag "MyProgramFragment" and a web page from getLikeProgramUrl. The label given to ItemWebUrl
     * can differ from the title, as in cases 3 and 4.
     */
    private void init() {
        Fragment fragment = null;
        String title = getResources().getString(R.string.menu_my_page);
        String tag = "";
        switch (tabIndex) {
            case 0:
                title = getString(R.string.title_watch_history);
                fragment = UseHistoryFragment.newInstance(innerTabIndex);
                tag = LogTagHelper.INSTANCE.makeLogTag(UseHistoryFragment.class);
                break;
            case 1:
                title = getString(R.string.title_taste_analysis);
                tag = "MyTasteFragment";
                fragment = HistoryWebFragment.newInstance(new ItemWebUrl(getString(R.string.taste_analysis), WebUrlBuilder.getInstance(appData).getTasteAnalysisUrl()));
                break;
            case 2:
                title = getString(R.string.title_like_channel);
                tag = "MyLiveChannelFragment";
                fragment = HistoryWebFragment.newInstance(new ItemWebUrl(getString(R.string.title_like_channel), WebUrlBuilder.getInstance(appData).getLikeChannelUrl()));
                break;
            case 3:
                title = getString(R.string.title_subscribe_program);
                tag = "MyProgramFragment";
                fragment = HistoryWebFragment.newInstance(new ItemWebUrl(getString(R.string.subscription_program), WebUrlBuilder.getInstance(appData).getLikeProgramUrl()));
                break;
            case 4:
                title = getString(R.string.title_zzim_movie);
                tag = "MyMovieFragment";
                fragment = HistoryWebFragment.newInstance(new ItemWebUrl(getString(R.string.subscription_movie), WebUrlBuilder.getInstance(appData).getLikeMovieUrl()));
                break;
            case 5:
                title = getString(R.string.title_reservation_notification);
                tag = "MyReservationFragment";
                fragment = HistoryWebFragment.newInstance(new ItemWebUrl(getString(R.string.title_reservation_notification), WebUrlBuilder.getInstance(appData).getReserveWatchUrl()));
                break;
            // Only inner index 0 yields a fragment here; any other inner index leaves fragment
            // null.
            case 6:
                if (innerTabIndex == 0) {
                    title = getString(R.string.title_my_purchase);
                    fragment = new PurchaseContentsFragment();
                    tag = LogTagHelper.INSTANCE.makeLogTag(PurchaseContentsFragment.class);
                }
                break;
            case 7:
                title = getString(R.string.ticket_history);
                tag = "VoucherHistoryFragment";
                fragment = HistoryWebFragment.newInstance(new ItemWebUrl(getString(R.string.ticket_history), WebUrlBuilder.getInstance(appData).getSubscriptionTicketUrl()));
                break;
            case 8:
                title = getString(R.string.title_coin_coupon);
                tag = "CoinCouponFragment";
                fragment = CoinCouponFragment.getInstance();
                break;
        }

        // An index outside 0 to 8, or case 6 with a non-zero inner index, leaves fragment null, so
        // neither a fragment nor the title bar is set and the container stays empty.
        if (fragment != null) {
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.webview_container, tag);
            setTitleBar(title, R.drawable.ic_gnb_back_w, 0, 0);
        }
    }

    @Override
    public void finish() {
        // The transition is set after super.finish so the closing slide_out_down pairs with the
        // slide_in_up from onCreate.
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a true flag under "state_retain" on top of the default saved state.
        outState.putBoolean("state_retain", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its codes, dismisses the loading dialog through the base
        // class.
        dismissLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling and goes straight to finish so the exit animation always
        // runs.
        finish();
    }

    /**
     * Both title buttons act as back; MyPooqActivity_ViewBinding wires these ids through debounced
     * listeners.
     */
    @OnClick({R.id.titleLeftBtn0, R.id.titleRightBtn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }
}
