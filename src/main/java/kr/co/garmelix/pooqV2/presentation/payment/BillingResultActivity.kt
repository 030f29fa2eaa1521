/*
 * Hosts BillingPurchaseResultFragment as the purchase result screen. initData copies the
 * purchase-result extras from the launching intent into the fragment's arguments, and initView
 * sets the title bar and places the fragment into the container. Both title-bar buttons handled by
 * onClick act as back.
 */
package kr.co.garmelix.pooqV2.presentation.payment

import android.os.Bundle
import android.view.View
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityBillingResultBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions

class BillingResultActivity : BaseBindingActivity<ActivityBillingResultBinding>() {

    private lateinit var binding: ActivityBillingResultBinding //결제 결과 Activity
    /**
     * Created together with the activity so initData can give it arguments before initView adds it
     * to the container.
     */
    private val fragment: BillingPurchaseResultFragment = BillingPurchaseResultFragment()


    override fun getLayoutRes(): Int {
        return R.layout.activity_billing_result
    }

    override fun initData() {

        fragment.apply {

            // Without intent extras the arguments become null and the fragment shows its empty
            // defaults; a single missing extra is copied as null, which the fragment's getString
            // default turns back into an empty string.
            arguments = intent.extras?.let {

                Bundle().apply {

                    putString("productName", it.getString("productName"))
                    putString("productDescription", it.getString("productDescription"))
                    putString("productType", it.getString("productType"))
                    putString("startDate", it.getString("startDate"))
                    putString("endDate", it.getString("endDate"))
                    putString("nextAutoPaymentYMD", it.getString("nextAutoPaymentYMD"))
                }
            }
        }
    }

    override fun initView(viewDataBinding: ActivityBillingResultBinding) {

        binding = viewDataBinding
        setTitleBar(getString(R.string.quarania_purchase_result_popup_title), 0, 0, R.drawable.ic_gnb_close_w)
        supportFragmentManager.let { FragmentTransactions.replaceFragment(it, fragment, R.id.container, "") }
    }

    fun onClick(view: View) {

        if (view.id == R.id.titleLeftBtn0 || view.id == R.id.titleRightBtn1) {
            onBackPressed()
        }
    }
}
