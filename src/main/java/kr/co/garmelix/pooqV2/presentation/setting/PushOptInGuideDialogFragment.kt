/*
 * Shows a Compose notification opt-in dialog for one PushType2 value inside a DialogFragment.
 * newInstance puts the type into arguments under "dialog_type", and onCreate restores it with
 * EVENT as the fallback. onCreateView hands the type and the activity-scoped PushSettingViewModel
 * to PushNotificationDialog. onViewCreated then applies CutoutController to the view and makes the
 * dialog window background transparent.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import kr.co.garmelix.pooqV2.presentation.CutoutController

class PushOptInGuideDialogFragment : DialogFragment() {

    /**
     * The view model is shared with the host activity, so choices made in the dialog reach the
     * same state the activity holds.
     */
    private val viewModel: PushSettingViewModel by activityViewModels()
    /**
     * This is overwritten in onCreate, and EVENT survives only if no usable PushType2 was passed.
     */
    private var dialogType: PushType2 = PushType2.EVENT

    companion object {
        fun newInstance(type: PushType2): PushOptInGuideDialogFragment {
            return PushOptInGuideDialogFragment().apply {
                arguments = Bundle().apply {
                    // Stored in the arguments bundle so the value survives recreation of the
                    // fragment by the fragment manager.
                    putSerializable("dialog_type", type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        dialogType = if (args != null) {
            // The typed lookup is only available from API 33 on
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("dialog_type", PushType2::class.java)
            } else {
                // A missing key or a value of another type gives null here rather than a
                // ClassCastException.
                args.getSerializable("dialog_type") as? PushType2
            }
            type ?: PushType2.EVENT
        } else {
            PushType2.EVENT
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle ends, which keeps
            // it in step with the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PushNotificationDialog(
                    viewModel = viewModel,
                    pushType = dialogType,
                    onDismiss = { dismissAllowingStateLoss() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CutoutController.applyCutout(view)
        // The dialog exists by the time onViewCreated runs, so its window is available here; with
        // a transparent background, only what the composable draws is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
