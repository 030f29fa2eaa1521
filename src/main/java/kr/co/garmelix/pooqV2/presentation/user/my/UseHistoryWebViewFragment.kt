/*
 * Shows the user's watch history as two tabbed pages, each a WebViewFragment that loads a history
 * URL from WebUrlBuilder. The tab to open first comes in through the "tabIndex" argument that
 * newInstance writes and initData reads before initView uses it. initView connects the tabs to a
 * ViewPager2 that cannot be swiped, so pages change only when a tab is tapped. onResume adds extra
 * title-bar layout only when the host is NavigationHomeActivity.
 */
package kr.co.garmelix.pooqV2.presentation.user.my

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.FragmentUserHistoryWebviewBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment
import kr.co.garmelix.pooqV2.utils.Utils

class UseHistoryWebViewFragment : BaseBindingFragment<FragmentUserHistoryWebviewBinding>() {

    /**
     * Defaults to 0, the first page, when no argument is given. An out-of-range value makes
     * getTabAt return null, so the first tab stays selected.
     */
    private var tabIndex = 0

    override fun getLayoutRes() = R.layout.fragment_user_history_webview

    override fun initData() {
        arguments?.let {
            tabIndex = it.getInt("tabIndex", 0)
        }
    }

    override fun initView() {
        binding?.run {
            fragment = this@UseHistoryWebViewFragment
            lifecycleOwner = viewLifecycleOwner

            // A limit of 1 with only two pages keeps the second page created alongside the first.
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = UseHistoryFragmentStateAdapter(childFragmentManager, lifecycle)
            // 이용내역은 스와이프 제한을 두었음
            viewPager.isUserInputEnabled = false

            val names = resources.getStringArray(R.array.mypooq_use_history_tabs)
            // The two false flags turn off auto-refresh and smooth scrolling. The title array must
            // have at least as many entries as the adapter has pages, or setTabTitle indexes past
            // its end.
            TabLayoutMediator(tabLayout, viewPager, false, false) { tab, position ->
                setTabTitle(names, tab, position)
            }.attach()
            // This has to run after attach(), because tabs exist only once the mediator creates
            // them. Selecting the tab also moves the pager to that page.
            tabLayout.getTabAt(tabIndex)?.select()
            // The title bar, shown only where home hosts the page (MyMenuDetailActivity has its own).
            rootLayout.findViewById<TextView>(R.id.titleTxt)?.setText(R.string.title_watch_history)
            rootLayout.findViewById<ImageButton>(R.id.titleLeftBtn0)?.run { setImageResource(R.drawable.ic_gnb_back_w); setOnClickListener { doBackPressed() } }
        }
    }

    override fun onResume() {
        super.onResume()

        // In any other host the root padding and the title bar are left as they are.
        activity?.let {
            if (it is NavigationHomeActivity) {
                // The top padding is the status-bar height, so content starts below the status
                // bar.
                binding?.rootLayout?.let { content ->
                    content.setPadding(0, Utils.getStatusBarHeight(it), 0, 0)
                    content.findViewById<View>(R.id.titlebar)?.visibility = View.VISIBLE
                }
            }
        }
    }


    private class UseHistoryFragmentStateAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {

        private val pageCount = 2

        override fun getItemCount(): Int = pageCount

        /**
         * Position 0 loads the VOD history URL, and every other position loads the movie history
         * URL.
         */
        override fun createFragment(position: Int): Fragment {
            val urlBuilder = WebUrlBuilder.getInstance(PooqApplication.getInstance())

            return if (position == 0) {
                WebViewFragment.newInstance(url = urlBuilder.getVodHistoryUrl())
            } else {
                WebViewFragment.newInstance(url = urlBuilder.getMovieHistoryUrl())
            }
        }
    }

    private fun setTabTitle(ss: Array<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = ss[position]
    }

    fun doBackPressed() {
        activity?.onBackPressed()
    }

    companion object {

        /**
         * The key must match the one read in initData.
         */
        fun newInstance(tabIndex: Int): UseHistoryWebViewFragment {
            return UseHistoryWebViewFragment().apply {
                arguments = Bundle().apply {
                    putInt("tabIndex", tabIndex)
                }
            }
        }
    }
}
