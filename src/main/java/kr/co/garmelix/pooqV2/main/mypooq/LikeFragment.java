/*
 * Shows liked channels and themes as two web tabs. onViewCreated reads "innerTabIndex", and
 * getData caps it at 1, builds two ItemWebUrls, briefly places a HistoryWebFragment, prebuilds one
 * WebViewFragment per tab and inflates the tab views. onViewCreated then styles the tabs and swaps
 * in the selected tab's WebViewFragment. Tab clicks replace the container's content with that
 * tab's prebuilt fragment, so each tab keeps its own fragment instance.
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
import kr.co.garmelix.pooqV2.main.event.DetailEventFragment;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

import lib.app.common.util.log.LogTagHelper;

/**
 * @brief : 좋아요 목록
 * Class name: LikeFragment
 **/
public class LikeFragment extends BaseFragment {

    private static final String logTag = LogTagHelper.INSTANCE.makeLogTag(LikeFragment.class);

    /**
     * Selected tab, taken from arguments and capped at 1 in getData before it indexes tabItems and
     * tabFragments.
     */
    private int tabIndex = 0;
    private ArrayList<ItemWebUrl> tabItems;
    private ArrayList<Fragment> tabFragments;
    private LayoutInflater inflater;

    @BindView(R.id.linear_tab_container)
    LinearLayout tabContainer;

    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;

    /**
     * Both branches keep a normal typeface, so only the text colour marks the selected tab.
     */
    private void updateTabStyles() {

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView t = (TextView) tabContainer.getChildAt(i);
            if(i == tabIndex){
                t.setTypeface(t.getTypeface(), Typeface.NORMAL);
                t.setTextColor(getResources().getColor(R.color.dp_surface_1));
            }else{
                t.setTypeface(t.getTypeface(), Typeface.NORMAL);
                t.setTextColor(getResources().getColor(R.color.dp_surface_2));
            }
        }
    }

    /**
     * Each tab gets its own WebViewFragment carrying that tab's ItemWebUrl under "ItemWebUrl".
     */
    private Fragment createTabFragment(int position) {
        Fragment webFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("ItemWebUrl", tabItems.get(position));
        webFragment.setArguments(args);
        return webFragment;
    }

    private void getData() {

        // TAB BUILD
        String[] tabs = getResources().getStringArray(R.array.mypooq_like_tabs);
        tabItems = new ArrayList<>();
        tabItems.add( new ItemWebUrl(tabs[0], WebUrlBuilder.getInstance(application).getLikeChannelUrl()));
        tabItems.add( new ItemWebUrl(tabs[1], WebUrlBuilder.getInstance(application).getLikeThemeUrl()));

        // Values above 1 are capped; for example, an innerTabIndex of 5 opens tab 1.
        if(tabIndex > 1) tabIndex = 1;
        // onViewCreated replaces this right away through setTabContainer, so after view creation
        // the visible page is the tab's WebViewFragment.
        FragmentTransactions.replaceFragment(getChildFragmentManager(),
                HistoryWebFragment.newInstance(tabItems.get(tabIndex)),
                R.id.webview_container,
                logTag );

        // One fragment per tab item, built once and reused on every click for that tab.
        tabFragments = new ArrayList<>();
        for (int i=0; i<tabItems.size(); i++){
            tabFragments.add( createTabFragment(i));
        }


        for (int i=0; i<tabs.length; i++){
            TextView t = (TextView) inflater.inflate(R.layout.mypooq_sub_tab_textview, tabContainer, false);
            t.setText(tabs[i]);
            // The tag stores the tab position, which the click listener reads back.
            t.setTag(i);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabIndex = (int)v.getTag();
                    updateTabStyles();
                    setTabContainer(tabIndex);

                }
            });
            tabContainer.addView(t);
        }

    }

    /**
     * Stores tabIndex under "innerTabIndex", which onViewCreated reads back.
     */
    public static LikeFragment newInstance(int tabIndex) {

        Bundle args = new Bundle();
        args.putInt("innerTabIndex", tabIndex);
        LikeFragment fragment = new LikeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    // Required empty public constructor
    public LikeFragment() {
    }


    //region life cycle callback
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, and getData rebuilds the tabs on
        // each view creation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.fragment_like, container, false);
        bindButterKnife(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("innerTabIndex", 0);
        }

        getData();
        updateTabStyles();
        // Replaces the HistoryWebFragment placed by getData with the selected tab's
        // WebViewFragment.
        setTabContainer(tabIndex);
    }


    //endregion

    private void setTabContainer(int tabIndex) {
        FragmentTransactions.replaceFragment(getChildFragmentManager(),
                tabFragments.get(tabIndex),
                R.id.webview_container,
                DetailEventFragment.class.getSimpleName());
    }


}
