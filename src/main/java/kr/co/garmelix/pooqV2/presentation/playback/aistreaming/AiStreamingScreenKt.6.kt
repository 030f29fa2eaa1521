/*
 * Draws two pieces of the AI streaming player screen: a full-screen black error view with a replay
 * icon, and a header row with a back button, icon, title, optional subtitle and optional trailing
 * content. Private helpers handle the seek bar drag. They keep a drag fraction in a
 * MutableFloatState, using -1f to mean no drag is active, and report the dragging flag through a
 * callback. A seek starts with onSeekStarted, ends with onSeekFinished, and the flag is also
 * cleared when the seek bar is disposed. The Int state helpers only read and write a
 * MutableIntState.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.BackHeaderButton

/**
 * Fills the error view; the header sets no background of its own.
 */
private val backgroundColor = Color.Black

/**
 * Colour for the header's title and subtitle text.
 */
private val textColor = Color.White

@Composable
private fun AiStreamingErrorContent(onReplay: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // Remembered so the same interaction source survives recomposition. With indication set to
        // null, a tap on the replay icon shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = androidx.compose.ui.res.painterResource(R.drawable.ico_ai_player_replay),
            contentDescription = stringResource(R.string.ai_streaming_replay),
            modifier = Modifier.size(48.dp).clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onReplay
            )
        )
    }
}

// Disposal of the seek bar: the dragging flag is reset when the seek bar leaves the composition.
private fun DisposableEffectScope.seekBarOnDispose(
    onDraggingChange: State<(Boolean) -> Unit>
): DisposableEffectResult {
    return onDispose {
        // The callback is read from the State when disposal runs, not when the effect starts. So
        // the newest lambda gets the false value.
        onDraggingChange.value(false)
    }
}

private fun readIntValue(state: MutableIntState): Int {
    return state.intValue
}

private fun writeIntValue(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * The fraction f1 is stored before dragging is reported true. Anything that reacts to the flag can
 * then already read the fraction.
 */
private fun onSeekStarted(onChange: (Boolean) -> Unit, state: MutableFloatState, f1: Float) {
    setDragFraction(state, f1)
    onChange(true)
}

private fun onSeekFinished(
    l1: Long,
    onSeek: (Long) -> Unit,
    onChange: (Boolean) -> Unit,
    state: MutableFloatState
) {
    // A fraction below 0 means no drag was started, so no seek happens. A non-positive l1 is
    // skipped too, so it never becomes a zero or negative target.
    if (getDragFraction(state) >= 0f && l1 > 0) {
        // The target is l1 scaled by the fraction and truncated. For example, l1 = 60000 with
        // fraction 0.25 seeks to 15000.
        onSeek((l1 * getDragFraction(state)).toLong())
    }
    // The fraction goes back to the -1f sentinel, so a later finish with no new start does not
    // seek again.
    setDragFraction(state, -1f)
    onChange(false)
}

@Composable
private fun AiStreamingHeader(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    isTitleHidden: Boolean = false,
    trailing: (@Composable () -> Unit)? = null
) {
    // The two paddings add up, so the top gap is aiStreamingHeaderTopPadding() plus 28.dp. The
    // no-op click lambda is remembered, so the same instance is reused on every recomposition.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = aiStreamingHeaderTopPadding())
            .padding(
                start = 20.dp,
                top = 28.dp,
                end = 20.dp
            )
            .clickableWithNoEffect(onClick = remember { {} }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // When the title is hidden, the back button, icon and title are all left out. A
            // weighted spacer then keeps any trailing content pushed to the end of the row.
            if (!isTitleHidden) {
                BackHeaderButton(Modifier, onBack)

                Row(
                    modifier = Modifier.weight(1f).padding(
                        end = if (trailing != null) 8.dp else 0.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = androidx.compose.ui.res.painterResource(R.drawable.ico_ai_streaming),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = title,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            // Trailing content is drawn last, so it sits after the weighted title area or spacer.
            trailing?.invoke()
        }

        // The subtitle shows only while the title is visible, and null or blank values are
        // skipped. This check also lets subtitle be used as a non-null String below.
        if (!isTitleHidden && !subtitle.isNullOrBlank()) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(
                    start = 62.dp,
                    top = 4.dp,
                    end = 32.dp
                ),
                style = TextStyle(
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp
                )
            )
        }
    }
}
