/*
 * Shows agreement documents as six web-view pages in a ViewPager2 linked to a TabLayout. initData
 * reads the tab index from the intent, and initView uses it to select the starting tab. initView
 * therefore has to run after initData for that extra to take effect. Selected and unselected tabs
 * get different text styles from a listener. The back and header buttons finish the screen with a
 * slide-out animation.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityServiceAgreementBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment
import kr.co.garmelix.pooqV2.utils.Utils

class ServiceAgreementActivity : BaseBindingActivity<ActivityServiceAgreementBinding>(), View.OnClickListener {

    private var binding: ActivityServiceAgreementBinding? = null
    /**
     * Stays 0 when the intent has no "tabIndex" extra.
     */
    private var tabIndex = 0

    companion object {
        /**
         * Position indexes the title array directly, so an array with fewer than six entries
         * throws here.
         */
        private fun setTabTitle(ss: Array<String>, tab: TabLayout.Tab, position: Int) {
            tab.text = ss[position]
        }
    }


    /**
     * Reads the private RecyclerView inside the pager and multiplies its touch slop by factor. A
     * drag must then travel further before paging starts: a slop of 8 px with factor 6 becomes 48
     * px. Each call multiplies the current value again.
     */
    private fun adjustTouchSlop(viewPager: ViewPager2, factor: Int) {
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(viewPager) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // If any lookup or cast fails, the exception is swallowed and the slop stays as it
            // was.
            touchSlopField.set(recyclerView, touchSlop * factor)
        } catch (e: Exception) {
            // Reflection failures are ignored
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_service_agreement
    }

    override fun initData() {
        val intent = intent
        if (intent != null) {
            tabIndex = intent.getIntExtra("tabIndex", 0)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so this exit animation replaces the default one.
        this.overridePendingTransition(R.anim.hold, R.anim.slide_out_left)
    }


    override fun onClick(v: View?) {
        // Both header buttons close the screen the same way as back.
        if (v?.id == R.id.btnLeft || v?.id == R.id.btnRight) onBackPressed()
    }

    override fun initView(viewDataBinding: ActivityServiceAgreementBinding?) {
        // With a null binding the screen shows no pager and no tabs.
        if (viewDataBinding == null) return
        this.binding = viewDataBinding
        viewDataBinding.setLifecycleOwner(this)
        viewDataBinding.setActivity(this)
        val viewPager2 = viewDataBinding.vpContents
        viewPager2.adapter = ServiceAgreementPagerAdapter(supportFragmentManager, lifecycle)
        viewDataBinding.vpContents.offscreenPageLimit = 1
        adjustTouchSlop(viewDataBinding.vpContents, 6)
        // Registered before the mediator attaches and before the initial select, so the starting
        // tab also gets the selected style.
        viewDataBinding.tabLayout.addOnTabSelectedListener(TabSelectionListener(viewDataBinding))
        val titles = resources.getStringArray(R.array.serviceAgreementTabTitles)
        // Passing false for autoRefresh means tabs are not rebuilt when the adapter data changes.
        // Passing true enables smooth scrolling when a tab is tapped.
        TabLayoutMediator(viewDataBinding.tabLayout, viewDataBinding.vpContents, false, true) { tab, position -> setTabTitle(titles, tab, position) }.attach()
        Utils.styleTabTitles(viewDataBinding.tabLayout, Utils.dpToPx(this, 10f))
        // An index outside 0..5 gives a null tab, so the mediator's default selection stays.
        viewDataBinding.tabLayout.getTabAt(tabIndex)?.select()
    }


    private class ServiceAgreementPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Must match the branches in createFragment. Position 5 and any higher index fall to the
         * else branch.
         */
        private val pageCount = 6
        override fun getItemCount(): Int = pageCount

        override fun createFragment(position: Int): Fragment {
            val builder = WebUrlBuilder.getInstance(PooqApplication.getInstance())
            return when (position) {
                0 -> WebViewFragment.Companion.newInstance(url = builder.getAgreementUrl("service"))
                1 -> WebViewFragment.Companion.newInstance(url = builder.getAgreementUrl("paid"))
                2 -> WebViewFragment.Companion.newInstance(url = builder.getAgreementUrl("privacy"))
                3 -> WebViewFragment.Companion.newInstance(url = builder.getAgreementUrl("youth"))
                4 -> WebViewFragment.Companion.newInstance(url = builder.pooqzoneAgreementUrl)
                else -> WebViewFragment.Companion.newInstance(url = builder.privacyAgreementUrl)
            }
        }
    }

    private class TabSelectionListener(private val binding: ActivityServiceAgreementBinding) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Style 1 marks the selected tab and style 0 marks the unselected one.
            if (tab != null) Utils.setTabTextStyle(binding.tabLayout, tab.position, 1)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (tab != null) Utils.setTabTextStyle(binding.tabLayout, tab.position, 0)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }
}
