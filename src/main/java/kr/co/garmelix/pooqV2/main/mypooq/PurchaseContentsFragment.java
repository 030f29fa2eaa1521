/*
 * Shows purchase history as two text tabs over one HistoryWebFragment child. getData reads the tab
 * labels and pairs the first two with the singular and package voucher list URLs. It then opens
 * the page for selectedTab and inflates one tab per label. A tap stores the index, restyles the
 * tabs and asks the existing child to load the new page instead of replacing it. onCreateView must
 * store the inflater and bind the views before onViewCreated runs getData.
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

public class PurchaseContentsFragment extends BaseFragment {

    private static final String logTag = LogTagHelper.INSTANCE.makeLogTag(PurchaseContentsFragment.class);

    @BindView(R.id.linear_tab_container)
    LinearLayout tabContainer;

    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;

    private LayoutInflater layoutInflater;
    /**
     * Index into tabPages and into the tab views; because the instance is retained, a rebuilt view
     * reopens the last chosen tab.
     */
    private int selectedTab = 0;
    private ArrayList<ItemWebUrl> tabPages;

    private void updateTabStyles() {
        // setTypeface(tf, NORMAL) would keep an already bold face bold, so unselected tabs get a
        // face built with Typeface.create instead.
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

        // The array must hold at least two labels, since indexes 0 and 1 are read.
        String[] tabs = getResources().getStringArray(R.array.mypooq_purchase_contents_tabs);

        tabPages = new ArrayList<>();
        tabPages.add(new ItemWebUrl(tabs[0], WebUrlBuilder.getInstance(application).getSingularVoucherListUrl()));// 개별 콘텐츠
        tabPages.add(new ItemWebUrl(tabs[1], WebUrlBuilder.getInstance(application).getPackageVoucherListUrl()));// 패키지 상품

        FragmentTransactions.replaceFragment(getChildFragmentManager(), HistoryWebFragment.newInstance(tabPages.get(selectedTab)), R.id.webview_container, logTag);

        for (int i = 0; i < tabs.length; i++) {
            TextView tab = (TextView) layoutInflater.inflate(R.layout.mypooq_sub_tab_textview, tabContainer, false);
            tab.setText(tabs[i]);

            // The tag holds the tab's index, which the click listener reads back to pick both the
            // style and the page; for example, tapping the second tab sets selectedTab to 1 and
            // loads the package list.
            tab.setTag(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTab = (int) v.getTag();
                    updateTabStyles();
                    loadPage(tabPages.get(selectedTab));
                }
            });

            tabContainer.addView(tab);
        }
    }

    private void loadPage(ItemWebUrl item) {
        // If the container holds no HistoryWebFragment, the tap only restyles the tabs.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.webview_container);
        if (fragment != null && fragment instanceof HistoryWebFragment) {
            ((HistoryWebFragment) fragment).loadPage(item);
        }
    }

    public static PurchaseContentsFragment newInstance() {
        PurchaseContentsFragment fragment = new PurchaseContentsFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance, with selectedTab and tabPages, when the host is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_purchase_contents, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
        updateTabStyles();
    }
}
