/*
 * Hosts a two-tab page for coin and coupon web history. onViewCreated takes the starting tab from
 * the "innerTabIndex" argument. getData pairs the first two tab titles with WebUrlBuilder URLs,
 * puts a HistoryWebFragment for the current tab into the container, and inflates one TextView per
 * title. Tab clicks update tabIndex, restyle the tabs, and make the existing HistoryWebFragment
 * load the other URL instead of replacing it. A result for request 1002 reloads the page that is
 * showing.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import lib.app.common.util.log.LogTagHelper;
import kr.co.garmelix.pooqV2.main.event.DetailEventFragment;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

import lib.app.common.util.log.LogTagHelper;

/**
 * @brief : MY COUPON ,COIN
 * Class name: CoinCouponFragment
 **/
@SuppressLint("ValidFragment")
public class CoinCouponFragment extends BaseFragment {

    private static final String logTag = LogTagHelper.INSTANCE.makeLogTag(CoinCouponFragment.class);
    /**
     * Shared instance handed out by getInstance; it is created on the first call and reused after
     * that.
     */
    private static CoinCouponFragment instance;

    /**
     * Selected tab position. It is set from arguments, setTabPosition or tab clicks, and read by
     * updateTabStyles and getData.
     */
    private int tabIndex = 0;
    private boolean tabsLoaded = false;
    private ArrayList<ItemWebUrl> tabItems;
    private ArrayList<Fragment> tabFragments;
    /**
     * Kept from onCreateView so getData can inflate tab views; cleared in onDestroyView.
     */
    private LayoutInflater inflater;

    @BindView(R.id.linear_tab_container)
    LinearLayout tabContainer;

    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;

    /**
     * The selected tab gets a bold typeface and dp_surface_1; every other tab gets a normal
     * typeface and dp_surface_2. Every child of the container is cast to TextView.
     */
    private void updateTabStyles() {

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView t = (TextView) tabContainer.getChildAt(i);
            if(i == tabIndex){
                t.setTypeface(t.getTypeface(), Typeface.BOLD);
                t.setTextColor(getResources().getColor(R.color.dp_surface_1));
            }else{
                t.setTypeface(Typeface.create(t.getTypeface(), Typeface.NORMAL));
                t.setTextColor(getResources().getColor(R.color.dp_surface_2));
            }
        }
    }

    /**
     * Method name: getData <br>
     * Description: 탭 구성 및 웹 페이지 로드 <br>
     **/
    private void getData() {

        // TAB BUILD
        String[] tabs = getResources().getStringArray(R.array.mypooq_coin_coupon_tabs);
        tabItems = new ArrayList<>();
        // Only the first two titles get URLs, and tab i maps to tabItems.get(i).
        tabItems.add(new ItemWebUrl(tabs[0], WebUrlBuilder.getInstance(application).getCoinUrl()));
        tabItems.add(new ItemWebUrl(tabs[1], WebUrlBuilder.getInstance(application).getCouponUrl()));
        FragmentTransactions.replaceFragment(getChildFragmentManager(),
                HistoryWebFragment.newInstance(tabItems.get(tabIndex)),
                R.id.webview_container,
                logTag );

        for (int i=0; i<tabs.length; i++){
            TextView t = (TextView) inflater.inflate(R.layout.mypooq_sub_tab_textview, tabContainer, false);
            t.setText(tabs[i]);
            // The tag stores the tab position, which the click listener reads back.
            t.setTag(i);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabIndex = (int)v.getTag();
                    updateTabStyles();
                    // Loads the new URL into the HistoryWebFragment that is already in the
                    // container.
                    loadPage(tabItems.get(tabIndex));
                }
            });
            tabContainer.addView(t);
        }

    }

    public static CoinCouponFragment getInstance() {
        if(instance == null){
            instance = new CoinCouponFragment();
        }
        return instance;
    }
    // Required empty public constructor
    public CoinCouponFragment() {
    }

    /**
     * Does nothing unless the container currently holds a HistoryWebFragment.
     */
    private void loadPage(ItemWebUrl webItem) {
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.webview_container);
        LogTagHelper.e("[TEST]", "CoinCouponFragment loadPage url : " + webItem);
        if (currentFragment != null && currentFragment instanceof HistoryWebFragment) {
            ((HistoryWebFragment) currentFragment).loadPage(webItem);
        }
    }

    /**
     * Same lookup as loadPage, but it reloads the current page.
     */
    private void reloadPage() {
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.webview_container);
        if (currentFragment != null && currentFragment instanceof HistoryWebFragment) {
            ((HistoryWebFragment) currentFragment).reloadPage();
        }
    }


    //region for activity results
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // reload the web page on return from request 1002
        if (requestCode == 1002) {
            reloadPage();
        }
    }
    //endregion

    //region life cycle callback
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so tabIndex survives configuration changes, while view
        // references are cleared in onDestroyView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.fragment_coin_coupon, container, false);
        bindButterKnife(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inflater = null;
        tabContainer = null;
        webviewContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, as with getInstance, tabIndex keeps its current value. For example,
        // setTabPosition(1) before the view is created opens the coupon tab.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("innerTabIndex", 0);
        }

        // getData must run first, because updateTabStyles styles the tab views that getData
        // inflates.
        getData();
        updateTabStyles();

    }


    //endregion

    public void setTabContainer(int tabIndex) {
        FragmentTransactions.replaceFragment(getChildFragmentManager(),
                tabFragments.get(tabIndex),
                R.id.webview_container,
                DetailEventFragment.class.getSimpleName());
    }



    /**
     * Only stores the index; it takes effect when the view is next created and getData builds the
     * page for it.
     */
    public void setTabPosition(int index) {
        this.tabIndex = index;
    }

}
