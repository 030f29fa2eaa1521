/*
 * Hosts the Compose ViewMoreListView inside a Fragment and turns its callbacks into toasts,
 * adult-verification gates and deep-link opening. The top padding comes from two state flows:
 * whether the activity content view looks full screen, judged by its paddings, and whether the
 * activity's current content type is 4. While the view is started, each new pair is turned into a
 * value in statusBarPaddingFlow, which the composable reads as its top padding. Adult checks go
 * either through a password dialog or through Utils.checkAdultAndPlay, and both report back
 * through small callback classes that call a Boolean lambda.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarania.home.view.viewmore.ViewMoreListView
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.view.common.getComposeViewToSupportAndroidFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.util.StatusBarUtils
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler

class ViewMoreListFragment : Fragment() {

    /**
     * Scoped to the activity, so the state is shared with the activity; requireActivity throws if
     * this is first read while the fragment is detached.
     */
    private val activityStateViewModel by lazy {
        ViewModelProvider(requireActivity())[ActivityStateViewModel::class.java]
    }

    /**
     * These three defaults are replaced in onCreate by the values from the fragment arguments.
     */
    private var uiCode = ""
    private var requestUrl = ""
    private var needsTopPadding = true
    /**
     * Mirrors onHiddenChanged; while true, layout changes are ignored and fullScreenFlow keeps its
     * last value.
     */
    private var hidden: Boolean = false

    private val fullScreenFlow = MutableStateFlow(value = false)
    private val tabSelectedFlow = MutableStateFlow(value = false)

    /**
     * Computed once, on the first handleStatusBarPadding call, which comes after onCreate has read
     * needsTopPadding; if the context is null at that moment, 0f stays cached for this instance.
     */
    private val statusBarHeight: Float by lazy {
        if (needsTopPadding) {
            context?.let {
                StatusBarUtils.getStatusBarHeight(it)
            } ?: run { 0f }
        } else {
            0f
        }
    }
    private var statusBarPaddingFlow = MutableStateFlow(value = 0f)

    companion object Factory {
        @JvmStatic
        fun newInstance(uiCode: String? = null, requestUrl: String? = null, needsTopPadding: Boolean = true): ViewMoreListFragment =
            ViewMoreListFragment().apply {
                // These keys must match the ones read in onCreate; a null uiCode or requestUrl is
                // stored as null and read back there as the empty-string default.
                arguments = Bundle().apply {
                    putString("ui_code", uiCode)
                    putString("request_url_by_band_type", requestUrl)
                    putBoolean("is_needed_to_set_top_padding", needsTopPadding)
                }
            }
    }

    /**
     * Treats the content view as full screen when only the bottom is padded: paddingTop 0 with
     * paddingBottom 48 gives true, while paddingTop 63 with paddingBottom 48 gives false.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { view: View, _, _, _, _, _, _, _, _ ->
        val topMask = view.paddingTop
        val bottomMask = view.paddingBottom

        if (hidden) return@OnLayoutChangeListener

        fullScreenFlow.value = topMask == 0 && bottomMask != 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getComposeViewToSupportAndroidFragment(requireContext()) {
            // Runs inside the composition, so the window size class is recomputed whenever the
            // content recomposes.
            val calculatedWdsWindowSizeClass = calculateWindowSizeClass(requireActivity())

            // mask: status bar height or zero
            val mask by statusBarPaddingFlow.collectAsStateWithLifecycle()

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            ) {
                // An empty requestUrl selects the catalog-home type; a null event from
                // onMoveToDetail is dropped.
                ViewMoreListView(
                    modifier = Modifier
                        .padding(top = mask.dp)
                        .fillMaxSize(),
                    windowSizeClass = calculatedWdsWindowSizeClass,
                    viewModelStoreOwner = this@ViewMoreListFragment,
                    isCatalogHomeType = hasEmptyRequestUrl(),
                    uiCode = uiCode,
                    requestUrlByBandType = requestUrl,
                    onMoveToDetail = { eventModel: EventModel? -> eventModel?.let { onEventToast(it) } },
                    onHandlePreExecuteToOperate = { toastText: String, isNeededToCheckAdultVerification: Boolean, onOperate: () -> Unit ->
                        showToastAndRun(toastText, isNeededToCheckAdultVerification, onOperate)
                    },
                    onShowToastByResource = { Utils.showToastRes(
                        PooqApplication.getInstance(),
                        it
                    )
                    },
                    onBackPressed = { activity?.onBackPressed() },
                )
            }
        }

    private fun hasEmptyRequestUrl(): Boolean = requestUrl.isEmpty()

    /**
     * The pending operation is opening the event URL, gated by the isAdult result.
     */
    private fun onEventToast(eventModel: EventModel) {
        showToastAndRun(
            eventModel.toastText.orEmpty(),
            isAdult(eventModel),
            { openEventUrl(eventModel) },
        )
    }

    /**
     * Does nothing when the event has no URL or the fragment is no longer attached.
     */
    private fun openEventUrl(eventModel: EventModel) {
        val url = eventModel.url
        if (url != null) {
            if (activity != null) {
                DeepLinkHandler.handleCaptvpooqUrl(activity, url, false)
            }
        }
    }

    /**
     * The toast is shown before any verification, so it appears even if verification is later
     * declined; empty text skips the toast.
     */
    private fun showToastAndRun(
        toastText: String,
        isNeededToCheckAdultVerification: Boolean,
        onOperate: () -> Unit
    ) {
        if (toastText.isNotEmpty()) {
            activity?.let {
                Toast.makeText(it.applicationContext, toastText, Toast.LENGTH_LONG).show()
            }
        }

        // onOperate runs at once here, or later from a verification callback.
        if (isNeededToCheckAdultVerification) {
            checkAdultVerification { isVerified -> runIfVerified(onOperate, isVerified) }
        } else {
            onOperate()
        }
    }

    /**
     * A failed or cancelled verification drops the operation without any message.
     */
    private fun runIfVerified(function: () -> Unit, isVerified: Boolean) {
        if (isVerified) {
            function()
        }
    }

    private fun checkAdultVerification(onCompleteToVerify: (Boolean) -> Unit) {
        // In this branch the password dialog is shown only when the setting is "L" and a popup is
        // due; otherwise the callback reports success at once.
        if (!UserSessionManager.getInstance().isQuaraniaOn() && AdultRestrictManager.getInstance().isAdultVerified()) {
            with(AdultRestrictManager.getInstance()) {
                if (getRestrictSetting() == "L" && shouldShowPopUp()) {
                    AdultPasswordDialog(
                        requireActivity(),
                        false,
                        "",
                        AdultPasswordCallback(onCompleteToVerify),
                    ).show(childFragmentManager, "AdultPasswordDialog")
                } else {
                    onCompleteToVerify(true)
                }
            }
        } else {
            // Covers the case where the Quarania check is on or the adult check has not passed.
            verifyAdultViaUtils(onCompleteToVerify)
        }
    }

    private fun verifyAdultViaUtils(onCompleteToVerify: (Boolean) -> Unit) {
        Utils.checkAdultAndPlay(
            activity,
            false,
            PlaybackVerifyCallback(onCompleteToVerify)
        )
    }

    /**
     * True yields the cached status bar height and false yields 0; the composable reads the result
     * as dp.
     */
    private fun handleStatusBarPadding(shouldSetPadding: Boolean) {
        statusBarPaddingFlow.value = if (shouldSetPadding) statusBarHeight else 0f
    }

    /**
     * Arguments are read here so they are ready before onCreateView builds the composable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        uiCode = arguments?.getString("ui_code", "") ?: ""
        requestUrl = arguments?.getString("request_url_by_band_type", "") ?: ""
        needsTopPadding = arguments?.getBoolean("is_needed_to_set_top_padding", true) ?: true
    }

    /**
     * Removes the listener before the view goes away, so the content view no longer calls back
     * into this fragment.
     */
    override fun onDestroyView() {
        activity?.let {
            StatusBarUtils.getContentView(it)
                ?.removeOnLayoutChangeListener(layoutChangeListener)
        }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
    }

    /**
     * Maps onPlay to success and onFinish to failure for the pending operation.
     */
    class PlaybackVerifyCallback(
        private val onCompleteToVerify: (Boolean) -> Unit,
    ) : Utils.PlaybackAuthListener {
        override fun onPlay() {
            onCompleteToVerify(true)
        }

        override fun onFinish() {
            onCompleteToVerify(false)
        }

        /**
         * Confirming reports nothing; only onPlay lets the pending operation run.
         */
        override fun onAuthConfirmed() {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds the flag from the current state, because the layout listener only reports later
        // layout changes.
        fullScreenFlow.value = activity?.let { StatusBarUtils.isFullScreen(it) } == true

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // distinctUntilChanged skips repeated pairs; for example, fullScreen true and
                // tabSelected false give shouldZeroMask true, so the padding becomes
                // statusBarHeight, while tabSelected true gives 0.
                combine(fullScreenFlow, tabSelectedFlow) { a, b -> a to b }
                    .distinctUntilChanged()
                    .collect { (fullScreen, tabSelected) ->
                        val shouldZeroMask = fullScreen && !tabSelected

                        handleStatusBarPadding(shouldZeroMask)
                    }
            }
        }

        activity?.let { activityStateViewModel.onActivityAttached(it) }
        // Content type 4 counts as this tab being selected; any other value clears the flag.
        activityStateViewModel.currentContentType.observe(viewLifecycleOwner) {
            tabSelectedFlow.value = it == 4
        }

        activity?.let {
            StatusBarUtils.getContentView(it)?.apply {
                // prevent duplicates
                removeOnLayoutChangeListener(layoutChangeListener)
                // Because of the remove before this add, a view created again registers the same
                // listener once.
                addOnLayoutChangeListener(layoutChangeListener)
            }
        }
    }

    /**
     * Closing the dialog reports failure, and OK records the popup time before reporting success.
     */
    class AdultPasswordCallback(
        private val onCompleteToVerify: (Boolean) -> Unit,
    ) : AdultPasswordDialog.OnPasswordListener {
        override fun onClose() {
            onCompleteToVerify(false)
        }

        override fun onClickOk() {
            AdultRestrictManager.getInstance().savePopUpTime()
            onCompleteToVerify(true)
        }
    }
}
