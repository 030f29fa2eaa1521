package kr.co.garmelix.pooqV2.presentation.user.my

import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityMyMenuDetailBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment

/**
 * My menu detail screen: shows the page of one my-menu entry (menuType 0..8) with the tab given by
 * tabIndex. Started by DeepLinkHandler and the web pages through MoveActivityUtils.
 */
@AndroidEntryPoint
class MyMenuDetailActivity : Hilt_MyMenuDetailActivity<ActivityMyMenuDetailBinding>() {

    private var menuType = 0
    private var tabIndex = 0

    override fun getLayoutRes(): Int = R.layout.activity_my_menu_detail

    override fun initData() {
        // The voucher links pass only KEY_TAB_TYPE (0 = coin, 1 = coupon registration), in the "args"
        // bundle with which the home starts a screen named by a link.
        if (intent.hasExtra(KEY_MENU_TYPE)) {
            menuType = intent.getIntExtra(KEY_MENU_TYPE, 0)
            tabIndex = intent.getIntExtra(KEY_TAB_INDEX, 0)
        } else {
            menuType = MENU_COIN_COUPON
            tabIndex = intent.getBundleExtra("args")?.getInt(KEY_TAB_TYPE, 0) ?: 0
        }
    }

    override fun initView(binding: ActivityMyMenuDetailBinding) {
        binding.lifecycleOwner = this
        val urls = WebUrlBuilder.getInstance(PooqApplication.getInstance())
        // A menu type outside 0..8 places no page and leaves the title bar unset.
        val page: Pair<String, Fragment> = when (menuType) {
            0 -> getString(R.string.title_watch_history) to UseHistoryWebViewFragment.newInstance(tabIndex)
            1 -> getString(R.string.title_taste_analysis) to web(urls.tasteAnalysisUrl)
            2 -> if (tabIndex == 1) {
                getString(R.string.title_zzim_editor_pick) to web(urls.likeThemeUrl)
            } else {
                getString(R.string.title_like_channel) to web(urls.likeChannelUrl)
            }
            3 -> getString(R.string.title_subscribe_program) to web(urls.likeProgramUrl)
            4 -> getString(R.string.title_zzim_movie) to web(urls.likeMovieUrl)
            5 -> getString(R.string.title_reservation_notification) to web(urls.reserveWatchUrl)
            6 -> getString(R.string.title_my_purchase) to PurchaseContentsFragment()
            7 -> getString(R.string.ticket_history) to
                web(if (tabIndex == 1) urls.myPooqSubscriptionCoinUrl else urls.subscriptionTicketUrl)
            MENU_COIN_COUPON -> getString(R.string.title_coin_coupon) to
                web(if (tabIndex == 1) urls.couponUrl else urls.coinUrl)
            else -> return
        }
        val (title, fragment) = page
        FragmentTransactions.replaceFragment(supportFragmentManager, fragment, R.id.webview_container, fragment.javaClass.simpleName)
        setTitleBar(title, R.drawable.ic_gnb_back_w, 0, 0)
        findViewById<View>(R.id.titleLeftBtn0)?.setOnClickListener { onBackPressed() }
    }

    // The page goes untitled: the title bar above names it, so the page shows no bar of its own.
    private fun web(url: String): Fragment = WebViewFragment.newInstance(url = url)

    companion object {
        const val KEY_MENU_TYPE = "menuType"
        const val KEY_TAB_INDEX = "tabIndex"
        const val KEY_TAB_TYPE = "MY_MENU_DETAIL_KEY_TAB_TYPE"
        private const val MENU_COIN_COUPON = 8
    }
}
