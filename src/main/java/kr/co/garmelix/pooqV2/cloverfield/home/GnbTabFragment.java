/*
 * Builds a row of text tabs from the list that GnbMgr returns and pairs it with a non-swipeable
 * CustomViewPager whose pages come from the fragments list through GnbPagerAdapter. After
 * onCreateView binds the views, onViewCreated runs initLayout, which sets up the pager and page
 * listener and then calls createTabs and addTabsToLayout. A tab click goes to moveTab, which
 * changes the pager page, and the page listener then moves the highlight, so currentTab and
 * selectedTab follow the pager. onConfigurationChanged re-attaches the same tab row, choosing
 * again between spreading the tabs out and making them scroll.
 */
package kr.co.garmelix.pooqV2.cloverfield.home;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooq.gnb.GnbItem.GnbList;
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.cloverfield.multisection.ContentSectionFragment;
import kr.co.garmelix.pooqV2.cloverfield.multisection.DeletableSectionFragment;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.common.event.RefreshEvent;
import kr.co.garmelix.pooqV2.common.event.EventBus;
import kr.co.garmelix.pooqV2.manager.AnalyticsManager;
import kr.co.garmelix.pooqV2.manager.UserManager;

public class GnbTabFragment extends BaseFragment {

    @BindView(R.id.homeViewPager)
    CustomViewPager viewPager;
    @BindView(R.id.layoutGnbTabs)
    LinearLayout layoutGnbTabs;

    private GnbPagerAdapter adapter;
    /**
     * The tab currently shown bold and selected; updateSelectedTab clears it before highlighting
     * the next one.
     */
    private TextView selectedTab;
    /**
     * The horizontal row of tabs and spacers, kept so a configuration change can attach the same
     * row again.
     */
    private LinearLayout tabLayout;

    /**
     * Index of the page shown, written by moveTab and onPageSelected and read by isFirstTab.
     */
    private int currentTab = 0;
    /**
     * Pages served to the adapter by index through getFragmentAt; reloadGNBData pairs each entry
     * with the GnbMgr item at the same index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public GnbTabFragment() {
        // Required empty public constructor
    }

    /**
     * Must run after the views are bound, since it uses viewPager and, through createTabs,
     * layoutGnbTabs.
     */
    private void initLayout() {
        List<GnbList> gnbItems = GnbMgr.INSTANCE.getGnbList();
        viewPager.setSwipeEnabled(false);
        // ViewPager raises any limit below 1 to 1, so the pages on either side of the current one
        // are still kept.
        viewPager.setOffscreenPageLimit(0);

        adapter = new GnbPagerAdapter(getFragmentManager(), this::getFragmentAt);
        adapter.setGnbItems(gnbItems);
        viewPager.setAdapter(adapter);
        currentTab = 0;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateSelectedTab();

                // The list lookup can throw for an index outside the list; the error is printed
                // and dropped, after the highlight has already moved.
                try {
                    GnbList current = GnbMgr.INSTANCE.getGnbList().get(position);
                    // Pause only the first content section fragment
                    for (Fragment f : fragments) {
                        if (f instanceof ContentSectionFragment) {
                            f.onPause();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        createTabs();
    }

    private void createTabs() {
        // Each tab is preceded by a Space and one more follows the last, so n items give 2n+1
        // children, for example 7 children for 3 tabs.
        tabLayout = new LinearLayout(getContext());
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        tabLayout.setLayoutParams(layoutParams);

        List<GnbList> gnbItems = GnbMgr.INSTANCE.getGnbList();
        for (int i = 0; i < gnbItems.size(); i++) {
            final GnbList gnbItem = gnbItems.get(i);
            final TextView tabTextView = new TextView(new ContextThemeWrapper(getContext(), R.style.GnbTab));

            LinearLayout.LayoutParams tabTextViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            tabTextView.setLayoutParams(tabTextViewLayoutParams);
            tabTextView.setText(gnbItem.getTitle());

            // The first tab starts highlighted to match currentTab being 0 when the pager is set
            // up.
            if (i == 0) {
                tabTextView.setTypeface(null, Typeface.BOLD);
                tabTextView.setSelected(true);
                selectedTab = tabTextView;
            }

            final int tabIndex = i;
            tabTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Analytics is logged only for a tab other than the highlighted one; moveTab
                    // ignores the current index anyway.
                    if (view != selectedTab) {
                        AnalyticsManager.gnbClickEvent(gnbItem.getUicode());
                    }
                    moveTab(tabIndex);
                }
            });

            tabLayout.addView(new Space(getContext()));
            tabLayout.addView(tabTextView);

            if (i == gnbItems.size() - 1) {
                tabLayout.addView(new Space(getContext()));
            }
        }

        addTabsToLayout();
    }

    /**
     * Works out which child to highlight by counting only TextView children and skipping the
     * spacers.
     */
    private void updateSelectedTab() {
        if (selectedTab != null) {
            selectedTab.setTypeface(null, Typeface.NORMAL);
            selectedTab.setSelected(false);
        }

        // With children Space, Tab0, Space, Tab1, Space, Tab2, Space and currentTab 2, the loop
        // stops at child index 5.
        int tabPosition = 0;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (tabLayout.getChildAt(i) instanceof TextView) {
                if (currentTab == tabPosition) {
                    selectedTab = (TextView) tabLayout.getChildAt(i);
                    selectedTab.setTypeface(null, Typeface.BOLD);
                    selectedTab.setSelected(true);
                    break;
                }
                tabPosition++;
            }
        }
    }

    /**
     * Lookup handed to the adapter; throws if the index is past the end of fragments.
     */
    private Fragment getFragmentAt(int index) {
        return fragments.get(index);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tabs, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isPooqZone = application.isPooqZone();
        // Rebuilds the adapter and the tab row each time the view is created, so a recreated view
        // starts on the first tab.
        initLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation, so the fragments survive a
        // configuration change; a rebuilt view starts again on the first tab.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the pager drop its pages when the fragment is destroyed.
        if (viewPager != null) viewPager.setAdapter(null);
        if (adapter != null) adapter = null;
    }

    /**
     * 탭으로 이동.
     *
     * @param position 탭 인덱스
     */
    public void moveTab(int position) {
        // Does nothing before the views are bound or when that page is already shown; otherwise
        // the page listener updates the highlight.
        if (viewPager != null && currentTab != position) {
            currentTab = position;
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Reads currentTab, so it reports the last index set by moveTab or the page listener.
     */
    public boolean isFirstTab() {
        return currentTab == 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tabLayout != null) {
            // When the row sits inside the scroll view, that scroll view is emptied first, because
            // addView throws for a view that still has a parent.
            if (tabLayout.getParent() != layoutGnbTabs) {
                ((ViewGroup) tabLayout.getParent()).removeAllViews();
            }
            layoutGnbTabs.removeAllViews();

            addTabsToLayout();
        }
    }

    private void addTabsToLayout() {
        // Measuring with 0 specs is UNSPECIFIED mode, so the measured width is the natural width
        // of all tabs and spacers.
        tabLayout.measure(0, 0);
        // Tabs that fit the screen are spread with weighted spacers; otherwise they scroll horizontally
        if (fitsScreenWidth(tabLayout.getMeasuredWidth())) {
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                // Giving every spacer weight 1 shares the leftover width equally among the n+1
                // gaps around the tabs.
                if (tabLayout.getChildAt(i) instanceof Space) {
                    LinearLayout.LayoutParams spacerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    spacerLayoutParams.weight = 1;
                    tabLayout.getChildAt(i).setLayoutParams(spacerLayoutParams);
                }
            }

            layoutGnbTabs.addView(tabLayout);
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            LinearLayout.LayoutParams scrollViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            scrollView.setLayoutParams(scrollViewLayoutParams);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(tabLayout);
            layoutGnbTabs.addView(scrollView);
        }
    }

    /**
     * Compares the display width in pixels with the row width; a 1080 px display and a 900 px row
     * fit. With no activity it returns false, so the tabs scroll.
     */
    private boolean fitsScreenWidth(float layoutWidth) {
        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            return (displayMetrics.widthPixels >= layoutWidth);
        }
        return false;
    }

    public void refreshAll() {
        // Runs only once the pager is set up; a logged-out user is first sent back to the first
        // tab.
        if (adapter != null) {
            if (!UserManager.getInstance().isLoginState()) {
                moveTab(0);
            }

            // The Handler uses the calling thread's looper, so the RefreshEvent is posted there
            // 200 ms later.
            new Handler().postDelayed(() -> {
                try {
                    EventBus.getInstance().post(new RefreshEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 200);
        }

    }

    public void reloadGNBData() {
        List<GnbList> gnbItems = GnbMgr.INSTANCE.getGnbList();
        // Assumes the GnbMgr list is at least as long as fragments, since item i is read for every
        // fragment i.
        for (int i = 0; i < fragments.size(); ++i) {
            Fragment f = fragments.get(i);

            if (f instanceof DeletableSectionFragment) {
                ((DeletableSectionFragment) f).initUiCodeAndEventData(gnbItems.get(i).getUicode(), gnbItems.get(i).getContentEvent());
            }

            if (f instanceof ContentSectionFragment) {
                ((ContentSectionFragment) f).initUiCodeAndEventData(gnbItems.get(i).getUicode(), gnbItems.get(i).getContentEvent());
            }
        }
    }

    public boolean dismissDeletePopup() {
        if (viewPager != null && adapter != null) {
            int pos = viewPager.getCurrentItem();
            Fragment f = adapter.getFragment(pos);
            // Returns what the fragment's dismissDeletePopup returns; any other page, or an
            // unbound pager, gives false.
            if (f instanceof DeletableSectionFragment) {
                return ((DeletableSectionFragment) f).dismissDeletePopup();
            }
        }

        return false;
    }
}
