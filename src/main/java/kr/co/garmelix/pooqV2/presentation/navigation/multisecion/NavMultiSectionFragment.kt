/*
 * Hosts one WrappingHomeMultiSectionFragment in its child container for the section named by the
 * title_code argument. initData resolves that code through GnbMgr into a title, then a ui code,
 * then a gnb position and its event list. onViewCreated then puts a child built from those values
 * into the container. The public methods look up the current child and forward reload, refresh and
 * visibility calls only when it is a WrappingHomeMultiSectionFragment; otherwise they do nothing.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationBaseFragment
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions
import kr.co.garmelix.pooqV2.remote.model.EventListDto

class NavMultiSectionFragment : NavigationBaseFragment() {
    /**
     * titleCode and uiCode are set only in initData when title_code is present. loadMultiSection
     * reads both, so without that argument they stay uninitialized and reading them throws.
     */
    private lateinit var titleCode: String
    private lateinit var uiCode: String
    /**
     * Stays null when the argument or the GnbMgr lookup yields none, and is passed on as is to the
     * child.
     */
    private var eventList: EventListDto? = null

    companion object {
        private const val TITLE_CODE_KEY = "title_code"
    }

    override fun getLayoutRes() = R.layout.fragment_navigation_multisection

    override fun initData() {
        arguments?.run {
            getString(TITLE_CODE_KEY)?.run {
                titleCode = this
                val title = GnbMgr.getTitle(this)
                uiCode = GnbMgr.getUicode(title)
                eventList = GnbMgr.getContentEvent(GnbMgr.getGnbPosition(uiCode))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time the view is created, the container's child is replaced with a new instance.
        loadMultiSection()
    }

    private fun loadMultiSection() {
        val fragment =
            WrappingHomeMultiSectionFragment.newInstance(eventList, uiCode, null)

        // The tag joins the title code and a suffix, so title code "X" gives "X_multisection".
        FragmentTransactions.replaceFragment(
            childFragmentManager,
            fragment,
            R.id.nav_multisection_container,
            "${titleCode}_multisection"
        )
    }

    fun currentMultiSectionFragment(): Fragment? {
        // Returns null when the container holds no fragment.
        return childFragmentManager.findFragmentById(R.id.nav_multisection_container)
    }

    fun reloadCurrentFragment() {
        currentMultiSectionFragment()?.let { (it as? WrappingHomeMultiSectionFragment)?.refreshChildContent() }
    }

    fun refreshCurrentFragment() {
        currentMultiSectionFragment()?.let { (it as? WrappingHomeMultiSectionFragment)?.updateChildState() }
    }

    fun updateChildVisibility(isFragmentVisibility: Boolean, hasFragmentTransaction: Boolean) {
        currentMultiSectionFragment()?.let {
            (it as? WrappingHomeMultiSectionFragment)?.updateChildVisibility(
                isFragmentVisibility,
                hasFragmentTransaction
            )
        }
    }
}
