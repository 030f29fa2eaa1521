/*
 * Shows the open-source license text under a title bar. The base class takes the layout from
 * getLayoutRes and calls initView with the binding. initView fills the text view from
 * OpenSourceLicenseText and routes both title buttons to this click handler, which only runs
 * onBackPressed.
 */
package kr.co.garmelix.pooqV2.main.setting

import android.view.View
import android.widget.ImageButton
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.ViewIds
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.databinding.OpenSourceLicenseBinding

class OpenSourceLicenseActivity : BaseBindingActivity<OpenSourceLicenseBinding>(), View.OnClickListener {

    /**
     * Holds the binding passed to initView; it is null before then and stays null if the base
     * class passes null.
     */
    private var binding: OpenSourceLicenseBinding? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.titleLeftBtn0, R.id.titleRightBtn1 -> {
                onBackPressed()
            }
        }
    }

    override fun initData() {
    }

    override fun initView(binding: OpenSourceLicenseBinding?) {
        setTitleBar(resources.getString(R.string.settings_open_source),
                R.drawable.ic_gnb_back_w,
                0, R.drawable.ic_gnb_close_w)
        this.binding = binding

        // Skipped when binding is null, which leaves the text view empty.
        binding?.let {
            binding.textView.text = OpenSourceLicenseText.text
        }


        findViewById<ImageButton>(ViewIds.titleLeftBtn0).setOnClickListener(this)
        findViewById<ImageButton>(ViewIds.titleRightBtn1).setOnClickListener(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_open_source_license
    }
}
