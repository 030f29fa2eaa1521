/*
 * Builds parts of the clip player's Compose UI. It has a pill-shaped overlay that shows a
 * brightness or volume level during a gesture, a back button whose taps depend on a remembered
 * flag, and small helpers that read State values or attach a dispose action to the player view
 * model. The overlay depends only on its type and level arguments, so callers move the bar by
 * recomposing it with a new level. The dispose helper's result must be returned from a
 * DisposableEffect block so that release runs when that effect leaves composition.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.resource.color.WDSColors
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipControlType
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.PlayerUiState

// Shows the brightness or volume level bar while a gesture is active.
@Composable
private fun GestureOverlayView(
    modifier: Modifier = Modifier,
    type: ClipControlType,
    level: Float,
) {
    // NONE composes nothing, so the overlay disappears as soon as the caller passes NONE.
    if (type == ClipControlType.NONE) return

    Box(
        modifier = modifier.padding(top = 20.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // A 999dp corner radius is more than half of either side, so the 238 by 40dp pill gets
        // fully round ends.
        Row(
            modifier = Modifier
                .height(40.dp)
                .width(238.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(WDSColors.bk_trans_50),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Box(modifier = Modifier.wrapContentSize()) {
                // Width is set before padding, so this dim track draws 177dp wide and starts 23dp
                // in, which leaves room for the icon drawn at the start.
                Box(
                    modifier = Modifier
                        .width(200.dp)
                        .height(4.dp)
                        .padding(start = 23.dp)
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color.White.copy(alpha = 0.24f)),
                )
                Box(
                    modifier = Modifier
                        .width(200.dp)
                        .height(4.dp)
                        .padding(start = 23.dp)
                        .align(Alignment.Center),
                ) {
                    // Level is read on a 0 to 100 scale and clamped. For example, 45 fills 0.45 of
                    // the 177dp track, about 80dp; 130 fills it fully, and a negative level leaves
                    // it empty.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth((level / 100f).coerceIn(0f, 1f))
                            .clip(RoundedCornerShape(999.dp))
                            .background(Color.White),
                    )
                }

                // Only BRIGHTNESS selects the light icon; every other type that reaches this point
                // shows the volume icon.
                Image(
                    painter = painterResource(
                        if (type == ClipControlType.BRIGHTNESS) {
                            R.drawable.ic_player_light
                        } else {
                            R.drawable.ic_player_volume
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp).align(Alignment.CenterStart),
                )
            }
        }
    }
}

fun isOverlayVisible(
    state: MutableState<Boolean>,
): Boolean = getBooleanState3(state)

// Maps value from the [inStart, inEnd] range onto the [outStart, outEnd] range.
private fun remapValue(
    value: Float,
    inStart: Float,
    inEnd: Float,
    outStart: Float,
    outEnd: Float,
): Float {
    val progress = progressFraction(value, inStart, inEnd)
    return lerp(outStart, outEnd, progress)
}

@Composable
fun BackHeaderButton(
    modifier: Modifier,
    onBackPressed: () -> Unit,
) {
    // Remembered so the flag survives recomposition. It starts true, so the first tap is accepted.
    // It is passed to dismissPopup along with onBackPressed, so whatever that call writes to it
    // decides whether later taps stay enabled.
    val backButtonTapState = remember { mutableStateOf(true) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        val interactionSource = MutableInteractionSource()
        // Taps show no ripple because indication is null, and only the 24dp icon responds to
        // clicks, not the surrounding box.
        Image(
            painter = painterResource(R.drawable.ico_player_arrow_back),
            contentDescription = "image_icon_back",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = readBooleanState(backButtonTapState),
                    onClick = { dismissPopup(onBackPressed, backButtonTapState) },
                ),
        )
    }
}

private inline fun createDisposeEffect(
    viewModel: ClipPlayerViewModel,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    // The release call runs when the owning DisposableEffect leaves composition or restarts on new
    // keys, so this result must be the last value of that effect block.
    return scope.onDispose { viewModel.release() }
}

/**
 * Reading value during composition subscribes the caller, so a new string recomposes it. The same
 * holds for readPlayerState below.
 */
private inline fun readAnnotatedString(
    state: State<AnnotatedString>,
): AnnotatedString = state.value

private inline fun readPlayerState(
    state: State<PlayerUiState>,
): PlayerUiState = state.value
