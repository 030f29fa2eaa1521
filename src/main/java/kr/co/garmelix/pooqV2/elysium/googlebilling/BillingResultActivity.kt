/*
 * Shows the outcome of a purchase. It copies six product and period strings from the launching
 * intent into a BillingResultFragment, which it places in the container. It also sets a title bar
 * with a close icon. It then starts BillingChecker on a background dispatcher.
 */
package kr.co.garmelix.pooqV2.elysium.googlebilling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.databinding.BillingResultBinding
import kr.co.garmelix.pooqV2.utils.replaceFragment

@Suppress("NAME_SHADOWING")
class BillingResultActivity : BaseActivity() {
    fun onClick(view: View) {
        val view = view
        val viewId : Int = view.getId()

        when (viewId) {
            // Both title-bar buttons leave the screen through the back action.
            R.id.titleLeftBtn0, R.id.titleRightBtn1 -> onBackPressed()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing_result)
        val binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_billing_result, null, false) as BillingResultBinding
        val args = Bundle()
        // Keys missing from the extras are copied as null strings. With no extras at all, the
        // fragment gets an empty bundle.
        intent.extras?.let { arguments ->
            args.putString( "productName", arguments.getString("productName") )
            args.putString( "productDescription", arguments.getString("productDescription") )
            args.putString( "productType", arguments.getString("productType") )
            args.putString( "startDate", arguments.getString("startDate") )
            args.putString( "endDate", arguments.getString("endDate") )
            args.putString( "nextAutoPaymentYMD", arguments.getString("nextAutoPaymentYMD") )
        }
        setTitleBar(getString(R.string.quarania_purchase_result_popup_title), 0, 0, R.drawable.ic_gnb_close_w) // 이용권 구매결과

        val fragment = BillingResultFragment()
        fragment.setArguments(args)
        replaceFragment(supportFragmentManager, fragment, R.id.container, "")

        if ("google".equals("google", ignoreCase = true)) {
            // The coroutine runs in its own scope on the Default dispatcher. It is not tied to
            // this activity and keeps running after the activity finishes.
            CoroutineScope(Dispatchers.Default).launch {
                BillingChecker.checkerStart(application as PooqApplication)
            }
        }
    }
}
