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
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGate
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateViewType
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.rememberPlaybackAuthGate
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.platform.LocalDensity
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.definition.LandscapeArtworksFixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import com.quarania.wvuicomponent.view.common.cell.ArtworkBadgeView
import kr.co.garmelix.pooqV2.presentation.detail.ShareDialogWithDim
import kotlin.math.ceil
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.window.layout.FoldingFeature
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.ai.AiVideoRequestDialog
import kr.co.garmelix.pooqV2.presentation.clip.ClipPlayerSpeedControl
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kr.co.garmelix.pooqV2.presentation.clip.BackHeaderButton
import androidx.compose.foundation.Canvas
import androidx.compose.material3.SliderPositions
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.LifecycleOwner
import com.quarania.wavveplayer.player.PlayerUsageMode
import com.quarania.wavveplayer.player.QuaraniaVideoView
import com.quarania.wvuicomponent.resource.PainterStateList
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import androidx.compose.foundation.BorderStroke
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kr.co.garmelix.pooqV2.presentation.clip.DoubleTapLayer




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

private fun shareStream(uiState: AiStreamingUiState, context: Context, type: SnsShareType) {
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
    uiState: State<AiStreamingUiState>,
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

private fun updateKeepScreenOn(view: View, uiState: State<AiStreamingUiState>) {
    // Each call overwrites the View flag, so the screen stays awake only while the current state's
    // keepScreenOn is true.
    view.keepScreenOn = uiStateOf(uiState).keepScreenOn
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
            .width(if (AppFlags.isTablet) 316.dp else 224.dp)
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

/*
 * Supplies Compose helpers for the AI streaming screen. One is a modifier that makes its hosting
 * dialog window draw into the display cutout area and keeps the system bars hidden. The others are
 * a speed and recommendation control block and a lazy-list builder for recommendation items. The
 * controls only read AiStreamingUiState and call AiStreamingActions, so every state change goes
 * through those actions. The modifier's focus listener and posted runnable are removed again when
 * it leaves composition.
 */


// Lays the dialog window out edge to edge and keeps the system bars hidden while it is shown.
private fun Modifier.aiStreamingImmersiveDialog(): Modifier = composed {
    val view = LocalView.current
    // The window is looked up on the parent first, then on the view itself; if neither provides
    // one, the effect does nothing, as when the modifier is used outside a dialog.
    val dialogWindow = (view.parent as? DialogWindowProvider)?.window
        ?: (view as? DialogWindowProvider)?.window

    // Keyed on view and window, so if either changes the old listener is removed and the setup
    // runs again.
    DisposableEffect(view, dialogWindow) {
        if (dialogWindow == null) return@DisposableEffect onDispose { }

        // The attributes are assigned back because edits to the returned LayoutParams only take
        // effect once they are set on the window again.
        dialogWindow.attributes = dialogWindow.attributes.also { attrs ->
            attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Lets the content draw behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)

        val hideSystemBars = Runnable { hideSystemBars(dialogWindow, view) }
        // The bars are hidden again every time the dialog window regains focus.
        val focusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                hideSystemBars.run()
            }
        }
        // Kept in a local so onDispose removes the listener from the same observer; isAlive is
        // checked because a dead observer throws on removal.
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnWindowFocusChangeListener(focusChangeListener)
        // Posted, so the first hide runs later on the UI thread rather than during composition.
        view.post(hideSystemBars)

        onDispose {
            view.removeCallbacks(hideSystemBars)
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnWindowFocusChangeListener(focusChangeListener)
            }
        }
    }

    // Returns the receiver unchanged; the modifier works only through the effect.
    this
}

private fun hideSystemBars(dialogWindow: Window, view: View) {
    WindowCompat.getInsetsController(dialogWindow, view).apply {
        // A swipe shows the bars only briefly, after which they hide again on their own.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

@Composable
private fun SpeedControlRow(
    actions: AiStreamingActions,
    aiChatUiState: AiStreamingUiState,
) {
    Row(
        modifier = Modifier.clickableWithNoEffect { actions.showPlaybackSpeedSelector() }, // 재생 속도
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ico_player_speed),
            modifier = Modifier.size(24.dp),
            contentDescription = null,
        )
        Text(
            text = aiChatUiState.playbackSpeed().toString() + "x",
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
            softWrap = false,
            maxLines = 1,
        )
    }
    // This second row is emitted only when the state reports recommendations as visible, and it
    // sits beside the speed row in the caller's layout.
    if (aiChatUiState.isRecommendationVisible()) {
        Row(
            modifier = Modifier.clickableWithNoEffect { actions.showRecommendationList() }, // 추천 콘텐츠
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ico_ai_recommanded_list),
                modifier = Modifier.size(24.dp),
                contentDescription = null,
            )
            Text(
                text = stringResource(id = R.string.ai_streaming_recommendation_title),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

private fun LazyListScope.buildRecommendationRow(
    recommendationContents: List<AiRecommendationContent>,
    actions: AiStreamingActions,
) {
    // Adds one item per recommendation in list order, and an empty list adds none; disabled items
    // are still shown, with their enabled flag passed through.
    items(recommendationContents) { item ->
        RecommendedPromptItem(
            posterImage = item.posterImage,
            assetName = item.assetName,
            enabled = item.enabled,
            onClick = { actions.selectRecommendationItem(item) },
        )
    }
}

private fun doNothing() = Unit




private fun runIfEnabled(action: Runnable, isEnabled: Boolean) {
    if (isEnabled) {
        action.run()
    }
}

/**
 * Thin wrappers that call the actions' click handlers directly.
 */
private fun AiStreamingActions.invokeSpeedClick() {
    onSpeedClick()
}

private fun AiStreamingActions.invokeBackClick() {
    onBackClick()
}

/*
 * Builds the full-screen black overlay that offers replay of an AI stream, plus a status-dependent
 * bottom area. That area is a return-to-live thumbnail card while the stream status is live, or a
 * continue-watching episode row otherwise when the state has one. A local flag, keyed to the
 * session id, opens a share dialog that replaces the whole overlay while shown. User input leaves
 * only through the AiStreamingActions callbacks and the shareStream, returnToLive and
 * addEpisodeItems helpers.
 */

/**
 * Opaque black behind the whole overlay, so nothing underneath shows through.
 */
private val Background = Color(0xFF000000)

/**
 * Picks its layout from uiState alone: the header and replay icon are always drawn, and the bottom
 * area depends on streamInfo status and hasContinueWatching. The list is passed untouched to
 * addEpisodeItems.
 */
@Composable
private fun AiStreamingEndedContent(
    uiState: AiStreamingUiState,
    list: List<Any>,
    actions: AiStreamingActions,
) {
    val context = LocalContext.current
    // Keyed on sessionId, so switching to a new session starts with the dialog closed, while
    // ordinary recompositions keep whatever was set.
    var showShareDialog by remember(uiState.sessionId) { mutableStateOf(false) }
    // Composed before the early return below, so the dialog itself keeps rendering after the flag
    // hides the rest of the overlay.
    ShareDialogWithDim(
        isShow = showShareDialog,
        onDismissRequest = { showShareDialog = false },
        onShareClick = { type ->
            shareStream(uiState, context, type)
        },
    )
    // While the share dialog is shown, the ended content is not composed.
    if (showShareDialog) return

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The trailing slot is filled only when status is AiStreamingEnded. A live or null status
        // passes null, so the header gets no share button.
        AiStreamingHeader(
            title = uiState.title,
            modifier = Modifier.align(Alignment.TopStart),
            onBack = actions::onClose,
            trailing = if (uiState.streamInfo?.status is AiStreamingEnded) {
                { ShareButton { showShareDialog = true } }
            } else {
                null
            },
        )
        // The replay icon is clickable with indication set to null, so tapping it calls onReplay
        // without a ripple.
        Image(
            painter = painterResource(R.drawable.ico_ai_player_replay),
            contentDescription = stringResource(R.string.ai_streaming_replay),
            modifier = Modifier
                .align(Alignment.Center)
                .size(48.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = actions::onReplay,
                ),
        )
        // Live status is checked first and wins over continue watching. If neither branch matches,
        // only the header and replay icon appear.
        if (uiState.streamInfo?.status is AiStreamingLive) {
            val imageUrl = uiState.liveThumbnailUrl
            // The use case is created and run on every recomposition of this branch. Its result is
            // one of the remember keys below.
            val domainType = GetCurrentDomainTypeUseCase().execute()
            val density = LocalDensity.current.density
            // The path is rebuilt only when the URL, domain type or density changes.
            val artworkImageUrl = remember(imageUrl, domainType, density) {
                // A blank thumbnail URL skips the builder, and the artwork receives an empty
                // string.
                if (imageUrl.isBlank()) {
                    ""
                } else {
                    val size = LandscapeArtworksFixedThumbnailImageSize()
                    // Density is rounded up before scaling. For example, a width of 160 at density
                    // 2.625 becomes 160 × 3 = 480, then truncated by toInt.
                    val widthDpValue = size.width * ceil(density)
                    WDSImagePathBuilder()
                        .width(widthDpValue.toInt())
                        .imageUrl(imageUrl)
                        .domainType(domainType)
                        .convertOption(ImageConvertOption.RESIZE)
                        .buildImagePath(true)
                }
            }

            // A fixed 224×125 dp card in the bottom-right corner. Clip and border use the same 8
            // dp rounded shape, so the white outline follows the clipped corners. Tapping it calls
            // returnToLive.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(20.dp)
                    .size(224.dp, 125.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, Color.White, RoundedCornerShape(8.dp))
                    .clickable(onClick = { returnToLive(actions) }),
            ) {
                // Title is null, so the artwork is drawn as an image only.
                aiStreamingRecommendationArtwork(
                    imageUrl = artworkImageUrl,
                    title = null,
                    modifier = Modifier.fillMaxSize(),
                )
                // Stacked above the artwork, this fades from transparent at the top to 65% black
                // at the bottom, behind the return label.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.65f),
                                ),
                            ),
                        ),
                )
                // Drawn after the gradient so the badge sits on top in the upper-left corner.
                ArtworkBadgeView(
                    strText = "live",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp),
                )
                // Drawn last, so it sits over the gradient at the card's bottom center.
                Text(
                    text = stringResource(R.string.ai_streaming_return_live),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 12.dp),
                    color = Color(0xFFEDEDED),
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            }
        } else if (uiState.hasContinueWatching) {
            // Vertical safe-drawing insets keep the row clear of system bars. The extra 40 dp
            // bottom padding lifts it further from the edge.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
                    .padding(bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.ai_streaming_continue_watching_title),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                )
                // The 20 dp horizontal content padding lines the first item up with the title's 20
                // dp padding, while still letting items scroll to the screen edges.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The row's LazyListScope is passed explicitly as the last argument, so the
                    // helper adds its items into this row.
                    addEpisodeItems(list, actions, this)
                }
            }
        }
    }
}

/*
 * Lays out the AI streaming player area inside a BoxWithConstraints. On a foldable in the playback
 * phase, the screen is split at the hinge: the prompt bar goes below it and the player region
 * above it. Otherwise the player region fills the box. The player surface sits under an overlay
 * chosen by the phase (loading, error, ended or replay), then the fading controls, dialogs, speed
 * control and prompt input follow unless the UI is hidden. Everything reads one UI-state snapshot
 * per composition, and user input flows out through AiStreamingActions, with a few calls going
 * straight to the view model.
 */

/**
 * Color.Unspecified gives the replay box no fill of its own, so the player surface beneath stays
 * visible.
 */
private val replayBackgroundColor = Color.Unspecified

// Content of the player area: prompt bar below the fold on foldables, the phase-specific content,
// the playback controls overlay and the dialogs.
@Composable
private fun BoxWithConstraintsScope.AiStreamingBoxContent(
    foldingFeature: FoldingFeature?,
    actions: AiStreamingActions,
    viewModel: AiStreamingViewModel,
    actualOffsetForPip: MutableFloatState,
    uiState: State<AiStreamingUiState>,
    playerSession: PlayerSession,
    onLoginClick: (String) -> Unit
) {
    // Branches below use this single snapshot, while showPlaybackControls receives the State
    // itself.
    val currentUiState = uiStateOf(uiState)
    val density = LocalDensity.current

    // 폴더블 여부 및 위치 계산
    val foldingTop = with(density) {
        ((foldingFeature?.bounds?.top ?: 0) - actualOffsetForPip.readFloatState()).toDp()
    }

    // Hinge bounds are screen pixels shifted by the PiP offset. Example: bottom 1040px, offset
    // 200, density 2 gives 420dp. With no folding feature both values are 0 minus the offset.
    val foldingBottom = with(density) {
        ((foldingFeature?.bounds?.bottom ?: 0) - actualOffsetForPip.readFloatState()).toDp()
    }

    // The split applies only in PLAYBACK, and only when the hinge lies strictly inside the box:
    // its top is below the box's top edge and its bottom is above maxHeight.
    val isFoldable = foldingFeature != null &&
            currentUiState.phase == AiStreamingPhase.PLAYBACK &&
            foldingTop > 0.dp &&
            foldingBottom < maxHeight


    if (isFoldable) {
        // The bar fills the space under the hinge. Example: maxHeight 900dp and foldingBottom
        // 420dp give a 480dp bar. The strip between foldingTop and foldingBottom stays empty.
        AiStreamingPromptBar(
            state = currentUiState,
            actions = actions,
            modifier = Modifier
                .fillMaxWidth()
                .height(maxHeight - foldingBottom)
                .align(Alignment.BottomCenter)
        )
    }
    // On a foldable the player region ends at the hinge top; otherwise it uses the full height.
    val boxHeight =  if (isFoldable) foldingTop else maxHeight
    Box(modifier = Modifier.fillMaxWidth().height(boxHeight)) {
        // The surface appears once a model exists and entry loading is over, so it stays under the
        // PREPARING, ERROR and ENDED overlays.
        if (currentUiState.model != null && currentUiState.phase != AiStreamingPhase.ENTRY_LOADING) {
            AiStreamingPlayerSurface(
                state = currentUiState,
                model = viewModel,
                actions = actions,
                playerSession = playerSession,
                onAuthAction = { action -> onLoginClick(action) }
            )
        }
        // isHidden removes the phase overlays here, and the early return below also drops the
        // controls and dialogs. The surface and the foldable prompt bar still render.
        if (!currentUiState.isHidden) {
            when (currentUiState.phase) {
                AiStreamingPhase.ENTRY_LOADING,
                AiStreamingPhase.PREPARING -> {
                    // The Loading error type shows the loading view. Any other type goes to the
                    // entry view with that type, and a null status or null type gives the entry
                    // view with no error.
                    currentUiState.status?.errorType()?.let { errorType ->
                        if (errorType == AiStreamingErrorType.Loading) {
                            AiStreamingLoadingView(
                                onClose = { actions.onClose() }
                            )
                        } else {
                            AiStreamingEntryLoading(
                                errorType = errorType,
                                onClose = { actions.onClose() }
                            )
                        }
                    } ?: AiStreamingEntryLoading(
                        errorType = null,
                        onClose = { actions.onClose() }
                    )
                }
                AiStreamingPhase.ERROR -> {
                    AiStreamingErrorContent(
                        onRetry = { actions.onRetryPlayback() }
                    )
                }
                AiStreamingPhase.ENDED -> {
                    // Replay takes precedence. The ended content shows only when no restriction
                    // model is set, because that model opens the restriction dialog instead.
                    if (currentUiState.showReplay) {
                        Box(modifier = Modifier.fillMaxSize().background(replayBackgroundColor)) {
                            AiStreamingHeader(
                                title = currentUiState.title,
                                onBack = { actions.onClose() },
                                modifier = Modifier.align(Alignment.TopStart)
                            )
                            Image(
                                painter = painterResource(R.drawable.ico_ai_player_replay),
                                contentDescription = stringResource(R.string.ai_streaming_replay),
                                modifier =
                                    Modifier.align(Alignment.Center)
                                        .size(48.dp)
                                        .clickable { actions.onReplay() },
                            )
                        }
                    } else if (currentUiState.restrictedModel == null) {
                        // A model without cprPrompt passes an empty list.
                        aiStreamingEndedContent(currentUiState, currentUiState.model?.cprPrompt ?: emptyList(), actions)
                    }
                }
                AiStreamingPhase.HIDDEN -> Unit
                // Playback adds no overlay here; the controls overlay below covers it.
                AiStreamingPhase.PLAYBACK -> Unit
            }
        }
    }
    // Everything after this point, including dialogs and the speed control, is skipped while
    // hidden.
    if (currentUiState.isHidden) return
    // Controls fade in and out over 200 ms.
    AnimatedVisibility(
        visible = currentUiState.isControlsVisible,
        enter = fadeIn(animationSpec = tween(200)),
        exit = fadeOut(animationSpec = tween(200)),
    ) {
        // This passes the live State and this AnimatedVisibility scope rather than the snapshot.
        showPlaybackControls(actions, uiState, this)
    }

    // Player Error Dialog
    if (currentUiState.showPlayerError) {
        // Dismissal goes to the view model directly, not through actions.
        AiStreamingPlayerErrorDialog(
            onReturnHome = { viewModel.dismissPlayerError() }
        )
    }

    // Restriction Dialogs
    currentUiState.restrictedModel?.let { restrictedModel ->
        AiStreamingRestrictionDialog(
            model = restrictedModel,
            onRequestLogin = { buttonType ->
                handleEndedAction(restrictedModel, actions, viewModel, onLoginClick, buttonType)
            },
            onDismiss = { viewModel.dismissRestriction() },
        )
    }

    // Notice Dialog
    if (currentUiState.showNotice) {
        // A null noticeMessage falls back to the default notice string resource.
        val message = currentUiState.noticeMessage ?: stringResource(AiStreamingStrings.defaultNoticeId())
        AiStreamingNoticeDialog(
            message = message,
            onConfirm = actions::onCloseNotice,
            onDismiss = actions::onCloseNotice,
        )
    }
    val speed = currentUiState.isPlaying
    // findPlaySpeed turns the stored rate into the option object the speed control expects. The
    // chosen option's rate goes back through onChangeSpeed.
    val playSpeed = findPlaySpeed(currentUiState.playSpeed)
    // The speed control is composed on every non-hidden pass; no flag in this code gates it.
    ClipPlayerSpeedControl(
        isPlaying = speed,
        playSpeed = playSpeed,
        onCloseRequest = actions::onCloseSpeedSetting,
        onSpeedChanged = { speed -> actions.onChangeSpeed(speed.rate) }
    )
    if (currentUiState.showPromptDialog) {
        // The full-screen scrim has an empty click handler, so it takes taps meant for the player
        // while the prompt dialog is open. It is drawn first so the dialog lies on top.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(WDSColors.gray_800)
            .clickableWithNoEffect { }
        )
        val modifier = Modifier.imeAwareModifier()
        val auxiliaryResources: List<String> = currentUiState.model?.cprPrompt ?: emptyList()
        // Dismiss and send both route through actions. The follow-up prompt text goes to
        // onSendFollowupPrompt, and the auxiliary resources come from cprPrompt, empty when
        // absent.
        AiVideoRequestDialog(
            onDismiss = actions::onClosePromptInput,
            onRequestSend = { prompt -> actions.onSendFollowupPrompt(prompt) },
            modifier = modifier,
            auxiliaryResources = auxiliaryResources,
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


/*
 * Private Compose helpers for an AI streaming playback screen. They cover drawing the seek track,
 * tying a MediaController to a PlayerSession for the lifetime of an effect, and building the
 * QuaraniaVideoView whose callbacks feed the view model. The rest handle ten-second seeks,
 * cutout-aware bottom padding, a horizontal row layout for bottom actions, and the rule for
 * whether playback continues in the background. Shared state is passed in as MutableState or
 * MutableIntState holders owned by the caller, so these helpers write results back rather than
 * returning them.
 */

// Seek bar track: a translucent full-width bar with the played part drawn over it.
@Composable
private fun AiStreamingSeekBarTrack(
    progress: Float,
    trackWidth: MutableIntState,
    positions: SliderPositions,
) {
    // onSizeChanged writes the canvas pixel width into the caller-owned trackWidth on every size
    // change, so the caller always holds the current track width.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { trackWidth.intValue = it.width },
    ) {
        val trackHeight = 4.dp.toPx()
        val cornerRadius = CornerRadius(8.dp.toPx())
        // Centres the 4 dp track vertically. For example, a 24 px tall canvas with an 8 px track
        // (density 2) gives top = 8.
        val top = (size.height - trackHeight) / 2f
        // The played width scales linearly with progress. For example, a 300 px track at progress
        // 0.25 draws 75 px.
        val progressWidth = size.width * progress
        drawRoundRect(
            color = Color.White.copy(alpha = 0.2f),
            topLeft = Offset(0f, top),
            size = Size(size.width, trackHeight),
            cornerRadius = cornerRadius,
        )
        // With zero or negative progress only the translucent background bar is drawn.
        if (progressWidth > 0f) {
            drawRoundRect(
                brush = seekProgressBrush,
                topLeft = Offset(0f, top),
                size = Size(progressWidth, trackHeight),
                cornerRadius = cornerRadius,
            )
        }
    }
}

/**
 * Attach happens when the effect enters, and onDispose detaches the same controller instance, so
 * each attach is paired with exactly one detach.
 */
private fun DisposableEffectScope.bindController(
    session: PlayerSession,
    controller: MediaController,
): DisposableEffectResult {
    session.attach(controller)
    return onDispose { session.detach(controller) }
}


/**
 * Seeks 10000 ms back, then reports a user interaction. seekForward does the same with +10000 ms.
 */
private fun seekBackward(actions: AiStreamingActions) {
    actions.seekBy(-10000L)
    actions.onInteraction()
}

private fun seekForward(actions: AiStreamingActions) {
    actions.seekBy(10000L)
    actions.onInteraction()
}

@Composable
private fun AnimatedVisibilityScope.AiStreamingControlsOverlay(
    uiState: AiStreamingUiState,
    actions: AiStreamingActions,
    controlsVisible: MutableState<Boolean>,
) {
    // Forwards each visibility change reported by AiStreamingControls into the caller's
    // controlsVisible state.
    AiStreamingControls(uiState, actions) { controlsVisible.value = it }
}

/**
 * composed gives each use site its own remembered state keyed to the current View. The IntArray(2)
 * is a reused buffer for the view's screen location. observeCutoutPadding is set up inside the
 * DisposableEffect, and trackBottomEdge runs on every layout pass. The pixel value in
 * cutoutPadding becomes bottom padding in dp.
 */
private fun Modifier.aiStreamingControllerCutoutPadding(): Modifier = composed {
    val view = LocalView.current
    val density = LocalDensity.current
    val bottomOffset = remember(view) { mutableFloatStateOf(0f) }
    val cutoutPadding = remember(view) { mutableIntStateOf(0) }
    val location = remember(view) { IntArray(2) }
    DisposableEffect(view) {
        observeCutoutPadding(view, location, bottomOffset, cutoutPadding, this)
    }
    onGloballyPositioned { trackBottomEdge(bottomOffset, view, location, cutoutPadding, it) }
        .padding(bottom = with(density) { cutoutPadding.intValue.toDp() })
}

@Composable
private fun AiStreamingBottomActions(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The policy is remembered once and lays children out in a single row. Width is the sum of
    // child widths and height is the tallest child, both clamped to the constraints. Each child is
    // vertically centred. For example, children of 40x20 and 60x30 give a 100x30 row, with the
    // first child at y = 5.
    val measurePolicy = remember {
        MeasurePolicy { measurables, constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val placeables = measurables.map { it.measure(looseConstraints) }
            val width = constraints.constrainWidth(placeables.sumOf { it.width })
            // With no children the height falls back to 0.
            val height = constraints.constrainHeight(placeables.maxOfOrNull { it.height } ?: 0)
            layout(width, height) {
                var x = 0
                placeables.forEach { placeable ->
                    placeable.placeRelative(x, (height - placeable.height) / 2)
                    x += placeable.width
                }
            }
        }
    }
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

// Playback continues while resumed, while started if the UI state allows it, or behind a locked keyguard.
private fun shouldKeepPlaying(
    owner: LifecycleOwner,
    viewModel: AiStreamingViewModel,
    keyguardManager: KeyguardManager?,
): Boolean =
    owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
        owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
        viewModel.uiState.value.isBackgroundPlaybackAllowed() ||
        owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) &&
        keyguardManager != null && keyguardManager.isKeyguardLocked

@Composable
fun AiStreamingControlButton(
    iconRes: Int,
    description: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The description is attached through semantics for accessibility, and the single icon painter
    // is wrapped in a PainterStateList.
    ClipIconButton(
        modifier.semantics { applyContentDescription(description, this) },
        PainterStateList(painterResource(iconRes)),
        onClick,
    )
}

/*
 * Builds two stateless Compose pieces: a picture box that layers a remote image over a bundled
 * placeholder, and a pill-shaped prompt button that passes taps to a callback from the caller.
 * Each redraws only from its arguments. Both leave their icons without a content description.
 */

// The default thumbnail is always drawn; the remote image is layered on top when a URL is given.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AiStreamingRecommendationArtwork(
    imageUrl: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    // Box paints its children in declaration order, so the remote image covers the placeholder.
    // The caller's modifier sets the size that both layers fill.
    Box(modifier = modifier) {
        // The null contentDescription keeps this layer silent for accessibility. It shows through
        // wherever the remote layer draws nothing.
        Image(
            painter = painterResource(id = R.drawable.thumbnail_default_image_horizontal),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // isNotBlank rejects empty or whitespace-only URLs; for " " only the placeholder is drawn
        // and contentDescription goes unused.
        if (imageUrl.isNotBlank()) {
            GlideImage(
                model = imageUrl,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}


/*
 * Draws the controller overlay for AI streaming playback as one composable over a half-transparent
 * black layer. An AiStreamingUiState snapshot decides what appears: the tap layer, the lock state,
 * the play or pause icon and the seek position and duration. User input goes back through the
 * AiStreamingActions callbacks. The caller's onSeekFinished is passed unchanged to the seek bar.
 * While state.isLocked is true, only the tap layer and the header with its lock button are drawn,
 * and the transport and seek controls are left out.
 */

/**
 * Black at alpha 0.5, so the video stays visible but dimmed behind the controls.
 */
private val controllerBackgroundColor = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f)

/**
 * Controller overlay for AI streaming playback: header, centre transport buttons,
 * seek row and the bottom action row.
 */
@Composable
private fun AiStreamingController(
    state: AiStreamingUiState,
    actions: AiStreamingActions,
    onSeekFinished: (Long) -> Unit,
) {
    // The background comes before the cutout padding in the modifier chain, so the dim layer
    // covers the full screen and only the content is inset. A Box draws later children on top of
    // earlier ones, which sets the stacking order below.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(controllerBackgroundColor)
            .aiStreamingControllerCutoutPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The tap layer exists only while controls are visible. Its 96dp top and bottom padding
        // keeps it out of the header and bottom strips, so taps there reach those controls and not
        // the single-tap handler that hides the controller.
        if (state.isControlsVisible) {
            // As the Box's first child, this layer sits beneath the header and the centre row.
            // Taps that land on those controls are handled by them, and taps in the remaining
            // middle area reach this layer.
            DoubleTapLayer(
                modifier = Modifier.fillMaxSize().padding(top = 96.dp, bottom = 96.dp),
                onSingleTap = actions::onHideController,
                onDoubleTapLeft = { doubleTapLeft(actions) },
                onDoubleTapRight = { seekForward(actions) },
            )
        }
        // Header
        AiStreamingHeader(
            title = state.title,
            onBack = actions::onClose,
            subtitle = state.streamModel?.description,
            isLocked = state.isLocked,
            modifier = Modifier.align(Alignment.TopStart),
            trailing = { renderLockButton(state, actions) },
        )
        // Playback controls are hidden while locked
        if (state.isLocked.not()) {
            // Center controls row
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(48.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(96.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Rewind 10s
                aiStreamingControlButton(
                    iconRes = R.drawable.ico_rewind_10,
                    description = stringResource(R.string.content_description_controller_prev_ten_sec),
                    modifier = Modifier.size(48.dp),
                    onClick = { rewindTenSeconds(actions) },
                )
                // Play/Pause
                aiStreamingControlButton(
                    iconRes = if (state.isPlaying)
                        R.drawable.ico_player_pause else R.drawable
                        .ico_player_play,
                    description = stringResource(
                        if (state.isPlaying)
                            R.string.content_description_controller_center_pause else R.string.content_description_controller_center_play,
                    ),
                    modifier = Modifier.size(48.dp),
                    onClick = actions::onTogglePlayback,
                )
                // Forward 10s
                aiStreamingControlButton(
                    iconRes = R.drawable.ico_forward_10,
                    description = stringResource(R.string.content_description_controller_forward_ten_sec),
                    modifier = Modifier.size(48.dp),
                    onClick = { seekForward(actions) },
                )
            }
            // Bottom controls
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                    .clickableWithNoEffect { doNothing() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Seek bar with time indicators
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows the elapsed position, formatted by formatTime. It uses the same text
                    // style as the duration label on the other side of the seek bar.
                    Text(
                        text = formatTime(state.position),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                        ),
                    )
                    // weight(1f) gives the bar all the width left after the two labels and the two
                    // 10dp gaps. For example, a 360dp screen leaves 320dp after the 20dp side
                    // padding, and with 40dp labels the bar gets 320 − 80 − 20 = 220dp. Position
                    // and duration come straight from state, and onSeekTo goes straight to
                    // actions.
                    AiStreamingSeekBar(
                        position = state.position,
                        duration = state.duration,
                        onSeekTo = actions::onSeekTo,
                        onSeekFinished = onSeekFinished,
                        modifier = Modifier.weight(1f),
                    )
                    // Shows the total duration, using the same formatting and style as the elapsed
                    // label.
                    Text(
                        text = formatTime(state.duration),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                        ),
                    )
                }
                // The action row sits 20dp below the seek row and spans the full width of the
                // column.
                aiStreamingBottomActions(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                ) {
                    // The speed control row is the only content of the action row. It gets both
                    // the actions and the current state.
                    speedControlRow(actions, state)
                }
            }
        }
    }
}
