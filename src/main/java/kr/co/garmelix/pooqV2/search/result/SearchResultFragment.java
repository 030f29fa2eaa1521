/*
 * Shows search results as swipeable tabs: one result fragment is built per title from a string
 * array, and a pager adapter hands those fragments to the CustomViewPager linked with the
 * TabLayout. The host NavSearchFragment, captured in onAttach, stores the selected tab index. The
 * pager restores that index during setup and updates it on each page change. setKeyword must run
 * before the view is created, because setupTabs, called from onViewCreated, passes the keyword to
 * each tab fragment when it builds it.
 */
package kr.co.garmelix.pooqV2.search.result;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.cloverfield.search.result.SearchAllResultFragment;
import kr.co.garmelix.pooqV2.cloverfield.search.result.SearchCustomerResultFragment;
import kr.co.garmelix.pooqV2.cloverfield.search.result.SearchEditorPickResultFragment;
import kr.co.garmelix.pooqV2.cloverfield.search.result.SearchGeneralResultFragment;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.elysium.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.utils.Utils;

import lib.app.common.util.log.LogTagHelper;

public class SearchResultFragment extends BaseFragment {

    static {
        LogTagHelper.INSTANCE.makeLogTag(SearchResultFragment.class);
    }

    @BindView(R.id.tab_search_result)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_search_result)
    CustomViewPager pager;

    public NavSearchFragment activity;
    private SearchResultFragment.TabPagerAdapter pagerAdapter;
    private Fragment[] tabFragments;
    private String[] tabTitles;
    private String keyword = "";

    /**
     * Chooses the fragment by comparing the title with the localized all, editor pick and support
     * strings. Any other title goes to the general result fragment, which gets the title itself
     * plus the keyword. The support tab is the only one built without the keyword.
     */
    private BaseFragment createTabFragment(String tabName) {
        if (getString(R.string.str_all).equals(tabName)) {
            return SearchAllResultFragment.newInstance(keyword);
        } else if (getString(R.string.str_editorpick).equals(tabName)) {
            return new SearchEditorPickResultFragment().newInstance(tabName, keyword);
        } else if (getString(R.string.str_support).equals(tabName)) {
            return new SearchCustomerResultFragment().newInstance();
        } else {
            return new SearchGeneralResultFragment().newInstance(tabName, keyword);
        }
    }

    private void setupTabs() {
        pagerAdapter = new SearchResultFragment.TabPagerAdapter(getChildFragmentManager());

        // In pooq zone mode a separate title array is used, so the number and order of tabs depend
        // on this flag; tabFragments is sized from whichever array was loaded.
        if (application.isPooqZone()) {
            tabTitles = getResources().getStringArray(R.array.searchResultPooqzoneTabTitle);
        } else {
            tabTitles = getResources().getStringArray(R.array.searchResultTabTitle);
        }

        tabFragments = new Fragment[tabTitles.length];

        // Every fragment is created up front, and the adapter only returns these stored instances
        // by position.
        for (int i = 0; i < tabTitles.length; i++) {
            tabFragments[i] = createTabFragment(tabTitles[i]);
        }

        pager.setSwipeEnabled(true);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setClickable(true);

        // Restores the user's last tab from the host before the page-change listener is added, so
        // this jump is not written back.
        pager.setCurrentItem(activity.resultTabIndex);
        pager.addOnPageChangeListener(new ViewPager.j_2() {
            @Override
            public void onPageSelected(int position) {
                activity.resultTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // The selected tab's text is set bold and the tab losing selection returns to normal
        // weight, so the bold label follows the selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.d() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tabLayout, tab.getPosition(), Typeface.BOLD);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tabLayout, tab.getPosition(), Typeface.NORMAL);
            }
        });

        // Tab spacing is 10 dp converted to pixels for the screen density.
        Utils.setTabMargin(tabLayout, Utils.dpToPx(tabLayout.getContext(), 10f));
    }

    public static SearchResultFragment newInstance() {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void moveTab(int index) {
        pager.setCurrentItem(index);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the parent is a NavSearchFragment, and
        // setupTabs reads and writes resultTabIndex through this field.
        activity = (NavSearchFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }

    public void setKeyword(String word) {
        keyword = word;
    }

    /**
     * Selects the first tab whose title equals name and leaves the page unchanged if none matches
     * or setupTabs has not run. For example, "VOD" is compared against the episode string rather
     * than against itself.
     */
    public void moveTab(String name) {
        if (tabTitles == null) return;
        for (int i = 0; i < tabTitles.length; i++) {
            // VOD -> 회차로 변경
            String movieName = name.equals("VOD") ? getString(R.string.episode) : name;
            if (movieName.equals(tabTitles[i])) {
                moveTab(i);
                break;
            }
        }
    }

    public void scrollToTop() {
    }

    /**
     * Serves the prebuilt fragments and titles by position, so all three getters rely on setupTabs
     * having filled both arrays with the same length.
     */
    private class TabPagerAdapter extends q {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * The empty override keeps the superclass's destroyItem from running for pages that leave
         * the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {}
    }
}
