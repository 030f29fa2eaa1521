/*
 * Hosts the download screen. It reads a content type and a network-error flag from the launching
 * intent and sets up a title bar whose back button closes the screen. It then places a
 * DownloadFragment built from those two values into the container. Every exit goes through finish,
 * which adds a slide-down animation, and permission results are passed on to whichever fragment
 * sits in the container.
 */
package kr.co.garmelix.pooqV2.elysium.downlaod

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.databinding.DownloadContentsBinding
import kr.co.garmelix.pooqV2.elysium.downlaod.fragment.DownloadFragment
import kr.co.garmelix.pooqV2.utils.replaceFragment

@Suppress("NAME_SHADOWING")
class DownloadContentsActivity : BaseBindingActivity<DownloadContentsBinding>() {
    val TAG: String = DownloadContentsActivity::class.java.simpleName

    override fun getLayoutRes() = R.layout.activity_download_contents

    private var binding: DownloadContentsBinding? = null

    /**
     * Starts as STORAGE; MANAGE is the other type constant in the companion object.
     */
    private var contentType: Int = STORAGE
    private var networkError: Boolean = false

    companion object {
        const val TYPE = "TYPE"
        const val STORAGE = 100
        const val MANAGE = 101
        const val NETWORK_ERROR = "NETWORK_ERROR"
    }
    override fun initData() {
        // If extras exist but lack TYPE, Bundle.getInt yields 0 and replaces the STORAGE default.
        // Likewise a missing NETWORK_ERROR yields false. With no extras at all, both defaults
        // stay.
        intent?.let { intent ->
            intent.extras?.let { bundle ->
                contentType = bundle.getInt(TYPE)
                networkError = bundle.getBoolean(NETWORK_ERROR)
            }
        }
    }

    override fun initView(binding: DownloadContentsBinding?) {
        // Stored before setupTitleBar runs, because that method reads this field rather than the
        // parameter.
        this.binding = binding
        setupTitleBar()
        showContentFragment()
    }

    private fun showContentFragment() {
        // Built from the values initData read from the intent, so those fields must already be set
        // when this runs.
        val fragment = DownloadFragment.newInstance(contentType, networkError)
        replaceFragment(supportFragmentManager, fragment, R.id.container, "")
    }

    private fun setupTitleBar() {
        binding?.run {
            tvTitle.text = resources.getString(R.string.download)

            ibBack.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Routed through finish so the back key also gets the slide-out animation.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the hold and slide-down pair applies to this closing
        // activity.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results to the fragment currently in the container. Nothing is
        // forwarded when the container is empty.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
