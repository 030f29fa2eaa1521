/*
 * Wraps the shared AI highlight button, in its live-detail style, as a classic Android view that
 * forwards clicks to a listener supplied by the caller.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.quarania.wvuicomponent.definition.ai.AiHighlightButtonType
import com.quarania.wvuicomponent.view.common.ai.AiHighlightButton
import kr.co.garmelix.pooqV2.utils.Utils

class AiHighlightButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * This is a plain field that is read only when a click happens, so replacing it needs no
     * recomposition. While it is null, clicks do nothing.
     */
    private var clickListener: Runnable? = null

    init {
        // The composition lives until the view tree owner's lifecycle is destroyed, not just until
        // the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            // The end margin is 8dp in pixels. These default params apply only
            // until the view is added with other layout params.
            marginEnd = Utils.dpToPx(context, 8f)
        }
    }

    @Composable
    override fun Content() {
        AiHighlightButton(
            type = AiHighlightButtonType.LiveDetail,
            onClick = { clickListener?.run() },
        )
    }

    fun setOnAiHighlightClickListener(listener: Runnable?) {
        clickListener = listener
    }
}
