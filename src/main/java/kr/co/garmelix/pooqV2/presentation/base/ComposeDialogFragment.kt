/*
 * Shows Compose content in a plain Dialog with a transparent background and no dimming, stretched
 * to full screen on request. newInstance stores the full-screen flag in the arguments, which
 * onCreate reads back, and keeps the composable in a field. onCreateDialog wraps that composable
 * in a ComposeView, and cutout handling is applied both there and in onViewCreated.
 */
package kr.co.garmelix.pooqV2.presentation.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

import kr.co.garmelix.pooqV2.presentation.CutoutController

class ComposeDialogFragment : DialogFragment() {

    /**
     * Kept in a field rather than the arguments Bundle, so only newInstance sets it; while it is
     * null, the dialog shows empty content.
     */
    private var content: @Composable (() -> Unit)? = null
    private var fullScreen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give false.
        fullScreen = arguments?.getBoolean("IS_FULL_SCREEN") == true
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {

        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                content?.invoke()
            }
        }
        return Dialog(requireContext()).apply {
            setContentView(composeView)
            CutoutController.applyCutout(composeView)
            if(fullScreen) {

                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // The transparent background and cleared dim flag leave all visuals to the composable.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CutoutController.applyCutout(view)
    }

    companion object Factory {
        fun newInstance(isFullScreen: Boolean, content: @Composable () -> Unit): ComposeDialogFragment {
            return ComposeDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_FULL_SCREEN", isFullScreen)
                }
                this.content = content
            }
        }
    }
}
