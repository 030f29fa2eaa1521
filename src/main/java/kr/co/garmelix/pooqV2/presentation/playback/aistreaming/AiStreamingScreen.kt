/*
 * Holds the styling constants and small Compose helpers for the AI streaming playback screen. One
 * helper starts the actions after a fixed delay. Another adds header top padding only on large
 * landscape devices with a hinge sensor. A lock toggle button picks its icon and spoken
 * description from the current lock state. The helpers read only their arguments and composition
 * locals.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.utils.Utils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.quarania.domain.model.SnsShareType
import com.quarania.wavveplayer.toolkit.PlaySpeed
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateEvent
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import kotlin.math.roundToInt
import android.app.KeyguardManager
import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaMetadata
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.SystemMediaControlActionHandler
import com.quarania.wavveplayer.player.SystemMediaControlActions
import com.quarania.wavveplayer.toolkit.ScaleType
import kotlinx.coroutines.delay
import kr.co.garmelix.pooqV2.presentation.clip.SeekHintOverlay
import kr.co.garmelix.pooqV2.presentation.playback.gesture.GestureOverlay
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.PreviewAccessBanner
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import com.quarania.wvbusiness.domain.model.aivod.AiVodRecommendedPromptModel
import kr.co.garmelix.pooqV2.presentation.util.DeviceInfo


/**
 * Passed to setDelay in milliseconds, so 10_000 means ten seconds.
 */
private const val AUTO_START_DELAY_MS = 10_000L
private val SPLASH_BG_COLOR = Color.Black
private val OPACITY_BG_COLOR = Color.Black.copy(alpha = 0.5f)
private val TITLE_GRADIENT = Brush.horizontalGradient(
    colorStops = arrayOf(
        0.08f to Color(0xFFA6BDFF),
        0.29f to Color(0xFF00C4FF),
        0.53f to Color(0xFF00FFD1),
        1f to Color(0xFF33FF70),
    ),
)

/**
 * Sets the delay before calling start, so start runs with the ten-second value already set.
 */
private fun AiStreamingActions.startAfterDelay() {
    setDelay(AUTO_START_DELAY_MS)
    start()
}

// Extra top padding for the header on a foldable device in landscape.
@Composable
fun aiStreamingHeaderTopPadding(): Dp {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // The SDK check comes first, so the hinge feature is only queried on API 30 (R) and later.
    val foldableSupported =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)

    // All three conditions must hold; for example, a large landscape screen without a hinge sensor
    // still gets 0.dp.
    return if (
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
        Utils.isLargeScreen(context) &&
        foldableSupported
    ) {
        24.dp
    } else {
        0.dp
    }
}

@Composable
private fun AiStreamingControlButton(
    uiState: AiStreamingUiState,
    actions: AiStreamingActions,
) {
    // The icon is the opposite of the state: a locked controller shows the unlock icon.
    val lockIcon = if (uiState.isLocked) {
        R.drawable.ic_player_unlock
    } else {
        R.drawable.ic_player_lock
    }
    val lockDescription = stringResource(
        if (uiState.isLocked) {
            R.string.content_description_controller_unlock
        } else {
            R.string.content_description_controller_lock
        },
    )
    // Clicks call toggleLock, and the icon and description are computed again from
    // uiState.isLocked on each recomposition.
    aiStreamingControlButton(
        lockIcon,
        description = lockDescription,
        modifier = Modifier.size(24.dp),
        onClick = actions::toggleLock,
    )

}

/*
 * Draws the AI streaming recommendation overlay as a dimmed full-screen layer with a close icon at
 * the top and a header and content area anchored to the bottom. The content area shows one of
 * three states: a spinner while loading, an alert message when the list is empty, or a horizontal
 * row of items. Closing and item clicks go through the shared AiStreamingActions. A public
 * modifier extension and a private rewind helper also sit here, and both hand their work to other
 * code.
 */

/**
 * Renders the overlay for one list and loading flag. isLoading is checked before the list, so a
 * non-empty list still shows only the spinner until loading is false.
 */
@Composable
private fun AiStreamingRecommendationContent(
    list: List<RecommendationVodItem>,
    isLoading: Boolean,
    actions: AiStreamingActions,
) {
    // Consumes clicks so they don't reach the content underneath the overlay
    Box(modifier = Modifier.fillMaxSize()
        .clickableWithNoEffect {}
        .background(Color.Black.copy(alpha = 0.8f))
        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
        .padding(vertical = 20.dp)) {
        // The icon sits in the top-end corner of the inset, padded box, and its clickable area is
        // just the 24dp icon.
        Image(
            painter = painterResource(R.drawable.ico_detail_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 20.dp)
                .size(24.dp)
                .clickable(onClick = actions::onCloseRecommendations)
        )
        // The column is bottom-anchored, so its content grows upward from the bottom edge, and a
        // taller content area pushes the title and description higher.
        Column(modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .padding(bottom = 20.dp)) {
            Text(
                text = stringResource(R.string.ai_streaming_recommendation_title),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 26.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.ai_streaming_recommendation_description),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = TextStyle(
                    color = Color(0xB2FFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            if (isLoading) {
                // The loading and empty states both use a fixed 180dp height, so switching between
                // them keeps the title and description at the same place.
                Box(modifier = Modifier.fillMaxWidth()
                    .height(180.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Color.White)
                }
            } else if (list.isEmpty()) {
                // An empty list that is not loading counts as a failed fetch and shows the error
                // text instead of an empty row.
                Column(modifier = Modifier.fillMaxWidth()
                    .height(180.dp), verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = painterResource(R.drawable.ico_alert_fill),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp))
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = stringResource(R.string.ai_streaming_recommendation_error),
                        style = TextStyle(
                            color = Color(0xFFA5A5A5),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    )
                }
            } else {
                // The 20dp content padding insets the first and last items like the text above,
                // while items can still scroll to the screen edge, with 8dp between neighbors.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The LazyRow's item scope is passed along so the extension adds its items
                    // straight into this row.
                    list.buildRecommendationRow(actions, this)
                }
            }
        }
    }
}

/**
 * Wrapping in composed means materializeAiStreamingModifier runs during composition separately for
 * each element that uses this modifier, not once when the chain is built.
 */
fun Modifier.aiStreamingModifier(): Modifier = composed {
    materializeAiStreamingModifier()
}

// Moves playback back by 10 seconds
private fun rewind(actions: AiStreamingActions) {
    // The negative offset makes seekBy move backward from the current position.
    actions.seekBy(-10000L)
}

/*
 * Small helpers that connect the AI streaming screen's Compose UI to AiStreamingActions, the view
 * model and auth gate event callbacks. Share sheet visibility lives in one MutableState<Boolean>:
 * openShareSheet sets it, hideShareSheet clears it, and ShareButton remembers a click lambda keyed
 * on that state. Auth gate actions are routed by the stream's play type and the action name. The
 * panel and row builders read the current state and pass its fields to the content-building
 * functions.
 */

// Callback that intentionally does nothing.
private fun noOp() = Unit

/**
 * The prompt is stored through inputPrompt before sendPrompt is called, so the send step sees this
 * text.
 */
private fun submitPrompt(actions: AiStreamingActions, prompt: String) {
    actions.inputPrompt(prompt)
    actions.sendPrompt()
}

private fun hideShareSheet(showShareSheet: MutableState<Boolean>) {
    showShareSheet.value = false
}

/**
 * Wraps every action as an AuthGateEvent.Action with no filtering, unlike onAuthGateAction, which
 * handles "confirm" and "cancel" itself.
 */
private fun sendAuthGateAction(onEvent: (AuthGateEvent) -> Unit, action: String) {
    onEvent(AuthGateEvent.Action(action))
}

private fun shareStream(uiState: AiStreamingState, context: Context, type: SnsShareType) {
    val model = uiState.stream
    // With no stream in the state yet, a share request is silently dropped.
    if (model != null) {
        AiStreamShare.share(context, model, type)
    }
}

private fun closeScreen(actions: AiStreamingActions) {
    actions.closeScreen()
}

@Composable
private fun AnimatedVisibilityScope.AiStreamingContentPanel(
    actions: AiStreamingActions,
    uiState: State<AiStreamingState>,
) {
    // As an AnimatedVisibilityScope extension, this can only be called inside animated visibility
    // content.
    aiStreamingContent(uiStateOf(uiState).contentItems, uiStateOf(uiState).isContentVisible, actions)
}

// Share icon shown on the ended screen; a click opens the share sheet.
@Composable
private fun ShareButton(showShareSheet: MutableState<Boolean>) {
    val painter = painterResource(R.drawable.ico_share)
    val description = stringResource(R.string.do_share)
    val modifier = Modifier.size(24.dp)
    // Keying remember on showShareSheet keeps the same lambda across recompositions until a
    // different state object is passed in.
    val onClick = remember(showShareSheet) { { openShareSheet(showShareSheet) } }
    Image(
        painter = painter,
        contentDescription = description,
        modifier = modifier.clickableWithNoEffect(onClick = onClick),
    )
}

// When the stream is not available every action goes to the screen actions;
// "confirm" and "cancel" close the auth gate, other actions are forwarded as auth gate events.
private fun onAuthGateAction(
    stream: AiVodStreamModel,
    actions: AiStreamingActions,
    viewModel: AiStreamingViewModel,
    onEvent: (AuthGateEvent) -> Unit,
    action: String,
) {
    // Example: when play is NotAvailable, even "confirm" goes to actions.sendAction; for any other
    // play type, "confirm" dismisses the gate and "login" becomes an AuthGateEvent.Action.
    if (stream.play == StreamType.NotAvailable) {
        actions.sendAction(action)
    } else if (action != "confirm" && action != "cancel") {
        onEvent(AuthGateEvent.Action(action))
    } else {
        viewModel.dismissAuthGate()
    }
}

private fun openShareSheet(showShareSheet: MutableState<Boolean>) {
    showShareSheet.value = true
}

private fun changePlaySpeed(actions: AiStreamingActions, speed: PlaySpeed) {
    // Forwards the enum's speed value, not the PlaySpeed itself.
    actions.changeSpeed(speed.speed)
}

private fun returnToLive(actions: AiStreamingActions) {
    actions.sendAction("return_live")
}

// Row content of the ended screen: the prompt input button first, then one entry per item.
private fun LazyListScope.endedContentRow(list: List<Any>, actions: AiStreamingActions) {
    item {
        // The method reference binds openPromptInput to this actions instance.
        aiStreamingPromptInputButton(actions::openPromptInput)
    }
    items(list) { item ->
        AiStreamingEndedItem(item = item, actions = actions)
    }
}

private fun updateKeepScreenOn(view: View, uiState: State<AiStreamingState>) {
    // Each call overwrites the View flag, so the screen stays awake only while the current state's
    // keepScreenOn is true.
    view.keepScreenOn = uiStateOf(uiState).keepScreenOn
}

/*
 * Draws a thin playback seek bar: a Slider with transparent built-in tracks, a custom white track,
 * and a time label above the thumb while dragging. The playback position becomes a 0..1 fraction.
 * During a drag, a local fraction overrides it, and on release that fraction is turned back into
 * milliseconds for onSeekTo. onSeekingChanged reports true on each drag step and false on release
 * or disposal. A custom Layout sizes the slider and places the label using the measured track
 * width.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiStreamingSeekBar(
    positionMs: Long,
    durationMs: Long,
    onSeekTo: (Long) -> Unit,
    onSeekingChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    withGap: Boolean = false,
) {
    // -1 means no drag is in progress. Any value from 0 to 1 is the dragged fraction and takes
    // precedence over the playback position.
    val dragFraction = remember { mutableFloatStateOf(-1f) }

    val onOnSeekingChanged by rememberUpdatedState(onSeekingChanged)
    // Runs once. On leaving composition it reports false through the latest callback, so the
    // caller is not left in a seeking state if the bar disappears mid-drag.
    DisposableEffect(Unit) {
        onDispose {
            onOnSeekingChanged(false)
        }
    }

    // For example, 30000 of 120000 ms gives 0.25. A non-positive duration gives 0, and a position
    // past the end is clamped to 1.
    val currentFraction = (if (durationMs > 0) positionMs.toFloat() / durationMs else 0f).coerceIn(0f, 1f)
    val fraction = dragFraction.floatValue.let { if (it >= 0f) it else currentFraction }

    // Track width as reported by onSizeChanged. It stays 0 until the track is measured, and until
    // then the full slider width is used.
    val labelWidth = remember { mutableIntStateOf(0) }
    Layout(
        modifier = modifier.height(6.dp),
        // Widens the slider by the gap on both sides and places the time label above the thumb.
        measurePolicy = remember(withGap, fraction) {
            // Keyed on fraction because the lambda captures it, so each change produces a new
            // policy and the label is laid out again.
            MeasurePolicy { measurables, constraints ->
                val l10 = if (withGap) 10.dp.roundToPx() else 0
                // The slider is measured twice the gap wider, the reported width subtracts that
                // again, and it is placed at minus the gap, so it overhangs both edges.
                val sliderPlaceable = measurables.first().measure(
                    constraints.copy(
                        minWidth = constraints.minWidth + l10 * 2,
                        maxWidth = constraints.maxWidth + l10 * 2,
                    )
                )
                // The label is present only while dragging. Its minimums and height cap are
                // dropped so it keeps its natural size instead of being squeezed into the 6dp bar.
                val labelPlaceable = measurables.getOrNull(1)?.measure(
                    constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Int.MAX_VALUE)
                )
                val effectiveWidth = labelWidth.intValue.takeIf { it > 0 } ?: sliderPlaceable.width
                // Maps track coordinates to layout coordinates. For example, a 320 px slider with
                // a 300 px track and a 10 px gap gives (320 - 300) / 2 - 10 = 0.
                val offset = (sliderPlaceable.width - effectiveWidth) / 2f - l10
                layout(sliderPlaceable.width - l10 * 2, sliderPlaceable.height) {
                    sliderPlaceable.placeRelative(-l10, 0)
                    labelPlaceable?.let {
                        val scrubberOffsetX = effectiveWidth * fraction - it.width / 2f
                        // Centres the label on the thumb but keeps it inside the track. With a 300
                        // px track, fraction 0.5 and a 60 px label this gives 150 - 30 = 120,
                        // which lies within 0..240.
                        val lx = scrubberOffsetX.coerceIn(0f, (effectiveWidth - it.width).coerceAtLeast(0).toFloat())
                        // The label's bottom sits 14dp above the bar's centre, outside the 6dp
                        // layout height.
                        val ly = sliderPlaceable.height / 2f - 10.dp.toPx() - 4.dp.toPx() - it.height
                        it.placeRelative((lx + offset).roundToInt(), ly.roundToInt())
                    }
                }
            }
        },
        content = {
            Slider(
                value = fraction,
                onValueChange = { dragFraction.floatValue = it; onSeekingChanged(true) },
                modifier = Modifier.fillMaxSize(),
                enabled = durationMs > 0,
                valueRange = 0f..1f,
                onValueChangeFinished = {
                    if (durationMs > 0) onSeekTo((dragFraction.floatValue * durationMs).toLong())
                    dragFraction.floatValue = -1f
                    onSeekingChanged(false)
                },
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = Color.Transparent,
                    inactiveTrackColor = Color.Transparent,
                ),
                track = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .onSizeChanged { size -> labelWidth.intValue = size.width }
                            .background(Color.White.copy(alpha = 0.3f))
                    ) {
                        // The filled part of the track follows the same fraction as the thumb,
                        // including during a drag.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(fraction)
                                .fillMaxHeight()
                                .background(Color.White)
                        )
                    }
                }
            )
            if (dragFraction.floatValue >= 0f && durationMs > 0) {
                // The time under the finger rather than the playback position. For example, 0.5 of
                // 120000 ms gives 60000.
                val previewMs = (dragFraction.floatValue * durationMs).toLong()
                Text(
                    text = formatTime(previewMs),
                    modifier = Modifier
                        .background(Color.Black, RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp,
                    )
                )
            }
        }
    )
}

/*
 * Renders the AI streaming player: a video surface plus a preview banner, gesture layers, an
 * animated control overlay and a seek hint, all over a dark backdrop. A MediaController is created
 * once per session key, and effects keyed on AiStreamingUiState drive it. One effect loads the
 * stream and leaves it paused, one applies play, pause and speed, one carries out pending seeks,
 * and one publishes metadata to the system media controls. Callbacks from the system media
 * controls go back into the view model, never straight to the UI. Drag and skip-hint state also
 * live per session and are shared with the overlay and the video view.
 */

@Composable
private fun AiStreamingPlayerSurface(
    uiState: AiStreamingUiState,
    viewModel: AiStreamingViewModel,
    actions: AiStreamingActions,
    session: PlayerSession,
    onPreviewAction: (String) -> Unit,
) {
    // Keyed on the session key, so a new session starts with no drag. The state holder itself goes
    // to the overlay, while the auto-hide effect below reads the plain value.
    val draggingState = remember(uiState.sessionKey()) { mutableStateOf(false) }
    val isDragging by draggingState
    // Holds the signed milliseconds of the last relative step seek, or 0. The seek effect writes
    // it, SeekHintOverlay shows it when non-zero, and the holder is also handed to the video view.
    val pendingSkipTimeState = remember(uiState.sessionKey()) { mutableStateOf(0L) }
    var pendingSkipTimeMs by pendingSkipTimeState
    // Hides the controller three seconds into playback unless a drag is in progress.
    LaunchedEffect(
        uiState.streamKey(),
        uiState.playWhenReady(),
        uiState.isReady(),
        uiState.phase(),
        uiState.isGestureEnabled(),
        isDragging,
    ) {
        // A change to any key, including the drag flag, cancels a running delay and restarts the
        // effect. Ending a drag therefore starts a fresh three-second countdown instead of hiding
        // the controller at once.
        if (uiState.phase() == AiStreamingPhase.PLAYBACK && uiState.playWhenReady() && uiState.isReady() && !isDragging) {
            delay(3_000L)
            actions.onHideController()
        }
    }
    // A new controller is made only when the session key changes. The DisposableEffect below
    // attaches it to the session.
    val controller = remember(uiState.sessionKey()) { MediaController() }
    AiStreamingMediaReceiver(viewModel = viewModel, controller = controller)
    // The AndroidView factory runs once, so it gets this holder rather than the view model
    // captured at that moment.
    val latestViewModel = rememberUpdatedState(viewModel)
    val lifecycleOwner = LocalLifecycleOwner.current
    val keyguardManager = LocalContext.current.getSystemService(KeyguardManager::class.java)
    val systemAction =
        remember(controller, viewModel, lifecycleOwner, keyguardManager) {
            SystemMediaControlActions(
                true,
                true,
                true,
                false,
                false,
                object : SystemMediaControlActionHandler {
                    // Next and previous do nothing, which matches the hasPrev and hasNext extras
                    // being published as false.
                    override fun onNext() = Unit

                    override fun onPlayPause(isPlay: Boolean) {
                        if (!isResumeAllowed(lifecycleOwner, viewModel, keyguardManager)) return
                        // The state is read before setPlayWhenReadyState, so the phase checks use
                        // the snapshot from before the flag changed. For example, ENDED with
                        // isPlay true calls retryOrReplay and never touches the controller.
                        val state = viewModel.uiState.value
                        viewModel.setPlayWhenReadyState(isPlay)
                        if (isPlay && state.phase() == AiStreamingPhase.ENDED) {
                            viewModel.retryOrReplay()
                            return
                        }
                        // Outside PLAYBACK only the play flag is recorded. The play/pause effect
                        // applies it once the phase reaches PLAYBACK.
                        if (state.phase() == AiStreamingPhase.PLAYBACK) {
                            if (isPlay) controller.resume() else controller.pause()
                        }
                    }

                    override fun onPrevious() = Unit

                    override fun onSeekTo(position: Long) {
                        if (!isResumeAllowed(lifecycleOwner, viewModel, keyguardManager)) return
                        viewModel.seekToPosition(position)
                    }
                },
            )
        }
    // Publishes the now-playing metadata and actions to the system media controls.
    LaunchedEffect(controller, uiState.streamModel(), uiState.phase(), uiState.title(), uiState.isPlaying()) {
        val stream = uiState.streamModel() ?: return@LaunchedEffect
        controller.setSystemMediaControlEnabled(true)
        val status = uiState.status()
        // For an AiStreamingLive error, the UI title is used, then the status label if the title
        // is blank, then an empty string. In every other case the stream's own title is used.
        val title = if (status?.errorType() is AiStreamingErrorType.AiStreamingLive) {
            uiState.title().ifBlank { uiState.status()?.label() ?: "" }
        } else {
            stream.title
        }
        val thumbnail = stream.thumbnail
        val metadata = MediaMetadata.Builder()
            .setMediaType(MediaMetadata.MEDIA_TYPE_VIDEO)
            .setTitle(title)
            .setDisplayTitle(title)
            .setSubtitle("AI 생성")
            .setArtist("AI 생성")
            .apply { if (thumbnail.isNotBlank()) setArtworkUri(Uri.parse(thumbnail)) }
            .setExtras(
                Bundle().apply {
                    // These extras mark that there is no previous or next item in the system
                    // controls.
                    putBoolean("hasPrev", false)
                    putBoolean("hasNext", false)
                },
            )
            .build()
        controller.setSystemMediaControlMetadata(metadata)
        controller.setSystemMediaControlActions(systemAction)
    }
    DisposableEffect(uiState.sessionKey(), controller) { attachControllerEffect(session, controller, this) }
    // Runs again for each new load key or stream. Stopping first drops the previous source, and
    // the trailing pause keeps the new source idle until the play/pause effect resumes it.
    LaunchedEffect(uiState.loadKey(), uiState.streamModel()) {
        val stream = uiState.streamModel() ?: return@LaunchedEffect
        controller.setSystemMediaControlEnabled(true)
        controller.setScaleMode(ScaleType.ASPECT_FIT)
        controller.stop()
        controller.setMediaSource(stream)
        controller.pause()
    }
    LaunchedEffect(uiState.playWhenReady(), uiState.phase(), uiState.playbackSpeed()) {
        when {
            // ENDED with a pending resume stops the player. Phases other than ENDED and PLAYBACK
            // leave the controller untouched.
            uiState.phase() == AiStreamingPhase.ENDED && uiState.hasPendingResume() -> controller.stop()
            uiState.phase() == AiStreamingPhase.PLAYBACK -> {
                // Speed is applied before resume, so playback restarts at the chosen rate.
                controller.setPlaybackSpeed(uiState.playbackSpeed().toPlaySpeed())
                if (uiState.playWhenReady()) controller.resume() else controller.pause()
            }
        }
    }
    // Keyed on the seek sequence, so issuing the same seek again with a new sequence still
    // re-runs. The seek itself is read from viewModel.getPendingSeek, not from uiState.
    LaunchedEffect(uiState.pendingSeek()?.seekSequence(), uiState.phase()) {
        val pendingSeek = viewModel.getPendingSeek() ?: return@LaunchedEffect
        val stepCount = pendingSeek.stepCount()
        when {
            // A null step count means an absolute seek, which clears the skip hint.
            stepCount == null -> {
                pendingSkipTimeMs = 0L
                controller.seekTo(pendingSeek.positionMs())
            }
            stepCount < 0L -> {
                // A negative count is turned into a positive number of steps backward. If
                // stepCount is -3 and seekToPrevious returns 30000, a relative seek sets the hint
                // to -30000.
                val skipped = controller.seekToPrevious((-stepCount).toInt())
                pendingSkipTimeMs = if (pendingSeek.isRelative()) -skipped else 0L
            }
            else -> {
                val skipped = controller.seekToForward(stepCount.toInt())
                pendingSkipTimeMs = if (pendingSeek.isRelative()) skipped else 0L
            }
        }
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // The factory runs only once, so it receives state holders, not values, and can follow
        // later updates.
        AndroidView(
            factory = { context -> createVideoView(controller, latestViewModel, pendingSkipTimeState, context) },
            modifier = Modifier.fillMaxSize(),
        )
        // The preview banner appears only for a Preview stream during playback, outside
        // picture-in-picture, and while isReady is false.
        if (uiState.streamModel()?.play == StreamType.Preview &&
            uiState.phase() == AiStreamingPhase.PLAYBACK &&
            !uiState.isPictureInPicture() &&
            !uiState.isReady()
        ) {
            PreviewAccessBanner(
                message = uiState.streamModel()?.preview?.getPreviewMsg(),
                actionLabel = uiState.streamModel()?.preview?.getPreviewBtn(),
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                onClick = onPreviewAction,
            )
        }
        // Double taps on the left or right half go to the seek helpers, and single taps hide or
        // toggle the controls.
        GestureOverlay(
            controlVisible = uiState.showsControls() && !uiState.isReady(),
            onHideControls = actions::onHideController,
            onToggleControls = actions::onToggleController,
            onDoubleTapLeft = { seekBackward(actions) },
            onDoubleTapRight = { seekForward(actions) },
            modifier = Modifier.fillMaxSize(),
        )
        // This full-size tap layer is drawn above GestureOverlay, so any tap in it toggles the
        // controller. It exists only during playback with gestures enabled and outside
        // picture-in-picture.
        if (
            uiState.phase() == AiStreamingPhase.PLAYBACK &&
            uiState.isGestureEnabled() &&
            !uiState.isPictureInPicture()
        ) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .pointerInput(actions) {
                            // The pointerInput key is actions, so a new actions instance restarts
                            // the tap detector.
                            detectTapGestures { actions.onToggleController() }
                        },
            )
        }

        // The overlay uses the opposite isReady condition from the preview banner and the gesture
        // controlVisible flag, so they are never shown at the same time.
        val isAnimatedVisibility = !uiState.isPictureInPicture() && uiState.isReady() && uiState.phase() == AiStreamingPhase.PLAYBACK

        AnimatedVisibility(
            visible = isAnimatedVisibility,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(200)),
        ) {
            animatedPlayerOverlay(uiState, actions, draggingState, this)
        }

        // This is a 26 dp strip centred vertically. The hint inside it shows only while the
        // pending skip time is non-zero.
        if (uiState.showsControls()) {
            Box(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(26.dp),
            ) {
                SeekHintOverlay(
                    skipTimeMs = pendingSkipTimeMs,
                    visible = pendingSkipTimeMs != 0L,
                    modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                )
            }
        }
    }
}

/**
 * The solid fill drawn behind the video surface.
 */
private val backgroundColor = Color(0xFF0E0E14)

/*
 * Renders the AI streaming recommendation card and computes how far content must be lifted above a
 * bottom display cut-out. The card shows a thumbnail with a badge and an optional play time over
 * it, and runs the caller's callback when tapped. updateSafeBottomOffset reads the window position
 * of the root view, compares it with a measured bottom edge held in edgeState, and writes the
 * clamped difference to offsetState. The caller supplies a location array of at least two ints,
 * which the helper overwrites.
 */

// Card for one recommended prompt: 16:9 thumbnail with the AI badge and an optional
// play time, followed by a title of up to two lines.
@Composable
private fun AiStreamingRecommendationCard(
    model: AiVodRecommendedPromptModel,
    function: () -> Unit
) {
    // Tablets get a wider card; the height follows from the 16:9 thumbnail plus the title.
    Column(
        modifier = Modifier
            .width(if (DeviceInfo.isTablet) 316.dp else 224.dp)
            .clickable { function.invoke() } ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clipping here rounds the corners of every layer drawn inside the box, not only the
        // thumbnail.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            ThumbnailTitleUpdate(
                thumbnail = model.thumbnail,
                title = model.title,
                Modifier.fillMaxSize()
            )
            // Drawn after the thumbnail, so the badge sits on top of it.
            Image(
                painter = painterResource(id = R.drawable.ico_ai_badge),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 4.dp, vertical = 4.dp)
                    .size(49.dp, 22.dp)
            )

            // A null or blank play time shows no label at all.
            model.playtime?.let {
                if (it.isNotBlank()) {
                    // The first padding spaces the label from the corner, the background fills the
                    // area inside it, and the second padding insets the text within that
                    // background.
                    Text(
                        text = it,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(horizontal = 4.dp, vertical = 4.dp)
                            .background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // At the default font scale, two 18 sp lines equal the 36 dp minimum, so one-line titles
        // keep the same height as two-line titles.
        Text(
            text = model.title,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            lineHeight = 18.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.heightIn(min = 36.dp)
        )
    }
}

// Stores how far the measured bottom edge reaches past the root view's visible bottom,
// clamped to the bottom display cut-out inset (only non-zero in landscape).
private fun updateSafeBottomOffset(
    view: View,
    location: IntArray,
    edgeState: MutableFloatState,
    offsetState: MutableIntState,
) {
    val rootView = view.rootView
    val isLandscape = view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Portrait, or a missing inset or cut-out, yields 0, which later clamps the offset to 0.
    val safeBottom = if (isLandscape) {
        rootView.rootWindowInsets
            ?.displayCutout
            ?.safeInsetBottom
            ?: 0
    } else {
        0
    }

    // Only location[1], the window y of the root view's top, is used below.
    rootView.getLocationInWindow(location)

    // For example, a top at 0, a height of 1080 and a cut-out of 40 give a visible bottom of 1040.
    val displayBottomEdge = location[1] + rootView.height - safeBottom

    // Continuing the example, an edge at 1080.4 gives 40.4, which rounds to 40 and stays within
    // 0..40. An edge above the visible bottom goes negative and becomes 0.
    val calculatedOffset = (edgeState.value - displayBottomEdge)
        .roundToInt()
        .coerceIn(0, safeBottom)

    offsetState.value = calculatedOffset
}
