/*
 * Shows the outcome of a purchase on one screen. initData copies product and date strings from the
 * fragment arguments into fields, and initView then fills the bound views from those fields,
 * hiding the period and next-payment groups when their strings are empty, so initData must run
 * first. formatPeriod turns the two date strings into a dotted range plus a rough length in years,
 * months or days. One click listener serves both the notice toggle, which flips the expanded flag,
 * and the confirm button, which finishes the host activity.
 */
package kr.co.garmelix.pooqV2.presentation.payment

import android.content.res.Configuration
import android.view.View
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.FragmentBillingResultBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment
import kr.co.garmelix.pooqV2.utils.DateFormatUtils

class BillingPurchaseResultFragment : BaseBindingFragment<FragmentBillingResultBinding>() {

    private val TAG = BillingPurchaseResultFragment::class.java.simpleName

    /**
     * Each field starts as an empty string, so a missing argument, or no arguments at all, leaves
     * the matching view blank or hidden instead of null.
     */
    private var productId: String = ""
    private var productName: String = ""
    private var productDescription: String = ""
    private var productType: String = ""
    private var startDate: String = ""
    private var endDate: String = ""
    private var nextAutoPaymentDate: String = ""
    /**
     * Whether the notice detail group is open; it starts closed and is flipped after each toggle
     * click in onClickHandler.
     */
    private var expanded: Boolean = false

    override fun getLayoutRes() = R.layout.fragment_billing_result

    override fun initData() {

        // With no arguments bundle every field keeps its empty default. Bundle.getString with a
        // default also returns that default when the key maps to null, which is what the hosting
        // activity stores when an extra is missing.
        arguments?.let { bundle ->

            productId = bundle.getString("productId", "")
            productName = bundle.getString("productName", "")
            productDescription = bundle.getString("productDescription", "")
            productType = bundle.getString("productType", "")
            startDate = bundle.getString("startDate", "")
            endDate = bundle.getString("endDate", "")
            // The bundle key differs from the field name and must match the key the caller puts in
            // the arguments.
            nextAutoPaymentDate = bundle.getString("nextAutoPaymentYMD", "")
        }
    }

    override fun initView() {

        binding?.lifecycleOwner = viewLifecycleOwner

        // Only the exact type "product" swaps the page title; any other value, including empty,
        // keeps the title from the layout.
        if (productType == "product") {

            binding?.tvPageTitle?.text = resources.getString(R.string.purchase_result_page_title_coin)
        }
        binding?.tvProductName?.text = productName

        // 상품 설명 정보
        if (productDescription.isNotEmpty()) {

            binding?.tvProductDescription?.visibility = View.VISIBLE
            binding?.tvProductDescription?.text = productDescription
        }

        // 이용기간 정보
        if (startDate.isEmpty() || endDate.isEmpty()) {

            // A range needs both ends, so one missing date hides the whole period group.
            binding?.groupPeriod?.visibility = View.GONE
        }
        else {

            binding?.groupPeriod?.visibility = View.VISIBLE
            binding?.tvPeriod?.text = formatPeriod(startDate, endDate)
        }

        // 다음 결제 정보, nextAutoPaymentYMD 정보 없을 경우
        if (nextAutoPaymentDate.isEmpty()) {

            binding?.groupNextPaymentInfo?.visibility = View.GONE
        }
        else {

            binding?.groupNextPaymentInfo?.visibility = View.VISIBLE
            // The next payment date is shown as received, without the reformatting applied to the
            // period dates.
            binding?.tvNextPaymentDate?.text = nextAutoPaymentDate
        }

        setClickListeners()
    }

    /**
     * Description : View click handler
     * @param view [View] instance of clicked view
     */
    private fun onClickHandler(view: View) {

        when (view.id) {

            R.id.iv_notice_open_close_arrow,
            R.id.tv_notice_detail_open_close -> {

                // The branch reads the state before this click: when open it restores the
                // show-detail label and open arrow and hides the detail, when closed it does the
                // reverse.
                if (expanded) {

                    binding?.tvNoticeDetailOpenClose?.text = resources.getString(R.string.str_show_detail)
                    binding?.ivNoticeOpenCloseArrow?.setImageResource(R.drawable.icon_12_12_ic_open_g_dark)
                    binding?.groupNoticeDetail?.visibility = View.GONE
                }
                else {

                    binding?.tvNoticeDetailOpenClose?.text = resources.getString(R.string.str_close)
                    binding?.ivNoticeOpenCloseArrow?.setImageResource(R.drawable.icon_12_12_ic_close_g_dark)
                    binding?.groupNoticeDetail?.visibility = View.VISIBLE
                }

                expanded = expanded.not()
            }

            // Confirm finishes the whole hosting activity, not just this fragment.
            R.id.btn_confirm -> activity?.finish()
        }
    }

    private fun setClickListeners() {

        binding?.ivNoticeOpenCloseArrow?.setOnClickListener(clickListener)
        binding?.tvNoticeDetailOpenClose?.setOnClickListener(clickListener)
        binding?.btnConfirm?.setOnClickListener(clickListener)
    }

    /**
     * Description : 시작/종료 날짜로 서비스 이용기간 표시 텍스트를 만든다.
     * @param startDate String, 서비스 이용 시작 날짜
     * @param endDate String, 서비스 이용 종료 날짜
     * @return String 서비스의 이용기간 정보 표시를 위한 텍스트
     */
    private fun formatPeriod(startDate: String, endDate: String): String {

        var str = "$startDate ~ \n$endDate"
        var resultTerm = ""

        try {

            // Only the text before the first space is used, so any time after the date is dropped;
            // that text must be in yyyy-MM-dd form for the conversion to work.
            val s = startDate.split(" ")[0]
            val e = endDate.split(" ")[0]

            val resultTermDay = DateFormatUtils.daysBetween(
                    DateFormatUtils.convertDateFormat(s, "yyyy-MM-dd", "yyyyMMdd"),
                    DateFormatUtils.convertDateFormat(e, "yyyy-MM-dd", "yyyyMMdd")
            )

            str = s.split(" ")[0].replace("-", ".") + " ~ \n" + e.split(" ")[0].replace("-", ".")

            // The term uses the largest unit that fits by whole division: 400 days gives 400 / 365
            // = 1, so 1년; 45 days gives 0 years and 45 / 30 = 1, so 1개월; 20 days gives 20일. A zero
            // or negative count falls through to the day form.
            resultTerm = if (resultTermDay / 365 > 0) {
                //년
                (resultTermDay / 365).toString() + "년"

            } else {

                if (resultTermDay / 30 > 0) {
                    //한달이상
                    (resultTermDay / 30).toString() + "개월"

                } else {
                    resultTermDay.toString() + "일"
                }
            }
        }
        catch (e: Exception) {

            // Any failure while splitting, converting or counting ends here and returns the
            // fallback built before the try, which holds the raw strings with no dots and no term.
            e.printStackTrace()
            return str
        }

        // On success the text reads as the dotted start, a tilde and line break, the dotted end,
        // then the term in parentheses.
        return str + " " + "(" + resultTerm + ")"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Property initializers run when the fragment is constructed, so this listener already exists
     * when initView calls setClickListeners, even though it is declared further down.
     */
    private val clickListener = View.OnClickListener { view: View -> onClickHandler(view) }

    companion object
}
