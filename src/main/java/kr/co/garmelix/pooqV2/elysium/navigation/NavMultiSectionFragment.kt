/*
 * Fragment that shows one navigation section by hosting a HomeMultiSectionFragment. initData turns
 * the title code argument into a uicode, a position and a content event. onViewCreated then builds
 * the child fragment from these and puts it in the container. scrollToTop and visibleState pass
 * straight to the child, and they do nothing before it exists.
 */
package kr.co.garmelix.pooqV2.elysium.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooq.remote.model.EventListDto
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.elysium.home.HomeMultiSectionFragment
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions

class NavMultiSectionFragment : BaseNavFragment() {
    private lateinit var eventDto: EventListDto
    private lateinit var uiCode: String
    private lateinit var titleCode: String

    companion object {
        val ARGS_TITLE_CODE = "title_code"
    }

    private var multiSection: Fragment? = null
    private fun addMultiSection() {
        // The fields set in initData must be ready by now, or the lateinit reads throw.
        multiSection = HomeMultiSectionFragment.newInstance(eventDto, uiCode, null)
        multiSection?.let {
            FragmentTransactions.replaceFragment(
                childFragmentManager, it,
                R.id.nav_multisection_container, "${titleCode}_multisection"
            )
        }
    }

    /**
     * Null until onViewCreated has run.
     */
    fun getChildFragment(): Fragment? = multiSection

    override fun getLayoutRes(): Int = R.layout.fragment_navigation_multisection

    override fun initData() {
        // If the arguments or the title code are missing, the three lateinit fields stay unset.
        arguments?.let {
            it.getString(ARGS_TITLE_CODE)?.let { titleCode ->
                this.titleCode = titleCode
                uiCode = GnbMgr.getUicode(GnbMgr.getTitle(titleCode))
                val position = GnbMgr.getGnbPosition(uiCode)
                // Throws a NullPointerException if no content event exists for the resolved
                // position.
                eventDto = GnbMgr.getContentEvent(position)!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addMultiSection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The cast holds because addMultiSection only ever stores a HomeMultiSectionFragment.
     */
    fun scrollToTop() {
        multiSection?.let {
            (it as HomeMultiSectionFragment).scrollToTop()
        }
    }

    fun visibleState(visible: Boolean, isVip: Boolean) {
        multiSection?.let {
            (it as HomeMultiSectionFragment).visibleState(visible, isVip)
        }
    }
}
