/*
 * Builds the clip player's control layer on top of a MediaController and switches between a
 * fullscreen layout and an inline layout. ControllerFoundation collects the view model's flows as
 * lifecycle-aware state and derives showController from four of them. Three effects run beside the
 * layout. One closes the preview and calls onBack when the screen leaves fullscreen with a preview
 * open. One hides the controller after three idle seconds, and one clears the gesture overlay
 * after a second. The caller's content, topContent, overlay and bottomContent slots are placed
 * with sizes and padding chosen by the window width class.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.OverlayType
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.PreviewMode
import kr.co.garmelix.pooqV2.utils.Utils
import kotlinx.coroutines.delay

object ClipPlayerScreenKt {

    @Composable
    private fun ControllerFoundation(
        modifier: Modifier = Modifier,
        wdswsc: WDSWindowSizeClass,
        controller: MediaController,
        isFullscreen: Boolean,
        title: String,
        model: VodContentModel?,
        isTablet: Boolean,
        content: @Composable (Modifier) -> Unit,
        topContent: @Composable (Modifier) -> Unit,
        overlay: @Composable (Modifier, WDSWindowSizeClass) -> Unit,
        bottomContent: @Composable (Modifier) -> Unit,
        viewModel: ClipPlayerViewModel,
        onDismiss: () -> Unit,
        onPrevious: (position: Int) -> Unit,
        onNext: (position: Int) -> Unit,
        onStart: (position: Int) -> Unit,
        onEnd: (position: Int) -> Unit,
        onBack: () -> Unit = {}
    ) {
        val context: Context = LocalContext.current
        val configuration: Configuration = LocalConfiguration.current

        // Each flow is collected as State and read through .value, so any new emission recomposes
        // this function and restarts any effect keyed on it. controlsBlocked hides the top, bottom
        // and overlay slots in fullscreen and disables the center controls.
        val controlsBlocked = viewModel.controlsBlockedFlow.collectAsStateWithLifecycle()
        val isControllerOnVisible = viewModel.getControlsVisibleFlow().collectAsStateWithLifecycle()
        // Built from the model, view model and controller, and passed only to PreviewOverlay.
        val previewAction = rememberPreviewAction(model, viewModel, controller)
        val isPreviewVisible = viewModel.previewVisibleFlow.collectAsStateWithLifecycle()
        val previewMode = viewModel.previewModeFlow.collectAsStateWithLifecycle()
        val isInteracting = viewModel.isInteractingFlow.collectAsStateWithLifecycle()
        val playerState = viewModel.playerStateFlow.collectAsStateWithLifecycle()
        val isAutoHideEnabled = viewModel.isAutoHideEnabledFlow.collectAsStateWithLifecycle()
        val locked = viewModel.getLockedFlow().collectAsStateWithLifecycle()
        val playing = viewModel.playing.collectAsStateWithLifecycle()
        val overlayType = viewModel.getOverlayTypeFlow().collectAsStateWithLifecycle()
        val overlayProgress = viewModel.overlayProgressFlow.collectAsStateWithLifecycle()
        val duration = viewModel.getDurationFlow().collectAsStateWithLifecycle()
        val currentPosition = viewModel.currentPositionFlow.collectAsStateWithLifecycle()

        // All four conditions must hold. For example, visible true, locked false, playing true and
        // preview false gives false, so the controller stays hidden.
        val showController = isControllerOnVisible.value && !locked.value && !playing.value && !isPreviewVisible.value

        val remainText = viewModel.getRemainTextFlow().collectAsStateWithLifecycle()

        // Null means no seek drag is in progress. The drag handlers given to CenterControls write
        // it and clearSeekPosition resets it, and while it is non-null a SeekThumbnail is drawn at
        // its positionMs.
        val seekPosition = remember { mutableStateOf<SeekPosition?>(null) }

        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. The 24dp inset applies only
        // to a fullscreen, landscape, large-screen tablet. Every other case gets 0dp, and the
        // result goes only to FullscreenControllerContent.
        val exec: Dp = if (isFullscreen && configuration.orientation == 2 && Utils.isLargeScreen(context) && isTablet) {
            24.dp
        } else {
            0.dp
        }

        // Keyed on both values, so it runs again when either changes. The preview is closed before
        // onBack, so the caller returns with no preview open.
        LaunchedEffect(isFullscreen, isPreviewVisible.value) {
            if (!isFullscreen && isPreviewVisible.value) {
                viewModel.closePreview()
                onBack()
            }
        }

        // Hides the controller after 3 seconds unless something keeps it on screen.
        LaunchedEffect(
            isControllerOnVisible.value,
            isInteracting.value,
            playerState.value,
            locked.value,
            playing.value,
            isPreviewVisible.value
        ) {
            // When the controller is not shown, no timer starts. Any change to a key cancels a
            // pending delay, so the three seconds count again from the latest change.
            if (!showController) {
                return@LaunchedEffect
            }
            delay(3000L)
            // The conditions are checked again after the wait. isAutoHideEnabled is not a key, so
            // only its value at this moment matters. A playerState of 8 keeps the controller on
            // screen.
            if (!isInteracting.value && !locked.value && !playing.value && !isPreviewVisible.value &&
                isAutoHideEnabled.value && playerState.value != 8
            ) {
                viewModel.updateControllerShowing(false)
            }
        }

        // Clears the gesture overlay one second after it changes.
        LaunchedEffect(overlayType.value, overlayProgress.value) {
            // Each new overlay type or progress value cancels the pending wait. The overlay is
            // therefore cleared one second after its last change, not its first.
            if (overlayType.value != OverlayType.NONE) {
                delay(1000L)
                viewModel.clearOverlay()
            }
        }

        // Latches to true the first time playerState equals 1, and nothing here sets it back.
        // Until then, the bottom content, fullscreen overlay and inline topContent and overlay
        // stay hidden.
        val isFromPlayingFlow = remember { mutableStateOf(false) }

        if (playerState.value == 1 && !isFromPlayingFlow.value) {
            isFromPlayingFlow.value = true
        }

        // In fullscreen, taps are handled by CenterControls. The inline branch instead makes the
        // whole box clickable.
        if (isFullscreen) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                if (!locked.value && !playing.value && !isPreviewVisible.value) {
                    // The second argument is true only while the controller is hidden and controls
                    // are not blocked. The third is true whenever controls are not blocked.
                    CenterControls(
                        Modifier.fillMaxSize(),
                        !showController && !controlsBlocked.value,
                        !controlsBlocked.value,
                        { onCenterTap(viewModel, isControllerOnVisible) },
                        { seekBackward(controller, viewModel) },
                        { seekForward2(controller, viewModel) },
                        onPrevious,
                        onNext,
                        { x: Float, y: Float -> onSeekDrag(viewModel, currentPosition, duration, seekPosition, x, y) },
                        { x: Float, y: Float -> onSeekDragEnd(currentPosition, duration, seekPosition, controller, x, y) },
                        { clearSeekPosition(seekPosition) },
                        onStart,
                        onEnd
                    )
                }

                // The buttons need every blocker off as well as showController. The 96dp top and
                // bottom padding keeps them between the top and bottom bars.
                if (showController && !locked.value && !playing.value && !controlsBlocked.value && !isPreviewVisible.value) {
                    PlaybackButtons(
                        Modifier
                            .fillMaxSize()
                            .padding(top = 96.dp, bottom = 96.dp),
                        { onCenterButtonClick(viewModel) },
                        { onSeekBackClick(viewModel, controller) },
                        { hideControllerAndSeek(viewModel, controller) }
                    )
                }

                if (!locked.value && !playing.value && !isPreviewVisible.value) {
                    // Drawn only while a drag has set a position, using the collected duration and
                    // the clip title.
                    seekPosition.value?.let { position ->
                        SeekThumbnail(Modifier.fillMaxSize(), controller, duration.value, position.positionMs, title)
                    }
                }

                AnimatedVisibility(
                    visible = showController,
                    modifier = modifier,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    FullscreenControllerContent(modifier, exec, onDismiss, content, controlsBlocked, viewModel)
                }

                // An empty remaining-time text draws nothing. Lock and preview also hide it, but
                // playing does not.
                if (remainText.value.length > 0 && !locked.value && !isPreviewVisible.value) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        Text(
                            text = remainText.value,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 12.dp),
                            textAlign = TextAlign.End,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 18.sp
                            )
                        )
                        // Moves from 19dp to 90dp over 300ms when the controller appears, which
                        // lifts the text above the fullscreen controller bar. It moves back to
                        // 19dp when the controller hides.
                        val remainSpacerHeight by animateDpAsState(
                            targetValue = if (showController) 90.dp else 19.dp,
                            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                            label = "remainSpacerHeight"
                        )
                        Spacer(modifier = Modifier.height(remainSpacerHeight))
                    }
                }

                // The fullscreen top, bottom and overlay slots depend on controlsBlocked being
                // false.
                if (!controlsBlocked.value && !isPreviewVisible.value) {
                    AnimatedVisibility(
                        visible = isFromPlayingFlow.value && showController,
                        modifier = modifier,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        FullscreenBottomContent(modifier, wdswsc, bottomContent)
                    }
                }

                if (!controlsBlocked.value && !isPreviewVisible.value) {
                    // A Compact width gets a 13dp top strip and other widths get 26dp, both with
                    // 20dp horizontal padding. The strip is shown whether or not the controller is
                    // visible.
                    if (wdswsc.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
                        topContent(
                            Modifier
                                .height(13.dp)
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                        )
                    } else {
                        topContent(
                            Modifier
                                .height(26.dp)
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                        )
                    }
                    // Also requires the playback latch, so the overlay slot does not appear before
                    // playerState has first reached 1.
                    AnimatedVisibility(
                        visible = isFromPlayingFlow.value && showController && !isPreviewVisible.value,
                        modifier = Modifier,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        FullscreenOverlayContent(wdswsc, overlay)
                    }
                    // Drawn whenever controls are not blocked and no preview is open. It does not
                    // depend on showController, so gesture feedback appears even while the
                    // controller is hidden.
                    OverlayIndicator(Modifier.fillMaxSize(), overlayType.value, overlayProgress.value)
                }

                // Appears instantly, because EnterTransition.None is used, and fades out when the
                // preview closes.
                AnimatedVisibility(
                    visible = isPreviewVisible.value,
                    modifier = Modifier.fillMaxSize(),
                    enter = EnterTransition.None,
                    exit = fadeOut()
                ) {
                    FullscreenTapArea(viewModel)
                }

                // Added and removed without animation. Visibility changes reported by the overlay
                // are forwarded through onPreviewVisibilityChange.
                if (isPreviewVisible.value) {
                    PreviewOverlay(
                        Modifier.fillMaxSize(),
                        wdswsc,
                        viewModel,
                        isFullscreen,
                        controller,
                        previewAction,
                        { visible: Boolean -> onPreviewVisibilityChange(viewModel, visible) },
                        previewMode.value
                    )
                }
            }
        } else {
            // Tapping anywhere in the inline box calls onScreenTap, but only while the player is
            // neither locked nor playing. Otherwise the box ignores taps.
            val boxModifier = if (!locked.value && !playing.value) {
                modifier.clickableWithNoEffect(onClick = { onScreenTap(viewModel, isControllerOnVisible) })
            } else {
                modifier
            }

            Box(
                modifier = boxModifier,
                contentAlignment = Alignment.Center
            ) {
                // Inline, the controller's visibility depends only on showController;
                // controlsBlocked is not checked here.
                AnimatedVisibility(
                    visible = showController,
                    modifier = modifier,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ControllerContent(modifier, onDismiss, viewModel, onBack)
                }

                // Same remaining-time text as fullscreen. Its spacer moves between 19dp and 40dp
                // because the inline controller bar is shorter.
                if (remainText.value.length > 0 && !locked.value && !isPreviewVisible.value) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        Text(
                            text = remainText.value,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 12.dp),
                            textAlign = TextAlign.End,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 18.sp
                            )
                        )
                        val remainSpacerHeight by animateDpAsState(
                            targetValue = if (showController) 40.dp else 19.dp,
                            animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                            label = "remainSpacerHeight"
                        )
                        Spacer(modifier = Modifier.height(remainSpacerHeight))
                    }
                }

                // The inline bottom slot is not gated by controlsBlocked or by the preview, only
                // by the playback latch and showController.
                AnimatedVisibility(
                    visible = isFromPlayingFlow.value && showController,
                    modifier = modifier,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    BottomContent(modifier, wdswsc, bottomContent)
                }

                // The inline topContent fills the box whether or not the controller is visible. It
                // is hidden while the user is interacting or a preview is open.
                if (isFromPlayingFlow.value && !isInteracting.value && !isPreviewVisible.value) {
                    if (wdswsc.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
                        topContent(
                            Modifier
                                .fillMaxSize()
                                .padding(horizontal = 20.dp)
                        )
                    } else {
                        topContent(
                            Modifier
                                .fillMaxSize()
                                .padding(horizontal = 20.dp)
                        )
                    }
                }

                // Hidden while the user is interacting, even if showController is true.
                AnimatedVisibility(
                    visible = isFromPlayingFlow.value && !isInteracting.value && showController,
                    modifier = Modifier,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    OverlayContent(wdswsc, overlay)
                }
            }
        }
    }
}
