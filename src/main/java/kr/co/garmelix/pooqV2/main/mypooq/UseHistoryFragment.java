/*
 * Builds a two-tab viewing-history screen: a strip of tab text views above a container that holds
 * one HistoryWebFragment. When the view is created, getData builds the tab list from a string
 * array and WebUrlBuilder URLs, installs the child fragment for the selected tab and inflates the
 * tab views. A tab click records the index, restyles the strip and asks the existing child to load
 * that tab's page. The instance is retained, so selectedTab and tabs outlive a view rebuild, and
 * the tab argument is read only on the first build.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

import lib.core.common.app.util.DeviceUtil;
import lib.app.common.util.log.LogTagHelper;

public class UseHistoryFragment extends BaseFragment {
    private static final String LOG_TAG = LogTagHelper.INSTANCE.makeLogTag(UseHistoryFragment.class);

    @BindView(R.id.webview_container) FrameLayout webviewContainer;
    @BindView(R.id.linear_tab_container) LinearLayout tabContainer;
    @BindView(R.id.container) LinearLayout container;

    /**
     * Index into tabs and into tabContainer's children; both are built in the same order, so one
     * index serves both.
     */
    private int selectedTab           = 0;
    private ArrayList<ItemWebUrl> tabs;
    private LayoutInflater inflater;

    /**
     * Selected and unselected tabs both keep a normal typeface, so only the text colour
     * (dp_surface_1 against dp_surface_2) marks the selected one.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabContainer.getChildAt(i);
            if (i == selectedTab) {
                tabView.setTypeface(tabView.getTypeface(), Typeface.NORMAL);
                tabView.setTextColor(getResources().getColor(R.color.dp_surface_1));
            } else {
                tabView.setTypeface(tabView.getTypeface(), Typeface.NORMAL);
                tabView.setTextColor(getResources().getColor(R.color.dp_surface_2));
            }
        }
    }

    private void getData() {
        // tabs is null only before the first call, so a rebuilt view of the retained instance
        // keeps the last clicked tab over the argument. Example: opened with tabIndex 1, the user
        // taps tab 0 and the screen rotates, and selectedTab stays 0.
        boolean firstLoad = tabs == null;
        if (firstLoad && getArguments() != null) {
            selectedTab = getArguments().getInt("tabIndex", 0);
        }

        // The array needs at least two entries, because the first two names are paired with the
        // two history URLs in that order.
        String[] tabNames = getResources().getStringArray(R.array.mypooq_use_history_tabs);
        tabs = new ArrayList<>();
        tabs.add(new ItemWebUrl(tabNames[0], WebUrlBuilder.getInstance(application).getVodHistoryUrl()));
        tabs.add(new ItemWebUrl(tabNames[1], WebUrlBuilder.getInstance(application).getMovieHistoryUrl()));

        // The child fragment is created with the selected tab each time the view is built. Later
        // clicks reuse it through loadPage rather than replacing it.
        FragmentTransactions.replaceFragment(getChildFragmentManager(), HistoryWebFragment.newInstance(tabs.get(selectedTab)), R.id.webview_container, LOG_TAG);

        for (int i = 0; i < tabNames.length; i++) {
            TextView tabView = (TextView) inflater.inflate(R.layout.mypooq_sub_tab_textview, tabContainer, false);
            tabView.setText(tabNames[i]);
            // The tag carries the tab's index, and the click listener reads it back as
            // selectedTab.
            tabView.setTag(i);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTab = (int) v.getTag();
                    updateTabStyles();
                    loadPage(tabs.get(selectedTab));
                }
            });
            tabContainer.addView(tabView);
        }
    }

    private void goBack(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Reuses whichever child sits in the container; if there is none, or it is another type, a
     * click only changes the tab styling.
     */
    private void loadPage(ItemWebUrl webItem) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.webview_container);
        if (fragment != null && fragment instanceof HistoryWebFragment) {
            ((HistoryWebFragment) fragment).loadPage(webItem);
        }
    }

    /**
     * Stores the index under the "tabIndex" key, which getData reads on the first build.
     */
    public static UseHistoryFragment newInstance(int tabIndex) {
        UseHistoryFragment fragment = new UseHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across configuration changes, which is what lets tabs and
        // selectedTab survive a rebuilt view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_use_history, container, false);
        bindButterKnife(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof NavigationHomeActivity) {
            // The top padding equals the status bar height and is set only for phones that are not
            // fold devices inside NavigationHomeActivity. setPadding replaces the old value, so
            // repeated resumes do not add to it.
            if (!AppFlags.isTablet && !DeviceUtil.INSTANCE.isFoldDevice()) {
                int statusBarHeight = Utils.getStatusBarHeight(getContext());
                container.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getData must run before updateTabStyles, because the style loop walks the tab views that
        // getData adds.
        getData();
        updateTabStyles();

        // Layouts without a title bar skip its setup; the tabs and the page are already in place
        // by this point.
        if (view.findViewById(R.id.titlebar) == null) return;

        TextView titleTxt = view.findViewById(R.id.titleTxt);

        titleTxt.setText(getString(R.string.title_watch_history));
        titleTxt.setVisibility(View.VISIBLE);

        ImageButton titleLeftBtn0 = view.findViewById(R.id.titleLeftBtn0);
        titleLeftBtn0.setImageResource(R.drawable.ic_gnb_back_w);
        titleLeftBtn0.setVisibility(View.VISIBLE);
        titleLeftBtn0.setOnClickListener(v -> goBack(v));

        view.findViewById(R.id.titleRightBtn0).setVisibility(View.GONE);
        view.findViewById(R.id.titleRightBtn1).setVisibility(View.GONE);
    }
}
