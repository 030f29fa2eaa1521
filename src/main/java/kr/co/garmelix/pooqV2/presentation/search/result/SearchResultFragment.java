/*
 * Shows search results as a swipeable set of tabs whose titles come from one of two string arrays,
 * picked by the session's isQuaraniaOn flag. setupViewPager runs once the view is bound. It builds
 * one fragment per title up front and hands that array to a pager adapter that only indexes into
 * it. The selected tab index is shared with a parent NavSearchFragment when one exists: it is read
 * once to restore the page and written back on every page change. Tab text is styled bold or
 * normal as the selection moves.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.Utils;

public class SearchResultFragment extends BaseFragment {
    private static final String TAG = SearchResultFragment.class.getSimpleName();
    @BindView(R.id.viewpager_search_result)
    CustomViewPager pager;
    @BindView(R.id.tab_search_result)
    TabLayout tabLayout;

    private PagerAdapter adapter;
    private String[] tabTitles;
    private Fragment[] tabFragments;
    private String keyword = "";


    /**
     * Picks the fragment class by comparing the title with localized string resources; any title
     * that matches none of them falls through to a list fragment that receives the title as its
     * tab name. For example, the editor-pick title gets a theme fragment, while the support title
     * gets a customer fragment that takes no keyword.
     */
    private Fragment createTabFragment(String title) {
        if (getString(R.string.str_all).equals(title))
            return SearchResultAllFragment.newInstance(keyword);

        if (getString(R.string.str_editorpick).equals(title)) return SearchResultThemeFragment.newInstance(title, keyword);

        if (getString(R.string.str_support).equals(title)) return SearchCustomerResultFragment.newInstance();

        return SearchResultListFragment.newInstance(title, keyword);
    }

    /**
     * Returns the parent only when it is a NavSearchFragment, so a standalone host gets null and
     * tab state is not shared.
     */
    private NavSearchFragment findNavSearchFragment() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof NavSearchFragment)
            return (NavSearchFragment) parentFragment;
        else
            return null;
    }


    private void setupViewPager() {
        adapter = new PagerAdapter(getChildFragmentManager());

        if (UserSessionManager.getInstance().isQuaraniaOn())
            tabTitles = getResources().getStringArray(R.array.searchResultPooqzoneTabTitle);
        else
            tabTitles = getResources().getStringArray(R.array.searchResultTabTitle);

        // The fragments are created here, once per view creation, and the adapter's getItem only
        // returns them by position.
        tabFragments = new Fragment[tabTitles.length];

        for (int i = 0; i < tabTitles.length; i++) {
            tabFragments[i] = createTabFragment(tabTitles[i]);
        }

        pager.setSwipeEnabled(true);
        // One page on each side of the current page is kept ready.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setClickable(true);

        // The saved index is applied after the adapter is set, because setCurrentItem needs the
        // page count to be known.
        if (findNavSearchFragment() != null)
            pager.setCurrentItem(findNavSearchFragment().tabIndex);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (findNavSearchFragment() != null) findNavSearchFragment().tabIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // This listener is added after the pager and its initial page are set, so it misses that
        // first selection.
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
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Bolds the tab selected before the listener existed; getSelectedTabPosition returns -1
        // when there are no tabs, which the check skips.
        if (tabLayout.getSelectedTabPosition() >= 0)
            Utils.setTabTextStyle(tabLayout, tabLayout.getSelectedTabPosition(), Typeface.BOLD);

        Utils.setTabMargin(tabLayout, Utils.dpToPx(tabLayout.getContext(), 10.0F));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindButterKnife(inflater.inflate(R.layout.fragment_search_result, container, false));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
    }

    /**
     * Pages come from the fragment's tabTitles and tabFragments arrays, so both must be filled
     * before the adapter is asked for pages.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The empty body keeps a page that scrolls past the offscreen limit from being detached,
         * so its fragment and view stay in the child fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // do nothing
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
    }
}
