/*
 * Renders the home screen's bottom footer by inflating its layout into itself and sending every
 * tap on social icons, legal and help links and the notice line through one onClick. setupFooter
 * turns the "1:1 문의" phrase in the footer string into a bold, underlined link. loadNotices fetches
 * notices once while the list is empty and shows the first in a TextSwitcher. With two or more
 * notices, a main-thread Handler loop advances to the next one every two seconds. currentNotice
 * follows the displayed entry so a tap opens it, and detaching stops the loop and clears the
 * binding.
 */
package kr.co.garmelix.pooqV2.presentation.home.template

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseNotice
import kr.co.garmelix.pooqV2.databinding.FragmentTabHomeBottomBinding
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils

class HomeBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {
    private var binding: FragmentTabHomeBottomBinding? = null
    /**
     * Filled only by a successful loadNotices. Once non-empty, later loadNotices calls do nothing
     * for this view.
     */
    private val notices = ArrayList<ResponseNotice.List?>()
    /**
     * Index of the displayed notice, kept within notices by the wrap in showNextNotice.
     */
    private var noticeIndex = 0
    private var currentNotice: ResponseNotice.List? = null
    /**
     * Non-null exactly while the rotation loop is scheduled, so it doubles as the running flag.
     */
    private var handler: Handler? = null
    private val rotateRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                showNextNotice()
            } finally {
                // Reposting in finally keeps the loop alive even if showNextNotice throws. The
                // delay is 2 * 1000 = 2000 ms, and only stopTicker ends it.
                handler?.postDelayed(this, 2 * 1000.toLong())
            }
        }
    }

    init {
        initViews(context)
    }

    private fun setupFooter(context: Context) {
        try {
            val footerBottom: String = context.getString(R.string.home_bottom_footer_bottom)
            // indexOf gives -1 when the localized string lacks the phrase, which the next check
            // handles.
            val indexSpan: Int = footerBottom.indexOf("1:1 문의")

            if (indexSpan < 0) {
                binding?.footerBottom?.text = footerBottom
                return
            }

            val spanText: Spannable = SpannableString(footerBottom)
            // All three spans cover the same half-open range. For example, the phrase at index 10
            // spans 10 to 16, since "1:1 문의" is six characters.
            spanText.setSpan(UnderlineSpan(), indexSpan, indexSpan + "1:1 문의".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                indexSpan,
                indexSpan + "1:1 문의".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // Tapping the phrase opens the customer center with the same empty trailing arguments
            // as the other footer entries.
            spanText.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        MoveActivityUtils.openCustomerCenter(context, 2, "", "")
                    }

                    // Replaces the default link colour with label_fourth and keeps the underline
                    // forced on.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.label_fourth)
                        ds.isUnderlineText = true
                    }
                },
                indexSpan,
                indexSpan + "1:1 문의".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            binding?.footerBottom?.text = spanText
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
            binding?.footerBottom?.movementMethod = LinkMovementMethod.getInstance()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            binding?.footerBottom?.setText(R.string.home_bottom_footer_bottom)
        }
    }

    private fun initViews(context: Context?) {
        if (context != null) {
            // attachToRoot is true, so the inflated layout becomes this LinearLayout's child.
            this.binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_tab_home_bottom, this, true,
            )

            binding?.footerBizInfo?.setOnClickListener(this)
            binding?.itemImage?.setOnClickListener(this)
            binding?.itemImage2?.setOnClickListener(this)
            binding?.itemImage3?.setOnClickListener(this)
            binding?.itemNoticeImage?.setOnClickListener(this)
            binding?.privacyStatement?.setOnClickListener(this)
            binding?.itemText?.setOnClickListener(this)
            binding?.textSwitcher?.setOnClickListener(this)
            binding?.itemText3?.setOnClickListener(this)

            // The label is chosen once at construction. The matching click branch checks the same
            // flag again at tap time.
            if (AuthInfoStorage.isQuaraniaOn()) {
                binding?.privacyStatement?.setText(R.string.home_bottom_quarania_on_privacy_statement)
            } else {
                binding?.privacyStatement?.setText(R.string.home_bottom_privacy_statement)
            }

            // TextSwitcher calls this factory to build the child views it alternates between.
            val vFactoryTextView: ViewSwitcher.ViewFactory = ViewSwitcher.ViewFactory { createNoticeTextView(context, this@HomeBottomView) }

            binding?.textSwitcher?.setFactory(vFactoryTextView)

            // Each setText slides the new title down in while the old one slides up out.
            val slideIn: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_down)
            val slideOut: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_up)
            binding?.textSwitcher?.inAnimation = slideIn
            binding?.textSwitcher?.outAnimation = slideOut

            setupFooter(context)
        }
    }

    private fun createNoticeTextView(context: Context, homeBottomView: HomeBottomView): View {
        val textView: TextView = TextView(context)
        textView.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        textView.setSingleLine(true)
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.isSelected = true
        // Colour is read through the view's own resources, with no theme applied.
        textView.setTextColor(homeBottomView.resources.getColor(R.color.dp_surface_2, null))
        return textView
    }

    private fun startTicker() {
        // A non-null handler means the loop is already running, so repeated calls never start a
        // second one. The first step runs after one full interval and the runnable reposts itself
        // from then on.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(rotateRunnable, 2 * 1000.toLong())
        }
    }

    /**
     * Removing pending posts and nulling the handler lets a later startTicker begin a fresh loop.
     */
    private fun stopTicker() {
        if (handler != null) {
            handler!!.removeCallbacks(rotateRunnable)
            handler = null
        }
    }

    private fun showNextNotice() {
        // With an empty list the tick does nothing, but the runnable still reposts itself.
        if (notices.size > 0) {
            // Advance and wrap. With three notices, index 2 becomes 3 and then resets to 0.
            noticeIndex++
            if (noticeIndex >= notices.size) {
                noticeIndex = 0
            }
            // Kept in step with the displayed title so onClick opens the notice currently shown.
            currentNotice = notices[noticeIndex]
            binding?.textSwitcher?.setText(notices[noticeIndex]?.noticetitle)
        }
    }

    fun loadNotices() {
        if (notices.size == 0) {
            // The notice row stays hidden unless a successful response brings at least one notice.
            binding?.noticeLayout?.visibility = GONE

            NetworkManager.getInstance().requestNotice("all", "all", 0, 5, object : NetworkManager.OnNetworkListener<ResponseNotice> {
                override fun OnNetworkResult(url: APIConstants.URL?, responseNotice: ResponseNotice?) {
                    if (responseNotice != null && responseNotice.isSuccess) {
                        // A null list counts as empty, so the row stays hidden.
                        val noticeList = responseNotice.list ?: listOf()

                        // Cleared before adding so the shown entries match this response exactly.
                        notices.clear()
                        notices.addAll(noticeList)

                        if (!notices.isEmpty()) {
                            noticeIndex = 0
                            currentNotice = notices[noticeIndex]
                            binding?.textSwitcher?.setText(notices[noticeIndex]!!.noticetitle)
                            binding?.noticeLayout?.visibility = VISIBLE
                            // 공지가 2개 이상일 경우 롤링 시작
                            if (notices.size > 1 && binding != null) {
                                startTicker()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Taps are dispatched by view id. Ids not listed below are ignored.
            val context: Context = v.context ?: return

            when (v.id) {
                R.id.textSwitcher -> {
                    // Null until notices load, so a tap on an empty switcher does nothing.
                    if (currentNotice != null) {
                        MoveActivityUtils.openNotice(context, currentNotice!!.noticeid)
                    }
                }
                R.id.tvFooterBizInfo -> MoveActivityUtils.openExternalUrlNoFlag(context, "https://www.ftc.go.kr/bizCommPop.do?wrkr_no=1234567890")
                R.id.item_image -> // 페이스북
                    MoveActivityUtils.openExternalUrlNoFlag(context, "https://www.facebook.com/example.page/")
                R.id.item_image2 -> // 네이버
                    MoveActivityUtils.openExternalUrlNoFlag(context, "http://m.post.naver.com/my.nhn?memberNo=10000000")
                R.id.item_image3 -> // 유튜브
                    MoveActivityUtils.openExternalUrlNoFlag(context, "https://m.youtube.com/c/example")
                R.id.item_notice_image ->
                    MoveActivityUtils.openCustomerCenter(context, 1, "", "")
                R.id.item_text ->
                    MoveActivityUtils.openServiceAgreement(context, 0)
                R.id.item_text2, R.id.privacy_statement ->
                    if (AuthInfoStorage.isQuaraniaOn()) {
                        MoveActivityUtils.openServiceAgreement(context, 5)
                    } else {
                        MoveActivityUtils.openServiceAgreement(context, 2)
                    }

                R.id.item_text3 ->
                    MoveActivityUtils.openCustomerCenter(context, 0, "", "")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this the runnable would keep reposting to the main looper after the view leaves
        // the screen.
        stopTicker()
        // After this, every binding?. call becomes a no-op, including late network callbacks.
        binding = null
    }
}
