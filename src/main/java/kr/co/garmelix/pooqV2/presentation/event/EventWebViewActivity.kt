/*
 * Shows a two-page event screen in which a ViewPager2 holds one WebViewFragment per page, and each
 * fragment loads a URL from WebUrlBuilder. The pager is tied to a TabLayout whose titles come from
 * the eventTag string array. initData stores the starting tab from the "tabIndex" extra, and
 * initView applies it only after the tabs exist, so that value must be set before initView runs.
 */
package kr.co.garmelix.pooqV2.presentation.event

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityEventWebviewBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment

class EventWebViewActivity : BaseBindingActivity<ActivityEventWebviewBinding>() {
    private var binding: ActivityEventWebviewBinding? = null
    /**
     * Page to open first. An index outside the tab range makes getTabAt return null, so the
     * default first tab stays selected.
     */
    private var tabIndex = 0
    override fun getLayoutRes(): Int = R.layout.activity_event_webview

    override fun initData() {
        intent?.let { tabIndex = it.getIntExtra("tabIndex", 0) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so this closing animation replaces the default exit transition.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left)
    }

    override fun initView(binding: ActivityEventWebviewBinding?) {
        if (binding == null) {
            return
        }

        binding.lifecycleOwner = this
        binding.activity = this
        this.binding = binding

        // With only two pages, a limit of 1 keeps both web pages alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = EventFragmentStateAdapter(supportFragmentManager, lifecycle)
        // Swiping is off, so pages change only by tapping tabs.
        binding.viewPager.isUserInputEnabled = false
        val tabMenu: Array<String> = resources.getStringArray(R.array.eventTag)
        // smoothScroll is false, so a tab tap jumps straight to its page. attach() creates the
        // tabs, which getTabAt below depends on.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, false,
            false) { tab: TabLayout.Tab, position: Int -> setTabTitle(tabMenu, tab, position) }.attach()
        val tabSelected: TabLayout.Tab? = binding.tabLayout.getTabAt(tabIndex)
        if (tabSelected != null) {
            tabSelected.select()
        }
    }

    private fun setTabTitle(menuArray: Array<String>, tab: TabLayout.Tab, position: Int) {
        // eventTag needs at least PAGE_COUNT entries, or this index throws.
        val tabName: String = menuArray[position]
        tab.text = tabName
    }

    private class EventFragmentStateAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        private val PAGE_COUNT = 2

        override fun createFragment(position: Int): Fragment {
            val urlBuilder: WebUrlBuilder = WebUrlBuilder.getInstance(PooqApplication.getInstance())

            // Position 0 gets the event list URL and every other position gets the board URL.
            return if (position == 0) {
                WebViewFragment.newInstance(null, urlBuilder.eventListUrl, null, true)
            } else {
                WebViewFragment.newInstance(null, urlBuilder.eventBoardUrl, null, true)
            }
        }

        override fun getItemCount(): Int {
            return PAGE_COUNT
        }
    }
}
