/*
 * Shows a customer-center screen of web pages in a tab-driven ViewPager2: FAQ, notice list and,
 * unless AuthInfoStorage.isQuaraniaOn() is true, a user Q&A page. initData reads the starting tab
 * and the search inputs from the launching intent. initView builds the pager adapter, wires a
 * TabLayoutMediator for the titles and selects the starting tab. The adapter builds each
 * WebViewFragment URL from the stored search fields when that page is first created.
 * onActivityResult reloads the Q&A page when one particular request returns.
 */
package kr.co.garmelix.pooqV2.presentation.customer

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityCustomerCenterWebBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment
import kr.co.garmelix.pooqV2.utils.Utils

class CustomerCenterActivity : BaseBindingActivity<ActivityCustomerCenterWebBinding>() {

    companion object

    private var binding: ActivityCustomerCenterWebBinding? = null

    /**
     * Tab to select once the pager is built; initData sets it from the intent.
     */
    private var tabIndex = 0
    /**
     * Search inputs passed on to the FAQ and notice URLs; each is an empty string when its intent
     * extra is missing.
     */
    private var searchKeyword: String = ""
    private var searchKeywordFilterCode: String = ""

    override fun getLayoutRes(): Int = R.layout.activity_customer_center_web

    override fun initData() {
        intent?.run {
            // With quarania on, the adapter has only two pages, so a requested index 2 becomes 0
            // (for example 2 gives 0 while 1 stays 1); any other value passes through unchanged.
            getIntExtra("tabIndex", 0).also { index ->
                // The third tab is not shown when quarania-on is active
                tabIndex = if (!AuthInfoStorage.isQuaraniaOn()) {
                    index
                } else if (index == 2) {
                    0
                } else {
                    index
                }
            }
            searchKeyword = getStringExtra("EXTRA_KEY_WORD_FOR_SEARCHING") ?: ""
            searchKeywordFilterCode = getStringExtra("EXTRA_KEY_FILTER_ID_FOR_SEARCHING") ?: ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only this request code is handled, and only while the third (Q&A) page is showing;
            // that page is then reloaded.
            1091 -> {
                binding?.viewPager?.let {
                    val index = it.currentItem
                    if (index == 2) {
                        // FragmentStateAdapter tags its fragments "f" plus the item id, which
                        // defaults to the position, so this finds the page at position 2.
                        val ff = supportFragmentManager.findFragmentByTag("f$index")
                        if (ff != null && ff is WebViewFragment) {
                            ff.reloadWebView()
                        }
                    }
                }
            }
            else -> {
                //NOP
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling so the closing screen slides out to the left.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left)
    }

    override fun initView(viewDataBinding: ActivityCustomerCenterWebBinding?) {
        // Without a binding nothing is set up and the binding field stays null, so
        // onActivityResult then does nothing.
        viewDataBinding ?: return
        viewDataBinding.lifecycleOwner = this
        viewDataBinding.setActivity(this)

        binding = viewDataBinding

        binding?.run {
            viewPager.adapter = CustomerCenterPagerAdapter(supportFragmentManager, lifecycle)
            // Keeps one neighbouring page alive and turns off swiping, so pages change only
            // through tab taps.
            viewPager.offscreenPageLimit = 1
            viewPager.isUserInputEnabled = false
            // Registered before the mediator attaches and before the initial select, so the first
            // selection also restyles its tab text.
            tabLayout.addOnTabSelectedListener(TabSelectionListener(this))

            val tabTitles = resources.getStringArray(R.array.customerCenterTag)

            // Each tab takes its title from the string array by position, so the array needs at
            // least as many entries as getItemCount returns.
            TabLayoutMediator(tabLayout, viewPager, false, true) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()

            Utils.styleTabTitles(tabLayout, Utils.dpToPx(this@CustomerCenterActivity, 10f))

            // getTabAt returns null for an index past the last tab, and the mediator's default
            // first tab then stays selected.
            tabLayout.getTabAt(tabIndex)?.select()
        }
    }

    private class TabSelectionListener(private val binding: ActivityCustomerCenterWebBinding) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                // Passes 1 for the newly selected tab and 0 for the one losing selection;
                // reselecting changes nothing.
                Utils.setTabTextStyle(binding.tabLayout, it.position, 1)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let {
                Utils.setTabTextStyle(binding.tabLayout, it.position, 0)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private inner class CustomerCenterPagerAdapter(fm: FragmentManager, lifeCycle: Lifecycle) : FragmentStateAdapter(fm, lifeCycle) {

        /**
         * The keyword fields are read when each fragment is created; position 2 and above get the
         * Q&A page, which ignores the search inputs.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> WebViewFragment.newInstance(
                    url = WebUrlBuilder.getInstance(PooqApplication.getInstance()).getFaqUrl(searchKeywordFilterCode, searchKeyword)
                )
                1 -> WebViewFragment.newInstance(
                    url = WebUrlBuilder.getInstance(PooqApplication.getInstance()).getNoticeListUrl(searchKeywordFilterCode, searchKeyword)
                )
                else -> WebViewFragment.newInstance(
                    url = WebUrlBuilder.getInstance(PooqApplication.getInstance()).userQnaUrl
                )
            }
        }

        /**
         * With quarania-on the Q&A page is left out, which is why initData remaps index 2.
         */
        override fun getItemCount(): Int {
            return if (AuthInfoStorage.isQuaraniaOn()) {
                2
            } else {
                3
            }
        }
    }
}
