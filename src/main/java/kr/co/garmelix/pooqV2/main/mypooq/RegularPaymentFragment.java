/*
 * Shows regular payment pages as two text tabs over one HistoryWebFragment child. The first tab
 * holds the subscription ticket URL and the second the subscription coin URL, both from
 * WebUrlBuilder. onViewCreated builds the list, opens the page for selectedTab, adds one tab view
 * per label and then styles the tabs. A tap changes selectedTab and sends the new ItemWebUrl to
 * the child already in webview_container. The instance is retained, so the chosen tab outlives a
 * recreated view.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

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
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import lib.app.common.util.log.LogTagHelper;

public class RegularPaymentFragment extends BaseFragment {

    private static final String logTag = LogTagHelper.INSTANCE.makeLogTag(RegularPaymentFragment.class);

    @BindView(R.id.linear_tab_container)
    LinearLayout tabContainer;

    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;

    /**
     * Saved in onCreateView because getData inflates the tab views with it once the view exists.
     */
    private LayoutInflater layoutInflater;
    private int selectedTab = 0;
    private ArrayList<ItemWebUrl> tabPages;

    /**
     * Runs after every tab has been added and after each tap; setTypeface with NORMAL would leave
     * a bold face bold, hence the Typeface.create call for unselected tabs.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            if (i == selectedTab) {
                // selected
                tab.setTypeface(tab.getTypeface(), Typeface.BOLD);
                tab.setTextColor(getResources().getColor(R.color.dp_surface_1));
            } else {
                tab.setTypeface(Typeface.create(tab.getTypeface(), Typeface.NORMAL));
                tab.setTextColor(getResources().getColor(R.color.dp_surface_2));
            }
        }
    }

    private void getData() {

        // Indexes 0 and 1 are read, so the array needs at least two labels.
        String[] tabs = getResources().getStringArray(R.array.mypooq_regular_payment_tabs);

        tabPages = new ArrayList<>();
        tabPages.add(new ItemWebUrl(tabs[0], WebUrlBuilder.getInstance(application).getSubscriptionTicketUrl()));
        tabPages.add(new ItemWebUrl(tabs[1], WebUrlBuilder.getInstance(application).getMyPooqSubscriptionCoinUrl()));

        // The child is created with the page for the current selectedTab, which is 0 on first
        // show.
        FragmentTransactions.replaceFragment(getChildFragmentManager(), HistoryWebFragment.newInstance(tabPages.get(selectedTab)), R.id.webview_container, logTag);

        for (int i = 0; i < tabs.length; i++) {
            TextView tab = (TextView) layoutInflater.inflate(R.layout.mypooq_sub_tab_textview, tabContainer, false);
            tab.setText(tabs[i]);

            tab.setTag(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the second tab reads tag 1, bolds that tab, unbolds the
                    // first and makes the child load the coin page.
                    selectedTab = (int) v.getTag();
                    updateTabStyles();
                    loadPage(tabPages.get(selectedTab));
                }
            });

            tabContainer.addView(tab);
        }
    }

    private void loadPage(ItemWebUrl item) {
        // Looks the child up by container id on each tap, since no reference is kept; if the
        // container holds a different fragment or none, the tap changes only the styles.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.webview_container);
        if (fragment != null && fragment instanceof HistoryWebFragment) {
            ((HistoryWebFragment) fragment).loadPage(item);
        }
    }

    /**
     * Sets an empty bundle as arguments; the pages come from WebUrlBuilder.
     */
    public static RegularPaymentFragment newInstance() {
        RegularPaymentFragment fragment = new RegularPaymentFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_regular_payment, container, false);
        bindButterKnife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
        updateTabStyles();
    }
}
