/*
 * Runs a tag-picker screen with one page per title in the tagTabTitle resource array. onCreate
 * reads an optional "args" bundle with preselected tags and a starting tab, then builds one
 * TagSearchSelectFragment per title and links the pager with the TabLayout. When a tab change
 * settles, the page listener asks the visible fragment to rebuild its tags. A page hands its
 * selection back through returnResult, which sets RESULT_OK and finishes. The title bar button
 * closes the screen without setting a result.
 */
package kr.co.garmelix.pooqV2.presentation.search.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.utils.Utils;

import actionlog.ActionLogger;

public class TagSearchActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.tab_tag)
    TabLayout tagTab;
    @BindView(R.id.viewpager_tag)
    CustomViewPager tagTabPager;

    /**
     * Tags from the intent, passed unchanged to every page as its preselected tags; null when the
     * intent has no "args" bundle.
     */
    private ArrayList<ResponseTagItem> tagList;
    private String[] tabTitles;
    /**
     * Page fragments indexed by pager position; instantiateItem swaps in the instances the pager
     * actually attaches.
     */
    private Fragment[] tabFragments;
    private int currentTab = 0; // 0: 방송 based, 1: 영화 based

    private void init() {
        // Must run before setupTabs, because the title array sets the number of pages and
        // fragments.
        tabTitles = getResources().getStringArray(R.array.tagTabTitle);
    }

    private void trackTabSelection() {
        // Position 0 is logged as broadcast; any other position is logged as not broadcast.
        boolean isBroadcast = currentTab == 0;
        ActionLogger.logTabSelection(isBroadcast);
    }

    private void setupTabs() {
        tabFragments = new Fragment[tabTitles.length];

        for(int i = 0; i < tabTitles.length; i++) {
            tabFragments[i] = TagSearchSelectFragment.newInstance(tagList, tabTitles[i]);
        }

        // Swiping is turned off, so pages change only through the tab strip or setCurrentItem.
        tagTabPager.setSwipeEnabled(false);
        tagTabPager.setOffscreenPageLimit(1);
        tagTabPager.setAdapter(pagerAdapter);
        tagTabPager.addOnPageChangeListener(pageChangeListener);
        tagTab.setupWithViewPager(tagTabPager);
        // Selecting the incoming tab after linking the TabLayout starts both the pager and the tab
        // strip on it; for example, tabId 1 opens the second page.
        tagTabPager.setCurrentItem(currentTab);

        // restyle the tab titles when the selection changes
        tagTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tagTab, tab.getPosition(), 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tagTab, tab.getPosition(), 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The selection listener is added after the starting tab is selected, so it never saw that
        // selection; the bold style is applied to it here.
        Utils.setTabTextStyle(tagTab, tagTab.getSelectedTabPosition(), 1);
        Utils.setTabSpacing(tagTab, Utils.dpToPx(tagTab.getContext(), 10.0f));
    }

    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return tabFragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // If the FragmentManager already holds a fragment for this position, for example after
            // the activity is recreated, super returns that one instead of calling getItem.
            // Storing it keeps tabFragments on the attached instance that refreshTags must reach.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            tabFragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    };

    /**
     * When a page change settles, the tag views of the current page are rebuilt once and its
     * selection is cleared.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps currentTab on the page in view, so trackTabSelection logs that tab.
            currentTab = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The cast holds because setupTabs fills every slot with a TagSearchSelectFragment.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                ((TagSearchSelectFragment)tabFragments[tagTabPager.getCurrentItem()]).refreshTags();
            }
        }
    };

    @OnClick
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.titleRightBtn1:
                // Closes the screen without setting a result, then logs whether the broadcast tab
                // was in view.
                finish();
                trackTabSelection();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_search);

        unbinder = ButterKnife.bind(this);
        setTitleBar(getResources().getString(R.string.search_tag_title), 0, 0, R.drawable.ic_gnb_close_w);

        // With no "args" bundle, tagList stays null and currentTab stays 0, so the first page
        // opens and no chip starts selected.
        if (getIntent().getBundleExtra("args") != null) {
            Bundle bundle = getIntent().getBundleExtra("args");
            tagList = (ArrayList<ResponseTagItem>)bundle.getSerializable("tagList");
            currentTab = bundle.getInt("tabId");
        }

        // The order matters: setupTabs needs tabTitles from init and tagList from the block above.
        init();
        setupTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbind clears the bound views and listeners, and a second call would throw, so the
        // reference is nulled after the first.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends the chosen tags and a tab index back under the same "args" key the intent uses, then
     * closes. The page fragment passes 1 for the movie tab and 0 for any other tab.
     */
    public void returnResult(ArrayList<ResponseTagItem> selectedTags, int currentTagTab) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tagList", selectedTags);
        bundle.putInt("tagTabId", currentTagTab);
        intent.putExtra("args", bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
