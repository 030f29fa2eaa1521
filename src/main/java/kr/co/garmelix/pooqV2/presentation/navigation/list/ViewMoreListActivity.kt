/*
 * Hosts a ViewMoreListFragment in R.id.fragment, built from the intent's "uicode" and
 * "requestUrlByBandType" extras. Missing extras become empty strings.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.list

import dagger.hilt.android.AndroidEntryPoint

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityViewMoreListBinding

@AndroidEntryPoint
class ViewMoreListActivity : Hilt_ViewMoreListActivity<ActivityViewMoreListBinding>() {
    override fun getLayoutRes(): Int =
        R.layout.activity_view_more_list

    override fun initData() {

    }

    override fun initView(viewDataBinding: ActivityViewMoreListBinding?) {
        viewDataBinding?.let {
            it.setLifecycleOwner(this)
            // Adds the fragment only when a binding was given and none is restored, using add, not replace.
            if (supportFragmentManager.findFragmentById(R.id.fragment) == null) {
                // Uses add rather than replace, and only when no fragment is already in the
                // container, such as one restored after recreation.
                supportFragmentManager.beginTransaction().add(R.id.fragment, createListFragment()).commit()
            }
        }
    }

    /**
     * A null intent gives a fragment with both values empty.
     */
    private fun createListFragment(): ViewMoreListFragment =
        intent?.run {
            val uicode = getStringExtra("uicode") ?: ""
            val requestUrlByBandType = getStringExtra("requestUrlByBandType") ?: ""
            ViewMoreListFragment.newInstance(uicode, requestUrlByBandType, false)
        } ?: ViewMoreListFragment.newInstance("", "", false)
}
