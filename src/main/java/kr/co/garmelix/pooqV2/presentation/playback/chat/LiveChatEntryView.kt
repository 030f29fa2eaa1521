/*
 * Hosts the shared chat widget inside a classic Android view and covers it with a transparent
 * overlay, so taps reach a listener supplied from outside instead of the widget itself.
 */
package kr.co.garmelix.pooqV2.presentation.playback.chat

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.quarania.chat.presentation.mobile.ChatWidget

class LiveChatEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * This is Compose state rather than a plain field, so setting the listener after first display
     * recomposes the overlay and updates its enabled flag.
     */
    private val clickListener: MutableState<Runnable?> = mutableStateOf(null)

    init {
        // The composition is disposed when the view detaches from its window and is built again
        // when it reattaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    @Composable
    override fun Content() {
        // While this is null, the overlay's clickable is disabled.
        val listener = clickListener.value

        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            ChatWidget()

            // Overlay covering the widget so taps go to the chat click listener
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable(enabled = listener != null) { listener?.run() },
            )
        }
    }

    fun setOnChatClickListener(listener: Runnable?) {
        clickListener.value = listener
    }
}
