package kr.co.garmelix.pooqV2.presentation.customer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

import kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerPagerAdapter
import kr.co.garmelix.pooqV2.presentation.customer.fragment.FnQCustomerFragment
import kr.co.garmelix.pooqV2.presentation.customer.fragment.NoticeCustomerFragment
import kr.co.garmelix.pooqV2.presentation.customer.fragment.QnaListFragment
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Pages of CustomerActivity (activity_customer_center): the FAQ, the notices and the inquiries, in
 * that order, and the page shown. The layout binds the pager adapter and both listeners.
 */
class CustomerViewModel : ViewModel() {

    private val fnqFragment = FnQCustomerFragment()
    private val noticeFragment = NoticeCustomerFragment()
    private val qnaListFragment = QnaListFragment()

    private var currentPosition = 0

    var pagerAdapter: CustomerPagerAdapter? = null
        private set

    val currentTab: Int
        get() = currentPosition

    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentPosition = position
        }
    }

    /** Style 1 marks the selected tab's title and 0 the others, as on the other customer screens. */
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.parent?.let { Utils.setTabTextStyle(it, tab.position, 1) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.parent?.let { Utils.setTabTextStyle(it, tab.position, 0) }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /** Tab titles must follow the order of the pages. */
    fun initPager(fragmentManager: FragmentManager, pageTitles: Array<String>) {
        val fragments = arrayListOf<Fragment>(fnqFragment, noticeFragment, qnaListFragment)
        pagerAdapter = CustomerPagerAdapter(fragmentManager, fragments, pageTitles)
    }

    fun getFnqFragment(): FnQCustomerFragment = fnqFragment

    fun getNoticeFragment(): NoticeCustomerFragment = noticeFragment
}
