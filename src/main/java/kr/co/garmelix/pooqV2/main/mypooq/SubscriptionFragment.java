/*
 * newInstance stores a title and a URL in the arguments. On each view creation, getData reads them
 * back, wraps them in an ItemWebUrl and places a new WebViewFragment carrying that item in
 * webview_container. WebUrlBuilder is not used here, so the caller decides the page.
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
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

/**
 * Shows a caller-given title and URL in a WebViewFragment child. It reuses the
 * fragment_taste_analysis layout, which must contain webview_container.
 */
public class SubscriptionFragment extends BaseFragment {

    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;

    /**
     * Use this factory; a fragment built without arguments shows no page.
     */
    public static SubscriptionFragment newInstance(String title, String url) {
        SubscriptionFragment fragment = new SubscriptionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("webview_title", title);
        bundle.putString("webview_url", url);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taste_analysis, container, false);
        bindButterKnife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }

    private Fragment createWebFragment(ItemWebUrl webItem) {
        Fragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // Uses the same "ItemWebUrl" argument key as the other web-view hosts in this package.
        bundle.putSerializable("ItemWebUrl", webItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getData() {

        // getArguments returns null when no arguments were set, and then no child is added.
        if (getArguments() != null) {
            // Missing keys fall back to "", so a bundle without a URL still creates the child,
            // with an empty URL.
            String title = getArguments().getString("webview_title", "");
            String url = getArguments().getString("webview_url", "");
            ItemWebUrl webItem = new ItemWebUrl(title, url);
            // The tag is DetailEventFragment's simple name although the child is a WebViewFragment.
            FragmentTransactions.replaceFragment(getChildFragmentManager(), createWebFragment(webItem), R.id.webview_container, DetailEventFragment.class.getSimpleName());
        }
    }
}
