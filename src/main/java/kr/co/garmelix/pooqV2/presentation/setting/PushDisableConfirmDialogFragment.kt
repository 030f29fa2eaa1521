/*
 * Shows a Compose confirmation dialog for one PushType2 value inside a DialogFragment. newInstance
 * stores the type in the arguments bundle under "dialog_type", and onCreate reads it back into
 * dialogType with EVENT as the fallback. onCreateView then passes that type and the
 * activity-scoped PushSettingViewModel to PushDisableConfirmDialog, so the dialog acts on state
 * shared with its host activity.
 */
package kr.co.garmelix.pooqV2.presentation.setting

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

class PushDisableConfirmDialogFragment : DialogFragment() {

    /**
     * activityViewModels returns the instance owned by the host activity, so any change made here
     * is seen by other users of that same view model.
     */
    private val viewModel: PushSettingViewModel by activityViewModels()
    /**
     * EVENT remains only when the arguments are missing or hold no PushType2, because onCreate
     * always reassigns this field before the view is built.
     */
    private var dialogType: PushType2 = PushType2.EVENT

    companion object {
        /**
         * The type travels in arguments, which the fragment manager restores, so a recreated
         * fragment keeps the same type.
         */
        fun newInstance(type: PushType2): PushDisableConfirmDialogFragment {
            return PushDisableConfirmDialogFragment().apply {
                arguments = Bundle().apply {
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
                // as? gives null instead of throwing for an absent key or a value of another type,
                // which the elvis below turns into EVENT.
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
            // The composition is disposed together with the fragment's view lifecycle rather than
            // on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PushDisableConfirmDialog(
                    viewModel = viewModel,
                    type = dialogType,
                    onDismissRequest = { dismissAllowingStateLoss() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CutoutController.applyCutout(view)
    }
}
