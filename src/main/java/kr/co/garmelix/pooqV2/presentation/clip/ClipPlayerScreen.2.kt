/*
 * Private composable helpers for a clip player's controller overlay. VOD content is handed to
 * ControllerView, and a bottom-aligned column slides that controller in and out inside an
 * AnimatedVisibilityScope. A guide badge shows a signed seek offset in whole seconds, with
 * animated arrows on the side that matches the seek direction. A reset helper returns the
 * controller's mutable state to idle, and small readers unwrap State values into plain numbers and
 * flags.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

/**
 * Unwraps the Dp to its bare float, so 16.dp gives 16f. When this is called during composition,
 * reading state.value makes the caller recompose whenever the State changes.
 */
private fun readDpValue(state: State<Dp>): Float = state.value.value

@Composable
private fun VodControllerContent(
    contentModel: VodContentModel,
    playerController: MediaController,
    viewModel: ClipPlayerViewModel,
    modifier: Modifier,
    systemBottomInset: Dp,
) {
    // ControllerView takes the inset as systemBottomInset.value, a Float with no unit. The id and
    // the whole model are passed separately, and the type is always VOD.
    ControllerView(
        modifier,
        contentModel.contentId,
        ContentType.VOD,
        playerController,
        viewModel,
        systemBottomInset.value,
        contentModel
    )
}

/**
 * The player state goes to null, meaning no known state, and both flags go to false, which hides
 * the guide view. The two pending values are cleared through clearPendingPair rather than by
 * assigning them directly.
 */
private fun resetControllerStates(
    seekEndOffsetMillis: MutableState<Any?>,
    lastSyncProgramTime: MutableState<Any?>,
    currentPlayerState: MutableState<PlayerState?>,
    wasPlayingBeforeMute: MutableState<Boolean>,
    showGuideView: MutableState<Boolean>
) {
    clearPendingPair(seekEndOffsetMillis)
    clearPendingPair(lastSyncProgramTime)
    currentPlayerState.value = null
    wasPlayingBeforeMute.value = false
    showGuideView.value = false
}

@Composable
private fun ControllerFoundationContent(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    controllerContent: @Composable (modifier: Modifier) -> Unit,
    showControlWithAnimationVisibleScope: AnimatedVisibilityScope
) {
    // Arrangement.Bottom keeps the controller at the bottom edge of whatever space the modifier
    // gives the column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Compact and wider widths currently build the same chain: 20dp of padding at the sides
        // and bottom, and the same vertical slide.
        if(windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
            // animateEnterExit ties this child to the enclosing visibility animation. With
            // slideInVertically { it } the offset starts at the child's full height, so it rises
            // from just below its own position and leaves the same way.
            controllerContent(
                showControlWithAnimationVisibleScope.animateEnterExit(
                    modifier = Modifier
                        .clickableWithNoEffect { }
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                        .wrapContentHeight(),
                    enter = slideInVertically { it },
                    exit = slideOutVertically { it }
                )
            )
        } else {
            controllerContent(
                showControlWithAnimationVisibleScope.animateEnterExit(
                    modifier = Modifier
                        .clickableWithNoEffect { }
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                        .wrapContentHeight(),
                    enter = slideInVertically { it },
                    exit = slideOutVertically { it }
                )
            )
        }
    }
}

/**
 * seekTime is in milliseconds and carries the direction in its sign. seekFront decides whether the
 * arrows come before or after the text.
 */
@Composable
private fun GuideViewContent(
    modifier: Modifier,
    contentAlignment: Alignment,
    seekTime: Long,
    seekTimeText: MutableState<String>,
    seekFront: Boolean,
    arrowAlphas: List<Animatable<Float, AnimationVector1D>>,
    showControllerScope: AnimatedVisibilityScope
) {
    Box(
        modifier = modifier,
        contentAlignment = contentAlignment
    ) {
        // For example, -10000 gives "-10" and 15500 gives "+15", because toSeconds truncates,
        // while 0 takes the else branch and gives "+0". The string is written into seekTimeText
        // during composition, and the Text below reads it back.
        if (seekTime < 0) {
            seekTimeText.value = stringResource(
                id = R.string.seek_footer,
                "-${TimeUnit.MILLISECONDS.toSeconds(abs(seekTime))}"
            )
        } else {
            seekTimeText.value = stringResource(
                id = R.string.seek_footer,
                "+${TimeUnit.MILLISECONDS.toSeconds(abs(seekTime))}"
            )
        }
        // The 25dp radius is larger than half of a one-line row with 4dp vertical padding, so the
        // background renders as a pill.
        Box(
            modifier = Modifier
                .background(
                    Color.Black,
                    RoundedCornerShape(25.dp)
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Mapping each Animatable to its current value reads animation state during
                // composition, so the arrows recompose as the alphas change.
                if (seekFront) {
                    SeekArrowIcons(
                        true,
                        arrowAlphas.map { it.value }
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = seekTimeText.value,
                    style = TextStyle(
                        fontWeight = FontWeight(400),
                        fontSize = 12.sp,
                        color = Color.White,
                        lineHeight = 18.sp,
                    )
                )
                if (!seekFront) {
                    Spacer(modifier = Modifier.width(4.dp))
                    SeekArrowIcons(
                        false,
                        arrowAlphas.map { it.value }
                    )
                }
            }
        }
    }
}

/**
 * toLong truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
 */
private fun readLongValue(state: State<Number>): Long = state.value.toLong()

/**
 * Forwards the read to readBooleanFlag unchanged, and it is the only declaration in this file
 * without private visibility.
 */
fun isVisibleState(state: State<Boolean>): Boolean = readBooleanFlag(state)
