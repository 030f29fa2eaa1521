/*
 * Hosts a LiveInstantPlayFragment. initView looks up the LIVE entry in GnbMgr, passes its ui code
 * and content event with the intent's ui type and default filter extras, and places the fragment
 * in contentFrame.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.view.View
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooqV2.databinding.ActivityLiveInstantPlayBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions

class LiveInstantPlayActivity : BaseBindingActivity<ActivityLiveInstantPlayBinding>(), View.OnClickListener {

    override fun getLayoutRes(): Int {
        return R.layout.activity_live_instant_play
    }

    override fun initData() {
    }

    override fun initView(viewDataBinding: ActivityLiveInstantPlayBinding) {
        // The LIVE position found here is the key for the ui code and content event lookups below.
        val code = GnbMgr.getGnbPositionViaTitleCode("LIVE")
        val uiCode = GnbMgr.getUicode(code)
        val title = GnbMgr.getContentEvent(code)
        val firstTabMenu = GnbMgr.getTitle("LIVE")
        val fragment = LiveInstantPlayFragment.newInstance(title, uiCode, intent.getStringExtra(LiveInstantPlayFragment.ARG_UI_TYPE), intent.getStringExtra(LiveInstantPlayFragment.ARG_DEFAULT_FILTER))
        FragmentTransactions.replaceFragment(supportFragmentManager, fragment, R.id.contentFrame, LiveInstantPlayFragment::class.java.simpleName)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
}
