/*
 * Shows a history page of the My tab in a PooqWebView. The first page comes from the ItemWebUrl
 * that newInstance stores in the arguments, loaded once the view exists. After that, loadPage
 * swaps the page and reloadPage refreshes whichever page is showing.
 */
package kr.co.garmelix.pooqV2.main.mypooq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;

/**
 * 마이 탭의 이용내역 웹 화면. The tab screens keep one instance and hand it each tab's page
 * through loadPage.
 */
public class HistoryWebFragment extends BaseFragment {
    private PooqWebView webView;
    private ItemWebUrl webItem;

    public static HistoryWebFragment newInstance(ItemWebUrl item) {
        HistoryWebFragment fragment = new HistoryWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ItemWebUrl", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_web, container, false);
        webView = view.findViewById(R.id.web_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Runs after onCreateView has looked up webView. A recreated view loads this argument
            // page again, not the last one given to loadPage.
            loadPage((ItemWebUrl) getArguments().getSerializable("ItemWebUrl"));
        }
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * A missing item or an empty url leaves the current page.
     */
    public void loadPage(ItemWebUrl item) {
        // Before onCreateView has run, webView is null, so nothing loads and webItem keeps its old
        // value.
        if (item != null && !"".equals(item.url) && webView != null) {
            webItem = item;
            // loadUrl2 is given the hosting activity, which getActivity returns as null while the
            // fragment is detached.
            webView.loadUrl2(getActivity(), webItem.url);
        }
    }
}
