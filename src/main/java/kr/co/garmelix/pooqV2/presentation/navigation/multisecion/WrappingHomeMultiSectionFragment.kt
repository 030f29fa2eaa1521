/*
 * Hosts one of two home multi-section screens in the flContents container and forwards commands to
 * it. initView chooses the Compose-based child when the abroad preference is false and the ui code
 * is GN51. Otherwise it builds the older fragment from the arguments that newInstance stored. The
 * choice reads the uiCode field, so initData must have filled it first. Each forwarding method
 * looks up the current child on every call and dispatches by its type. It does nothing when no
 * child is attached or the child is of neither type.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.os.Bundle

import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.databinding.FragmentWrappingHomeMultisectionBinding
import kr.co.garmelix.pooqV2.remote.model.EventListDto

@AndroidEntryPoint
class WrappingHomeMultiSectionFragment : Hilt_WrappingHomeMultiSectionFragment<FragmentWrappingHomeMultisectionBinding>() {
    private var uiCode: String = ""

    /**
     * Only the Compose child reacts here, by pausing its external operations. The older fragment
     * is left untouched.
     */
    fun refreshChildContent() {
        childFragmentManager.findFragmentById(R.id.flContents)?.let { fragment ->
            (fragment as? HomeMultiSectionFragmentByCompose)?.pauseExternalOperation()
        }
    }

    /**
     * Returns null when nothing has been committed to flContents, for example before initView or
     * when binding was null there.
     */
    fun getChildContentFragment(): Fragment? = childFragmentManager.findFragmentById(R.id.flContents)

    fun updateChildState() {
        childFragmentManager.findFragmentById(R.id.flContents)?.let { fragment ->
            when (fragment) {
                is HomeMultiSectionFragmentByCompose -> fragment.scrollCatalogToTop()
                is HomeMultiSectionFragment -> fragment.scrollToTop()
            }
        }
    }

    fun setFullscreenMode(isShow: Boolean, data: CelllistDto?) {
        childFragmentManager.findFragmentById(R.id.flContents)?.let { fragment ->
            when (fragment) {
                is HomeMultiSectionFragmentByCompose -> fragment.setNavigationBarVisible(isShow, data)
                is HomeMultiSectionFragment -> fragment.setNavigationVisible(isShow, data)
            }
        }
    }

    /**
     * hasChildFragment is passed through unchanged to whichever child type is attached.
     */
    fun updateChildVisibility(isShow: Boolean, hasChildFragment: Boolean) {
        childFragmentManager.findFragmentById(R.id.flContents)?.let { fragment ->
            when (fragment) {
                is HomeMultiSectionFragmentByCompose -> fragment.onHomeVisibilityChanged(isShow, hasChildFragment)
                is HomeMultiSectionFragment -> fragment.onShowChanged(isShow, hasChildFragment)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_wrapping_home_multisection

    override fun initData() {
        // Falls back to an empty string when the arguments or the key are missing. In that case
        // the GN51 check in initView fails and the older fragment is used.
        uiCode = arguments?.getString("ui_code", "") ?: ""
    }

    override fun initView() {
        // When binding is null, no child is created. flContents stays empty and every forwarding
        // method becomes a no-op.
        binding?.let {
            // For example, GN51 with PREF_IS_ABROAD unset gives the Compose fragment, while the
            // same code with the preference true gives HomeMultiSectionFragment.
            val fragment = if (!PrefMgr.getBoolean("PREF_IS_ABROAD", false) && uiCode == "GN51") {
                HomeMultiSectionFragmentByCompose()
            } else {
                val eventInfo = arguments?.getParcelable<EventListDto>(HomeMultiSectionFragment.EVENT_INFO_KEY)
                // This local shadows the field and is read through UI_CODE_KEY, not the literal
                // "ui_code" key the field uses.
                val uiCode = arguments?.getString(HomeMultiSectionFragment.UI_CODE_KEY)
                val apiKey = arguments?.getString(HomeMultiSectionFragment.getApiKey())
                // Defaults to false when the arguments bundle is missing.
                val visible = arguments?.getBoolean(HomeMultiSectionFragment.getTitleVisibleKey(), false) ?: false
                HomeMultiSectionFragment.newInstance(eventInfo, uiCode, apiKey,visible)
            }
            // replace rather than add, so running this again swaps the child instead of stacking a
            // second one in flContents.
            childFragmentManager.beginTransaction()
                .replace(R.id.flContents, fragment)
                .commit()
        }
    }

    companion object {
        /**
         * Stores the four values under the keys HomeMultiSectionFragment defines, so initView can
         * hand them straight to it. isVisible defaults to false.
         */
        fun newInstance(
            eventInfo: EventListDto?,
            uiCode: String?,
            apiKey: String?,
            isVisible: Boolean = false
        ): WrappingHomeMultiSectionFragment {
            val fragment = WrappingHomeMultiSectionFragment()
            val args = Bundle()
            args.putParcelable(HomeMultiSectionFragment.EVENT_INFO_KEY, eventInfo)
            args.putString(HomeMultiSectionFragment.UI_CODE_KEY, uiCode)
            args.putString(HomeMultiSectionFragment.getApiKey(), apiKey)
            args.putBoolean(HomeMultiSectionFragment.getTitleVisibleKey(), isVisible)
            fragment.arguments = args
            return fragment
        }
    }
}
