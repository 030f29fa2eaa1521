/*
 * Shows the open-source license text from OpenSourceLicenses in a text view under a title bar.
 * initView sets the title bar, stores the binding and routes the two title-bar buttons to the
 * activity's own onClick.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import android.view.View
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityOpenSourceLicenseBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity

class OpenSourceLicenseActivity : BaseBindingActivity<ActivityOpenSourceLicenseBinding>(), View.OnClickListener {
    private var binding: ActivityOpenSourceLicenseBinding? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_open_source_license
    }

    override fun initData() {

    }

    override fun initView(binding: ActivityOpenSourceLicenseBinding?) {
        setTitleBar(
            resources.getString(R.string.settings_open_source),
            R.drawable.ic_gnb_back_w,
            0,
            R.drawable.ic_gnb_close_w
        )
        this.binding = binding

        binding?.let { binding ->
            binding.textView.text = OpenSourceLicenses.getLicenseText()

            binding.appBar.titleBar.titleLeftBtn0.setOnClickListener(this)
            binding.appBar.titleBar.titleRightBtn1.setOnClickListener(this)
        }
    }

    /**
     * The left and right title-bar buttons both go back, and any other id is ignored.
     */
    override fun onClick(v: View?) {
        v?.id?.let { id ->
            when (id) {
                R.id.titleLeftBtn0 -> onBackPressed()
                R.id.titleRightBtn1 -> onBackPressed()
            }
        }
    }
}
