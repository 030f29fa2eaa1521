/*
 * Presents a tag-picking screen. It reads a tag list and a starting tab index from the launching
 * intent's "args" bundle, builds one TagSearchSelectFragment per title in the tagTabTitle string
 * array, and shows them in a non-swipeable pager tied to a TabLayout. onCreate must bind views
 * before init fills tabTitles and before setupViewPager runs, since the adapter and the page
 * listener both index into tabTitles and fragments. A page fragment ends the flow by calling
 * completeTagSelection, which returns the chosen tags as an OK result. The close button finishes
 * without a result and logs a close event.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.q;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.manager.EventLogManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.utils.Utils;

public class TagSearchActivity extends BaseActivity {
    @BindView(R.id.tab_tag)
    TabLayout tagTab;

    @BindView(R.id.viewpager_tag)
    CustomViewPager tagTabPager;

    /**
     * Null unless the launching intent carries an "args" bundle; it is passed as is to every page
     * fragment.
     */
    private ArrayList<ResponseTagItem> tagList;
    private String[] tabTitles;
    private Fragment[] fragments;
    /**
     * Stays 0 when no "args" bundle is present, so the first tab opens.
     */
    private int initialTab = 0;
    private Unbinder unbinder;

    /**
     * Reports a click-close event for the tag search screen, with the search main page as landing;
     * only the close button calls it.
     */
    private void logCloseEvent() {
        EventLogManager.instance().sendEventLogData(
                EventLogManager.EventCategory.SEARCH,
                EventLogManager.EventType.CLICK,
                null,
                EventLogManager.EventLabel.CURRENT_TAG_SEARCH_VOD,
                null,
                EventLogManager.ActionType.ACTION_TYPE_CLOSE,
                null,
                null,
                EventLogManager.LandingPage.LANDING_SEARCH_MAIN,
                null,
                null);
    }

    /**
     * Serves pages straight from the fragments array, so getCount and getItem rely on
     * setupViewPager having filled fragments to the same length as tabTitles.
     */
    private q pagerAdapter = new q(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        // Pages are kept; nothing is removed here.
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    };

    /**
     * While a page scrolls, the fragment at the reported position re-inits its tags; the cast
     * requires every entry of fragments to be a TagSearchSelectFragment, which setupViewPager
     * ensures.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            ((TagSearchSelectFragment) fragments[position]).initTags();
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void init() {
        tabTitles = getResources().getStringArray(R.array.tagTabTitle);
    }

    /**
     * Fragments are built before the adapter is attached, so getItem never sees an empty slot.
     * setCurrentItem runs after the adapter is set, so the index refers to a real page; with
     * initialTab 1 the second title's page opens.
     */
    private void setupViewPager() {
        fragments = new Fragment[tabTitles.length];

        for (int i = 0; i < tabTitles.length; i++) {
            fragments[i] = (TagSearchSelectFragment.newInstance(tagList, tabTitles[i]));
        }

        tagTabPager.setSwipeEnabled(false);
        tagTabPager.setOffscreenPageLimit(1);
        tagTabPager.setAdapter(pagerAdapter);
        tagTabPager.addOnPageChangeListener(pageChangeListener);
        tagTab.setupWithViewPager(tagTabPager);

        tagTabPager.setCurrentItem(initialTab);

        // Selected tabs turn bold and the tab being left turns normal, so only the current title
        // stands out; the style changes only on selection events.
        tagTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tagTab, tab.getPosition(), Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tagTab, tab.getPosition(), Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        Utils.setTabMargin(tagTab, Utils.dpToPx(tagTab.getContext(), 10.0F));
    }

    /**
     * Packs the chosen tags under "tagList" and the tab index under "tagTabId" inside an "args"
     * bundle, sets RESULT_OK and closes, so the caller reads both from the result intent.
     */
    public void completeTagSelection(ArrayList<ResponseTagItem> values, int selectedTabId) {
        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putParcelableArrayList("tagList", values);
        args.putInt("tagTabId", selectedTabId);
        intent.putExtra("args", args);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Only the close button is handled; it finishes the screen first and then sends the close log.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRightBtn1:
                finish();
                logCloseEvent();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_search);
        unbinder = ButterKnife.bind(this);

        setTitleBar(getResources().getString(R.string.search_tag_title),
                0,
                0,
                R.drawable.ic_gnb_close_w);

        if (getIntent().getBundleExtra("args") != null) {
            Bundle bundle = getIntent().getBundleExtra("args");
            // The list is read with getSerializable, so the sender must put it under "tagList" in
            // a form that call accepts; the start tab is read under "tabId".
            tagList = (ArrayList<ResponseTagItem>) bundle.getSerializable("tagList");
            initialTab = bundle.getInt("tabId");
        }

        // init must run first because setupViewPager sizes fragments from tabTitles.
        init();
        setupViewPager();
    }

    /**
     * Unbinding clears the view fields and the click listener; nulling unbinder prevents a second
     * unbind, which would throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
