/*
 * Shows a tabbed pager of search-word lists, with one tab per entry in the liveSearchWordTabTitle
 * string array, each backed by a SearchWordListFragment built with that tab's index. onViewCreated
 * creates the adapter on the child fragment manager and then calls setupViewPager. setupViewPager
 * fills tabTitles and tabFragments before it hands the adapter to the pager, because the adapter
 * reads both arrays. The TabLayout takes its labels from the adapter's page titles.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.presentation.search.SearchWordListFragment;

public class LiveSearchWordFragment extends BaseFragment {
    @BindView(R.id.tab_live_searchword) TabLayout liveSearchWordTab;
    @BindView(R.id.viewpager_live_searchword) CustomViewPager liveSearchWordTabPager;

    /**
     * The page selected once setup finishes; the shown code never changes it, so the first tab
     * opens.
     */
    private int currentTab = 0;
    private String[] tabTitles;
    private Fragment[] tabFragments;
    private FragmentPagerAdapter pagerAdapter;


    private void setupViewPager(){
        tabTitles = getResources().getStringArray(R.array.liveSearchWordTabTitle);
        tabFragments = new Fragment[tabTitles.length];
        // Creates one page fragment per title, so three titles give fragments with indexes 0, 1
        // and 2, and getCount matches the title count.
        for(int i = 0; i < tabTitles.length; i++){
            tabFragments[i] = SearchWordListFragment.newInstance(i);
        }

        liveSearchWordTabPager.setSwipeEnabled(true);
        // Keeps one page on each side of the current page alive.
        liveSearchWordTabPager.setOffscreenPageLimit(1);
        liveSearchWordTabPager.setAdapter(pagerAdapter);

        // Runs after setAdapter so the tabs are built from the adapter's getPageTitle values.
        liveSearchWordTab.setupWithViewPager(liveSearchWordTabPager);
        liveSearchWordTabPager.setCurrentItem(currentTab);
    }

    public static LiveSearchWordFragment newInstance() {

        Bundle args = new Bundle();


        LiveSearchWordFragment fragment = new LiveSearchWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_search_word, container, false);
        bindButterKnife(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        pagerAdapter = new LiveSearchWordPagerAdapter(getChildFragmentManager());

        setupViewPager();
    }

    private class LiveSearchWordPagerAdapter extends FragmentPagerAdapter{

        public LiveSearchWordPagerAdapter(FragmentManager fm) {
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

        /**
         * The empty body skips the base class's handling, so pages that leave the offscreen range
         * are not detached from the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
