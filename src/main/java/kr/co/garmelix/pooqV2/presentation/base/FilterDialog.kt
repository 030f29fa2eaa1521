/*
 * Shows a list of filter titles in a dialog and reports the one the user picks through a fragment
 * result. onCreate reads the arguments that newInstance packed, onCreateView inflates the binding,
 * and onViewCreated lays out the tablet panel and builds one TextView per item. A tap stores the
 * item in selectedItem, then either sends the result straight away or first runs the adult gate
 * (checkAdultAccess, the password popup or playContent). Every successful path ends in
 * sendResultAndClose, which hands selectedItem and the index to the activity's fragment manager
 * and dismisses. The binding exists only between onCreateView and onDestroyView, so the
 * view-building methods must run inside that window.
 */
package kr.co.garmelix.pooqV2.presentation.base

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quarania.wvbusiness.domain.usecase.auth.GetAdultRestrictStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto
import kr.co.garmelix.pooqV2.databinding.DialogFilterBinding
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.BundleCompat
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.Utils

class FilterDialog : BaseDialog() {

    private val TAG = DebugLogger.tagFor(FilterDialog::class.java)

    /**
     * Fragment-result request key; when null, no result is sent and the dialog only dismisses.
     */
    private var listener: String? = null
    private var filterItemList: List<FilterItemListDto>? = null
    private var selectedItem: FilterItemListDto? = null
    /**
     * Passed through unchanged from the arguments to the result bundle; a click never updates it.
     */
    private var selectedFilterListIdx = 0
    /**
     * Cleared in onDestroyView; the !! uses below assume the view currently exists.
     */
    private var binding: DialogFilterBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)

        // Only on a tablet is the dialog shrunk into a panel, and tapping outside the panel
        // closes it.
        if (AppFlags.isTablet) {
            applyDialogLayout()
            view.setOnClickListener { clickedView: View -> handleRootClick(this, clickedView) }
        }

        // Runs after onCreateView has set the binding; it dismisses instead if the list was not
        // supplied.
        populateFilterItems(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match those written in newInstance; a missing index reads as 0.
            listener              = it.getString("filter_dialog_listener_key", null)
            selectedItem          = BundleCompat.getParcelableCompat(
                it,
                "selected_item",
                FilterItemListDto::class.java
            )
            filterItemList = BundleCompat.getParcelableArrayListCompat(
                it,
                "filter_item_list",
                FilterItemListDto::class.java
            )
            selectedFilterListIdx = it.getInt("selected_filter_list_idx")
        }
    }

    /**
     * Insets the panel by 25% of the screen width on each side and by 17% of its height at top and
     * bottom; e.g. a 2560x1600 screen gives 640px side margins and 272px top and bottom margins,
     * leaving a 1280x1056 panel.
     */
    private fun applyDialogLayout() {
        val p = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val vertical = (Utils.getScreenHeight(getContext()) * 0.17).toInt()
        val horizontalWidth = (Utils.getScreenWidth(getContext()) * 0.25).toInt()
        p.rightMargin  = horizontalWidth
        p.leftMargin   = horizontalWidth
        p.topMargin    = vertical
        p.bottomMargin = vertical
        // Replaces the layout params wholesale, so a second call recomputes the margins rather
        // than adding to them.
        binding!!.rootLayout.layoutParams = p
        binding!!.rootLayout.setBackgroundColor(getResources().getColor(R.color.dp_background, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is discarded; the binding's root is the view used.
        super.onCreateView(inflater, container, savedInstanceState)
        binding =  DialogFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun populateFilterItems(parentView: View) {
        if (filterItemList == null || activity == null) {
            dismissDialog()
            return
        }

        // Clears earlier children so a rebuilt view does not show the items twice.
        binding!!.filterLayout.removeAllViews()

        for (item in filterItemList ?: emptyList()) {
            // Without a context, the item is skipped rather than aborting the whole list.
            val textView = createFilterItemView(item) ?: continue
            binding!!.filterLayout.addView(textView)

            // An item counts as selected if either its apiParameters or its apiPath matches. If
            // several items match, each is highlighted and each posts a scroll; the posts run in
            // order, so the last match decides the final position.
            if (isSameApiParameters(item) || isSameApiPath(item)) {
                highlightSelectedItem(textView)
                scrollToItem(binding!!.scrollView, textView)
            }

            // The lambda captures this item, so the click reports the entry that was tapped.
            textView.setOnClickListener { view: View -> handleItemClick(this, item, view) }

        }

        binding!!.closeButton.setOnClickListener { view: View -> handleCloseClick(this, view) }

    }

    private fun createFilterItemView(item: FilterItemListDto): TextView? {
        val context = getContext() ?: return null

        val textView = TextView(context)
        textView.setLayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        textView.setIncludeFontPadding(false)
        textView.setText(item.title)
        textView.setTextColor(context.resources.getColor(R.color.color_777777, null))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        textView.setMaxLines(1)
        textView.setEllipsize(TextUtils.TruncateAt.END)

        // The dimension is in pixels and is truncated to an int.
        val padding = textView.getResources().getDimension(R.dimen.margin_10dp).toInt()
        textView.setPadding(padding, padding, padding, padding)

        return textView
    }

    /**
     * An empty value never matches, even when the selected item's value is also empty; a null
     * selectedItem never matches.
     */
    private fun isSameApiParameters(item: FilterItemListDto): Boolean {
        return !TextUtils.isEmpty(item.apiParameters) &&
                TextUtils.equals(item.apiParameters, selectedItem?.apiParameters)
    }

    private fun isSameApiPath(item: FilterItemListDto): Boolean {
        return !TextUtils.isEmpty(item.apiPath) &&
                TextUtils.equals(item.apiPath, selectedItem?.apiPath)
    }

    private fun highlightSelectedItem(textView: TextView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        textView.setTextColor(Color.WHITE)
    }

    /**
     * Posting defers the scroll until after layout, so top, bottom and height are measured values.
     */
    private fun scrollToItem(scrollView: ScrollView, textView: TextView) {
        scrollView.post { scrollToCenter(textView, scrollView, this) }
    }

    /**
     * A restrict setting of "L" either shows the password popup or sends the result directly; any
     * other setting goes through playContent.
     */
    private fun checkAdultAccess() {
        val adultRestrictManager = AdultRestrictManager.getInstance()
        val restrictSetting = adultRestrictManager.getRestrictSetting()

        if (TextUtils.equals("L", restrictSetting)) {
            if (adultRestrictManager.shouldShowPopUp()) showAdultPasswordDialog()
            else sendResultAndClose()
        } else {
            playContent()
        }
    }

    private fun showAdultPasswordDialog() {
        // An unverified user skips the popup and goes to the playback check instead.
        if (!AdultRestrictManager.getInstance().isAdultVerified()) {
            playContent()
            return
        }

        activity?.let { act ->
            AdultPasswordDialog(act, false, "", object : AdultPasswordDialog.OnPasswordListener {
                override fun onClickOk() {
                    AdultRestrictManager.getInstance().savePopUpTime()
                    closeWithResult(this@FilterDialog)
                }

                // Closing the popup leaves the filter dialog open with nothing sent.
                override fun onClose() {
                }
            }).show(childFragmentManager, "AdultPasswordDialog")
        }
    }

    private fun launchAdultStatusCheck() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Responses are only consumed; nothing is done with them here.
            GetAdultRestrictStatusUseCase().execute()
                .collect { }
        }
    }

    /**
     * onPlay delivers the result and onFinish dismisses without one; with no activity, the dialog
     * just dismisses.
     */
    fun playContent() {
        activity?.let {
            Utils.checkAdultAndPlay(
                it, false,
                object : Utils.PlaybackAuthListener {
                    override fun onAuthConfirmed() {
                        /* no-op */
                    }

                    override fun onPlay() {
                        closeWithResult(this@FilterDialog)
                    }

                    override fun onFinish() {
                        dismissDialog()
                    }
                }
            )
        } ?: run {
            dismissDialog()
        }
    }

    private fun sendResultAndClose() {
        // A result is set only when a key and an activity both exist; the dismissal below happens
        // in every case.
        listener?.let { key ->
            activity?.let { act ->
                act.supportFragmentManager?.let { fm ->
                    fm.setFragmentResult(key, buildResultBundle())
                }
            }
        }
        dismissDialog()
    }

    /**
     * Uses the same key names as the arguments, so a receiver reads "selected_item" and
     * "selected_filter_list_idx".
     */
    private fun buildResultBundle(): Bundle {
        return Bundle().apply {
            putParcelable("selected_item", selectedItem)
            putInt("selected_filter_list_idx", selectedFilterListIdx)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen size changes on rotation, so the margins are recomputed from the new
        // dimensions.
        if (AppFlags.isTablet) applyDialogLayout()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                105 -> {
                    // Re-runs the adult gate on the item stored by the last click, or dismisses if
                    // the user is still logged out.
                    if (UserSessionManager.getInstance().isLoggedIn) {
                        checkAdultAccess();
                    } else {
                        dismissDialog();
                    }
                }
                1001 -> {
                    if (data != null) {
                        val extras = data.extras
                        // Only an explicit true flag counts; the dialog stays open afterwards.
                        if (extras != null && extras.getBoolean("ADULT_VERIFYAGE_RESULT", false)) {
                            AdultRestrictManager.getInstance().savePopUpTime()
                            launchAdultStatusCheck()
                        }
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(
            listener: String?,
            selectedItem: FilterItemListDto,
            filterItemList: List<FilterItemListDto>,
            selectedFilterListIdx: Int
        ): FilterDialog {
            val dialog = FilterDialog()
            val args = Bundle().apply {
                putString("filter_dialog_listener_key", listener)
                putParcelable("selected_item", selectedItem)
                // Callers must pass a list that really is an ArrayList, or this cast throws.
                putParcelableArrayList("filter_item_list", filterItemList as ArrayList<FilterItemListDto>)
                putInt("selected_filter_list_idx", selectedFilterListIdx)
            }
            dialog.arguments = args
            return dialog
        }

        private fun closeWithResult(dialog: FilterDialog) {
            dialog.sendResultAndClose()
        }

        private fun scrollToCenter(textView: TextView, scrollView: ScrollView, dialog: FilterDialog) {
            val top = textView.top
            val bottom = textView.bottom
            val scrollViewHeight = scrollView.height
            val scrollY = dialog.calculateCenterOffset(top, bottom, scrollViewHeight)
            scrollView.scrollTo(0, scrollY)
        }

        /**
         * selectedItem is set before the check, so whichever path sends the result carries the
         * tapped item.
         */
        private fun handleItemClick(dialog: FilterDialog, item: FilterItemListDto, view: View) {
            dialog.selectedItem = item
            // Only an adult value of exactly "y" triggers the gate; anything else, including null,
            // sends at once.
            if (TextUtils.equals("y", item.adult)) dialog.checkAdultAccess()
            else dialog.sendResultAndClose()
        }

        /**
         * Behaves the same as a tap outside the panel; the view argument is unused.
         */
        private fun handleCloseClick(dialog: FilterDialog, view: View) {
            dialog.dismissDialog()
        }

        private fun handleRootClick(dialog: FilterDialog, view: View) {
            dialog.dismissDialog()
        }


    }

    /**
     * Returns the scroll offset that centres the item; e.g. top 400, bottom 460 and height 300
     * give (860-300)/2 = 280, so the item's centre at 430 sits at 150, mid-viewport. Negative
     * values occur near the top, and ScrollView.scrollTo clamps them.
     */
    private fun calculateCenterOffset(top: Int, bottom: Int, scrollViewHeight: Int): Int {
        return (top + bottom - scrollViewHeight) / 2
    }

}
