/*
 * Collects helpers for a clip player screen: analytics events for play, pause and completed
 * viewing, a gesture-seek overlay, a picture-in-picture gate and a recursive SurfaceView resize.
 * Each log function builds a metadata map from the content type and model, then reads fixed keys
 * out of it into the matching AmplitudeLogToolkit call, so the key strings here must match the
 * ones the map is built with. The overlay asks a MediaController for thumbnail paths and shows the
 * offset between two positions. canEnterPip checks player, cast and navigation state before it
 * changes anything. resizeSurfaceViews walks a view tree and resets each SurfaceView's layout and
 * surface size.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.media3.common.MediaMetadata
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.signature.ObjectKey
import com.quarania.wavveplayer.player.AdController
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.SystemMediaControlActionHandler
import com.quarania.wavveplayer.player.SystemMediaControlActions
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.content.PosterImageModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel
import com.quarania.wvbusiness.manager.AmplitudeLogToolkit
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.view.common.WDSSnackBar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.DetailNavigationViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.buildSubtitle
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager
import kr.co.garmelix.pooqV2.presentation.playback.utils.PipActivityTracker
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGate
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateViewType
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.PlaybackUnavailableContent
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.PreviewBanner
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.rememberPlaybackAuthGate
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Builds the map without a watch duration, and passes the same keys in the same argument order as
 * logContentPlay.
 */
private fun logPauseClick(type: ContentType, model: VodContentModel) {
    val map = buildMetadataMap(type, model)
    AmplitudeLogToolkit.clickPauseButton(
        map.getStringValue("content_id"),
        map.getStringValue("program_id"),
        map.getStringValue("title"),
        map.getStringValue("episode_number"),
        map.getStringValue("media_type"),
        map.getBooleanFromMap("is_purchase_required"),
        map.getBooleanFromMap("is_original"),
        map.getStringValue("cp_name"),
        map.getStringValue("cp_id"),
        map.getStringValue("channel_name"),
        map.getStringValue("channel_id"),
        map.getStringValue("section"),
        map.filterStringList("sub_genre")
    )
}

/**
 * The argument order differs from the play and pause events, with sub_genre fourth and
 * watch_duration near the end, so it cannot be copied from them.
 */
private fun logContentWatchComplete(type: ContentType, model: VodContentModel, durationMs: Long) {
    // The duration goes in as whole seconds; TimeUnit truncates toward zero, so 90_900 ms becomes
    // 90, and a negative input ends at 0, as -1_500 ms gives -1, then coerced to 0.
    val map = buildMetadataMap(
        type,
        model,
        TimeUnit.MILLISECONDS.toSeconds(durationMs).coerceAtLeast(0L).toInt()
    )
    AmplitudeLogToolkit.completeContentWatch(
        map.getStringValue("content_id"),
        map.getStringValue("program_id"),
        map.getStringValue("title"),
        map.filterStringList("sub_genre"),
        map.getBooleanFromMap("is_purchase_required"),
        map.getBooleanFromMap("is_original"),
        map.getStringValue("cp_name"),
        map.getStringValue("cp_id"),
        map.getStringValue("channel_name"),
        map.getStringValue("channel_id"),
        map.getStringValue("media_type"),
        map.getStringValue("episode_number"),
        map.getIntegerFromMap("watch_duration"),
        map.getStringValue("section")
    )
}

/**
 * Draws the seek preview: a label with the signed time offset and, when the controller has a
 * thumbnail for the target position, a framed image below it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun GestureSeekPreviewOverlay(
    modifier: Modifier = Modifier,
    controller: MediaController,
    anchorPositionMs: Long,
    targetPositionMs: Long,
    cacheKey: String?
) {
    // Glide cache signature; without a key the time of the first composition is used
    val signature = remember { cacheKey ?: System.currentTimeMillis().toString() }
    // Looked up on every recomposition, so the thumbnail follows the target as it changes; a null
    // path drops the image and leaves only the label.
    val thumbnailPath = controller.getThumbnailFilePath(targetPositionMs)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The offset is target minus anchor in milliseconds as a Float, so anchor 60_000 and
            // target 75_000 pass 15000f, and seeking backwards gives a negative value.
            Text(
                text = formatSignedTime(targetPositionMs.toFloat() - anchorPositionMs),
                style = TextStyle(
                    fontSize = 24.sp,
                    lineHeight = 38.sp,
                    fontWeight = FontWeight(500),
                    color = Color.White
                )
            )
            if (thumbnailPath != null) {
                // The white background plus 2 dp padding forms a frame; the inner corner radius of
                // 8 dp is the outer 10 dp less that padding, so the curves line up.
                Box(
                    modifier = Modifier
                        .width(180.dp)
                        .height(102.dp)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .padding(2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The remembered signature keys the Glide cache, so a different signature
                    // makes Glide load the same file path afresh instead of reusing its cached
                    // image.
                    GlideImage(
                        model = thumbnailPath,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.Black),
                        requestBuilderTransform = { it.signature(ObjectKey(signature)) }
                    )
                }
            }
        }
    }
}

/**
 * Sends the play event with the same keys and order as the pause event.
 */
private fun logContentPlay(type: ContentType, model: VodContentModel) {
    val map = buildMetadataMap(type, model)
    AmplitudeLogToolkit.playContentWatch(
        map.getStringValue("content_id"),
        map.getStringValue("program_id"),
        map.getStringValue("title"),
        map.getStringValue("episode_number"),
        map.getStringValue("media_type"),
        map.getBooleanFromMap("is_purchase_required"),
        map.getBooleanFromMap("is_original"),
        map.getStringValue("cp_name"),
        map.getStringValue("cp_id"),
        map.getStringValue("channel_name"),
        map.getStringValue("channel_id"),
        map.getStringValue("section"),
        map.filterStringList("sub_genre")
    )
}

// Hides the controller and enters picture-in-picture when every condition allows it
fun canEnterPip(
    activity: Activity,
    playerViewModel: ClipPlayerViewModel,
    detailNavigationViewModel: DetailNavigationViewModel,
    mediaController: MediaController
): Boolean {
    // The checks run in order and stop at the first failure, so nothing changes unless all pass; a
    // null pipRequest value counts as no request.
    if (!PipActivityTracker.isInPipEnabled()) return false
    if (playerViewModel.isPipBlocked(mediaController)) return false
    if (CastManager.getInstance().isConnected) return false
    if (detailNavigationViewModel.pipRequest.value != true) return false

    // The controller is hidden before the switch is attempted and stays hidden even if
    // enterPipMode returns false.
    playerViewModel.updateControllerShowing(false)
    return detailNavigationViewModel.enterPipMode(activity)
}

/**
 * Visits every descendant depth-first; each SurfaceView found, however deeply nested, is set to
 * fill its parent and gets its surface holder resized.
 */
private fun ViewGroup.resizeSurfaceViews(width: Int, height: Int) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is SurfaceView) {
            // Existing params are edited in place and keep their subclass type; only a view with
            // none gets new plain ViewGroup.LayoutParams.
            var layoutParams = child.layoutParams
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // Assigning the params back, even the same object, makes the view take up the changed
            // width and height.
            child.layoutParams = layoutParams
            // setSizeFromLayout right after setFixedSize returns the surface buffer to the view's
            // laid-out size; requestLayout then applies the new params.
            child.holder.setFixedSize(width, height)
            child.holder.setSizeFromLayout()
            child.requestLayout()
        }
        // A SurfaceView is not a ViewGroup, so the recursion only enters containers.
        if (child is ViewGroup) {
            child.resizeSurfaceViews(width, height)
        }
    }
}

/*
 * Private composable helpers for a clip player's controller overlay. VOD content is handed to
 * ControllerView, and a bottom-aligned column slides that controller in and out inside an
 * AnimatedVisibilityScope. A guide badge shows a signed seek offset in whole seconds, with
 * animated arrows on the side that matches the seek direction. A reset helper returns the
 * controller's mutable state to idle, and small readers unwrap State values into plain numbers and
 * flags.
 */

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

/*
 * Builds the clip playback screen as one composable that owns the player's short-lived UI state
 * and passes it to helper functions. Flows from ClipPlayerViewModel and DetailNavigationViewModel
 * are collected into state. Remembered mutable states, such as the preview flags, the error pairs
 * and the player view holder, are passed by reference to helpers like handleBackPress,
 * updateClipState and createPlayerView, so every helper reads and writes the same values.
 * AndroidView creates the Android player view once and fills playerViewHolder. Later effects key
 * on that holder to attach the ad layouts, the scale mode and the system media controls. The body
 * then shows either the live player stack, with its controller and preview banner, or an error or
 * unavailable overlay with a replay button, depending on the error states.
 */

// Main clip player screen: wires the player state, the ad controller bridge,
// the system media controls and the overlay layout.
@Composable
fun ClipPlayerScreen(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    detailNavigationViewModel: DetailNavigationViewModel,
    activityStateViewModel: ActivityStateViewModel,
    playerViewModel: ClipPlayerViewModel,
    contentModel: VodContentModel,
    isFullScreen: Boolean,
    snackbarHostState: SnackbarHostState = WDSSnackBar(
        Alignment.BottomCenter,
        TextStyle(
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
            lineHeight = 38.sp
        ),
        490.dp
    ),
    mediaController: MediaController,
    adController: AdController,
    onBackPressed: () -> Unit,
    onScreenSizeButtonPressed: (Boolean, Int?) -> Unit,
    onSeekChanged: (Boolean) -> Unit = { defaultOnSeekChanged(it) },
    onPlayPressed: () -> Unit = { defaultOnPlayPressed() },
    showScreenSizeButton: Boolean = false,
    onPreviewPressed: () -> Unit = { defaultOnPreviewPressed() },
    showOrientationButton: Boolean = false,
    onAuthPressed: () -> Unit = { defaultOnAuthPressed() },
    onReplayPressed: () -> Boolean = { defaultOnReplayPressed() }
) {
    // Read on every recomposition, so isLandscape always follows the current configuration rather
    // than the sensor-driven physicalOrientation.
    val configuration = LocalConfiguration.current
    // Collected as a boolean. When it turns false, the player-activity effect further down may
    // hide the controller and pause playback.
    val playerUiState = detailNavigationViewModel.playerActiveFlow().collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // checkNotNull throws IllegalStateException when no ViewModelStoreOwner is in the composition.
    // The ad controller bridge cannot be built without one.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current)
    val context = LocalContext.current
    // Comes from the configuration, not the physical sensor. It is passed alongside
    // physicalOrientation to the back, rotation and screen-size helpers.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Holds the Utils.isTablet result. Only back-press handling reads it.
    val isTabletLandscape = Utils.isTablet(context)

    // While true, the body draws a plain black box in place of the player, and the effect at the
    // end of the function calls onBackPressed.
    val showQualityPopup = remember { mutableStateOf(false) }
    // Starts as NotAvailable and is handed to createPlayerView. The preview banner and the
    // full-screen title row appear only when it equals StreamType.Preview.
    val selectedQuality = remember { mutableStateOf(StreamType.NotAvailable) }
    // Used as a boolean. When true, the rotation effect makes no automatic landscape or
    // screen-size changes in full screen, and it skips the automatic expand outside full screen.
    val previewStreamModel = playerViewModel.rotationLocked().collectAsStateWithLifecycle()

    // physicalOrientation and allowAutoRotation are written by PhysicalRotationTracker and read by
    // the rotation effect, which keys on both values.
    val physicalOrientation = remember { mutableStateOf(ScreenOrientation.Portrait) }
    val allowAutoRotation = remember { mutableStateOf(false) }

    // Each update it makes to either state relaunches the rotation effect below, because that
    // effect keys on their values.
    PhysicalRotationTracker(physicalOrientation, allowAutoRotation)

    val showPreviewForceTv = remember { mutableStateOf(false) }
    val showPreviewPopup = remember { mutableStateOf(false) }
    val showPreviewJacket = remember { mutableStateOf(false) }
    val showPreviewSmallAd = remember { mutableStateOf(false) }
    // -1 means no specific landscape orientation has been requested yet. In full screen, the
    // rotation effect stores here the last orientation it passed to onScreenSizeButtonPressed, so
    // the same orientation is not requested twice. Leaving full screen resets it to -1.
    val previewRemainingTimeText = remember { mutableIntStateOf(-1) }

    // derivedStateOf recomputes only when physicalOrientation.value changes. remember keeps the
    // same derived instance across recompositions, so helpers that receive previewMode always see
    // the current physical landscape state.
    val previewMode = remember {
        derivedStateOf { isPhysicalLandscape(physicalOrientation) }
    }
    // Cleared whenever new content opens. It is part of the rotation effect's keys and is also
    // passed to handleAdState, so ad events can change it.
    val hideJacket = remember { mutableStateOf(false) }
    // Looked up again only when the context instance changes.
    val activity = remember(context) { findActivity(context) }

    // The same lambda serves both BackHandler and the PlayerController back action, so both paths
    // run handleBackPress with the same live states.
    val systemBack: () -> Unit = {
        handleBackPress(
            isFullScreen,
            isLandscape,
            isTabletLandscape,
            activityStateViewModel,
            showQualityPopup,
            showPreviewForceTv,
            activity,
            playerViewModel,
            detailNavigationViewModel,
            mediaController,
            physicalOrientation,
            onScreenSizeButtonPressed,
            hideJacket,
            showPreviewPopup,
            showPreviewJacket,
            previewMode,
            showPreviewSmallAd,
            previewRemainingTimeText
        )
    }
    // With enabled fixed to true, this screen takes every system back press for as long as it is
    // in the composition.
    BackHandler(enabled = true, onBack = systemBack)

    // Used as a boolean. While true, PlayerController and the preview banner are hidden and the
    // re-authentication effect does nothing.
    val playbackUnavailableUiModel = playerViewModel.playbackUnavailable().collectAsStateWithLifecycle()
    // When the pair's first value is true, the body switches to the error overlay and the second
    // value is the message shown through onDisposeEffect. resetMessageState clears the pair.
    val adUnavailableErrorMessage = remember { mutableStateOf(Pair(false, "")) }
    // Same shape as adUnavailableErrorMessage. When both flags are set, the ad message takes
    // precedence in the overlay message choice.
    val previewJacketVideoId = remember { mutableStateOf(Pair(false, "")) }
    // Holds a PlaybackUnavailableModel. When non-null, its title and description replace the
    // player through PlaybackUnavailableContent, and this takes precedence over the other error
    // overlays.
    val previewJacketUrl = remember { mutableStateOf<PlaybackUnavailableModel?>(null) }
    // When true, it also switches the body to the overlay branch. Combined with Preview quality,
    // it enables the full-screen title row.
    val textLengthState = remember { mutableStateOf(false) }
    // The preview banner reads previewMsg and previewBtn from this model, so both are null until
    // something sets it. New content clears it.
    val previousScreenKey = remember { mutableStateOf<PreviewStreamModel?>(null) }
    // When this turns true while playback is not unavailable, the re-authentication effect clears
    // it and opens the auth gate with the Default view.
    val lastAuthenticatedAt = remember { mutableStateOf(false) }

    // orEmpty hands AuthGate an empty id rather than null when the content model has none.
    val contentId = contentModel.contentId.orEmpty()
    // Rebuilt on every recomposition, so the gate always carries the current content ids and the
    // quality currently selected on mediaController.
    val authGate = AuthGate(
        contentType = "vod",
        contentId = contentId,
        type = "vod",
        cpId = contentModel.cpId,
        programId = contentModel.programId,
        channelId = contentModel.channelId,
        quality = mediaController.selectedQuality
    )
    // The auth gate's quality changes are routed through changeQuality with the current view
    // model, content and controller.
    val onChangeQuality = { value: String -> changeQuality(playerViewModel, contentModel, mediaController, value) }
    // A cancelled auth request pauses and stops playback through pauseAndStop.
    val onCancelRequest = { pauseAndStop(mediaController, playerViewModel) }
    // The returned gate is called directly with an AuthGateViewType, as the re-authentication
    // effect and invokeUnavailableAction do.
    val playbackAuthGate = rememberPlaybackAuthGate(
        authGate = authGate,
        onChangeQuality = onChangeQuality,
        onCancelRequest = onCancelRequest
    )

    // Keyed on contentId, so the disposal built by createDisposeEffect runs both when the content
    // id changes and when the screen leaves the composition.
    DisposableEffect(contentModel.contentId) {
        createDisposeEffect(playerViewModel, this)
    }

    // The preview banner's callback reads the gate through this state, so it always calls the
    // latest gate rather than the one captured when the callback was made.
    val playbackAuthGateState = rememberUpdatedState(playbackAuthGate)

    // Also keys the media-source effect. Each new value both clears the error states here and
    // reloads the source there.
    val reinitNonce = playerViewModel.reinitNonce().collectAsStateWithLifecycle()
    LaunchedEffect(reinitNonce.value) {
        // Only positive values clear state. A value of zero or below leaves everything untouched.
        if (reinitNonce.value > 0L) {
            resetMessageState(adUnavailableErrorMessage)
            resetMessageState(previewJacketVideoId)
            previewJacketUrl.value = null
            textLengthState.value = false
            lastAuthenticatedAt.value = false
        }
    }

    // Keyed on both values so the check reruns when either changes. Clearing the flag before
    // invoking the gate means the relaunch it causes finds the flag false and does nothing.
    LaunchedEffect(lastAuthenticatedAt.value, playbackUnavailableUiModel.value) {
        if (lastAuthenticatedAt.value && !playbackUnavailableUiModel.value) {
            lastAuthenticatedAt.value = false
            playbackAuthGate(AuthGateViewType.Default)
        }
    }

    rememberCoroutineScope()

    // While false, ClipPlayerOverlay is drawn over the player and the preview banner may show.
    // When true, the banner is hidden.
    val contentViewEnabled = playerViewModel.contentViewEnabled().collectAsStateWithLifecycle()

    // While true, PlayerController is hidden. If contentViewEnabled is also false, ClipPosterImage
    // shows its poster.
    val shouldPlayAd = playerViewModel.shouldPlayAd().collectAsStateWithLifecycle()

    // Stays null until createPlayerView fills it inside the AndroidView factory. Effects keyed on
    // it rerun once it is set.
    val playerViewHolder = remember { mutableStateOf<PlayerViewHolder?>(null) }

    // The as? cast yields null when the service is not an AudioManager, so getVolumePercent and
    // changeVolume receive a nullable manager.
    val audioManager = remember(context) {
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    // The screen brightness is read once, at first composition. changeBrightness updates it
    // afterwards through this state.
    val brightnessState = remember { mutableFloatStateOf(getScreenBrightness(context)) }
    // The current volume is read again only when the audioManager instance changes.
    val volumeState = remember(audioManager) { mutableFloatStateOf(getVolumePercent(audioManager)) }

    // These updated states let the long-lived media session handler and the player view factory
    // read the latest parameters without being rebuilt.
    val contentModelState = rememberUpdatedState(contentModel)
    val showScreenSizeButtonState = rememberUpdatedState(showScreenSizeButton)
    val onPreviewPressedState = rememberUpdatedState(onPreviewPressed)
    val showOrientationButtonState = rememberUpdatedState(showOrientationButton)
    val onAuthPressedState = rememberUpdatedState(onAuthPressed)

    // Rebuilt only when the controller, the view model or the lifecycle owner changes. The two
    // button flags passed here are the values at creation time, which is why the sync effect below
    // rebuilds the actions with the current flags.
    val systemMediaControlActions = remember(mediaController, playerViewModel, lifecycleOwner) {
        SystemMediaControlActions(
            true,
            true,
            true,
            showScreenSizeButton,
            showOrientationButton,
            object : SystemMediaControlActionHandler {
                // The system "next" action calls onAuthPressed, but only when canControlPlayback
                // allows it and the orientation button is currently shown.
                override fun onNext() {
                    if (canControlPlayback(lifecycleOwner, activity, playerViewModel, mediaController, textLengthState, previewJacketUrl) &&
                        showOrientationButtonState.value
                    ) {
                        onAuthPressedState.value()
                    }
                }

                // Does nothing when canControlPlayback refuses. Otherwise play resumes and any
                // other request pauses.
                override fun onPlayPause(play: Boolean) {
                    if (!canControlPlayback(lifecycleOwner, activity, playerViewModel, mediaController, textLengthState, previewJacketUrl)) {
                        return
                    }
                    if (play) {
                        mediaController.resume()
                        return
                    }
                    mediaController.pause()
                }

                // The system "previous" action calls onPreviewPressed, but only when control is
                // allowed and the screen-size button is currently shown.
                override fun onPrevious() {
                    if (canControlPlayback(lifecycleOwner, activity, playerViewModel, mediaController, textLengthState, previewJacketUrl) &&
                        showScreenSizeButtonState.value
                    ) {
                        onPreviewPressedState.value()
                    }
                }

                // The position from the system control is passed to seekTo unchanged once control
                // is allowed.
                override fun onSeekTo(position: Long) {
                    if (!canControlPlayback(lifecycleOwner, activity, playerViewModel, mediaController, textLengthState, previewJacketUrl)) {
                        return
                    }
                    mediaController.seekTo(position)
                }
            }
        )
    }

    // Recreated only when the lifecycle owner or the view model store owner changes.
    val clipAdControllerBridge = remember(lifecycleOwner, viewModelStoreOwner) {
        ClipAdControllerBridge(lifecycleOwner, viewModelStoreOwner)
    }
    // These setters run on every recomposition. Before the holder exists they pass null layouts,
    // and the holder effect sets them again once it is filled.
    clipAdControllerBridge.setPlayerLayout(playerViewHolder.value?.adContainer)
    clipAdControllerBridge.setCompanionLayout(playerViewHolder.value?.companionContainer)
    // The title is resolved when the bridge asks for it, so it reflects the current content.
    clipAdControllerBridge.setTitleProvider { resolveContentKey(playerViewModel, contentModel) }
    // Position, duration and offset are read from the view model when the bridge asks, not at
    // composition time.
    clipAdControllerBridge.setMediaPositionProvider { getPositionValue(playerViewModel) }
    clipAdControllerBridge.setMediaDurationProvider { getDurationValue(playerViewModel) }
    clipAdControllerBridge.setMediaOffsetProvider { getCurrentPosition(playerViewModel) }
    // An empty play id is returned when the controller has none.
    clipAdControllerBridge.setPlayIdProvider { getPlayIdOrEmpty(mediaController) }
    // Full-screen clicks from the ad UI go through handleFullScreenClick with the same rotation
    // and preview states the player controls use.
    clipAdControllerBridge.setFullScreenClickHandler {
        handleFullScreenClick(
            isFullScreen,
            physicalOrientation,
            isLandscape,
            onScreenSizeButtonPressed,
            hideJacket,
            showPreviewForceTv,
            showPreviewPopup,
            showPreviewJacket,
            previewMode,
            showPreviewSmallAd,
            previewRemainingTimeText
        )
    }

    // Becoming inactive pauses playback unless keepsPlaying says otherwise. Becoming active again
    // does not resume anything here.
    LaunchedEffect(playerUiState.value) {
        if (!playerUiState.value && !playerViewModel.keepsPlaying(mediaController)) {
            playerViewModel.updateControllerShowing(false)
            mediaController.pause()
        }
    }

    // Keeps the system media session in sync once the video view exists.
    LaunchedEffect(contentModel, showScreenSizeButton, showOrientationButton, playerViewHolder.value?.videoView) {
        // Keyed on videoView as well, so the session setup reruns as soon as the view appears
        // instead of being skipped for good.
        if (playerViewHolder.value?.videoView == null) {
            return@LaunchedEffect
        }
        mediaController.setSystemMediaControlEnabled(true)
        mediaController.setSystemMediaControlMetadata(
            buildMediaMetadata(contentModel, domainType, showScreenSizeButton, showOrientationButton)
        )
        // Keeps the remembered enabled flags and the handler but swaps in the current button
        // flags, because the remembered object captured those flags only when it was created.
        val (playEnabled, pauseEnabled, stopEnabled, _, _, actionHandler) = systemMediaControlActions
        mediaController.setSystemMediaControlActions(
            SystemMediaControlActions(
                playEnabled,
                pauseEnabled,
                stopEnabled,
                showScreenSizeButton,
                showOrientationButton,
                actionHandler
            )
        )
    }

    // The scale type is sent to the view model once. The holder effect applies the same
    // currentScaleType to the controller.
    LaunchedEffect(Unit) {
        playerViewModel.setScaleType(currentScaleType().toString())
    }

    // Resets transient error and gate state whenever new content is opened.
    LaunchedEffect(contentModel.contentId) {
        resetMessageState(adUnavailableErrorMessage)
        resetMessageState(previewJacketVideoId)
        previewJacketUrl.value = null
        textLengthState.value = false
        // Unlike the reinit effect, this reset also clears previousScreenKey and hideJacket and
        // restarts the playback state.
        previousScreenKey.value = null
        lastAuthenticatedAt.value = false
        hideJacket.value = false
        playerViewModel.resetPlaybackState()
        // After the reset, autoplay is turned back on and the controller is hidden, so new content
        // starts without user input.
        playerViewModel.setAutoPlay(true)
        playerViewModel.updateControllerShowing(false)
        // On the first composition the holder is still null, so this line does nothing until a
        // view exists.
        playerViewHolder.value?.statusView?.visibility = View.GONE
    }

    // Runs once per holder instance. The layouts are set on the bridge before
    // adController.setupWith receives it.
    LaunchedEffect(playerViewHolder.value) {
        val holder = playerViewHolder.value ?: return@LaunchedEffect
        clipAdControllerBridge.setPlayerLayout(holder.adContainer)
        clipAdControllerBridge.setCompanionLayout(holder.companionContainer)
        mediaController.setScaleMode(currentScaleType())
        adController.setupWith(clipAdControllerBridge)
    }

    LaunchedEffect(isFullScreen) {
        // The ad full-screen button is hidden while already in full screen and shown otherwise.
        adController.postFullScreenButtonVisibility(if (isFullScreen) View.GONE else View.VISIBLE)
        val holder = playerViewHolder.value
        if (holder != null) {
            // Switching GONE to INVISIBLE makes the ad container take part in layout again while
            // staying hidden.
            if (holder.adContainer.visibility == View.GONE) {
                holder.adContainer.visibility = View.INVISIBLE
            }
            holder.overlayContainer.requestLayout()
            holder.adContainer.requestLayout()
            // post runs relayoutPlayerViews on a later pass of the view's message queue, after the
            // layout requests queued just above.
            holder.playerContainer.post { relayoutPlayerViews(holder) }
        }
    }

    // Applies automatic rotation rules when the screen mode or device orientation changes.
    LaunchedEffect(
        isFullScreen,
        physicalOrientation.value,
        allowAutoRotation.value,
        previewStreamModel.value,
        hideJacket.value
    ) {
        // The system auto-rotate setting is read on every run, so changes to it take effect at the
        // next trigger.
        val autoRotateEnabled = isAutoRotateEnabled(context)
        // Outside full screen, the preview popup and jacket flags are cleared and the stored
        // orientation goes back to -1.
        if (!isFullScreen) {
            showPreviewForceTv.value = false
            showPreviewPopup.value = false
            showPreviewJacket.value = false
            previewRemainingTimeText.intValue = -1
            // The small-ad flag survives only while the device is physically landscape.
            if (!previewMode.value) {
                showPreviewSmallAd.value = false
            }
            // Example: the inline player is showing, the user turns the phone sideways with system
            // auto-rotate on, rotation is not locked and no small ad is shown. updateClipState is
            // then called with true and forceUpdate.
            if (!previewStreamModel.value && autoRotateEnabled && previewMode.value && !showPreviewSmallAd.value) {
                updateClipState(
                    physicalOrientation,
                    isLandscape,
                    onScreenSizeButtonPressed,
                    hideJacket,
                    showPreviewForceTv,
                    showPreviewPopup,
                    showPreviewJacket,
                    previewMode,
                    showPreviewSmallAd,
                    previewRemainingTimeText,
                    true,
                    forceUpdate = true
                )
            }
            return@LaunchedEffect
        }
        // In full screen, a true rotation-lock value stops every automatic change below.
        if (previewStreamModel.value) {
            return@LaunchedEffect
        }
        // Nothing further happens until PhysicalRotationTracker allows auto-rotation.
        if (!allowAutoRotation.value) {
            return@LaunchedEffect
        }
        // The result is null when the device is not in a landscape orientation. Otherwise it is an
        // orientation value, compared with the stored one so flipping from one landscape side to
        // the other requests the new side exactly once.
        val landscapeOrientation = physicalOrientation.value.toSpecificLandscapeOrientationOrNull()
        if (landscapeOrientation != null) {
            if (landscapeOrientation != previewRemainingTimeText.intValue) {
                previewRemainingTimeText.intValue = landscapeOrientation
                onScreenSizeButtonPressed(true, landscapeOrientation)
            }
        }
        // Physical landscape with auto-rotate on marks the jacket as shown, unless the force-TV
        // path is active.
        if (autoRotateEnabled && previewMode.value && !showPreviewForceTv.value) {
            showPreviewJacket.value = true
        }
        // Once the jacket is shown and the device is no longer physically landscape,
        // updateClipState runs with false, not the true used in the inline branch.
        if (showPreviewJacket.value && autoRotateEnabled && !previewMode.value) {
            updateClipState(
                physicalOrientation,
                isLandscape,
                onScreenSizeButtonPressed,
                hideJacket,
                showPreviewForceTv,
                showPreviewPopup,
                showPreviewJacket,
                previewMode,
                showPreviewSmallAd,
                previewRemainingTimeText,
                false
            )
            return@LaunchedEffect
        }
        // The remaining steps apply only on the force-TV path.
        if (!showPreviewForceTv.value) {
            return@LaunchedEffect
        }
        // Example: in full screen with force-TV set and the phone landscape, only the popup flag
        // is set. When the phone later turns to portrait, the popup is already set, so
        // updateClipState(false) runs.
        if (previewMode.value) {
            showPreviewPopup.value = true
            return@LaunchedEffect
        }
        if (showPreviewPopup.value) {
            updateClipState(
                physicalOrientation,
                isLandscape,
                onScreenSizeButtonPressed,
                hideJacket,
                showPreviewForceTv,
                showPreviewPopup,
                showPreviewJacket,
                previewMode,
                showPreviewSmallAd,
                previewRemainingTimeText,
                false
            )
        }
    }

    // Collects for as long as this controller instance stays the key, and forwards every ad state
    // to handleAdState with the shared holder and hideJacket.
    LaunchedEffect(adController) {
        adController.adStatePublisher.collect { adState ->
            handleAdState(playerViewHolder, playerViewModel, context, hideJacket, adState)
        }
    }

    // observePlayerLifecycle registers its observers through this scope. They are re-registered
    // when the context, the navigation view model or the activity changes.
    DisposableEffect(context, detailNavigationViewModel, activity) {
        observePlayerLifecycle(
            context,
            detailNavigationViewModel,
            playerViewModel,
            mediaController,
            contentModelState,
            adUnavailableErrorMessage,
            previewJacketVideoId,
            activity,
            lifecycleOwner,
            textLengthState,
            previewJacketUrl,
            this
        )
    }

    Box(modifier = modifier.background(Color.Black)) {
        // Any error pair flag, a non-null unavailable model or textLengthState switches the whole
        // body to the overlay branch. The player view then leaves the composition.
        if (!adUnavailableErrorMessage.value.first && !previewJacketVideoId.value.first &&
            previewJacketUrl.value == null && !textLengthState.value
        ) {
            // While the quality popup flag is set, only a black box is drawn, so the player view
            // and its effects are disposed.
            if (!showQualityPopup.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                ) {
                    // The factory runs once each time this AndroidView enters the composition.
                    // createPlayerView receives the shared states and sets playerViewHolder.
                    AndroidView(
                        factory = { factoryContext ->
                            createPlayerView(
                                mediaController,
                                adController,
                                contentModelState,
                                playerViewModel,
                                adUnavailableErrorMessage,
                                previewJacketVideoId,
                                selectedQuality,
                                context,
                                previewJacketUrl,
                                textLengthState,
                                previousScreenKey,
                                lastAuthenticatedAt,
                                detailNavigationViewModel,
                                activity,
                                onSeekChanged,
                                domainType,
                                showScreenSizeButtonState,
                                showOrientationButtonState,
                                systemMediaControlActions,
                                playerViewHolder,
                                factoryContext
                            )
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .focusable()
                    )
                    // Sits in the same branch as the AndroidView, so the view is released through
                    // releasePlayerView whenever this branch leaves the composition.
                    DisposableEffect(Unit) {
                        releasePlayerView(mediaController, playerViewHolder, this)
                    }
                    // The poster covers the player only while an ad should play and the content
                    // view is not yet enabled.
                    ClipPosterImage(
                        Modifier.fillMaxSize(),
                        domainType,
                        contentModel.posterImageModel,
                        shouldPlayAd.value && !contentViewEnabled.value
                    )
                    if (!contentViewEnabled.value) {
                        ClipPlayerOverlay(
                            Modifier.fillMaxSize(),
                            isFullScreen,
                            domainType,
                            contentModel.posterImageModel,
                            playerViewModel,
                            mediaController,
                            onBackPressed,
                            onReplayPressed
                        )
                    }
                    // Reloads the media source, resuming from a saved position when one exists.
                    LaunchedEffect(contentModel, reinitNonce.value) {
                        // A null content id is looked up as an empty string. Stopping first halts
                        // the previous source before the new one is set.
                        val resumeInfo = playerViewModel.getResumeInfo(contentModel.contentId ?: "")
                        mediaController.stop()
                        if (resumeInfo != null) {
                            // Example: a saved position of 125400 ms becomes a start position of
                            // 125 by integer division, dropping the remainder.
                            mediaController.setMediaSource(
                                contentModel.copy(startPosition = resumeInfo.positionMs / 1000L),
                                resumeInfo.playWhenReady
                            )
                        } else {
                            mediaController.setMediaSource(contentModel)
                        }
                    }
                    LaunchedEffect(Unit) {
                        // Runs once per entry into the composition, putting the overlay container
                        // above the video inside the Android view hierarchy.
                        playerViewHolder.value?.overlayContainer?.bringToFront()
                    }
                    if (!shouldPlayAd.value && !playbackUnavailableUiModel.value) {
                        // Hidden during ads and while playback is unavailable. Its gesture
                        // callbacks route brightness, volume and seeking through the view model
                        // with the shared states.
                        PlayerController(
                            Modifier.fillMaxSize(),
                            windowSizeClass,
                            mediaController,
                            isFullScreen,
                            adController,
                            playerViewModel,
                            activityStateViewModel.isInMultiWindowMode(context),
                            contentModel,
                            systemBack,
                            { expand, orientation ->
                                handleScreenSizeChange(
                                    physicalOrientation,
                                    isLandscape,
                                    onScreenSizeButtonPressed,
                                    hideJacket,
                                    showPreviewForceTv,
                                    showPreviewPopup,
                                    showPreviewJacket,
                                    previewMode,
                                    showPreviewSmallAd,
                                    previewRemainingTimeText,
                                    expand,
                                    orientation
                                )
                            },
                            { value -> changeBrightness(playerViewModel, brightnessState, activity, value) },
                            { value -> changeVolume(playerViewModel, volumeState, audioManager, value) },
                            { value -> onSeekGesture(playerViewModel, playerViewHolder, mediaController, value) },
                            { value -> onSeekGestureEnd(playerViewHolder, context, mediaController, playerViewModel, value) },
                            onPlayPressed
                        )
                    }
                    // The banner needs Preview quality, available playback and a content view that
                    // is not yet enabled.
                    if (selectedQuality.value == StreamType.Preview && !playbackUnavailableUiModel.value &&
                        !contentViewEnabled.value
                    ) {
                        // Even when all of those hold, the view model's hidden flag can keep the
                        // banner off.
                        if (!playerViewModel.previewBannerHidden().collectAsStateWithLifecycle().value) {
                            // The banner's actions go through playbackAuthGateState, so they
                            // always reach the current gate.
                            PreviewBanner(
                                previousScreenKey.value?.previewMsg,
                                previousScreenKey.value?.previewBtn,
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth(),
                                { action -> invokeAuthGate(playbackAuthGateState, action) }
                            )
                        }
                    }
                }
            } else {
                // A black placeholder holds the space while the quality popup flag is set.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                )
            }
        } else {
            // The ad message comes first, then the preview jacket message. When only
            // textLengthState or the unavailable model is set, there is no message.
            val resolvedErrorMessage = when {
                adUnavailableErrorMessage.value.first -> adUnavailableErrorMessage.value.second
                previewJacketVideoId.value.first -> previewJacketVideoId.value.second
                else -> null
            }
            // Keyed on the message text, so onDisposeEffect runs again for each new message and
            // disposes the previous one.
            resolvedErrorMessage?.let { message ->
                DisposableEffect(message) { onDisposeEffect(context, message, this) }
            }
            // Even in the error branch, the overlay keeps back and replay handling available.
            ClipPlayerOverlay(
                Modifier.fillMaxSize(),
                isFullScreen,
                domainType,
                contentModel.posterImageModel,
                playerViewModel,
                mediaController,
                onBackPressed,
                onReplayPressed
            )
            // A non-null unavailable model wins over the error-pair and textLengthState overlay.
            val unavailableUiModelValue = previewJacketUrl.value
            if (unavailableUiModelValue != null) {
                PlaybackUnavailableContent(
                    unavailableUiModelValue.title,
                    unavailableUiModelValue.description,
                    Modifier.fillMaxSize(),
                    { action -> invokeUnavailableAction(playbackAuthGate, action) }
                )
                // The unavailable content fills the screen, so a separate back button is drawn
                // over it.
                ClipBackButton(Modifier, onBackPressed)
            } else if (adUnavailableErrorMessage.value.first || previewJacketVideoId.value.first || textLengthState.value) {
                // True only for textLengthState with Preview quality and with neither error
                // message set.
                val showTitleRow = textLengthState.value && selectedQuality.value == StreamType.Preview &&
                    !adUnavailableErrorMessage.value.first && !previewJacketVideoId.value.first
                // Full screen pads the start, top and end by 20dp. The inline player pads the
                // start, top and bottom by 12dp.
                val overlayModifier = if (isFullScreen) {
                    Modifier
                        .fillMaxSize()
                        .background(WDSColors.bk_trans_50)
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                } else {
                    Modifier
                        .fillMaxSize()
                        .background(WDSColors.bk_trans_50)
                        .padding(start = 12.dp, top = 12.dp, bottom = 12.dp)
                }
                Box(modifier = overlayModifier) {
                    if (showTitleRow) {
                        // When showTitleRow is true but the player is inline, nothing is drawn
                        // here, not even a back button.
                        if (isFullScreen) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(44.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                ClipBackButton(Modifier, onBackPressed)
                                // weight(1f) gives the title all the row space left after the back
                                // button. It is cut to one line with an ellipsis.
                                Text(
                                    text = playerViewModel.getTitle(contentModel),
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(end = 8.dp)
                                        .wrapContentWidth(Alignment.Start),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(500),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 24.sp
                                    )
                                )
                            }
                        }
                    } else {
                        // In every case where showTitleRow is false, only the back button is shown
                        // at the top.
                        ClipBackButton(Modifier, onBackPressed)
                    }
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The replay icon is centred over the whole overlay.
                        val iconPainter = painterResource(R.drawable.ico_ad_player_replay)
                        ClipIconButton(
                            Modifier.size(48.dp),
                            PainterStateList(iconPainter),
                            ClickLogger {
                                // retryPlayback receives the states that select this branch,
                                // together with lastAuthenticatedAt, which the re-authentication
                                // effect watches.
                                retryPlayback(
                                    adUnavailableErrorMessage,
                                    previewJacketVideoId,
                                    previewJacketUrl,
                                    textLengthState,
                                    lastAuthenticatedAt
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    // Keyed on the flag, so onBackPressed runs once each time the popup flag becomes true, not on
    // every recomposition.
    if (showQualityPopup.value) {
        LaunchedEffect(showQualityPopup.value) {
            onBackPressed()
        }
    }
}

/*
 * Compose pieces and helpers for the clip player's touch layers and its fullscreen switch. A
 * full-size tap area hides the view model's menu, and a three-part row puts double-tap zones at
 * both edges with a gap between them. changeFullscreen picks the orientation to request, updates
 * the rotation, landscape, auto-rotate and restart states, stores the orientation, and then
 * reports it through the callback. The other small functions read or write a single state or build
 * an offset.
 */

@Composable
private fun AnimatedVisibilityScope.FullscreenTapArea(
    viewModel: ClipPlayerViewModel
) {
    // Any tap on this box, which fills its parent, calls hideMenu on the view model.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableWithNoEffect { viewModel.hideMenu() }
    )
}

@Composable
fun ControllerVisibleDoubleTapLayer(
    modifier: Modifier = Modifier,
    onSingleTap: () -> Unit,
    onDoubleTapLeft: () -> Unit,
    onDoubleTapRight: () -> Unit
) {
    Row(
        modifier = modifier
    ) {
        // The weights 1.0, 0.8 and 1.0 add up to 2.8, so each side zone gets about 35.7% of the
        // width and the middle spacer gets about 28.6%. Taps on the spacer reach neither callback.
        DoubleTapArea(
            modifier = Modifier.weight(1.0f).fillMaxHeight(),
            onSingleTap = onSingleTap,
            onDoubleTap = onDoubleTapLeft
        )
        Spacer(modifier = Modifier.weight(0.8f).fillMaxHeight())
        DoubleTapArea(
            modifier = Modifier.weight(1.0f).fillMaxHeight(),
            onSingleTap = onSingleTap,
            onDoubleTap = onDoubleTapRight
        )
    }
}

// Reports the measured width in pixels.
private fun reportWidth(onWidthChanged: (Float) -> Unit, size: IntSize) {
    onWidthChanged(size.width.toFloat())
}

private fun readBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun readBooleanStateValue(state: State<Boolean>): Boolean {
    return state.value
}

private fun Density.roundedOffset(offsetX: Float, offsetY: Int): IntOffset {
    // Only x is rounded: 12.5 becomes 13 and -12.5 becomes -12. y is used as given.
    return IntOffset(offsetX.roundToInt(), offsetY)
}

private fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Switches between fullscreen and portrait, updating the related states and
// reporting the requested orientation.
private fun changeFullscreen(
    orientationState: MutableState<ScreenOrientation>,
    isLandscapeLocked: Boolean,
    onFullScreenClick: (Boolean, Int) -> Unit,
    fullscreenAllowedState: MutableState<Boolean>,
    rotationLockState: MutableState<Boolean>,
    forceLandscapeState: MutableState<Boolean>,
    autoRotateState: MutableState<Boolean>,
    restartSourceState: State<Boolean>,
    restartState: MutableState<Boolean>,
    requestedOrientationState: MutableIntState,
    fullscreen: Boolean,
    lockRotation: Boolean,
    autoRotate: Boolean
) {
    // A request to enter fullscreen stops here, changing no state and skipping the callback, when
    // the allowed flag is false. Leaving fullscreen always goes ahead.
    if (fullscreen && !getMutableFlag(fullscreenAllowedState)) {
        return
    }
    // Entering fullscreen takes its orientation from the current orientation state. Leaving always
    // asks for sensor portrait.
    val requestedOrientation = if (fullscreen) {
        orientationState.value.toFullscreenOrientation()
    } else {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
    if (fullscreen) {
        // Rotation lock is set only when it is requested and landscape is not already locked. For
        // example, lockRotation true with isLandscapeLocked true gives false.
        setBooleanState3(rotationLockState, lockRotation && !isLandscapeLocked)
        updateBooleanState(forceLandscapeState, false)
        setFlag3(autoRotateState, autoRotate)
    } else {
        // On exit, the restart state copies the current value of the restart source.
        setBooleanState4(restartState, getStateBoolean(restartSourceState))
        setBooleanState3(rotationLockState, false)
        updateBooleanState(forceLandscapeState, false)
        setFlag3(autoRotateState, false)
    }
    // The orientation is stored before the callback runs, so the callback sees the same value as
    // the state.
    setIntState2(requestedOrientationState, requestedOrientation)
    onFullScreenClick(fullscreen, requestedOrientation)
}

/**
 * hideMenu is called whatever the value of changed.
 */
private fun hideMenuOnChange(viewModel: ClipPlayerViewModel, changed: Boolean) {
    viewModel.hideMenu()
}

/*
 * Builds pieces of a clip player screen: seek arrow icons, a canvas-drawn progress track with
 * yellow markers, and a thumbnail overlay whose visibility follows the view model's playback state
 * and the controller's selected quality. The thumbnail overlay reads two flows from
 * ClipPlayerViewModel. It keeps a single remembered visibility flag, which it shares with
 * ThumbnailContent. The progress track is drawn in one pass: the background, then the played
 * portion, then the markers. buildMediaMetadata turns a VodContentModel into a media3
 * MediaMetadata, and several small wrappers forward to logging calls or read and write Compose
 * state holders.
 */

// ─── Seek overlay sub-composables ────────────────────────────────────────────

/** << / >> 시크 화살표 아이콘. 각 값으로 아이콘의 크기와 투명도를 정한다. */
@Composable
private fun SeekArrowIcons(isBackward: Boolean, scales: List<Number>) {
    // Each entry in scales becomes one arrow icon, so the list length sets the number of arrows.
    Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
        scales.forEach { p ->
            val progress = p.toFloat()
            // One progress value sets both size and opacity; for example, 0.5 gives a half-size,
            // half-transparent arrow. A value of 0 is drawn with alpha 0 at the floor scale of
            // 0.001.
            Image(
                painter = painterResource(
                    if (isBackward) R.drawable.ico_10_arrow_back
                    else R.drawable.ico_10_arrow_forward
                ),
                contentDescription = null,
                modifier = Modifier.size(12.dp).scale(progress.coerceAtLeast(0.001f)),
                alpha = progress
            )
        }
    }
}


// ─── 커스텀 SeekBar ────────────────────────────

/**
 * 재생 바 (시크바).
 * 마커를 노란 사각형으로 표시한다.
 */
@Composable
private fun ClipProgressTrack(
    modifier: Modifier,
    total: Float,
    position: Float,
    marks: List<Number>,
    playedColor: Color
) {
    // All drawing is handed to drawProgressTrack, with this Canvas's DrawScope as the target.
    Canvas(modifier) {
        drawProgressTrack(total, position, playedColor, marks, this)
    }
}

// ─── Thumbnail 영역 ────────────────────────

fun showClipContent(type: ContentType, model: VodContentModel) {
    // Only forwards its arguments to logPauseClick.
    logPauseClick(type, model)
}

/**
 * Overlays the thumbnail and fades it out according to playback state, with selected quality
 * deciding whether it may hide.
 */
@Composable
private fun ThumbnailView(
    modifier: Modifier,
    isEnabled: Boolean,
    type: DomainType,
    model: PosterImageModel,
    viewModel: ClipPlayerViewModel,
    controller: MediaController,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit
) {
    val inPictureInPicture = viewModel.getInPictureInPicture().collectAsStateWithLifecycle()
    // The comparison ignores case, so "100P" also counts as max quality.
    val isMaxQuality = controller.selectedQuality.lowercase() == "100p"
    val playbackState = viewModel.getPlaybackStateFlow().collectAsStateWithLifecycle()

    // The flag survives recomposition and starts visible, so the thumbnail shows before any
    // playback state arrives.
    val visible = remember { mutableStateOf(true) }
    when {
        // In playback state 1 the overlay hides unless quality is "100p", and becomes visible
        // again if quality switches to "100p".
        playbackState.value == 1 -> {
            if (visible.value) {
                if (!isMaxQuality) visible.value = false
            } else if (isMaxQuality) {
                visible.value = true
            }
        }
        // Playback state 7 brings the overlay back; every other state leaves the flag unchanged.
        playbackState.value == 7 -> {
            if (!visible.value) visible.value = true
        }
    }

    // Appearing is instant, while hiding waits 500 ms and then fades for 1000 ms, so the overlay
    // is fully gone 1500 ms after the flag turns false.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible.value,
        enter = EnterTransition.None,
        exit = fadeOut(
            animationSpec = tween(durationMillis = 1000, delayMillis = 500, easing = FastOutSlowInEasing)
        )
    ) {
        // The same MutableState is passed down, so changes made inside ThumbnailContent drive this
        // AnimatedVisibility.
        ThumbnailContent(
            type = type,
            model = model,
            isMaxQuality = isMaxQuality,
            viewModel = viewModel,
            isEnabled = isEnabled,
            playbackState = playbackState,
            onSecondAction = onSecondAction,
            inPictureInPictureState = inPictureInPicture,
            onFirstAction = onFirstAction,
            controller = controller,
            visibleState = visible,
            scope = this
        )
    }
}

/**
 * Only forwards its arguments to logContentPlay.
 */
fun displayVodContent(type: ContentType, model: VodContentModel) {
    logContentPlay(type, model)
}

private fun isStateTrue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Clears the pending seek target by writing null through setF7State.
 */
private fun resetSeekState(state: MutableState<SeekTarget?>) {
    setF7State(state, null)
}

/**
 * Only forwards the type, model and position to logContentWatchComplete.
 */
fun playClipContentAt(type: ContentType, model: VodContentModel, position: Long) {
    logContentWatchComplete(type, model, position)
}

private fun setBooleanState4(state: MutableState<Boolean>, v: Boolean) { state.value = v }

private fun readIntState(state: MutableIntState): Int {
    return state.intValue
}

private fun setIntState2(state: MutableIntState, v: Int) {
    state.intValue = v
}

/**
 * Hides the controller first, then passes the negated return value of seekToPrevious to
 * setGuideTime with true.
 */
private fun seekToPreviousClip(viewModel: ClipPlayerViewModel, controller: MediaController) {
    viewModel.updateControllerShowing(false)
    viewModel.setGuideTime(-controller.seekToPrevious(), true)
}

private fun readFloatState(state: MutableFloatState): Float {
    return state.floatValue
}

private fun readProgressFloat(state: MutableFloatState): Float {
    return state.floatValue
}

private fun drawProgressTrack(
    total: Float,
    position: Float,
    playedColor: Color,
    marks: List<Number>,
    drawScope: DrawScope
) {
    // The track is 4dp tall and vertically centered in the canvas.
    val trackH = drawScope.run { 4.dp.toPx() }
    val trackY = (drawScope.size.height - trackH) / 2f
    val markW = drawScope.run { 2.dp.toPx() }
    val markMinGap = drawScope.run { 10.dp.toPx() }
    // A total of zero or less yields no progress instead of dividing by zero; for example,
    // position 15000 of total 60000 on a 400px width gives progress 0.25 and playedX 100.
    val progress = if (total > 0f) (position / total).coerceIn(0f, 1f) else 0f
    val playedX = progress * drawScope.size.width

    // 배경 트랙
    drawScope.drawRect(
        color = WDSColors.wh_trans_20,
        topLeft = Offset(0f, trackY),
        size = Size(drawScope.size.width, trackH)
    )
    // 재생 진행 트랙
    if (playedX > 0f) {
        // Skipped when nothing has played yet, so no zero-width rect is drawn.
        drawScope.drawRect(
            color = playedColor,
            topLeft = Offset(0f, trackY),
            size = Size(playedX, trackH)
        )
    }
    // 마커 (재생 위치와 가까운 마커는 그리지 않는다)
    if (total > 0f) {
        marks.forEach { mark ->
            val markX = ((mark.toInt() * 1000f / total).coerceIn(0f, 1f)) * drawScope.size.width
            // Markers within 10dp of the playhead are left out so they do not overlap it.
            if (Math.abs(markX - playedX) > markMinGap) {
                // Each marker is centered on markX, so a marker at either end overhangs the track
                // by 1dp.
                drawScope.drawRect(
                    color = WDSColors.yellow,
                    topLeft = Offset(markX - markW / 2f, trackY),
                    size = Size(markW, trackH)
                )
            }
        }
    }
}

private fun hideController2(viewModel: ClipPlayerViewModel) {
    viewModel.updateControllerShowing(false)
}

private fun setFloatState(state: MutableFloatState, v: Float) {
    state.floatValue = v
}

private fun readStateFlag(state: State<Boolean>): Boolean {
    return state.value
}

// ─── MediaMetadata ────────────────────────────────────────────────────────────

private fun buildMediaMetadata(
    model: VodContentModel,
    type: DomainType,
    hasPrev: Boolean,
    hasNext: Boolean
): MediaMetadata {
    // A null episode title becomes an empty title rather than being left unset.
    val title = model.episodeTitle.orEmpty()
    val subtitle = buildSubtitle(model)
    // Artwork comes only from a non-blank foreground image, resolved through WDSImagePathBuilder
    // for the given domain type; otherwise the URL is empty.
    val posterUrl = model.posterImageModel?.foregroundImage
        ?.takeIf { it.isNotBlank() }
        ?.let { path ->
            WDSImagePathBuilder()
                .domainType(type)
                .imageUrl(path)
                .buildImagePath(true)
        }.orEmpty()

    // Previous and next availability travel in the extras under the keys "hasPrev" and "hasNext".
    val bundle = Bundle().apply {
        putBoolean("hasPrev", hasPrev)
        putBoolean("hasNext", hasNext)
    }

    val builder = MediaMetadata.Builder()
        .setMediaType(MediaMetadata.MEDIA_TYPE_VIDEO)
        .setTitle(title)
        .setDisplayTitle(title)

    // A non-blank subtitle fills both the subtitle and artist fields; a blank one leaves both
    // unset.
    if (subtitle.isNotBlank()) {
        builder.setSubtitle(subtitle)
        builder.setArtist(subtitle)
    }
    // The artwork URI is set only when a poster URL was built.
    if (posterUrl.isNotBlank()) {
        builder.setArtworkUri(Uri.parse(posterUrl))
    }

    return builder
        .setExtras(bundle)
        .build()
}
