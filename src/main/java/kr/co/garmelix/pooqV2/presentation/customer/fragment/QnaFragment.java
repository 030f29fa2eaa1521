/*
 * Loads a web page into a web view only when its pager page is shown. initViews binds the web
 * view, and loadData, called by the lazy pager base class, registers a JavaScript bridge named
 * "Android" and loads the inquiry URL. releaseData does nothing, so the page stays loaded.
 */
package kr.co.garmelix.pooqV2.presentation.customer.fragment;

import android.view.View;

import butterknife.BindView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseLazyViewPagerFragment;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface;
import lib.app.common.util.log.LogTagHelper;

@Deprecated
public class QnaFragment extends BaseLazyViewPagerFragment {
    private static final String LOG_TAG = LogTagHelper.INSTANCE.makeLogTag(QnaFragment.class);

    @BindView(R.id.web_view)
    PooqWebView webView;

    private boolean destroyed = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_qna;
    }

    @Override
    public void initViews(View aView) {
        bindButterKnife(aView);
    }

    @Override
    public void releaseData() {}

    @Override
    public void loadData() {
        setupWebView();
    }

    public void setupWebView() {
        // Skipped when the binding has not set the view yet or has already cleared it.
        if (webView != null) {
            // The bridge is added before loadUrl2 so the loaded page can reach the "Android"
            // object.
            webView.getWebView().addJavascriptInterface(new CustomJavaScriptInterface(getActivity()), "Android");
            webView.loadUrl2(getActivity(), WebUrlBuilder.getInstance(application).getQnaAskUrl());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyed = true;
    }

}
