/*
 * Hosts the customer-centre screen: the view model builds a tabbed pager from a string array of
 * tags, and the activity binds it, links the tab strip, then reads launch extras to hand a search
 * id or word to the FAQ or notice page and pick the page shown first. One click listener sends
 * every button to onViewClicked by view id. Back presses first undo search focus and then an open
 * filter on the current page, and only then close the screen with a slide-out animation.
 */
package kr.co.garmelix.pooqV2.presentation.customer

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ActivityCustomerCenterBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder

@Deprecated(
    ""
)
@StabilityInferred(parameters = 0)
class CustomerActivity : BaseActivity() {

    /**
     * Page index opened at launch; 0 is the FAQ page and 1 the notice page, as readIntentExtras
     * routes them.
     */
    private var pagerType = 0
    private var searchExpanded = false
    private lateinit var binding: ActivityCustomerCenterBinding
    /**
     * Empty means none was passed; readIntentExtras treats an empty string the same as a missing
     * extra.
     */
    private var searchWord: String = ""
    private var searchId: String = ""

    /**
     * Scoped to this activity through ViewModelProvider and created on first access, which happens
     * in onCreate.
     */
    private val viewModel: CustomerViewModel by lazy {
        ViewModelProvider(this).get(CustomerViewModel::class.java)
    }
    /**
     * Shared by all three buttons; onViewClicked tells them apart by view id.
     */
    private val clickListener = View.OnClickListener { view -> onViewClicked(this, view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_center)
        setTitleBar(getString(R.string.menu_customer_center), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w)
        // The pager must exist before the binding gets the view model and before readIntentExtras
        // reaches its fragments and current item.
        viewModel.initPager(supportFragmentManager, resources.getStringArray(R.array.customerCenterTag))
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        // Links the tab strip to the pager so tab selection and swipes stay in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        readIntentExtras()
        bindClickListeners()
    }

    /** Register click handlers for the title bar and Kakao buttons. */
    private fun bindClickListeners() {
        binding.appbarLayout.titleBar.titleLeftBtn0.setOnClickListener(clickListener)
        binding.appbarLayout.titleBar.titleRightBtn1.setOnClickListener(clickListener)
        binding.kakaoAdvice.setOnClickListener(clickListener)
    }

    /** Read pager type and optional search identifiers from the launching intent. */
    private fun readIntentExtras() {
        // With no intent every field keeps its default, so the screen opens on page 0 with no
        // search applied.
        intent?.let { sourceIntent ->
            pagerType = sourceIntent.getIntExtra(
                "BUNDLE_KEY_PAGER_TYPE", 0
            )
            sourceIntent.getStringExtra(
                "BUNDLE_KEY_SEARCH_WORD"
            )?.let { word ->
                searchWord = word
            }
            sourceIntent.getStringExtra(
                "BUNDLE_KEY_SEARCH_ID"
            )?.let { id ->
                searchId = id
            }
            searchExpanded = sourceIntent.getBooleanExtra(
                "BUNDLE_KEY_SEARCH_WORD_mExpened", false
            )
        }
        // The search id is routed by the view model's current tab, not by pagerType. Position
        // 0 receives it as an id, and position 1 receives it as a keyword.
        if (searchId != "") {
            when (viewModel.currentTab) {
                0 -> viewModel.getFnqFragment().setFaqId(searchId)
                1 -> viewModel.getNoticeFragment().setSearchKeyword(
                    searchId
                )
            }
        }
        // A search word is applied to the page the screen opens on, the FAQ (0) or the notices (1).
        if (searchWord != "") {
            when (pagerType) {
                0 -> viewModel.getFnqFragment().setSearchKeyword(searchWord)
                1 -> viewModel.getNoticeFragment().setSearchKeyword(searchWord)
            }
        }
        // Selects the launch page after any search id or word has been handed to the fragments.
        binding.viewPager?.setCurrentItem(pagerType)
    }

    private fun onViewClicked(activity: CustomerActivity, v: View?) {
        when (v?.id) {
            // Both title buttons close the screen directly, without the back-press transition.
            R.id.titleLeftBtn0, R.id.titleRightBtn1 -> activity.finish()
            R.id.kakao_advice -> {
                // On unsupported systems an alert with the version message is shown instead of
                // opening the consultation page.
                if (activity.kakaoManager.isNotSupport()) {
                    activity.kakaoManager.openLowOSNotSupportAlertDialog(
                        activity,
                        activity.getString(R.string.kakao_consultant_os_version_not_support)
                    )
                } else {
                    MoveActivityUtils.openUrl(
                        activity,
                        "https://kakaochattalk.service.example/kakaotalk_android.html"
                    )
                }
            }
            else -> {}
        }
    }

    /** The one-on-one page that QnaListFragment's "1:1 문의" button opens, with the signed-in user's credential. */
    fun openOneOnOneWebView() {
        val session = UserSessionManager.getInstance()
        // Logged-out users get an empty credential, so the page opens without a signed-in user.
        MoveActivityUtils.moveToWebViewWithTitle(this, WebUrlBuilder.getInstance(PooqApplication.getInstance()).qnaAskUrl,
            getString(R.string.one_on_one), if (session.isLoggedIn) session.credential else "", false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Each back press undoes at most one layer: on tab 0 with search focused and the filter
        // open, the first press clears focus, the second hides the filter, the third finishes. Any
        // other tab finishes at once.
        when (viewModel?.currentTab) {
            0 -> viewModel?.getFnqFragment()?.let { vm ->
                if (vm.isSearchFocused) {
                    vm.setSearchFocused(false)
                    return
                }
                if (vm.isFilterVisible) {
                    vm.setFilterVisible(false)
                    return
                }
            }
            1 -> viewModel?.getNoticeFragment()?.let { vm ->
                if (vm.isSearchFocused()) {
                    vm.setSearchFocused(false)
                    return
                }
                if (vm.isFilterOpened()) {
                    vm.setFilterVisible(false)
                    return
                }
            }
            else -> {}
        }
        // The transition override follows finish so the closing screen uses the hold and
        // slide-out-left animations.
        finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left)
    }

    companion object
}
