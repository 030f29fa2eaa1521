package kr.co.garmelix.pooqV2.presentation.web

import dagger.hilt.android.AndroidEntryPoint
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityWebviewBinding
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions

/**
 * Shows the page of the "ItemWebUrl" extra in a WebViewFragment. DeepLinkHandler treats it as a
 * web host like the legacy WebActivity.
 */
@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity<ActivityWebviewBinding>() {

    override fun getLayoutRes(): Int = R.layout.activity_webview

    override fun initData() {}

    override fun initView(binding: ActivityWebviewBinding) {
        binding.lifecycleOwner = this
        // Without a URL there is no page to show.
        val item = intent.getSerializableExtra("ItemWebUrl") as? ItemWebUrl ?: return
        val url = item.url ?: return
        val fragment = WebViewFragment.newInstance(
            title = item.name,
            url = url,
            isAbleToDoHistoryBack = intent.getBooleanExtra("HistoryBack", false),
            isAbleToSwipeToRefresh = intent.getBooleanExtra("SwipeToRefresh", false),
        )
        FragmentTransactions.replaceFragment(supportFragmentManager, fragment, R.id.webview_container, "WebViewFragment")
        setTitleBar(item.name, R.drawable.ic_gnb_back_w, 0, 0)
    }
}
