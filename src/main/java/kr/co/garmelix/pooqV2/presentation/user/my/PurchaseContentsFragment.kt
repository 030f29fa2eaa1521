/*
 * Shows purchased content in two tabs, with a web page in each one. initView wires a ViewPager2 to
 * a FragmentStateAdapter whose pages are WebViewFragments loaded from URLs built by WebUrlBuilder,
 * and links the pager to the TabLayout through TabLayoutMediator. Tab titles come from a string
 * array indexed by position. A TabSelectionListener restyles tab text as the selection changes.
 */
package kr.co.garmelix.pooqV2.presentation.user.my

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.FragmentPurchaseContentsBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment
import kr.co.garmelix.pooqV2.utils.Utils

class PurchaseContentsFragment :
    BaseBindingFragment<FragmentPurchaseContentsBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_purchase_contents
    }

    override fun initData() {
    }

    override fun initView() {
        binding?. run {
            lifecycleOwner = viewLifecycleOwner

            // Keeps one neighbouring web page alive, so switching between the two tabs does not
            // rebuild the other page.
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = PurchaseContentsFragmentPagerAdapter(childFragmentManager, lifecycle)
            // Swiping is disabled, so only tab taps change the page.
            viewPager.isUserInputEnabled = false

            // The listener is added before the mediator attaches, so it also sees the selection
            // changes made during setup.
            tabLayout.addOnTabSelectedListener(TabSelectionListener(this))

            val tabTitles = resources.getStringArray(R.array.mypooq_purchase_contents_tabs)
            // Neither auto-refresh nor smooth scroll is used, so a tab tap jumps straight to its
            // page. The titles array must have at least PAGE_COUNT entries, or tabTitles[position]
            // throws.
            val mediator = TabLayoutMediator(
                tabLayout,
                viewPager,
                false,
                false,
            ) { tab, position ->
                tab.text = tabTitles[position]
            }

            mediator.attach()
            val tabAt = tabLayout.getTabAt(0)
            if (tabAt != null) {
                tabAt.select()
            }
        }
    }

    companion object Companion {
        fun createInstance(): PurchaseContentsFragment {
            return PurchaseContentsFragment()
        }
    }

    private class PurchaseContentsFragmentPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {

        companion object {
            private const val PAGE_COUNT = 2
        }

        override fun getItemCount(): Int = PAGE_COUNT
        /**
         * Position 0 loads the single voucher list; every other position, which means only 1 with
         * PAGE_COUNT 2, loads the package voucher list.
         */
        override fun createFragment(position: Int): Fragment {
            val urlBuilder = WebUrlBuilder.getInstance(PooqApplication.getInstance())
            if (position == 0) {
                val singularVoucherListUrl = urlBuilder.getSingularVoucherListUrl()
                return WebViewFragment.newInstance(url = singularVoucherListUrl)
            }

            val packageVoucherListUrl = urlBuilder.getPackageVoucherListUrl()
            return WebViewFragment.newInstance(url = packageVoucherListUrl)
        }
    }

    private class TabSelectionListener(
        private val binding: FragmentPurchaseContentsBinding
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}
        /**
         * The selected tab's text is styled with 1 and an unselected tab's with 0; reselecting a
         * tab changes nothing.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            run {
                tab?.let {
                    Utils.setTabTextStyle(binding.tabLayout, it.position, 1)
                }
            }
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            run {
                tab?.let {
                    Utils.setTabTextStyle(binding.tabLayout, it.position, 0)
                }
            }
        }
    }
}
