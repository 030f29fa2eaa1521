/*
 * Shows the user Q&A web page: each time the fragment is shown, it registers JsBridge under the
 * name "Android" on the web view and loads the Q&A URL from WebUrlBuilder.
 */
package kr.co.garmelix.pooqV2.main.customer;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.base.BaseFragment2;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.main.web.JsBridge;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;

import lib.app.common.util.log.LogTagHelper;

public class QnaFragment extends BaseFragment2 {
    static {
        LogTagHelper.INSTANCE.makeLogTag(QnaFragment.class);
    }

    @BindView(R.id.web_view) PooqWebView webView;

    public static QnaFragment newInstance() {
        QnaFragment noticeFragment = new QnaFragment();
        Bundle bundle = new Bundle();
        noticeFragment.setArguments(bundle);

        return noticeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qna;
    }

    @Override
    public void onShowToUser() {
        updateUI();
    }

    /**
     * Skipped while webView is null. Because it runs on every show, the interface is added again
     * and the page reloads each time.
     */
    public void updateUI() {
        if (webView != null) {
            webView.getWebView().addJavascriptInterface(new JsBridge(getActivity()), "Android");
            webView.loadUrl(getActivity(), WebUrlBuilder.getInstance(appData).getUserQnaUrl());
        }
    }

    @Override
    public void onHiddenToUser() {

    }

    @Override
    public void initLayout(View view) {
        bindView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
