/*
 * Each view creation builds an ItemWebUrl from a fixed Korean label and WebUrlBuilder's
 * taste-analysis URL, keeps it in webItem and places a new WebViewFragment carrying it in
 * webview_container. It shares the fragment_taste_analysis layout with SubscriptionFragment.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.main.event.DetailEventFragment;
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

/**
 * Shows the taste analysis page in a single WebViewFragment child.
 */
public class TasteAnalysisFragment extends BaseFragment {

    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;

    /**
     * getData writes this just before createWebFragment reads it; if createWebFragment ran
     * earlier, it would pass null.
     */
    private ItemWebUrl webItem;

    public static TasteAnalysisFragment newInstance() {
        TasteAnalysisFragment fragment = new TasteAnalysisFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain webview_container for both the binding and the child
        // transaction.
        View view = inflater.inflate(R.layout.fragment_taste_analysis, container, false);
        bindButterKnife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has inflated and bound the view, which the transaction
        // needs for its container.
        getData();
    }

    private Fragment createWebFragment() {
        Fragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // Serialized under "ItemWebUrl", the same argument key the other web-view hosts in this
        // package use.
        bundle.putSerializable("ItemWebUrl", webItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getData() {
        webItem = new ItemWebUrl("취향분석", WebUrlBuilder.getInstance(application).getTasteAnalysisUrl());
        // The tag is DetailEventFragment's simple name although the child is a WebViewFragment. Each
        // new view replaces the child.
        FragmentTransactions.replaceFragment(getChildFragmentManager(), createWebFragment(), R.id.webview_container, DetailEventFragment.class.getSimpleName());
    }
}
