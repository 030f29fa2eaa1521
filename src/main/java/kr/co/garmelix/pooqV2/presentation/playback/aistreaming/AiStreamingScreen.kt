/*
 * The AI streaming screen and its Compose pieces: styling constants, header top padding only on
 * large landscape devices with a hinge sensor, the seek bar, the entry loading and replay views,
 * the header, the player, the controls and the prompt input. The pieces of other versions of this
 * screen stand in AiStreamingActionsScreen.kt.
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
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import com.quarania.wavveplayer.model.ProxyMetadata
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.player.VideoCallback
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
import com.quarania.wavveplayer.toolkit.STATE_COMPLETE
import com.quarania.wavveplayer.toolkit.STATE_READY
import com.quarania.wavveplayer.toolkit.ScaleType
import kotlinx.coroutines.delay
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
import com.quarania.wvuicomponent.view.automotive.header.BackHeaderButton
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
import androidx.compose.foundation.BorderStroke
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage



private val SPLASH_BG_COLOR = Color.Black
private val OPACITY_BG_COLOR = Color.Black.copy(alpha = 0.5f)
// True while the user drags the seek bar in the controls.
private val controlsSeeking = mutableStateOf(false)
private val TITLE_GRADIENT = Brush.horizontalGradient(
    colorStops = arrayOf(
        0.08f to Color(0xFFA6BDFF),
        0.29f to Color(0xFF00C4FF),
        0.53f to Color(0xFF00FFD1),
        1f to Color(0xFF33FF70),
    ),
)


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
                val gapPx = if (withGap) 10.dp.roundToPx() else 0
                // The slider is measured twice the gap wider, the reported width subtracts that
                // again, and it is placed at minus the gap, so it overhangs both edges.
                val sliderPlaceable = measurables.first().measure(
                    constraints.copy(
                        minWidth = constraints.minWidth + gapPx * 2,
                        maxWidth = constraints.maxWidth + gapPx * 2,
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
                val offset = (sliderPlaceable.width - effectiveWidth) / 2f - gapPx
                layout(sliderPlaceable.width - gapPx * 2, sliderPlaceable.height) {
                    sliderPlaceable.placeRelative(-gapPx, 0)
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
 * Renders the AI streaming screen from the view model's UI state: the player once a stream has
 * arrived, the entry loading view while the request loads, the replay view after an error or the
 * end, the controls during playback, the recommended prompts and the prompt input, and the dialogs
 * for a refused stream and a player error. Input goes to the view model; only close and the
 * refused stream's buttons go to the host, through onClose and onAction.
 */

@Composable
fun AiStreamingScreen(
    viewModel: AiStreamingViewModel,
    onClose: () -> Unit,
    onAction: (String) -> Unit,
) {
    // With a minimum state of CREATED, collection continues while the lifecycle is stopped but not
    // destroyed.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.CREATED)
    val currentView = LocalView.current
    // The screen stays awake only while the stream plays.
    SideEffect { currentView.keepScreenOn = uiState.isPlaying }
    // Controls shown during play hide after three seconds; each new show (controlsVersion)
    // starts the delay again, and a seek bar drag holds it until the drag ends.
    LaunchedEffect(uiState.controlsVersion, uiState.controlsVisible, uiState.isPlaying, controlsSeeking.value) {
        if (uiState.controlsVisible && uiState.isPlaying && !controlsSeeking.value) {
            delay(3_000L)
            viewModel.hideControls()
        }
    }
    val controlsShown = uiState.phase == AiStreamingPhase.PLAYBACK && uiState.controlsVisible && !uiState.isInPip
    Box(modifier = Modifier.fillMaxSize().background(SPLASH_BG_COLOR)) {
        uiState.stream?.let { stream ->
            AiStreamingPlayer(stream = stream, uiState = uiState, viewModel = viewModel)
        }
        when (uiState.phase) {
            AiStreamingPhase.ENTRY_LOADING,
            AiStreamingPhase.PREPARING ->
                if (uiState.isEntryError) {
                    AiStreamingErrorContent(onReplay = viewModel::retryOrReplay)
                    Text(
                        text = uiState.entryErrorMessage
                            ?: stringResource(uiState.errorMessageRes ?: AiStreamingStrings.entryErrorMessageRes()),
                        modifier = Modifier.align(Alignment.Center).padding(start = 20.dp, top = 96.dp, end = 20.dp),
                        style = TextStyle(color = Color.White, fontSize = 14.sp, textAlign = TextAlign.Center),
                    )
                } else if (uiState.unavailableStream == null) {
                    AiStreamingEntryLoading(source = uiState.request?.source, onBack = onClose)
                }
            AiStreamingPhase.ERROR -> AiStreamingErrorContent(onReplay = { viewModel.restartPlayback() })
            AiStreamingPhase.ENDED -> {
                AiStreamingErrorContent(onReplay = viewModel::retryOrReplay)
                // A live channel's highlight offers the way back to the live broadcast.
                if (uiState.request?.source is AiStreamingErrorType.AiStreamingLive) {
                    TextButton(
                        onClick = { onAction("return_live") },
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 40.dp),
                    ) {
                        Text(text = stringResource(R.string.ai_streaming_return_live), color = Color.White)
                    }
                }
            }
            AiStreamingPhase.PLAYBACK,
            AiStreamingPhase.HIDDEN -> Unit
        }
        if (controlsShown) {
            AiStreamingControls(uiState = uiState, viewModel = viewModel)
        }
        if (controlsShown || uiState.isEntryError ||
            uiState.phase == AiStreamingPhase.ENDED || uiState.phase == AiStreamingPhase.ERROR
        ) {
            AiStreamingHeader(
                title = uiState.title,
                onBack = onClose,
                modifier = Modifier.align(Alignment.TopStart),
                subtitle = uiState.channelInfo,
            )
        }
        if (uiState.isPromptPanelVisible) {
            AiStreamingPromptPanel(
                uiState = uiState,
                onSelect = viewModel::selectRecommendedPrompt,
                onClose = viewModel::cancelPromptLoad,
            )
        }
        if (uiState.isPromptInputVisible) {
            AiStreamingPromptBar(
                text = uiState.promptText,
                onTextChange = viewModel::setPromptText,
                onSend = viewModel::submitPromptText,
                onClose = viewModel::closePromptInput,
            )
        }
    }
    // A stream the user may not play yet: its buttons (login, join, purchase, ...) go to the host.
    uiState.unavailableStream?.let { stream ->
        AiStreamingRestrictionDialog(content = stream, onAction = onAction, onDismiss = onClose)
    }
    if (uiState.isPlaybackError) {
        AiStreamingPlayerErrorDialog(onDismiss = viewModel::clearPlaybackError)
    }
}

/**
 * The video view for the current stream. A new stream, or a reload of it, is set paused; the
 * effects below then apply play, pause, speed and pending seeks from the state once it is in
 * PLAYBACK. A tap anywhere on the player shows or hides the controls.
 */
@Composable
private fun AiStreamingPlayer(
    stream: AiVodStreamModel,
    uiState: AiStreamingUiState,
    viewModel: AiStreamingViewModel,
) {
    val controller = remember { MediaController() }
    // The AndroidView factory runs once, so it gets this holder rather than the view model
    // captured at that moment.
    val latestViewModel = rememberUpdatedState(viewModel)
    DisposableEffect(controller) { onDispose { controller.release() } }
    LaunchedEffect(stream, uiState.loadAttempt) {
        controller.stop()
        controller.setMediaSource(stream)
        controller.pause()
    }
    LaunchedEffect(uiState.playWhenReady, uiState.phase, uiState.playbackSpeed) {
        if (uiState.phase == AiStreamingPhase.PLAYBACK) {
            // Speed is applied before resume, so playback restarts at the chosen rate.
            controller.setPlaybackSpeed(findPlaySpeed(uiState.playbackSpeed))
            if (uiState.playWhenReady) controller.resume() else controller.pause()
        }
    }
    // Keyed on the sequence, so the same position asked again still seeks; the command is taken
    // out of the state so it runs once.
    LaunchedEffect(uiState.seekCommand?.sequence) {
        viewModel.getPendingSeek()?.let { controller.seekTo(it.positionMs) }
    }
    AndroidView(
        factory = { context -> createVideoView(controller, latestViewModel, context) },
        modifier = Modifier.fillMaxSize(),
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures { latestViewModel.value.toggleControls() } },
    )
}

/**
 * The playback controls over a dim layer: ten-second seeks and play/pause in the centre, the seek
 * row and the prompt buttons at the bottom.
 */
@Composable
private fun AiStreamingControls(
    uiState: AiStreamingUiState,
    viewModel: AiStreamingViewModel,
) {
    Box(modifier = Modifier.fillMaxSize().background(OPACITY_BG_COLOR).clickableWithNoEffect { viewModel.hideControls() }) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AiStreamingIconButton(R.drawable.ic_icon_10_before, R.string.content_description_controller_prev_ten_sec) {
                viewModel.seekBy(-10_000L)
            }
            AiStreamingIconButton(
                if (uiState.playWhenReady) R.drawable.exo_icon_pause else R.drawable.exo_icon_play,
                if (uiState.playWhenReady) R.string.content_description_controller_center_pause
                else R.string.content_description_controller_center_play,
            ) { viewModel.togglePlayPause() }
            AiStreamingIconButton(R.drawable.ic_icon_10_after, R.string.content_description_controller_forward_ten_sec) {
                viewModel.seekBy(10_000L)
            }
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = formatTime(uiState.positionMs), color = Color.White, fontSize = 12.sp)
                AiStreamingSeekBar(
                    positionMs = uiState.positionMs,
                    durationMs = uiState.durationMs,
                    onSeekTo = viewModel::seekPosition,
                    onSeekingChanged = { controlsSeeking.value = it },
                    modifier = Modifier.weight(1f),
                )
                Text(text = formatTime(uiState.durationMs), color = Color.White, fontSize = 12.sp)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AiStreamingPromptInputButton(onClick = viewModel::openPromptInput)
                TextButton(onClick = viewModel::loadPrompts) {
                    Text(text = stringResource(R.string.ai_streaming_recommendation_title), color = Color.White)
                }
            }
        }
    }
}

@Composable
private fun AiStreamingIconButton(iconRes: Int, descriptionRes: Int, onClick: () -> Unit) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = stringResource(descriptionRes),
        modifier = Modifier.size(48.dp).clickable(onClick = onClick),
    )
}

/**
 * The recommended prompts over a dim layer: a spinner while they load, then one button a prompt.
 * A tap on the layer closes the panel.
 */
@Composable
private fun AiStreamingPromptPanel(
    uiState: AiStreamingUiState,
    onSelect: (AiVodRecommendedPromptModel) -> Unit,
    onClose: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize().background(OPACITY_BG_COLOR).clickableWithNoEffect(onClick = onClose)) {
        Column(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(20.dp)) {
            Text(
                text = stringResource(R.string.ai_streaming_recommendation_title),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            if (uiState.isPromptsLoading) {
                CircularProgressIndicator(modifier = Modifier.padding(top = 12.dp), color = Color.White)
            } else if (uiState.prompts.isEmpty()) {
                Text(
                    text = stringResource(R.string.ai_streaming_recommendation_error),
                    color = Color.White,
                    modifier = Modifier.padding(top = 12.dp),
                )
            }
            uiState.prompts.forEach { item ->
                TextButton(onClick = { onSelect(item) }) {
                    Text(text = item.title, color = Color.White)
                }
            }
        }
    }
}

/**
 * The prompt input: a text field and a send button over a dim layer. A tap on the layer closes it.
 */
@Composable
private fun AiStreamingPromptBar(
    text: String,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    onClose: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize().background(OPACITY_BG_COLOR).clickableWithNoEffect(onClick = onClose)) {
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(20.dp)
                .clickableWithNoEffect { },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.weight(1f),
                placeholder = { Text(text = stringResource(R.string.ai_streaming_request_hint)) },
                singleLine = true,
            )
            TextButton(onClick = onSend) {
                Text(text = stringResource(R.string.ai_streaming_send_description), color = Color.White)
            }
        }
    }
}

/**
 * Negative input clamps to zero and milliseconds are dropped. For example, 3,725,000 gives
 * 1:02:05, 65,000 gives 01:05, and -5 gives 00:00.
 */
fun formatTime(timeMs: Long): String {
    val totalSeconds = (timeMs.coerceAtLeast(0)) / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%02d:%02d".format(minutes, seconds)
    }
}

// Falls back to normal speed when no entry matches.
private fun findPlaySpeed(speed: Float): PlaySpeed =
    PlaySpeed.entries.firstOrNull { it.speed == speed } ?: PlaySpeed.SPEED1

/**
 * Keeps the first 20 characters and appends "...", so the result is at most 23 characters.
 */
private fun truncateWithEllipsis(text: String) =
    if (text.length <= 20) text else "${text.take(20)}..."

/*
 * Draws a full-screen loading state for AI streaming that plays three asset-based Lottie
 * animations and tells the user what is being prepared. The request source decides the subject
 * text: a content title, a prompt, or nothing. That subject is quoted, placed into a localized
 * message and highlighted in bold white. A back button row sits over the top edge and passes taps
 * to the caller's callback. Small helpers read the current composition out of a Lottie load result
 * and build a dispose hook that removes a view's window-insets listener.
 */

/**
 * Each Lottie asset loads asynchronously, so until its result has a value the matching animation
 * gets a null composition and draws nothing.
 */
@Composable
private fun AiStreamingEntryLoading(
    source: AiStreamingErrorType?,
    onBack: () -> Unit,
) {
    val backgroundComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/ai_loading_bg.json"),
    )
    val tagComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/ai_loading_tag.json"),
    )
    val barComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/m_ai_loadingbar.json"),
    )

    val contentSource = source as? AiStreamingErrorType.AiStreamingLive
    // A null source, a non-content source or a null title all count as not blank here, because of
    // the elvis default of false.
    val blankContentTitle = contentSource?.title?.isBlank() ?: false
    val rawSubject = when (source) {
        is AiStreamingErrorType.AiStreamingLive -> if (blankContentTitle) {
            stringResource(R.string.ai_streaming_current_program)
        } else {
            truncateWithEllipsis(source.title)
        }
        is AiStreamingErrorType.AiStreamingEnded -> truncateWithEllipsis(source.prompt)
        AiStreamingErrorType.AiStreamingShared, null -> ""
    }
    // Only the blank-title content case uses the generic program label unquoted. Every other
    // subject, even an empty one, is wrapped in double quotes so it matches the text passed to the
    // string resource.
    val displaySubject = when {
        source is AiStreamingErrorType.AiStreamingLive && blankContentTitle -> rawSubject
        else -> "\"$rawSubject\""
    }
    // An Empty or null source gives an empty message, so the styling step below finds nothing to
    // highlight.
    val messageTemplate = when (source) {
        is AiStreamingErrorType.AiStreamingEnded -> stringResource(R.string.ai_streaming_loading_prompt, displaySubject)
        is AiStreamingErrorType.AiStreamingLive -> stringResource(R.string.ai_streaming_loading_highlight, displaySubject)
        AiStreamingErrorType.AiStreamingShared, null -> ""
    }
    val annotatedMessage = buildAnnotatedString {
        append(messageTemplate)
        // The quoted subject is searched for in the formatted message to find the span. If a
        // prompt comes out as hello, displaySubject is hello in quotes with length 7, so if the
        // template puts it at index 10 the bold style covers 10 to 17. When the subject is not in
        // the message, indexOf gives -1 and no style is added.
        val idx = messageTemplate.indexOf(displaySubject)
        if (rawSubject.isNotEmpty() && idx >= 0) {
            addStyle(
                style = SpanStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                ),
                start = idx,
                end = idx + displaySubject.length,
            )
        }
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF101010)),
    ) {
        // On tablets the background fills the whole box; on other devices it keeps its own size
        // and is only centered. Int.MAX_VALUE iterations keeps it looping for as long as the
        // screen is shown.
        LottieAnimation(
            composition = unwrapComposition(backgroundComposition),
            modifier = Modifier.then(
                if (AppFlags.isTablet) Modifier.fillMaxSize() else Modifier,
            ).align(
                Alignment.Center,
            ),
            iterations = Int.MAX_VALUE,
            contentScale = ContentScale.Fit,
        )

        Column(
            modifier = Modifier
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LottieAnimation(
                composition = unwrapLottieResult(tagComposition),
                modifier = Modifier.size(
                    width = 147.dp,
                    height = 34.dp,
                ),
                iterations = Int.MAX_VALUE,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Content sources get the highlight title; prompts, Empty and null share the general
            // title.
            Text(
                text = stringResource(
                    when (source) {
                        is AiStreamingErrorType.AiStreamingLive -> R.string.ai_streaming_loading_highlight_title
                        else -> R.string.ai_streaming_loading_title
                    },
                ),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = annotatedMessage,
                style = TextStyle(
                    color = Color(0xFFA5A5A5),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                ),
            )
            Spacer(modifier = Modifier.height(32.dp))
            // A 300 by 4 dp track whose 999 dp corner radius fully rounds the ends. Clip comes
            // before background, so both the faint track and the bar animation inside stay within
            // the rounded shape.
            Box(
                modifier = Modifier
                    .width(300.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color.White.copy(alpha = 0.12f)),
            ) {
                LottieAnimation(
                    composition = unwrapLottieResult(barComposition),
                    modifier = Modifier.fillMaxSize(),
                    iterations = Int.MAX_VALUE,
                    contentScale = ContentScale.FillBounds,
                )
            }
        }

        // Modifier order matters here. The header top padding is applied first, then a 64 dp
        // height, then 20 dp inner padding on three sides, which leaves a 44 dp tall content area
        // for the back button.
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .padding(top = aiStreamingHeaderTopPadding())
                .height(64.dp)
                .padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp,
                )
                // Consumes taps on the header area without any visual feedback.
                .clickableWithNoEffect { },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackHeaderButton(Modifier, onBack)
        }
    }
}

/**
 * Returns the loaded composition, or null while loading is still pending or if it did not succeed.
 */
private fun unwrapLottieResult(result: LottieCompositionResult): LottieComposition? = result.value

/**
 * Same lookup as unwrapLottieResult, used here for the background animation.
 */
private fun unwrapComposition(result: LottieCompositionResult): LottieComposition? = result.value

/**
 * Meant to be returned from a DisposableEffect block. When the effect leaves composition or its
 * keys change, the view's window-insets listener is cleared, so the view no longer holds a
 * listener from the earlier composition.
 */
private fun createViewDisposableEffect(
    view: View,
    disposableEffectScope: DisposableEffectScope,
): DisposableEffectResult =
    disposableEffectScope.onDispose {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
    }

/*
 * Draws two pieces of the AI streaming player screen: a full-screen black error view with a replay
 * icon, and a header row with a back button, icon, title, optional subtitle and optional trailing
 * content. Private helpers handle the seek bar drag. They keep a drag fraction in a
 * MutableFloatState, using -1f to mean no drag is active, and report the dragging flag through a
 * callback. A seek starts with onSeekStarted, ends with onSeekFinished, and the flag is also
 * cleared when the seek bar is disposed. The Int state helpers only read and write a
 * MutableIntState.
 */

/**
 * Fills the error view; the header sets no background of its own.
 */
private val errorBackgroundColor = Color.Black

/**
 * Colour for the header's title and subtitle text.
 */
private val textColor = Color.White

@Composable
private fun AiStreamingErrorContent(onReplay: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().background(errorBackgroundColor),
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

private fun createVideoView(
    controller: MediaController,
    viewModel: State<AiStreamingViewModel>,
    context: Context,
): QuaraniaVideoView {
    val view = QuaraniaVideoView(context, true, null, 0, PlayerUsageMode.SINGLE)
    view.setSystemMediaControlEnabled(true)
    view.setMediaController(controller)
    // Each callback reads viewModel.value when it fires, so it reaches the current view model.
    view.setVideoCallback(
        object : VideoCallback {
            override fun onStateChanged(state: Int) {
                when (state) {
                    STATE_READY -> viewModel.value.markPlaybackActive()
                    STATE_COMPLETE -> viewModel.value.onPlaybackCompleted()
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) = viewModel.value.setPlayback(playWhenReady)

            override fun onTimeLineChanged(position: Long, duration: Long) = viewModel.value.updatePosition(position, duration)

            override fun onError(errorString: String) = viewModel.value.reportUnknownError()

            override fun onAudioTrackChanged(audioTrackList: List<TrackInfoModel>) = Unit

            override fun onChangedBitrate(bitrate: Long) = Unit

            override fun onMessage(message: String) = Unit

            override fun onMessagePopup(title: String?, message: String?, buttons: String?) = Unit

            override fun onMetaData(metadata: ProxyMetadata) = Unit

            override fun onTextTrackChanged(textTrackList: List<TrackInfoModel>) = Unit

            override fun onVideoSizeChanged(width: Int, height: Int) = Unit

            override fun iAdPlaying(): Boolean = false
        },
    )
    return view
}

@Composable
private fun AiStreamingPromptInputButton(onClick: () -> Unit) {
    // Padding comes after clickable, so the whole 40dp pill, padding included, takes taps. The
    // 999.dp radius is larger than half the height, so each end becomes a full semicircle. Border
    // and background share that shape, so the fill stays inside the gradient outline.
    Row(
        modifier = Modifier
            .height(40.dp)
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF54FFBA),
                            Color(0xFF8CBFFF),
                        ),
                    ),
                ),
                shape = RoundedCornerShape(999.dp),
            )
            .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(999.dp))
            .clickable(onClick = onClick)
            .padding(start = 14.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Arrangement.spacedBy puts a 6dp gap between this icon and the label.
        Image(
            painter = painterResource(id = R.drawable.ico_search_sel),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        // The label comes from a string resource, so its wording follows the device locale.
        Text(
            text = stringResource(id = R.string.ai_streaming_prompt_input),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
