/*
 * Shows the in-app PiP guide as a bottom sheet whose Compose content is built in onCreateView and
 * sized from the host activity's window size class. The confirm and close actions only dismiss the
 * sheet. The lab action opens LabActivity with LAB_ACTION and then dismisses. onStart forces the
 * sheet fully expanded.
 */
package kr.co.garmelix.pooqV2.presentation.playback.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.setting.LabActivity
import kr.co.garmelix.pooqV2.utils.LAB_ACTION

class InAppPipGuideBottomSheet : BottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view tree lifecycle is destroyed, so the
        // composition lives as long as the fragment view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val windowSizeClass = calculateWindowSizeClass(requireActivity())
            PipGuideContent(
                windowSizeClass = windowSizeClass,
                onConfirmClick = { dismiss() },
                onCloseClick = { dismiss() },
                onOpenLabClick = ::openLabScreen
            )
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The sheet container is found by the material library's design_bottom_sheet id; if it is
        // not found, the sheet keeps its default state.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // The expanded state skips the collapsed peek height, so the whole guide is visible at
            // once.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // preferKeepClear exists only from API 33 and asks the system to keep floating
                // windows such as PiP off the sheet.
                bottomSheet.isPreferKeepClear = true
            }
        }
    }

    private fun openLabScreen() {
        // Returns without action when the fragment is no longer attached to an activity.
        val appContext = activity ?: return
        val intent = Intent(appContext, LabActivity::class.java).apply {
            action = LAB_ACTION
        }
        startActivity(intent)
        dismiss()
    }
}
