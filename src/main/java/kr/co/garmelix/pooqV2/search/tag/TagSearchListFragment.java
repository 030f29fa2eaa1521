/*
 * Shows the results of a tag search inside a NavSearchFragment parent: a row of tag chips above a
 * swipeable pager with one result fragment per tab title, where tagTabId chooses the title set.
 * The parent's tagList, tagSearchParamType and curSelectedTagIndex are shared state. Chip taps
 * change them and then call refresh, which asks every cached child fragment to reload and redraws
 * the chip row. In TAG_CLICK mode a chip tap selects a single tag; otherwise it removes that tag,
 * or returns the parent to its search screen when only one tag is left. onViewCreated needs the
 * parent set in onAttach before it creates the adapter and tabs.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.cloverfield.search.result.TagAllResultFragment;
import kr.co.garmelix.pooqV2.cloverfield.search.result.TagResultFragment;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.elysium.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.utils.Utils;

public class TagSearchListFragment extends BaseFragment {

    @BindView
    CustomViewPager pager;

    @BindView
    RelativeLayout tagResearchLayout;

    @BindView
    TextView tagResearchTxt;

    @BindView
    LinearLayout tagContainer;

    @BindView
    TabLayout tabLayout;

    private q pagerAdapter;
    public NavSearchFragment navSearchFragment;
    private LayoutInflater inflater;
    private String[] tabTitles;
    private Fragment[] fragments;
    /**
     * 0 picks the VOD title set; any other value picks the movie set.
     */
    public int tagTabId = 0;

    public static final String TAG_SEARCH = "tag_search";
    public static final String TAG_CLICK = "tag_click";

    /**
     * Caches one result fragment per tab title, so rebuilding tabs reuses instances and
     * refreshChildren reaches each of them.
     */
    private HashMap<String, TagResultFragment> tagFragments = new HashMap<>();
    private TagAllResultFragment allResultFragment;

    public static TagSearchListFragment newInstance(int tagTabId) {
        TagSearchListFragment fragment = new TagSearchListFragment();
        Bundle args = new Bundle();
        args.putInt("tagTabId", tagTabId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pages come from the fragments array that setupTabs fills, with titles taken from tabTitles
     * at the same index.
     */
    private class TagPagerAdapter extends q {
        public TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
    }

    /**
     * The title matching str_all gets the single shared TagAllResultFragment. Every other title
     * maps to its own TagResultFragment, created once with the parent's current tagList and reused
     * afterwards.
     */
    private BaseFragment getTabFragment(String title) {
        if (getString(R.string.str_all).equals(title)) {
            if (allResultFragment == null) {
                allResultFragment = new TagAllResultFragment();
                allResultFragment = allResultFragment.newInstance(navSearchFragment.tagList);
            }

            return allResultFragment;
        }

        if (tagFragments.get(title) == null) {
            tagFragments.put(title, TagResultFragment.newInstance(title, navSearchFragment.tagList));
        }

        return tagFragments.get(title);
    }

    /**
     * Each cached child reloads against the parent, so the all-results page and every per-title
     * page follow tag changes.
     */
    private void refreshChildren() {
        if (allResultFragment != null) {
            allResultFragment.refreshList(navSearchFragment);
        }

        if (tagFragments != null) {
            Iterator<Map.Entry<String, TagResultFragment>> iterator = tagFragments.entrySet().iterator();

            while (iterator.hasNext()) {
                iterator.next().getValue().refreshList(navSearchFragment);
            }
        }
    }

    /**
     * Fragments are resolved before the adapter is attached so getItem has them. The offscreen
     * limit equals the tab count, so every page stays built and refreshChildren updates them all.
     */
    private void setupTabs() {
        if (tagTabId == 0) {
            tabTitles = getResources().getStringArray(R.array.tagResultVodTabTitle);
        } else {
            tabTitles = getResources().getStringArray(R.array.tagResultMovieTabTitle);
        }
        fragments = new Fragment[tabTitles.length];

        for (int i = 0; i < tabTitles.length; i++) {
            fragments[i] = getTabFragment(tabTitles[i]);
        }

        pager.setSwipeEnabled(true);
        pager.setOffscreenPageLimit(tabTitles.length);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);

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

        Utils.setTabMargin(tabLayout, Utils.dpToPx(tabLayout.getContext(), 10.0F));
    }

    /**
     * In TAG_CLICK mode the chip at curSelectedTagIndex gets the selected layout and the others
     * get the plain one; in other modes every chip gets the deletable layout.
     */
    private RelativeLayout createTagView(int tagIndex) {
        if (navSearchFragment.tagSearchParamType.equals(TAG_CLICK)) {
            if (tagIndex == navSearchFragment.curSelectedTagIndex) {
                return (RelativeLayout) inflater.inflate(R.layout.normal_tag_selected, tagContainer, false);
            } else {
                return (RelativeLayout) inflater.inflate(R.layout.normal_tag, tagContainer, false);
            }
        } else {
            return (RelativeLayout) inflater.inflate(R.layout.deletable_tag, tagContainer, false);
        }
    }

    /**
     * The view tag is the chip's list index, unboxed to int so List.remove drops by position; tag
     * 1 removes the second tag, not an element equal to 1.
     */
    private void removeTag(View view) {
        int tag = (int) view.getTag();
        navSearchFragment.tagList.remove(tag);
    }

    /**
     * Each chip's text view and root carry their index in tagList, and the click handler reads it
     * back from the root.
     */
    private void addTagViews() {
        for (int i = 0; i < navSearchFragment.tagList.size(); i++) {
            final String tagString = navSearchFragment.tagList.get(i).text;
            RelativeLayout viewTag = createTagView(i);
            TextView viewString = (TextView) viewTag.findViewById(R.id.text_tag_name);
            RelativeLayout viewRoot = (RelativeLayout) viewTag.findViewById(R.id.relative_root);

            viewString.setText(tagString);
            viewString.setTag(i);
            viewRoot.setTag(i);

            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navSearchFragment.tagSearchParamType.equals(TAG_CLICK)) {
                        navSearchFragment.curSelectedTagIndex = (int) view.getTag();
                        refresh();
                    } else {
                        // The last remaining tag is not removed; the parent switches to its search
                        // screen instead.
                        if (navSearchFragment.tagList.size() <= 1) {
                            navSearchFragment.showSearchFragment();
                        } else {
                            removeTag(view);
                            refresh();
                        }
                    }
                }
            });

            tagContainer.addView(viewTag);
        }
    }

    private void clearTagViews() {
        if (tagContainer != null) {
            tagContainer.removeAllViews();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navSearchFragment = (NavSearchFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_search_list, container, false);
        bindViews(view);
        return view;
    }

    /**
     * The inflater comes from the parent's activity, and the adapter uses the child fragment
     * manager, so the pages belong to this fragment. TAG_CLICK mode hides the re-search row.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = (LayoutInflater) navSearchFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pagerAdapter = new TagPagerAdapter(getChildFragmentManager());

        if (navSearchFragment.tagSearchParamType.equals(TAG_CLICK)) {
            tagResearchLayout.setVisibility(View.GONE);
        }

        if (getArguments() != null) {
            tagTabId = getArguments().getInt("tagTabId", 0);
        }

        setupTabs();
        refresh();
    }

    public void moveTab(int selectedTab) {
        pager.setCurrentItem(selectedTab);
    }

    /**
     * Maps a title to a tab index. A title equal to the vod string first has "VOD" replaced with
     * the episode string, so a request for the VOD tab can land on an episode-titled tab. If no
     * title matches, the pager stays where it is.
     */
    public void moveTab(String title) {
        if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.vod))) {
                    title = title.replace("VOD", getString(R.string.episode));
                }
                if (title.equals(tabTitles[i])) {
                    moveTab(i);
                    break;
                }
            }
        }
    }

    /**
     * Children reload first, then the chip row is rebuilt from scratch so each chip's index
     * matches the current tagList.
     */
    public void refresh() {
        refreshChildren();
        clearTagViews();
        addTagViews();
    }

    public void scrollToTop() {
    }

    /**
     * Only the re-search row is handled; it opens the tag search activity through the parent,
     * passing true.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_tag_research:
                navSearchFragment.moveTagSearchActivity(true);
                break;
        }
    }
}
