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
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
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
import com.quarania.wavveplayer.player.QuaraniaVideoView
import com.quarania.wavveplayer.player.SystemMediaControlActionHandler
import com.quarania.wavveplayer.player.SystemMediaControlActions
import com.quarania.wavveplayer.toolkit.STATE_COMPLETE
import com.quarania.wavveplayer.toolkit.STATE_READY
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.content.PosterImageModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel
import com.quarania.wvbusiness.manager.AmplitudeLogToolkit
import com.quarania.wvuicomponent.definition.PlaybackArtworksFixedThumbnailImageSize
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.view.common.IconSidebarButton
import com.quarania.wvuicomponent.view.common.WDSSnackBar
import com.quarania.wvuicomponent.view.common.content.ContentPosterView
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.ranges.coerceIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.DetailNavigationViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.MenuType
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.OverlayType
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.PlayerUiState
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager
import kr.co.garmelix.pooqV2.presentation.playback.playerview.metadata.MetadataBuilder
import kr.co.garmelix.pooqV2.presentation.playback.utils.PipActivityTracker
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGate
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateViewType
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.PlaybackUnavailableContent
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.PreviewAccessBanner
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
                text = formatSignedPlayTime(targetPositionMs.toFloat() - anchorPositionMs),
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
    if (!PipActivityTracker.isPipEnabled()) return false
    if (!playerViewModel.canEnterPip(mediaController)) return false
    if (CastManager.getInstance().isConnected) return false
    if (detailNavigationViewModel.pipRequest.value != true) return false

    // The controller is hidden before the switch is attempted and stays hidden even if
    // enterPipMode returns false.
    playerViewModel.updateControllerShowing(false)
    return detailNavigationViewModel.enterPipMode(activity)
}

/**
 * Fits every SurfaceView of the player layout to the root's current size.
 */
internal fun relayoutPlayerViews(holder: PlayerViewHolder) {
    holder.root.resizeSurfaceViews(holder.root.width, holder.root.height)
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
    // ControllerView takes the inset as its spacing. The id and the whole model are passed
    // separately, and the type is always VOD.
    ControllerView(
        modifier,
        contentModel.contentId.orEmpty(),
        ContentType.VOD,
        playerController,
        viewModel,
        systemBottomInset,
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
                with(showControlWithAnimationVisibleScope) {
                    Modifier
                        .clickableWithNoEffect { }
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                        .wrapContentHeight()
                        .animateEnterExit(enter = slideInVertically { it }, exit = slideOutVertically { it })
                }
            )
        } else {
            controllerContent(
                with(showControlWithAnimationVisibleScope) {
                    Modifier
                        .clickableWithNoEffect { }
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                        .wrapContentHeight()
                        .animateEnterExit(enter = slideInVertically { it }, exit = slideOutVertically { it })
                }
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
 * and the player view holder, are passed by reference to helpers like handleControllerState,
 * changeFullscreen and createPlayerLayout, so every helper reads and writes the same values.
 * AndroidView creates the Android player view once and fills playerViewHolder. Later effects key
 * on that holder to attach the ad layouts, the scale mode and the system media controls. The body
 * then shows either the live player stack, with its controller and preview banner, or an error or
 * unavailable overlay with a replay button, depending on the error states.
 */

// Main clip player screen: wires the player state, the ad controller bridge,
// the system media controls and the overlay layout.
@Composable
internal fun ClipPlayerScreen(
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
    onSeekChanged: (Boolean) -> Unit = {},
    onPlayPressed: () -> Unit = {},
    showScreenSizeButton: Boolean = false,
    onPreviewPressed: () -> Unit = {},
    showOrientationButton: Boolean = false,
    onAuthPressed: () -> Unit = {},
    onReplayPressed: () -> Boolean = { true }
) {
    // Read on every recomposition, so isLandscape always follows the current configuration rather
    // than the sensor-driven physicalOrientation.
    val configuration = LocalConfiguration.current
    // Collected as a boolean. When it turns false, the player-activity effect further down may
    // hide the controller and pause playback.
    val playerUiState = detailNavigationViewModel.visibleStateFlow.collectAsState()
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
    // Starts as NotAvailable and is handed to createPlayerLayout. The preview banner and the
    // full-screen title row appear only when it equals StreamType.Preview.
    val selectedQuality = remember { mutableStateOf<StreamType?>(StreamType.NotAvailable) }
    // The player lock. When true, the rotation effect makes no automatic landscape or
    // screen-size changes in full screen, and it skips the automatic expand outside full screen.
    val previewStreamModel = playerViewModel.getLockedFlow().collectAsStateWithLifecycle()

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
    // passed to PlaybackStateCollector, so ad events can change it.
    val hideJacket = remember { mutableStateOf(false) }
    // Looked up again only when the context instance changes.
    val activity = remember(context) { findActivity(context) }

    // The same lambda serves both BackHandler and the PlayerController back action, so both paths
    // run handleControllerState with the same live states.
    val systemBack: () -> Unit = {
        handleControllerState(
            isFullScreen,
            isLandscape,
            isTabletLandscape,
            activityStateViewModel,
            showQualityPopup,
            showPreviewForceTv,
            activity!!,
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

    // True in picture-in-picture. While true, PlayerController and the preview banner are hidden
    // and the re-authentication effect does nothing.
    val playbackUnavailableUiModel = playerViewModel.inPictureInPictureFlow.collectAsStateWithLifecycle()
    // When the pair's first value is true, the body switches to the error overlay and the second
    // value is the message shown through onDisposeEffect. clearTapState clears the pair.
    val adUnavailableErrorMessage = remember { mutableStateOf<Pair<Boolean, String?>?>(null) }
    // Same shape as adUnavailableErrorMessage. When both flags are set, the ad message takes
    // precedence in the overlay message choice.
    val previewJacketVideoId = remember { mutableStateOf<Pair<Boolean, String?>?>(null) }
    // Holds a PlayerState popup. When non-null, its message and button replace the
    // player through PlaybackUnavailableContent, and this takes precedence over the other error
    // overlays.
    val previewJacketUrl = remember { mutableStateOf<PlayerState?>(null) }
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
        quality = mediaController.getSelectedQuality()
    )
    // The auth gate's quality changes are routed through requestQualityChange with the current view
    // model, content and controller.
    val onChangeQuality = { value: String -> requestQualityChange(playerViewModel, contentModel, mediaController, value) }
    // The returned gate is called directly with an AuthGateViewType, as the re-authentication
    // effect and the unavailable content's actions do.
    val playbackAuthGate = rememberPlaybackAuthGate(
        info = authGate,
        onAction = onChangeQuality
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
            clearTapState(adUnavailableErrorMessage)
            clearTapState(previewJacketVideoId)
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

    // While false, ThumbnailView is drawn over the player and the preview banner may show.
    // When true, the banner is hidden.
    val contentViewEnabled = playerViewModel.getIsPlayingFlow().collectAsStateWithLifecycle()

    // While true, PlayerController is hidden. If contentViewEnabled is also false, BlockScreenPosterView
    // shows its poster.
    val shouldPlayAd = playerViewModel.getPlaying().collectAsStateWithLifecycle()

    // Stays null until createPlayerLayout fills it inside the AndroidView factory. Effects keyed on
    // it rerun once it is set.
    val playerViewHolder = remember { mutableStateOf<PlayerViewHolder?>(null) }

    // The as? cast yields null when the service is not an AudioManager, so getVolumePercent and
    // adjustVolumeByDrag receive a nullable manager.
    val audioManager = remember(context) {
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    // The screen brightness is read once, at first composition. onBrightnessDrag updates it
    // afterwards through this state.
    val brightnessState = remember { mutableFloatStateOf(getScreenBrightnessPercent(context)) }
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
                // The system "next" action calls onAuthPressed, but only when shouldRunOnResume
                // allows it and the orientation button is currently shown.
                override fun onNext() {
                    if (shouldRunOnResume(lifecycleOwner, activity, playerViewModel, mediaController, textLengthState, previewJacketUrl) &&
                        showOrientationButtonState.value
                    ) {
                        onAuthPressedState.value()
                    }
                }

                // Does nothing when shouldRunOnResume refuses. Otherwise play resumes and any
                // other request pauses.
                override fun onPlayPause(play: Boolean) {
                    if (!shouldRunOnResume(lifecycleOwner, activity, playerViewModel, mediaController, textLengthState, previewJacketUrl)) {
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
                    if (shouldRunOnResume(lifecycleOwner, activity, playerViewModel, mediaController, textLengthState, previewJacketUrl) &&
                        showScreenSizeButtonState.value
                    ) {
                        onPreviewPressedState.value()
                    }
                }

                // The position from the system control is passed to seekTo unchanged once control
                // is allowed.
                override fun onSeekTo(position: Long) {
                    if (!shouldRunOnResume(lifecycleOwner, activity, playerViewModel, mediaController, textLengthState, previewJacketUrl)) {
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
    clipAdControllerBridge.playerLayout = playerViewHolder.value?.topBlackBgLayout
    clipAdControllerBridge.companionLayout = playerViewHolder.value?.invisibleLayout
    // The title is resolved when the bridge asks for it, so it reflects the current content.
    clipAdControllerBridge.titleProvider = { playerViewModel.getEpisodeTitleOrEmpty(contentModel) }
    // Position, duration and offset are read from the view model when the bridge asks, not at
    // composition time.
    clipAdControllerBridge.mediaPositionProvider = { playerViewModel.getPositionValue() }
    clipAdControllerBridge.mediaDurationProvider = { playerViewModel.getDurationValue() }
    clipAdControllerBridge.mediaOffsetProvider = { currentPositionOf(playerViewModel) }
    // An empty play id is returned when the controller has none.
    clipAdControllerBridge.playIdProvider = { getPlayIdOrEmpty(mediaController) }
    // Full-screen clicks from the ad UI go through changeFullscreen with the same rotation
    // and preview states the player controls use.
    clipAdControllerBridge.fullScreenClickHandler = {
        changeFullscreen(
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
            !isFullScreen
        )
    }

    // Becoming inactive pauses playback unless the screen is in picture-in-picture. Becoming active again
    // does not resume anything here.
    LaunchedEffect(playerUiState.value) {
        if (!playerUiState.value && !detailNavigationViewModel.isInPipMode(activity)) {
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
    // saved scale type to the controller.
    LaunchedEffect(Unit) {
        playerViewModel.setScaleType(getSavedScaleType().toString())
    }

    // Resets transient error and gate state whenever new content is opened.
    LaunchedEffect(contentModel.contentId) {
        clearTapState(adUnavailableErrorMessage)
        clearTapState(previewJacketVideoId)
        previewJacketUrl.value = null
        textLengthState.value = false
        // Unlike the reinit effect, this reset also clears previousScreenKey and hideJacket and
        // restarts the playback state.
        previousScreenKey.value = null
        lastAuthenticatedAt.value = false
        hideJacket.value = false
        playerViewModel.resetWatchedTime()
        // After the reset, autoplay is turned back on and the controller is hidden, so new content
        // starts without user input.
        playerViewModel.setPlayWhenReady(true)
        playerViewModel.updateControllerShowing(false)
        // On the first composition the holder is still null, so this line does nothing until a
        // view exists.
        playerViewHolder.value?.copyrightLayout?.visibility = View.GONE
    }

    // Runs once per holder instance. The layouts are set on the bridge before
    // adController.setupWith receives it.
    LaunchedEffect(playerViewHolder.value) {
        val holder = playerViewHolder.value ?: return@LaunchedEffect
        clipAdControllerBridge.playerLayout = holder.topBlackBgLayout
        clipAdControllerBridge.companionLayout = holder.invisibleLayout
        mediaController.setScaleMode(getSavedScaleType())
        adController.setupWith(clipAdControllerBridge)
    }

    LaunchedEffect(isFullScreen) {
        // The ad full-screen button is hidden while already in full screen and shown otherwise.
        adController.postFullScreenButtonVisibility(if (isFullScreen) View.GONE else View.VISIBLE)
        val holder = playerViewHolder.value
        if (holder != null) {
            // Switching GONE to INVISIBLE makes the ad container take part in layout again while
            // staying hidden.
            if (holder.topBlackBgLayout.visibility == View.GONE) {
                holder.topBlackBgLayout.visibility = View.INVISIBLE
            }
            holder.overlayLayout.requestLayout()
            holder.topBlackBgLayout.requestLayout()
            // post runs relayoutPlayerViews on a later pass of the view's message queue, after the
            // layout requests queued just above.
            holder.root.post { relayoutPlayerViews(holder) }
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
            // auto-rotate on, rotation is not locked and no small ad is shown. changeFullscreen is
            // then called with true and forceUpdate.
            if (!previewStreamModel.value && autoRotateEnabled && previewMode.value && !showPreviewSmallAd.value) {
                changeFullscreen(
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
                    autoRotate = true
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
        // changeFullscreen runs with false, not the true used in the inline branch.
        if (showPreviewJacket.value && autoRotateEnabled && !previewMode.value) {
            changeFullscreen(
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
        // changeFullscreen(false) runs.
        if (previewMode.value) {
            showPreviewPopup.value = true
            return@LaunchedEffect
        }
        if (showPreviewPopup.value) {
            changeFullscreen(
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
    // to PlaybackStateCollector with the shared holder and hideJacket.
    LaunchedEffect(adController) {
        adController.adStatePublisher.collect(PlaybackStateCollector(playerViewHolder, playerViewModel, context, hideJacket))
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
        if (adUnavailableErrorMessage.value?.first != true && previewJacketVideoId.value?.first != true &&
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
                    // createPlayerLayout receives the shared states and sets playerViewHolder.
                    AndroidView(
                        factory = { factoryContext ->
                            createPlayerLayout(
                                factoryContext,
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
                                activity!!,
                                onSeekChanged,
                                domainType,
                                showScreenSizeButtonState,
                                showOrientationButtonState,
                                systemMediaControlActions,
                                playerViewHolder
                            )
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .focusable()
                    )
                    // Sits in the same branch as the AndroidView, so the view is released through
                    // PlayerReleaseEffect whenever this branch leaves the composition.
                    DisposableEffect(Unit) {
                        PlayerReleaseEffect(mediaController, playerViewHolder)
                    }
                    // The poster covers the player only while an ad should play and the content
                    // view is not yet enabled.
                    BlockScreenPosterView(
                        Modifier.fillMaxSize(),
                        domainType,
                        contentModel.posterImageModel ?: PosterImageModel(),
                        shouldPlayAd.value && !contentViewEnabled.value
                    )
                    if (!contentViewEnabled.value) {
                        ThumbnailView(
                            Modifier.fillMaxSize(),
                            isFullScreen,
                            domainType,
                            contentModel.posterImageModel ?: PosterImageModel(),
                            playerViewModel,
                            mediaController,
                            onBackPressed,
                            { onReplayPressed() }
                        )
                    }
                    // Reloads the media source, resuming from a saved position when one exists.
                    LaunchedEffect(contentModel, reinitNonce.value) {
                        // A null content id is looked up as an empty string. Stopping first halts
                        // the previous source before the new one is set.
                        val resumeInfo = playerViewModel.takePendingRecovery(contentModel.contentId ?: "")
                        mediaController.stop()
                        if (resumeInfo != null) {
                            // The saved quality is reopened and playback moves to the saved
                            // position.
                            mediaController.setMediaSource(contentModel, resumeInfo.quality)
                            mediaController.seekTo(resumeInfo.positionMs)
                        } else {
                            mediaController.setMediaSource(contentModel)
                        }
                    }
                    LaunchedEffect(Unit) {
                        // Runs once per entry into the composition, putting the overlay container
                        // above the video inside the Android view hierarchy.
                        playerViewHolder.value?.overlayLayout?.bringToFront()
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
                            activity?.isInMultiWindowMode == true,
                            contentModel,
                            systemBack,
                            { expand: Boolean, orientation: Int? ->
                                onFullscreenChanged(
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
                            { value: Float -> onBrightnessDrag(playerViewModel, brightnessState, activity, value) },
                            { value: Float -> playerViewModel.adjustVolumeByDrag(volumeState, audioManager, value) },
                            { value: Float -> playerViewModel.onProgressDrag(playerViewHolder, mediaController, value) },
                            { value: Float -> playerViewModel.onScreenScaleChange(playerViewHolder, context, mediaController, value) },
                            onPlayPressed
                        )
                    }
                    // The banner needs Preview quality, available playback and a content view that
                    // is not yet enabled.
                    if (selectedQuality.value == StreamType.Preview && !playbackUnavailableUiModel.value &&
                        !contentViewEnabled.value
                    ) {
                        // The banner's actions go through playbackAuthGateState, so they
                        // always reach the current gate.
                        PreviewAccessBanner(
                            previousScreenKey.value?.previewMsg,
                            previousScreenKey.value?.previewBtn,
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                            { action -> onAuthGateAction(playbackAuthGateState, action) }
                        )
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
                adUnavailableErrorMessage.value?.first == true -> adUnavailableErrorMessage.value?.second
                previewJacketVideoId.value?.first == true -> previewJacketVideoId.value?.second
                else -> null
            }
            // Keyed on the message text, so onDisposeEffect runs again for each new message and
            // disposes the previous one.
            resolvedErrorMessage?.let { message ->
                DisposableEffect(message) { onDisposeEffect(context, message, this) }
            }
            // Even in the error branch, the overlay keeps back and replay handling available.
            ThumbnailView(
                Modifier.fillMaxSize(),
                isFullScreen,
                domainType,
                contentModel.posterImageModel ?: PosterImageModel(),
                playerViewModel,
                mediaController,
                onBackPressed,
                { onReplayPressed() }
            )
            // A non-null unavailable model wins over the error-pair and textLengthState overlay.
            val unavailableUiModelValue = previewJacketUrl.value
            if (unavailableUiModelValue != null) {
                PlaybackUnavailableContent(
                    unavailableUiModelValue.message,
                    unavailableUiModelValue.button,
                    Modifier.fillMaxSize(),
                    { action -> playbackAuthGate(AuthGateViewType.Action(action)) }
                )
                // The unavailable content fills the screen, so a separate back button is drawn
                // over it.
                BackHeaderButton(Modifier, onBackPressed)
            } else if (adUnavailableErrorMessage.value?.first == true || previewJacketVideoId.value?.first == true || textLengthState.value) {
                // True only for textLengthState with Preview quality and with neither error
                // message set.
                val showTitleRow = textLengthState.value && selectedQuality.value == StreamType.Preview &&
                    adUnavailableErrorMessage.value?.first != true && previewJacketVideoId.value?.first != true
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
                                BackHeaderButton(Modifier, onBackPressed)
                                // weight(1f) gives the title all the row space left after the back
                                // button. It is cut to one line with an ellipsis.
                                Text(
                                    text = playerViewModel.getEpisodeTitleOrEmpty(contentModel),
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
                        BackHeaderButton(Modifier, onBackPressed)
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
        ControllerVisibleDoubleTapArea(
            modifier = Modifier.weight(1.0f).fillMaxHeight(),
            onTap = onSingleTap,
            onDoubleTap = onDoubleTapLeft
        )
        Spacer(modifier = Modifier.weight(0.8f).fillMaxHeight())
        ControllerVisibleDoubleTapArea(
            modifier = Modifier.weight(1.0f).fillMaxHeight(),
            onTap = onSingleTap,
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
    lockRotation: Boolean = false,
    autoRotate: Boolean = false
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
    val inPictureInPicture = viewModel.inPictureInPictureFlow.collectAsStateWithLifecycle()
    // The comparison ignores case, so "100P" also counts as max quality.
    val isMaxQuality = controller.getSelectedQuality().lowercase() == "100p"
    val playbackState = viewModel.getPlaybackStateFlow().collectAsStateWithLifecycle()

    // The flag survives recomposition and starts visible, so the thumbnail shows before any
    // playback state arrives.
    val visible = remember { mutableStateOf(true) }
    when {
        // In STATE_READY the overlay hides unless quality is "100p", and becomes visible again if
        // quality switches to "100p".
        playbackState.value == STATE_READY -> {
            if (visible.value) {
                if (!isMaxQuality) visible.value = false
            } else if (isMaxQuality) {
                visible.value = true
            }
        }
        // STATE_COMPLETE brings the overlay back; every other state leaves the flag unchanged.
        playbackState.value == STATE_COMPLETE -> {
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
 * The poster over the player, the back button in full screen, and once playback has ended (state
 * 7) a replay button that starts the clip again from the beginning. Only the poster is drawn in
 * picture-in-picture.
 */
@Composable
private fun ThumbnailContent(
    type: DomainType,
    model: PosterImageModel,
    isMaxQuality: Boolean,
    viewModel: ClipPlayerViewModel,
    isEnabled: Boolean,
    playbackState: State<Int>,
    onSecondAction: () -> Unit,
    inPictureInPictureState: State<Boolean>,
    onFirstAction: () -> Unit,
    controller: MediaController,
    visibleState: MutableState<Boolean>,
    scope: AnimatedVisibilityScope,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        BlockScreenPosterContent(type, model, scope)
        if (!inPictureInPictureState.value) {
            if (isEnabled) {
                BackHeaderButton(
                    Modifier
                        .padding(start = 20.dp, top = 20.dp)
                        .height(44.dp),
                    onFirstAction
                )
            }
            if (playbackState.value == STATE_COMPLETE) {
                val iconPainter = painterResource(R.drawable.ico_ad_player_replay)
                ClipIconButton(
                    Modifier
                        .align(Alignment.Center)
                        .size(48.dp),
                    PainterStateList(iconPainter),
                    ClickLogger {
                        onSecondAction()
                        viewModel.updateControllerShowing(false)
                        controller.seekTo(0L)
                        controller.resume()
                    }
                )
            }
        }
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
 * Clears the pending seek target by writing null.
 */
private fun resetSeekState(state: MutableState<SeekTarget?>) {
    state.value = null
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

internal fun buildMediaMetadata(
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

/*
 * Builds the clip player's control layer on top of a MediaController and switches between a
 * fullscreen layout and an inline layout. ControllerFoundation collects the view model's flows as
 * lifecycle-aware state and derives showController from four of them. Three effects run beside the
 * layout. One closes the preview and calls onBack when the screen leaves fullscreen with a preview
 * open. One hides the controller after three idle seconds, and one clears the gesture overlay
 * after a second. The caller's content, topContent, overlay and bottomContent slots are placed
 * with sizes and padding chosen by the window width class.
 */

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
        overlay: @Composable (Modifier, Dp) -> Unit,
        bottomContent: @Composable (Modifier) -> Unit,
        viewModel: ClipPlayerViewModel,
        onDismiss: () -> Unit,
        onPrevious: (Float) -> Unit,
        onNext: (Float) -> Unit,
        onStart: (Float) -> Unit,
        onEnd: (Float) -> Unit,
        onBack: () -> Unit = {}
    ) {
        val context: Context = LocalContext.current
        val configuration: Configuration = LocalConfiguration.current

        // Each flow is collected as State and read through .value, so any new emission recomposes
        // this function and restarts any effect keyed on it. controlsBlocked hides the top, bottom
        // and overlay slots in fullscreen and disables the center controls.
        val controlsBlocked = viewModel.getLockedFlow().collectAsStateWithLifecycle()
        val isControllerOnVisible = viewModel.getControllerShowingFlow().collectAsStateWithLifecycle()
        // Built from the model, view model and controller, and passed only to ClipPlayerOverlay.
        val previewAction = rememberAutoplayProgressBar(model, viewModel, controller)
        val isPreviewVisible = viewModel.getMenuVisibleFlow().collectAsStateWithLifecycle()
        val isInteracting = viewModel.getShowGuideFlow().collectAsStateWithLifecycle()
        val playerState = viewModel.getPlaybackStateFlow().collectAsStateWithLifecycle()
        val isAutoHideEnabled = viewModel.getPlayWhenReadyFlow().collectAsStateWithLifecycle()
        val locked = viewModel.getLockedFlow().collectAsStateWithLifecycle()
        val playing = viewModel.getPlaying().collectAsStateWithLifecycle()
        val overlayType = viewModel.getOverlayTypeFlow().collectAsStateWithLifecycle()
        val overlayProgress = viewModel.getOverlayLevelFlow().collectAsStateWithLifecycle()
        val duration = viewModel.getDurationFlow().collectAsStateWithLifecycle()
        val currentPosition = viewModel.getPositionFlow().collectAsStateWithLifecycle()

        // All four conditions must hold. For example, visible true, locked false, playing true and
        // preview false gives false, so the controller stays hidden.
        val showController = isControllerOnVisible.value && !locked.value && !playing.value && !isPreviewVisible.value

        val remainText = viewModel.getRemainTextFlow().collectAsStateWithLifecycle()

        // Null means no seek drag is in progress. The drag handlers given to FullscreenGestureLayer
        // write it and resetSeekState resets it, and while it is non-null a seek preview is drawn
        // at its positionMs.
        val seekPosition = remember { mutableStateOf<SeekTarget?>(null) }

        // The 24dp inset applies only to a fullscreen, landscape, large-screen tablet. Every other
        // case gets 0dp, and the result goes only to FullscreenControllerContent.
        val exec: Dp = if (isFullscreen && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && Utils.isLargeScreen(context) && isTablet) {
            24.dp
        } else {
            0.dp
        }

        // Keyed on both values, so it runs again when either changes. The preview is closed before
        // onBack, so the caller returns with no preview open.
        LaunchedEffect(isFullscreen, isPreviewVisible.value) {
            if (!isFullscreen && isPreviewVisible.value) {
                viewModel.hideMenu()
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

        // In fullscreen, taps are handled by FullscreenGestureLayer. The inline branch instead makes the
        // whole box clickable.
        if (isFullscreen) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                if (!locked.value && !playing.value && !isPreviewVisible.value) {
                    // The second argument is true only while the controller is hidden and controls
                    // are not blocked. The third is true whenever controls are not blocked.
                    FullscreenGestureLayer(
                        Modifier.fillMaxSize(),
                        !showController && !controlsBlocked.value,
                        !controlsBlocked.value,
                        { onCenterTap(viewModel, isControllerOnVisible) },
                        { seekToPreviousClip(viewModel, controller) },
                        { seekToNextClip(viewModel, controller) },
                        onNext,
                        onPrevious,
                        { x: Float, y: Float -> onSeekDrag(viewModel, currentPosition, duration, seekPosition, x, y) },
                        { x: Float, y: Float -> onSeekDragEnd(currentPosition, duration, seekPosition, controller, x, y) },
                        { resetSeekState(seekPosition) },
                        onStart,
                        onEnd
                    )
                }

                // The buttons need every blocker off as well as showController. The 96dp top and
                // bottom padding keeps them between the top and bottom bars.
                if (showController && !locked.value && !playing.value && !controlsBlocked.value && !isPreviewVisible.value) {
                    model?.let { content ->
                        VodControllerContent(
                            content,
                            controller,
                            viewModel,
                            Modifier
                                .fillMaxSize()
                                .padding(top = 96.dp, bottom = 96.dp),
                            40.dp
                        )
                    }
                }

                if (!locked.value && !playing.value && !isPreviewVisible.value) {
                    // Drawn only while a drag has set a position, from the drag's start to its target,
                    // with the clip title as the thumbnail cache key.
                    seekPosition.value?.let { position ->
                        GestureSeekPreviewOverlay(Modifier.fillMaxSize(), controller, position.positionMs - position.offsetMs, position.positionMs, title)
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
                        ControllerFoundationContent(modifier, wdswsc, bottomContent, this)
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
                        animatedControllerArea(wdswsc, overlay, this)
                    }
                    // Drawn whenever controls are not blocked and no preview is open. It does not
                    // depend on showController, so gesture feedback appears even while the
                    // controller is hidden.
                    GestureOverlayView(Modifier.fillMaxSize(), overlayType.value, overlayProgress.value)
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

                // Added and removed without animation. Starting playback from the overlay closes it.
                if (isPreviewVisible.value) {
                    ClipPlayerOverlay(
                        modifier = Modifier.fillMaxSize(),
                        windowSizeClass = wdswsc,
                        clipPlayerViewModel = viewModel,
                        isDeveloper = false,
                        mediaController = controller,
                        autoplayProgressBar = previewAction,
                        onStartPlayback = { viewModel.hideMenu() }
                    )
                }
            }
        } else {
            // Tapping anywhere in the inline box calls onCenterTap, but only while the player is
            // neither locked nor playing. Otherwise the box ignores taps.
            val boxModifier = if (!locked.value && !playing.value) {
                modifier.clickableWithNoEffect(onClick = { onCenterTap(viewModel, isControllerOnVisible) })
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
                    ControllerFoundationContent(modifier, wdswsc, bottomContent, this)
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
                    animatedControllerArea(wdswsc, overlay, this)
                }
            }
        }
    }

/**
 * The fullscreen controller layer: a dimmed screen with the back button and the title slot at the
 * top, inset at the sides by systemInset. The title row is left out while controls are blocked.
 */
@Composable
private fun FullscreenControllerContent(
    modifier: Modifier,
    systemInset: Dp,
    onDismiss: () -> Unit,
    content: @Composable (Modifier) -> Unit,
    controlsBlocked: State<Boolean>,
    viewModel: ClipPlayerViewModel
) {
    Box(modifier = modifier.fillMaxSize().background(WDSColors.bk_trans_50)) {
        if (!controlsBlocked.value) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(start = 20.dp + systemInset, end = 20.dp + systemInset),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BackHeaderButton(Modifier, onDismiss)
                content(Modifier.weight(1f))
            }
        }
    }
}

/**
 * The inline controller layer: a dimmed player with the back button at the top.
 */
@Composable
private fun ControllerContent(
    modifier: Modifier,
    onDismiss: () -> Unit,
    viewModel: ClipPlayerViewModel,
    onBack: () -> Unit
) {
    Box(modifier = modifier.fillMaxSize().background(WDSColors.bk_trans_50)) {
        BackHeaderButton(
            Modifier
                .padding(start = 12.dp, top = 12.dp)
                .height(24.dp),
            onDismiss
        )
    }
}

/**
 * A tap shows the controller when it is hidden and hides it when it is shown.
 */
private fun onCenterTap(viewModel: ClipPlayerViewModel, controllerShowing: State<Boolean>) {
    viewModel.updateControllerShowing(!controllerShowing.value)
}

/**
 * Hides the controller first, then passes the return value of seekToForward to setGuideTime with
 * true.
 */
private fun seekToNextClip(viewModel: ClipPlayerViewModel, controller: MediaController) {
    viewModel.updateControllerShowing(false)
    viewModel.setGuideTime(controller.seekToForward(), true)
}

/**
 * While dragging, the controller is hidden and the target of the drag is kept for the preview.
 */
private fun onSeekDrag(
    viewModel: ClipPlayerViewModel,
    positionState: State<Long>,
    durationState: State<Long>,
    seekPosition: MutableState<SeekTarget?>,
    dragDistance: Float,
    totalWidth: Float
) {
    viewModel.updateControllerShowing(false)
    seekPosition.value = calculateSeekTarget(durationState, positionState, dragDistance, totalWidth)
}

/**
 * On release the player seeks to the drag's target, if there is one, and the preview is cleared.
 */
private fun onSeekDragEnd(
    positionState: State<Long>,
    durationState: State<Long>,
    seekPosition: MutableState<SeekTarget?>,
    controller: MediaController,
    dragDistance: Float,
    totalWidth: Float
) {
    calculateSeekTarget(durationState, positionState, dragDistance, totalWidth)?.let { controller.seekTo(it.positionMs) }
    resetSeekState(seekPosition)
}

/*
 * Helpers for a clip player screen built with Jetpack Compose. The largest, handleTouchEvent,
 * turns the raw touch stream on the player surface into seek, brightness and volume callbacks, and
 * only in fullscreen. It relies on state holders that survive across events: ACTION_DOWN fills
 * them, ACTION_MOVE reads and updates them, and ACTION_UP or ACTION_CANCEL resets them. Around it
 * sit pinch-scale video resizing, seek target arithmetic, brightness and volume read as
 * percentages, quality change and pause steps that keep MediaController and ClipPlayerViewModel in
 * agreement, and recompose entry points that re-invoke composables. Most remaining functions only
 * read or write a single Compose state holder.
 */

/**
 * No-op that returns Unit, usable wherever a callback with no effect is needed.
 */
private fun emptyAction(): Unit {
    return Unit
}

/**
 * Stores a measured IntSize as floats in two separate holders, width through setFloatState and
 * height through writeFloatState.
 */
private fun updateViewSize(widthState: MutableFloatState, heightState: MutableFloatState, size: IntSize): Unit {
    setFloatState(widthState, size.width.toFloat())
    writeFloatState(heightState, size.height.toFloat())
    return Unit
}

fun updateBooleanState4(state: MutableState<Boolean>, value: Boolean) {
    setBooleanState4(state, value)
}

// 배율에 맞춘 영상 크기가 화면 높이 기준 허용 범위 안일 때만 적용
private fun resizeVideoForScale(controller: MediaController, sizes: PlayerViewHolder, scale: Float) {
    // A non-positive video dimension counts as unknown, so the view dimension is scaled instead.
    val videoWidth = sizes.videoSize().width.takeIf { it > 0 } ?: sizes.viewSize().width
    val videoHeight = sizes.videoSize().height.takeIf { it > 0 } ?: sizes.viewSize().height
    val scaledWidth = (videoWidth * scale).toInt()
    val scaledHeight = (videoHeight * scale).toInt()
    // Pixel window that is open at both ends. Example: view height 1000 and video height 540 at
    // scale 2 gives 1080, which lies inside (900, 1200) and is applied. At scale 2.5 it gives
    // 1350, which is rejected and leaves the video unchanged.
    val maxHeight = sizes.viewSize().height + 200
    val minHeight = sizes.viewSize().height - 100
    if (scaledHeight < maxHeight && scaledHeight > minHeight) {
        // ASPECT_FIT is set on every applied resize, just before the explicit width and height are
        // passed to the controller.
        controller.setScaleMode(ScaleType.ASPECT_FIT)
        controller.resizeVideoSize(scaledWidth, scaledHeight)
    }
}

private fun getPreviewStream(state: MutableState<PreviewStreamModel?>): PreviewStreamModel? {
    return state.value
}

// 화면 전체 너비 드래그가 최대 5분(300000ms) 이동에 해당
private fun calculateSeekTarget(
    durationState: State<Long>,
    positionState: State<Long>,
    dragDistance: Float,
    totalWidth: Float
): SeekTarget? {
    // Returns null instead of a target when the width is zero or negative or the duration is not
    // yet known, which also rules out dividing by zero.
    if (!(totalWidth <= 0f) && getPlaybackDuration(durationState) > 0L) {
        // For short clips the cap is the clip length itself. Example: a 120000 ms clip dragged 270
        // px on a 1080 px span gives 120000 * 0.25 = 30000 ms. A one-hour clip with the same drag
        // gives 300000 * 0.25 = 75000 ms.
        val deltaMs = (min(getPlaybackDuration(durationState), 300000L) * dragDistance / totalWidth).roundToLong()
        // The target is clamped to [0, duration]. Example: at position 10000 with a delta of
        // -75000 the target becomes 0.
        val targetMs = (getPlaybackPosition(positionState) + deltaMs).coerceIn(0L, getPlaybackDuration(durationState))
        // The second value is the delta after clamping (-10000 in that example), so it can be
        // smaller than the raw drag delta.
        return SeekTarget(targetMs, targetMs - getPlaybackPosition(positionState))
    }
    return null
}

/**
 * Returns the offset unchanged.
 */
private fun enterOffset(offset: Int): Int {
    return offset
}

/** 플레이어 영역의 터치 제스처 처리 */
private fun handleTouchEvent(
    gestureDetector: GestureDetector,
    scaleGestureDetector: ScaleGestureDetector,
    requestControllerVisibility: State<(() -> Unit)>,
    touchSlop: Float,
    isFullscreen: State<Boolean>,
    onBrightnessChange: State<((Float) -> Unit)>,
    onVolumeChange: State<((Float) -> Unit)>,
    onSeekProgress: State<((Float, Float) -> Unit)>,
    onSeekRelease: State<((Float, Float) -> Unit)>,
    viewWidth: MutableFloatState,
    viewHeight: MutableFloatState,
    startTouchX: MutableFloatState,
    startTouchY: MutableFloatState,
    prevTouchX: MutableFloatState,
    prevTouchY: MutableFloatState,
    isDragging: MutableState<Boolean>,
    swipeLocked: MutableState<Boolean>,
    controlDirection: MutableState<GestureAxis>,
    event: MotionEvent
): Boolean {
    // Both detectors see every event first, so taps and pinch scaling are still detected when the
    // steps below return early.
    gestureDetector.onTouchEvent(event)
    scaleGestureDetector.onTouchEvent(event)

    // 시크 기준 길이: 짧은 변, 없으면 너비, 둘 다 없으면 1
    val totalTime = min(readFloatState(viewWidth), readProgressFloat(viewHeight)).takeIf { it > 0f }
        ?: readFloatState(viewWidth).takeIf { it > 0f }
        ?: 1.0f

    when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
            // Each gesture starts fresh: start and previous positions take the down point, and the
            // drag flag, swipe lock and axis are cleared.
            setFloatState3(startTouchX, event.x)
            setTouchStartY(startTouchY, event.y)
            setLastTouchX(prevTouchX, event.x)
            setWidth(prevTouchY, event.y)
            setBooleanState5(isDragging, false)
            setVisibilityState(swipeLocked, false)
            setControllerState(controlDirection, GestureAxis.NONE)
        }

        MotionEvent.ACTION_POINTER_DOWN -> {
            // A second finger locks swiping for the rest of the gesture, so a pinch never turns
            // into seek, brightness or volume. Only UP or CANCEL releases the lock.
            setVisibilityState(swipeLocked, true)
            setControllerState(controlDirection, GestureAxis.NONE)
            requestControllerVisibility.value.invoke()
        }

        MotionEvent.ACTION_MOVE -> {
            // A multi-finger move is handled like POINTER_DOWN, while the previous position is
            // still kept current.
            if (event.pointerCount > 1) {
                setVisibilityState(swipeLocked, true)
                setControllerState(controlDirection, GestureAxis.NONE)
                requestControllerVisibility.value.invoke()
                setLastTouchX(prevTouchX, event.x)
                setWidth(prevTouchY, event.y)
                return true
            }
            // While locked, only the previous position is tracked.
            if (getFlagState(swipeLocked)) {
                setLastTouchX(prevTouchX, event.x)
                setWidth(prevTouchY, event.y)
                return true
            }

            // These offsets are measured from the down point, not from the previous event.
            val deltaX = event.x - readMutableFloat(startTouchX)
            val deltaY = event.y - getTouchStartY(startTouchY)

            // The drag starts once the larger axis offset passes touchSlop. After that it stays
            // set until UP or CANCEL.
            if (!getMutableBoolean(isDragging) &&
                max(abs(deltaX), abs(deltaY)) > touchSlop
            ) {
                setBooleanState5(isDragging, true)
            }

            // Outside fullscreen the drag flag is still tracked, but the axis stays NONE. UP then
            // always takes the requestControllerVisibility path.
            if (!isFullscreen.value) {
                setLastTouchX(prevTouchX, event.x)
                setWidth(prevTouchY, event.y)
                return true
            }

            // The axis is fixed once per gesture, on the first move after the drag starts, and the
            // dominant axis wins. A tie such as 40 by 40 picks VERTICAL.
            if (getControllerState(controlDirection) == GestureAxis.NONE && getMutableBoolean(isDragging)) {
                setControllerState(
                    controlDirection,
                    if (abs(deltaX) > abs(deltaY)) {
                        GestureAxis.HORIZONTAL
                    } else {
                        GestureAxis.VERTICAL
                    }
                )
            }

            when (getControllerState(controlDirection)) {
                GestureAxis.HORIZONTAL -> {
                    // The seek callback receives the total offset from the down point, not the
                    // per-event step, together with the span from totalTime.
                    onSeekProgress.value.invoke(
                        event.x - readMutableFloat(startTouchX),
                        totalTime
                    )

                    setLastTouchX(prevTouchX, event.x)
                    setWidth(prevTouchY, event.y)
                }

                GestureAxis.VERTICAL -> {
                    // This step is measured from the previous Y, so it is incremental and positive
                    // when the finger moves up.
                    val delta = readWidth(prevTouchY) - event.y

                    // Steps under 3 px return without updating the previous position, so small
                    // movements add up until one exceeds 3 px.
                    if (abs(delta) < 3f) {
                        return true
                    }

                    // The side is checked on every move against half the view width: the left half
                    // drives brightness and the right half drives volume. Crossing the middle
                    // mid-drag switches the target.
                    if (getLastTouchX(prevTouchX) < readFloatState(viewWidth) / 2f) {
                        onBrightnessChange.value.invoke(delta)
                    } else {
                        onVolumeChange.value.invoke(delta)
                    }
                    setLastTouchX(prevTouchX, event.x)
                    setWidth(prevTouchY, event.y)
                }

                else -> {
                    setLastTouchX(prevTouchX, event.x)
                    setWidth(prevTouchY, event.y)
                }
            }
        }

        MotionEvent.ACTION_UP -> {
            // The seek is committed only for an unlocked horizontal drag. Taps, vertical drags,
            // pinches and non-fullscreen gestures all call requestControllerVisibility instead.
            if (getFlagState(swipeLocked) ||
                getControllerState(controlDirection) != GestureAxis.HORIZONTAL || !getMutableBoolean(isDragging)
            ) {
                requestControllerVisibility.value.invoke()
            } else {
                onSeekRelease.value.invoke(
                    event.x - readMutableFloat(startTouchX),
                    totalTime
                )
            }
            // Reset so the next ACTION_DOWN sees no leftover drag, lock or axis.
            setBooleanState5(isDragging, false)
            setVisibilityState(swipeLocked, false)
            setControllerState(controlDirection, GestureAxis.NONE)
        }

        MotionEvent.ACTION_CANCEL -> {
            // A cancelled gesture never calls onSeekRelease, so a cancelled horizontal drag
            // commits no seek.
            requestControllerVisibility.value.invoke()
            setBooleanState5(isDragging, false)
            setVisibilityState(swipeLocked, false)
            setControllerState(controlDirection, GestureAxis.NONE)
        }
    }

    // Always returns true, so the caller treats every event as consumed.
    return true
}

fun currentIntState(state: MutableIntState): Int {
    return readIntState(state)
}

/**
 * Resets the pending quality pair to false with an empty string.
 */
private fun clearPendingQuality(state: MutableState<Pair<Boolean, String>>) {
    state.value = false to ""
}

internal fun setPreviewStream(state: MutableState<PreviewStreamModel?>, model: PreviewStreamModel?) {
    state.value = model
}

private fun emptyCallback(): Unit {
    return Unit
}

/**
 * Returns the offset unchanged.
 */
private fun exitOffset(offset: Int): Int {
    return offset
}

/**
 * Re-invokes FullscreenGestureLayer with the captured arguments.
 */
@Composable
private fun recomposeFullscreenGestureLayer(
    modifier: Modifier,
    isFullscreen: Boolean,
    zoomEnabled: Boolean,
    onSingleTap: () -> Unit,
    onDoubleTap: () -> Unit,
    onLongPress: () -> Unit,
    onSeekStart: (Float) -> Unit,
    onSeekEnd: (Float) -> Unit,
    onScale: (Float, Float) -> Unit,
    onPinch: (Float, Float) -> Unit,
    onPinchOut: () -> Unit,
    onSeek: (Float) -> Unit,
    onVolumeChange: (Float) -> Unit,
): Unit {
    FullscreenGestureLayer(
        modifier, isFullscreen, zoomEnabled, onSingleTap, onDoubleTap, onLongPress, onSeekStart, onSeekEnd,
        onScale, onPinch, onPinchOut, onSeek, onVolumeChange
    )
    return Unit
}

fun updateIntState2(state: MutableIntState, value: Int) {
    setIntState2(state, value)
}

private fun getScreenBrightnessPercent(context: Context): Float {
    // A missing activity or window counts as -1, the Android value for no window override.
    val screenBrightness = findActivity(context)?.window?.attributes?.screenBrightness ?: -1.0f
    // A window override in 0..1 is scaled to a percentage. Example: 0.4 gives 40.
    if (screenBrightness >= 0f) {
        return (screenBrightness * 100f).coerceIn(0f, 100f)
    }
    // Otherwise the system setting on its 0..255 scale is used. Example: 128 / 255 * 100 ≈ 50.2. A
    // missing setting reads as raw 30 (about 11.8 percent), while an exception yields 30 percent.
    return try {
        (Settings.System.getInt(context.contentResolver, "screen_brightness", 30) / 255f * 100f)
            .coerceIn(0f, 100f)
    } catch (e: Exception) {
        30f
    }
}

private fun getMutableFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun readFlag(state: State<Boolean>): Boolean {
    return state.value
}

/**
 * Draws the 48 dp, full-width controller strip and passes 60.dp to content.
 */
@Composable
private fun animatedControllerArea(
    windowSizeClass: WDSWindowSizeClass,
    content: @Composable (Modifier, Dp) -> Unit,
    scope: AnimatedVisibilityScope
) {
    // Compact width and every other width class use different click handlers, though both build
    // the same modifier.
    if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        val modifier = Modifier.height(48.dp).fillMaxWidth()
        content(modifier.clickableWithNoEffect(onClick = { onCompactControllerAreaClick() }), 60.dp)
    } else {
        val modifier = Modifier.height(48.dp).fillMaxWidth()
        content(modifier.clickableWithNoEffect(onClick = { onExpandedControllerAreaClick() }), 60.dp)
    }
}

private fun getTouchStartY(state: MutableFloatState): Float {
    return state.floatValue
}

fun currentStateBoolean(state: State<Boolean>): Boolean {
    return getStateBoolean(state)
}

/**
 * A null AudioManager reports 0.
 */
private fun getVolumePercent(manager: AudioManager?): Float {
    if (manager == null) {
        return 0f
    }
    // The music-stream maximum is forced to at least 1 to avoid dividing by zero. Example: volume
    // 7 of 15 gives about 46.7 percent.
    val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
    return (manager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / maxVolume * 100f).coerceIn(0f, 100f)
}

private fun setMutableFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getClipControlType(state: State<OverlayType>): OverlayType {
    return state.value
}

private fun onCompactControllerAreaClick(): Unit {
    return Unit
}

private fun setTouchStartY(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

fun updateFlagState2(state: MutableState<Boolean>, value: Boolean) {
    setFlagState2(state, value)
}

/**
 * The index defaults to null and is handed to MetadataBuilder.create unchanged.
 */
private fun buildMetadataMap(type: ContentType, model: VodContentModel, index: Int? = null): Map<*, *> {
    return MetadataBuilder.create(type, model, index).build()
}

// Readers of the metadata map: a missing key or a value of another type gives null.
private fun Map<*, *>.getStringValue(key: String): String? = this[key] as? String

private fun Map<*, *>.getBooleanFromMap(key: String): Boolean? = this[key] as? Boolean

private fun Map<*, *>.getIntegerFromMap(key: String): Int? = this[key] as? Int

private fun Map<*, *>.filterStringList(key: String): List<String>? = (this[key] as? List<*>)?.filterIsInstance<String>()

/**
 * Order of steps: prepareRecovery runs first and returns a callback, then playback is paused on the
 * controller and in the view model. The returned callback is left for the caller to run.
 */
private fun requestQualityChange(
    viewModel: ClipPlayerViewModel,
    content: VodContentModel,
    controller: MediaController,
    quality: String
): () -> Unit {
    val contentId = content.contentId
    // A null contentId is sent as an empty string.
    val onQualityChanged = viewModel.changeQuality(contentId ?: "", quality)
    controller.pause()
    viewModel.setPlaying(false)
    return onQualityChanged
}

private fun readFloatValue(state: State<Float>): Float {
    return state.value.toFloat()
}

private fun onExpandedControllerAreaClick(): Unit {
    return Unit
}

private fun getLastTouchX(state: MutableFloatState): Float {
    return state.floatValue
}

fun currentStateFlag(state: State<Boolean>): Boolean {
    return getStateFlag(state)
}

/**
 * Pauses the controller and records not-playing in the view model, so both agree.
 */
private fun pausePlayback(controller: MediaController, viewModel: ClipPlayerViewModel): Unit {
    controller.pause()
    viewModel.setPlaying(false)
    return Unit
}

private fun getPlaybackPosition(state: State<Long>): Long {
    return state.value.toLong()
}

/**
 * Re-invokes ControllerFoundation with the captured arguments.
 */
@Composable
private fun recomposeControllerFoundation(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    controller: MediaController,
    enabled: Boolean,
    title: String,
    model: VodContentModel,
    fullscreen: Boolean,
    titleContent: @Composable (Modifier) -> Unit,
    topEndContent: @Composable (Modifier) -> Unit,
    bottomContent: @Composable (Modifier, Dp) -> Unit,
    centerContent: @Composable (Modifier) -> Unit,
    viewModel: ClipPlayerViewModel,
    onClose: () -> Unit,
    onSeek: (Float) -> Unit,
    onSeekEnd: (Float) -> Unit,
    onQualityChange: (Float) -> Unit,
    onFullscreenChange: (Float) -> Unit,
    onControllerClick: () -> Unit,
): Unit {
    ControllerFoundation(
        modifier, windowSizeClass, controller, enabled, title, model, fullscreen, titleContent, topEndContent,
        bottomContent, centerContent, viewModel, onClose, { onSeek(it.toFloat()) }, { onSeekEnd(it.toFloat()) },
        { onQualityChange(it.toFloat()) }, { onFullscreenChange(it.toFloat()) }, onControllerClick
    )
    return Unit
}

private fun setLastTouchX(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

fun updatePlayerState(state: MutableState<PlayerState>, playerState: PlayerState) {
    state.value = playerState
}

/**
 * Reads the scale type saved under the key "video_scale_type". ASPECT_FIT is returned both when
 * nothing is saved and when findByValue does not recognize the stored string.
 */
private fun getSavedScaleType(): ScaleType {
    val defaultType = ScaleType.ASPECT_FIT
    val savedType = ScaleType.findByValue(PrefMgr.getString("video_scale_type", defaultType.toString()))
    if (savedType == null) {
        return defaultType
    }
    return savedType
}

private fun readEnabledFlag(state: State<Boolean>): Boolean {
    return state.value
}

private fun getPlaybackDuration(state: State<Long>): Long {
    return state.value.toLong()
}

private fun readVisibleFlag(state: State<Boolean>): Boolean {
    return state.value
}

/*
 * Builds parts of the clip player's Compose UI. It has a pill-shaped overlay that shows a
 * brightness or volume level during a gesture, a back button whose taps depend on a remembered
 * flag, and small helpers that read State values or attach a dispose action to the player view
 * model. The overlay depends only on its type and level arguments, so callers move the bar by
 * recomposing it with a new level. The dispose helper's result must be returned from a
 * DisposableEffect block so that release runs when that effect leaves composition.
 */

// Shows the brightness or volume level bar while a gesture is active.
@Composable
private fun GestureOverlayView(
    modifier: Modifier = Modifier,
    type: OverlayType,
    level: Float,
) {
    // NONE composes nothing, so the overlay disappears as soon as the caller passes NONE.
    if (type == OverlayType.NONE) return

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
                        if (type == OverlayType.BRIGHTNESS) {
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
    inStart: Float,
    inEnd: Float,
    value: Float,
    outStart: Float,
    outEnd: Float,
): Float {
    val progress = progressFraction(inStart, inEnd, value)
    return lerp(outStart, outEnd, progress)
}

// Where value lies between start and end, clamped to 0..1; an empty range gives 0.
private fun progressFraction(start: Float, end: Float, value: Float): Float =
    (if (end - start == 0f) 0f else (value - start) / (end - start)).coerceIn(0f, 1f)

@Composable
fun BackHeaderButton(
    modifier: Modifier,
    onBackPressed: () -> Unit,
) {
    // Remembered so the flag survives recomposition. It starts true, so the first tap is accepted.
    // dismissPopup turns it off before running onBackPressed, so a second tap during the exit is
    // ignored.
    val backButtonTapState = remember { mutableStateOf(true) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        val interactionSource = remember { MutableInteractionSource() }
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

private fun dismissPopup(onBackPressed: () -> Unit, tapState: MutableState<Boolean>) {
    tapState.value = false
    onBackPressed()
}

private inline fun createDisposeEffect(
    viewModel: ClipPlayerViewModel,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    // The clearPending call runs when the owning DisposableEffect leaves composition or restarts on
    // new keys, so this result must be the last value of that effect block.
    return scope.onDispose { viewModel.clearPending() }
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

/*
 * Compose helpers for the clip player. A poster overlay covers the player while a flag is true and
 * fades out when it turns false. Small view-model extensions read the position and duration flows
 * as Double and skip backward through the media controller. A rotation tracker starts tracking
 * once when it enters composition and stops when it leaves.
 */

@Composable
private fun BlockScreenPosterView(
    modifier: Modifier,
    domainType: DomainType,
    posterImageModel: PosterImageModel,
    blockVisibility: Boolean,
) {
    // The poster appears at once with no enter animation; when blockVisibility turns false it
    // fades out over 500 ms with FastOutSlowInEasing before leaving composition.
    AnimatedVisibility(
        visible = blockVisibility,
        enter = EnterTransition.None,
        exit = fadeOut(animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)),
        modifier = modifier,
    ) {
        BlockScreenPosterContent(domainType, posterImageModel, this)
    }
}

/**
 * Reads the flow's current value once per call and converts it to Double; the caller is not
 * subscribed to later changes.
 */
private fun ClipPlayerViewModel.getPositionValue(): Double = getPositionFlow().value.toDouble()

private fun ClipPlayerViewModel.skipBackward(mediaController: MediaController) {
    // seekToPrevious runs first, since arguments are evaluated before setGuideTime is called; its
    // result is negated and passed as guide_time together with true.
    setGuideTime(-mediaController.seekToPrevious(), true)
}

private fun booleanStateValue(state: State<Boolean>): Boolean = state.value

@Composable
private fun BlockScreenPosterContent(
    domainType: DomainType,
    posterImageModel: PosterImageModel,
    scope: AnimatedVisibilityScope,
) {
    // The black background fills the space the Fit-scaled poster leaves empty, and the empty click
    // handler makes the box a click target that does nothing.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                .clickableWithNoEffect { },
        contentAlignment = Alignment.Center,
    ) {
        // ContentScale.Fit keeps the whole poster visible, so any leftover area shows as black
        // bars.
        ContentPosterView(
            modifier = Modifier.fillMaxSize(),
            domainType = domainType,
            posterImageModel = posterImageModel,
            fixedThumbnailImageSize = PlaybackArtworksFixedThumbnailImageSize(),
            backGroundContentScale = ContentScale.Fit,
        )
    }
}

private fun ClipPlayerViewModel.getDurationValue(): Double = getDurationFlow().value.toDouble()

@Composable
private fun PhysicalRotationTracker(
    physicalOrientation: MutableState<ScreenOrientation>,
    allowAutoRotation: MutableState<Boolean>,
    delayMillis: Long = 300L,
) {
    val context = LocalContext.current
    // Keyed on Unit, so tracking starts once on entering composition and is not restarted on
    // recomposition, even if delayMillis changes. trackPhysicalRotation is the lambda's last
    // expression, so its result is the effect's dispose handle.
    DisposableEffect(Unit) {
        trackPhysicalRotation(
            context,
            allowAutoRotation,
            physicalOrientation,
            delayMillis,
        )
    }
}

/*
 * Builds the top control bar of the clip player's overlay as a translucent column holding one row.
 * The row slides down from above when it appears and back up when it leaves, using the
 * AnimatedVisibilityScope it is given. lockState is read during composition, so any change to it
 * recomposes the bar. When unlocked, the row shows the back button, the caller's centre content,
 * the lock button and a more-options button; when locked, only the lock button remains. The view
 * model and lockState are only passed on to toggleControlLock and hideController.
 */

/**
 * Composable that renders control overlay content for the clip player.
 *
 * @param modifier Modifier applied to the controller layout.
 * @param topPadding Top padding of the controller bar.
 * @param onBackClick Callback for the back button.
 * @param centerContent Content placed between the back button and the lock button.
 * @param lockState Whether the controller is locked.
 * @param model View model that tracks player state.
 * @param scope Animation scope used for enter/exit transitions.
 */
@Composable
private fun controllerBarContent(
    modifier: Modifier,
    topPadding: Dp,
    onBackClick: () -> Unit,
    centerContent: @Composable (Modifier) -> Unit,
    lockState: State<Boolean>,
    model: ClipPlayerViewModel,
    scope: AnimatedVisibilityScope,
) {
    // The background is added after the caller's modifier, so it also covers the topPadding area
    // above the row.
    Column(
        modifier = modifier.background(WDSColors.bk_trans_50_0d7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top controller
        Row(
            modifier = with(scope) {
                // Padding is applied before height, so the row is topPadding plus 64dp tall. The
                // inner 20dp top padding leaves 44dp for content; for example, topPadding of 24dp
                // gives an 88dp row. The empty click handler makes the row itself a click target.
                // The slide offsets of minus the full height move the row exactly one height above
                // its final position.
                Modifier
                    .fillMaxWidth()
                    .padding(top = topPadding)
                    .height(64.dp)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .clickableWithNoEffect { /* Over touch */ }
                    .animateEnterExit(
                        enter = slideInVertically(initialOffsetY = { -it }),
                        exit = slideOutVertically(targetOffsetY = { -it }),
                    )
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Back navigation and the centre content are offered only while the controller is
            // unlocked.
            if (!lockState.value) {
                // A plain Modifier is passed, so only the centre content takes the leftover width
                // through weight.
                BackHeaderButton(
                    modifier = Modifier,
                    onBackPressed = onBackClick,
                )

                // Centre content
                centerContent(
                    Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                )
            } else {
                // The weighted spacer takes the space the hidden items leave behind, which keeps
                // the lock button pinned to the right edge.
                Spacer(
                    Modifier.weight(1f)
                )
            }

            // Locker
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                // The icon shows the opposite state: the unlock drawable while locked and the lock
                // drawable while unlocked.
                ClipIconButton(
                    modifier = Modifier.size(24.dp),
                    painterList = PainterStateList(
                        painterResource(
                            if (lockState.value) R.drawable.ic_player_unlock else R.drawable.ic_player_lock
                        )
                    ),
                    onClick = ClickLogger {
                        // The State object itself is passed rather than its value, and the call
                        // goes through ClickLogger.
                        toggleControlLock(
                            model,
                            lockState
                        )
                    },
                )

                // More options button
                if (lockState.value.not()) {
                    // The 14dp gap exists only together with the more button, so a locked bar has
                    // no trailing space after the lock icon.
                    Spacer(modifier = Modifier.width(14.dp))
                    ClipIconButton(
                        modifier = Modifier.size(24.dp),
                        painterList = PainterStateList(painterResource(R.drawable.ico_player_more)),
                        onClick = { hideController(model) },
                    )
                }
            }
        }
    }
}

/*
 * Draws a seek hint overlay for a clip player and tracks physical device rotation so that
 * orientation changes are applied only after a delay. ControllerGuideView collects the view
 * model's guide offset and visibility flows and passes them to SeekHintOverlay, which places three
 * staggered animated dots on the side that matches the seek direction. trackPhysicalRotation
 * builds a PhysicalRotationListener from the current display rotation. It shares a main-thread
 * handler, a pending runnable and the last seen orientation with updateRotationState and
 * cancelPendingRunnable. Disposing the effect disables the listener and drops any pending
 * runnable.
 */

@Composable
fun SeekHintOverlay(
    modifier: Modifier,
    offsetMs: Long,
    visible: Boolean,
) {
    // An offset of exactly zero draws nothing, so the overlay also skips its exit fade.
    if (offsetMs == 0L) return
    var lastOffsetMs = remember { mutableStateOf("") }
    // Negative offsets are backward seeks and sit at the start edge, while positive ones sit at
    // the end edge.
    val alignment = if (offsetMs < 0L) Alignment.CenterStart else Alignment.CenterEnd
    val isBackward = offsetMs < 0L
    // One animated value per dot, starting at 0 and kept for as long as this composable stays in
    // composition.
    val dotVisible = remember {
        List(3) {
            Animatable(0f)
        }
    }

    // Keyed on offsetMs, so each new offset cancels any running dot animations and resets every
    // dot to 0. When the overlay is hidden, the dots stay at 0.
    LaunchedEffect(offsetMs) {
        dotVisible.forEach { it.snapTo(0f) }
        if (!visible) return@LaunchedEffect

        // Backward seeks light the dots from the last one towards the first.
        dotVisible.forEachIndexed { idx, dot ->
            val displayOrder = if (isBackward) dotVisible.lastIndex - idx else idx
            launch {
                // Dots start 150 ms apart and each animates over 300 ms. For example, on a
                // backward seek dot 0 gets displayOrder 2, so it waits 300 ms, while dot 2 starts
                // at once.
                delay(displayOrder * 150L)
                dot.animateTo(1f, tween(300))
            }
        }
    }

    // Fades in over 200 ms and fades out over a slower 400 ms.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(200, easing = EaseIn)),
        exit = fadeOut(animationSpec = tween(400, easing = EaseIn)),
    ) {
        GuideViewContent(
            modifier,
            alignment,
            offsetMs,
            lastOffsetMs,
            isBackward,
            dotVisible,
            this@AnimatedVisibility
        )
    }
}

private fun DisposableEffectScope.trackPhysicalRotation(
    context: Context,
    resumeRotation: MutableState<Boolean>,
    lastRotation: MutableState<ScreenOrientation>,
    countMs: Long,
): DisposableEffectResult {
    // Delayed runnables are posted to the main looper, so they run on the main thread.
    val handler = Handler(Looper.getMainLooper())
    val display = findActivity(context)?.windowManager?.defaultDisplay
    // If there is no activity or display, rotation 0 is assumed.
    val displayRotation = display?.rotation ?: Surface.ROTATION_0
    val orientation = context.resources.configuration.orientation
    // Whether the device's natural (rotation 0) orientation is landscape.
    val naturalLand = when (displayRotation) {
        // For example, rotation 90 with a portrait configuration means the device's natural
        // orientation is landscape.
        Surface.ROTATION_0,
        Surface.ROTATION_180,
        -> orientation == Configuration.ORIENTATION_LANDSCAPE
        Surface.ROTATION_90,
        Surface.ROTATION_270,
        -> orientation == Configuration.ORIENTATION_PORTRAIT
        else -> false
    }
    // These boxes let the listener, updateRotationState and the dispose callback share and replace
    // the pending runnable and the pending orientation.
    val resetRunnable = Ref.ObjectRef<Runnable?>()
    val last = Ref.ObjectRef<ScreenOrientation?>()
    val listener = PhysicalRotationListener(
        context = context,
        isNaturalLand = naturalLand,
        resumeRotation = resumeRotation,
        lastRotation = lastRotation,
        lastOrientation = last,
        resetRunnable = resetRunnable,
        handler = handler,
        countMs = countMs
    )
    // The listener is enabled only when it can detect orientation, but it is disabled on dispose
    // either way.
    if (listener.canDetectOrientation()) {
        listener.enable()
    }
    return onDispose {
        listener.disable()
        cancelPendingRunnable(resetRunnable, handler, last)
    }
}

private fun noOpUnit() = Unit

private fun currentPositionOf(viewModel: ClipPlayerViewModel): Double =
    viewModel.getPositionFlow().value.toDouble()

private fun noOpUnit2() = Unit

@Composable
private fun ControllerGuideView(
    modifier: Modifier,
    viewModel: ClipPlayerViewModel
) {
    val guideTimeMs by viewModel.getGuideTimeFlow().collectAsStateWithLifecycle()
    val showGuide by viewModel.getShowGuideFlow().collectAsStateWithLifecycle()
    SeekHintOverlay(
        modifier = modifier,
        offsetMs = guideTimeMs,
        visible = showGuide,
    )
}

internal fun cancelPendingRunnable(
    resetRunnable: Ref.ObjectRef<Runnable?>,
    handler: Handler,
    lastOrientation: Ref.ObjectRef<ScreenOrientation?>
) {
    // Removes the queued runnable, then clears both refs so that the next update schedules afresh.
    resetRunnable.element?.let(handler::removeCallbacks)
    resetRunnable.element = null
    lastOrientation.element = null
}

/**
 * A null play id becomes an empty string.
 */
private fun getPlayIdOrEmpty(player: MediaController): String = player.getPlayId() ?: ""

private fun negate(value: Int): Int = value.unaryMinus()

// Schedules the orientation change to be applied after countMs unless the same one is already pending.
internal fun updateRotationState(
    resumeRotation: MutableState<Boolean>,
    lastRotation: MutableState<ScreenOrientation>,
    lastOrientation: Ref.ObjectRef<ScreenOrientation?>,
    resetRunnable: Ref.ObjectRef<Runnable?>,
    handler: Handler,
    countMs: Long,
    default: ScreenOrientation
) {
    when {
        // Rotation is resumed and the target orientation is already applied, so any pending change
        // is dropped.
        resumeRotation.value && lastRotation.value == default -> {
            cancelPendingRunnable(resetRunnable, handler, lastOrientation)
        }
        // A new timer is started only for a different orientation or when nothing is pending.
        // Repeats of the pending orientation leave its timer running, so the delay is not pushed
        // back.
        lastOrientation.element != default || resetRunnable.element == null -> {
            resetRunnable.element?.let(handler::removeCallbacks)
            lastOrientation.element = default
            val runnable = Runnable {
                resetSelection(
                    lastOrientation,
                    default,
                    lastRotation,
                    resumeRotation,
                    resetRunnable
                )
            }
            // After countMs, the runnable applies the new orientation through resetSelection.
            handler.postDelayed(runnable, countMs)
            // Stored so that a later update or the dispose callback can remove it.
            resetRunnable.element = runnable
        }
    }
}

// Runs countMs after the last change: an orientation that is still the pending one becomes the
// physical orientation, and both refs are cleared so the next change schedules afresh.
internal fun resetSelection(
    lastOrientation: Ref.ObjectRef<ScreenOrientation?>,
    default: ScreenOrientation,
    lastRotation: MutableState<ScreenOrientation>,
    resumeRotation: MutableState<Boolean>,
    resetRunnable: Ref.ObjectRef<Runnable?>
) {
    if (lastOrientation.element == default) {
        lastRotation.value = default
    }
    lastOrientation.element = null
    resetRunnable.element = null
}

// The lock flips from the value the state holds at click time.
private fun toggleControlLock(viewModel: ClipPlayerViewModel, lockState: State<Boolean>) {
    viewModel.setLocked(!lockState.value)
}

/*
 * Builds the clip player's on-screen controls in Compose by filling the slots of the shared
 * ControllerFoundation layout. ClipController passes one lambda per slot: the title, the seek
 * guide, the rewind, play and forward row and the admin row. Each lambda is built by a small
 * composable here. ControllerFoundation hands each slot its modifier, and the button row also gets
 * a Dp spacing, so placement is decided there while content is decided here. Speed and track changes go straight to
 * the MediaController, sharing goes through the view model with the current Context, and casting
 * swaps the full admin row for a share-only one.
 */

@Composable
private fun ClipController(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    isCasting: Boolean,
    clipContentModel: VodContentModel,
    controller: MediaController,
    adController: AdController,
    viewModel: ClipPlayerViewModel,
    showComingPopup: Boolean,
    onSettingsClick: () -> Unit,
    onSpeedChange: (Boolean, Int?) -> Unit,
    onTextTrackClick: (Float) -> Unit,
    onAudioTrackClick: (Float) -> Unit,
    onShareClick: (Float) -> Unit,
    onTouch: (Float) -> Unit,
    onAutoPlayPopupCancel: () -> Unit = {},
) {
    // Both track lists are collected with lifecycle awareness, so collection stops while the host
    // lifecycle is below STARTED and resumes with the latest value.
    val textTracks by viewModel.getTextTracksFlow().collectAsStateWithLifecycle()
    val audioTracks by viewModel.getAudioTracksFlow().collectAsStateWithLifecycle()
    // Context is read during composition because the share callbacks built below run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    // The callbacks are passed by name to ControllerFoundation, each drag or pinch amount as a
    // Float. onTextTrackClick and onAudioTrackClick share the type (Float) -> Unit, so swapping
    // them would still compile but bind the wrong handler.
    ControllerFoundation(
        modifier,
        windowSizeClass,
        controller,
        isCasting,
        clipContentModel.contentId.orEmpty(),
        clipContentModel,
        showComingPopup,
        content = { modifier ->


            ClipTitleText(viewModel, clipContentModel,modifier=modifier)

        },
        topContent = { modifier ->

            ClipControllerContent(
                viewModel,
                modifier = modifier
            )
        },
        overlay = { modifier, _ ->

            // The episode row gets 60dp between its buttons, as animatedControllerArea gives it.
            clipControllerContent(
                clipContentModel,
                controller,
                viewModel,
                modifier = modifier,
                60.dp
            )
        },
        bottomContent = { modifier ->

            ClipAdminButtonContent(
                clipContentModel,
                isCasting,
                controller,
                adController,
                viewModel,
                context,
                onSpeedChange,
                modifier = modifier
            )
        },
        viewModel = viewModel,
        onDismiss = onSettingsClick,
        onPrevious = { onTextTrackClick(it.toFloat()) },
        onNext = { onAudioTrackClick(it.toFloat()) },
        onStart = { onShareClick(it.toFloat()) },
        onEnd = { onTouch(it.toFloat()) },
        onBack = onAutoPlayPopupCancel
    )
}

@Composable
private fun ClipTitleText(
    viewModel: ClipPlayerViewModel,
    contentModel: VodContentModel,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    )
    {
        // The title is limited to one line and ends in an ellipsis when too long, so a long
        // episode title never pushes the controls below it.
        Text(
            text = viewModel.getEpisodeTitleOrEmpty(contentModel),
                    modifier = Modifier,
        style = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
        ), maxLines = 1, overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun ClipControllerContent(
    viewModel: ClipPlayerViewModel, modifier: Modifier

) {
    ControllerGuideView(
        modifier = modifier, viewModel
    )
}

/**
 * This name differs from ClipControllerContent only in the case of its first letter, so the two
 * are separate functions: this one builds the rewind, play and forward row with bigState between
 * the buttons.
 */
@Composable
private fun clipControllerContent(
    contentModel: VodContentModel,
    controller: MediaController, viewModel: ClipPlayerViewModel, modifier: Modifier,
    bigState: Dp
) {

    ControllerView(
        modifier,
        contentModel.contentId.orEmpty(),
        ContentType.VOD,
        controller,
        viewModel,
        bigState,
        contentModel
    )
}

/**
 * The parameter named onSettingsClick here receives ClipController's onSpeedChange and is
 * forwarded unchanged as the settings callback.
 */
@Composable
private fun ClipAdminButtonContent(
    contentModel: VodContentModel,
    isCasting: Boolean,
    controller: MediaController,
    adController: AdController,
    viewModel: ClipPlayerViewModel,
    context: Context,
    onSettingsClick: (Boolean, Int?) -> Unit,
    modifier: Modifier,
) {
    // The audio track change suspends, so it runs in this composition's scope.
    val scope = rememberCoroutineScope()
    // When not casting, the full control row is built, and speed, text-track and audio-track
    // choices go directly to the local controller.
    if (!isCasting) {
        ctrlModifiedInContent(
            modifier,
            viewModel,
            onSettingsClick,
            onSpeedChange = {
                controller.setPlaybackSpeed(
                    it
                )
            },
            onTextTrackClick = {
                controller.changeTextTrack(
                    it
                )
            }, onAudioTrackClick = {
                scope.launch {
                    controller.changeAudioTrack(
                        it
                    )
                }
            }, onAdminBtnClick = {},
            onShareClick = {
                viewModel.shareVideo(context, contentModel)
            }, contentModel
        )
    } else {
        // While casting, only the share control is built, so no speed or track callbacks are wired
        // to the local controller.
        ctrlShareOnly(
            modifier,
            viewModel,
            onShareClick = {
                viewModel.shareVideo(context, contentModel)
            },
            onAdminBtnClick = {}
        )
    }
}

/*
 * Builds the clip player's screen pieces: the Android view tree around the video view, and the
 * Compose controls drawn over it. createPlayerLayout creates a QuaraniaVideoView and a callback
 * adapter. It hands that adapter the Compose states, the view models and the video view itself. It
 * then stacks black cover layers above the video and publishes every child view through
 * holderState. ClipControllerContent places a speed or fullscreen button inside
 * PlaybackInformationView. ControllerView draws rewind, play/pause and forward buttons, and each
 * button logs its click before acting on the MediaController.
 */

/**
 * Returns the current value of the state. Reading State.value inside a composition subscribes the
 * caller, so it recomposes when the value changes.
 */
private fun unwrapLong(state: State<Long>): Long {
    return state.value
}

/**
 * Returns whatever readBooleanFlag yields for the given state, with no logic of its own.
 */
fun isControlVisible(state: State<Boolean>): Boolean {
    return readBooleanFlag(state)
}

/**
 * Places the speed or fullscreen button in PlaybackInformationView's content slot. The button gets
 * the slot's modifier and the same enabled flag as the information view.
 */
@Composable
private fun ClipControllerContent(
    content: VodContentModel,
    isEnabled: Boolean,
    mediaController: MediaController,
    adController: AdController,
    viewModel: ClipPlayerViewModel,
    context: Context,
    callback: (Boolean, Int?) -> Unit,
    modifier: Modifier,
) {
    // The type is always ContentType.VOD, whatever the content model holds. Only contentId is
    // taken from the content.
    PlaybackInformationView(
        modifier = modifier,
        foregroundColor = WDSColors.primary_100,
        isEnabled = isEnabled,
        contentId = content.contentId,
        type = ContentType.VOD,
        mediaController = mediaController,
        adController = adController,
        viewModel = viewModel,
        content = { m ->
            SpeedOrFullscreenButton(
                fullscreen = isEnabled,
                viewModel = viewModel,
                context = context,
                player = mediaController,
                onFullscreenClick = callback,
                viewModifier = m,
            )
        },
    )
}

/**
 * The progress row of the controller: ContentProgressView takes the width the content slot leaves.
 * A drag moves only the position shown by the view model, and the release seeks the player there
 * and sends the seek log. The content id also keys the thumbnail cache.
 */
@Composable
private fun PlaybackInformationView(
    modifier: Modifier,
    foregroundColor: Color,
    isEnabled: Boolean,
    contentId: String?,
    type: ContentType,
    mediaController: MediaController,
    adController: AdController,
    viewModel: ClipPlayerViewModel,
    content: @Composable (Modifier) -> Unit,
) {
    val position by viewModel.getPositionFlow().collectAsStateWithLifecycle()
    val duration by viewModel.getDurationFlow().collectAsStateWithLifecycle()
    val timeStyle = TextStyle(
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        lineHeight = 18.sp,
    )
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ContentProgressView(
            modifier = Modifier.weight(1f),
            releaseMediaController = mediaController,
            adController = adController,
            imageUriPrefix = contentId.orEmpty(),
            currentProgress = position.toFloat(),
            totalProgress = duration.toFloat(),
            bufferProgress = foregroundColor,
            currentTimeStyle = timeStyle,
            timeStyle = timeStyle,
            onMarkerFloatingState = { onSeekChanging(viewModel, it) },
            onResumePlayer = { onSeekFinished(viewModel, mediaController, contentId.orEmpty(), type, it) },
        )
        content(Modifier)
    }
}

/**
 * Builds and returns the player's root FrameLayout. It also writes a PlayerViewHolder into
 * holderState, so a caller reading that state gets the child views without walking the hierarchy.
 * A new call builds a new tree and replaces the holder's value.
 */
private fun createPlayerLayout(
    viewContext: Context,
    mediaController: MediaController,
    adController: AdController,
    playState: State<VodContentModel?>,
    viewModel: ClipPlayerViewModel,
    positionState: MutableState<Pair<Boolean, String?>?>,
    durationState: MutableState<Pair<Boolean, String?>?>,
    bufferingState: MutableState<StreamType?>,
    context: Context,
    errorState: MutableState<PlayerState?>,
    controlsState: MutableState<Boolean>,
    fullscreenState: MutableState<PreviewStreamModel?>,
    speedState: MutableState<Boolean>,
    detailViewModel: DetailNavigationViewModel,
    activity: Activity,
    callback: (Boolean) -> Unit,
    domainType: DomainType,
    readyState: State<Boolean>,
    playingState: State<Boolean>,
    systemActions: SystemMediaControlActions,
    holderState: MutableState<PlayerViewHolder?>,
): FrameLayout {
    // Both controllers are assigned before the callback is installed. The adapter receives the
    // video view itself through this, along with all the shared states.
    val videoView = QuaraniaVideoView(viewContext).apply {
        setBackgroundColor(android.graphics.Color.BLACK)
        setMediaController(mediaController)
        setAdController(adController)
        setVideoCallback(
            PlayerCallbackAdapter(
                playState,
                viewModel,
                positionState,
                durationState,
                bufferingState,
                mediaController,
                context,
                errorState,
                controlsState,
                fullscreenState,
                speedState,
                this,
                detailViewModel,
                activity,
                callback,
                domainType,
                readyState,
                playingState,
                systemActions,
            )
        )
        // Each layout gets its own PlaybackLogSender instance as the playback log listener.
        setPlaybackLogListener(PlaybackLogSender())
    }

    // Black full-size cover that starts GONE, so it takes no layout space until some code makes it
    // visible.
    val copyrightLayout = View(viewContext).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(android.graphics.Color.BLACK)
        visibility = View.GONE
    }
    // Full-size black layer that starts INVISIBLE. Unlike GONE, it is still measured and laid out
    // while hidden.
    val topBlackBgLayout = RelativeLayout(viewContext).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(android.graphics.Color.BLACK)
        visibility = View.INVISIBLE
    }
    val invisibleLayout = RelativeLayout(viewContext).apply {
        // Uses RelativeLayout.LayoutParams because its parent is the RelativeLayout
        // topBlackBgLayout.
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        visibility = View.INVISIBLE
    }
    val overlayLayout = RelativeLayout(viewContext).apply {
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    // Children added later draw above earlier ones, so overlayLayout sits above invisibleLayout.
    topBlackBgLayout.addView(invisibleLayout)
    topBlackBgLayout.addView(overlayLayout)

    val layout = FrameLayout(viewContext).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(videoView)
        addView(copyrightLayout)
        addView(topBlackBgLayout)
    }

    // Writing to this MutableState notifies any composition that reads holderState.
    holderState.value = PlayerViewHolder(
        root = layout,
        videoView = videoView,
        copyrightLayout = copyrightLayout,
        topBlackBgLayout = topBlackBgLayout,
        invisibleLayout = invisibleLayout,
        overlayLayout = overlayLayout,
    )

    return layout
}

/**
 * Has an empty body, so calling it has no effect.
 */
private fun doNothing2() {
}

/**
 * Lays out rewind, play/pause and forward buttons, each 48 dp, with a gap of spacing between
 * neighbours.
 */
@Composable
private fun ControllerView(
    modifier: Modifier,
    contentId: String,
    type: ContentType,
    mediaController: MediaController,
    viewModel: ClipPlayerViewModel,
    spacing: Dp,
    content: VodContentModel,
) {
    // Collected with the lifecycle, so the state stops updating while the lifecycle is below
    // STARTED. The State object is passed into onPlayPauseClick, which lets that call see the value
    // current at click time.
    val playWhenReady = viewModel.getPlayWhenReadyFlow().collectAsStateWithLifecycle()

    // A tap on the row outside the buttons hides the controller.
    Row(
        modifier = modifier.clickableWithNoEffect {
            hideController(viewModel)
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // ── Rewind 10s ──
        ClipIconButton(
            modifier = Modifier.size(48.dp),
            painterList = PainterStateList(
                painter = painterResource(R.drawable.ico_rewind_10),
            ),
            clickLogger = ClickLogger(
                loggerModel = viewModel.buildSkipLog(
                    contentId = contentId,
                    actionItem = "prev_skip",
                    contentType = type,
                ),
                onClick = {
                    viewModel.skipBackward(mediaController)
                },
            ),
        )

        Spacer(modifier = Modifier.width(spacing))

        // ── Play / Pause toggle ──
        val painter = when (playWhenReady.value) {
            true -> painterResource(R.drawable.ico_player_pause)
            false -> painterResource(R.drawable.ico_player_play)
        }

        ClipIconButton(
            modifier = Modifier.size(48.dp),
            painterList = PainterStateList(
                painter = painter,
            ),
            clickLogger = ClickLogger(
                loggerModel = viewModel.buildClickLog(
                    contentId = contentId,
                    actionItem = "play",
                    contentType = type,
                ),
                onClick = {
                    onPlayPauseClick(mediaController, type, content, playWhenReady)
                },
            ),
        )

        Spacer(modifier = Modifier.width(spacing))

        // ── Forward 10s ──
        ClipIconButton(
            modifier = Modifier.size(48.dp),
            painterList = PainterStateList(
                painter = painterResource(R.drawable.ico_forward_10),
            ),
            clickLogger = ClickLogger(
                loggerModel = viewModel.buildSkipLog(
                    contentId = contentId,
                    actionItem = "next_skip",
                    contentType = type,
                ),
                onClick = {
                    viewModel.seekForward(mediaController)
                },
            ),
        )
    }
}

/**
 * Converting Float to Long truncates toward zero, so 1234.9f seeks to 1234. The seek is flagged as
 * coming from the user.
 */
private fun seekTo(viewModel: ClipPlayerViewModel, position: Float) {
    viewModel.updatePosition(currentPosition = position.toLong(), updateByUser = true)
}

/**
 * Returns whatever readBooleanStateValue yields for the given state.
 */
fun isLoading(state: State<Boolean>): Boolean {
    return readBooleanStateValue(state)
}

/*
 * Helpers for a clip player screen in Compose turn user input into calls on ClipPlayerViewModel
 * and MediaController. They cover a corner button, a dispose hook, seek-bar callbacks, a
 * brightness drag, play/pause and auth gate actions. The seek callbacks keep the view model and
 * the player in step: while dragging, only the view model's position changes; on release, the same
 * position goes to the view model, then the player, then the seek log. The state holders passed in
 * belong to the caller, and these functions only read or write them.
 */

/**
 * Shows one of two buttons depending on fullscreen: a speed-menu button while fullscreen,
 * otherwise an icon that asks the caller to go fullscreen.
 */
@Composable
private fun SpeedOrFullscreenButton(
    fullscreen: Boolean,
    viewModel: ClipPlayerViewModel,
    context: Context,
    player: MediaController,
    onFullscreenClick: (Boolean, Int?) -> Unit,
    viewModifier: Modifier,
) {
    // The label is built from the player's current speed at composition time. A click hides the
    // controller before the speed menu opens, so the two never show together.
    if (fullscreen) {
        Box(modifier = viewModifier.padding(top = 20.dp), contentAlignment = Alignment.TopCenter) {
            IconSidebarButton(
                modifier = Modifier,
                text = viewModel.formatButtonSpeed(context, player.getPlaybackSpeed().speed),
                startIcon = PainterStateList(painterResource(R.drawable.ico_player_speed)),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                ),
                onClick = ClickLogger(onClick = {
                    viewModel.updateControllerShowing(false)
                    viewModel.showMenu(MenuType.SPEED)
                })
            )
        }
    } else {
        // Enters fullscreen
        Box(modifier = viewModifier) {
            // Passes true to request fullscreen, with null for the optional Int argument.
            ClipIconButton(
                modifier = Modifier.size(24.dp),
                painterList = PainterStateList(painterResource(R.drawable.ico_player_full)),
                clickLogger = ClickLogger(onClick = { onFullscreenClick(true, null) })
            )
        }
    }
}

/**
 * Must be returned from a DisposableEffect block. When the effect leaves composition, playback
 * pauses and the caller's playing flag is cleared, so the UI does not report a player that is
 * still playing.
 */
private fun DisposableEffectScope.releaseOnDispose(
    player: MediaController,
    playerState: MutableState<Boolean>
): DisposableEffectResult = onDispose {
    player.pause()
    playerState.value = false
}

/**
 * Returns its argument unchanged, so an offset of 300 stays 300, the full size.
 */
private fun fullSizeOffset(size: Int): Int = size

private fun fullSizeInitialOffset(size: Int): Int = size

private fun fullSizeTargetOffset(size: Int): Int = size

private fun noOp() {
}

// Seeks the player to the released position and logs the seek
private fun onSeekFinished(
    viewModel: ClipPlayerViewModel,
    player: MediaController,
    episodeId: String,
    contentType: ContentType,
    position: Float
) {
    // Truncates toward zero, so 1234.9f becomes 1234 ms. The view model takes the position before
    // the player moves, and the log is sent last.
    val positionMs = position.toLong()
    viewModel.updatePosition(currentPosition = positionMs, updateByUser = true)
    player.seekTo(positionMs)
    viewModel.sendSeekLog(episodeId, contentType)
}

/**
 * Runs during a drag: only the displayed position changes, without seeking the player, so playback
 * jumps once, on release.
 */
private fun onSeekChanging(viewModel: ClipPlayerViewModel, position: Float) {
    viewModel.updatePosition(currentPosition = position.toLong(), updateByUser = true)
}

private fun onSeekCommitted(
    viewModel: ClipPlayerViewModel,
    player: MediaController,
    episodeId: String,
    contentType: ContentType,
    position: Float
) {
    // Same sequence as onSeekFinished: truncate, give the position to the view model, seek the
    // player, then log.
    val positionMs = position.toLong()
    viewModel.updatePosition(currentPosition = positionMs, updateByUser = true)
    player.seekTo(positionMs)
    viewModel.sendSeekLog(episodeId, contentType)
}

/**
 * The handler is read from State at call time, so the latest lambda gets the wrapped action.
 */
private fun onAuthGateAction(onEvent: State<(AuthGateViewType) -> Unit>, action: String) {
    onEvent.value(AuthGateViewType.Action(action))
}

private fun hideController(viewModel: ClipPlayerViewModel) {
    viewModel.updateControllerShowing(false)
}

private fun onFullscreenChanged(
    screenState: MutableState<ScreenOrientation>,
    enabled: Boolean,
    onChange: (Boolean, Int?) -> Unit,
    firstState: MutableState<Boolean>,
    secondState: MutableState<Boolean>,
    thirdState: MutableState<Boolean>,
    fourthState: MutableState<Boolean>,
    visibleState: State<Boolean>,
    fifthState: MutableState<Boolean>,
    intState: MutableIntState,
    fullscreen: Boolean,
    extra: Int?,
    autoRotate: Boolean = false
) {
    changeFullscreen(
        screenState, enabled, onChange, firstState, secondState, thirdState, fourthState,
        visibleState, fifthState, intState, fullscreen, fullscreen, autoRotate
    )
}

/**
 * The value returned by seekToPrevious is negated for display, so a return of 10 is shown as -10.
 */
private fun onRewindClick(player: MediaController, viewModel: ClipPlayerViewModel) {
    viewModel.setGuideTime(-player.seekToPrevious(), true)
}

// Dragging changes the screen brightness in the 0..100 range
private fun onBrightnessDrag(
    viewModel: ClipPlayerViewModel,
    brightnessState: MutableFloatState,
    activity: Activity?,
    dragAmount: Float
) {
    viewModel.updateControllerShowing(false)
    // Each drag unit moves brightness by a third, clamped to 0..100. From 50, a drag of 30 gives
    // 60; a drag of -300 gives -50, which is clamped to 0.
    val brightness = (brightnessState.floatValue + dragAmount / 3f).coerceIn(0f, 100f)
    brightnessState.floatValue = brightness
    if (activity != null) {
        // The attributes are assigned back so the window applies the change; 60 becomes 0.6. With
        // no activity, only the stored value and the on-screen gesture value are updated.
        val attributes = activity.window.attributes
        attributes.screenBrightness = brightness / 100f
        activity.window.attributes = attributes
    }
    viewModel.setOverlay(OverlayType.BRIGHTNESS, brightness)
}

private fun onPlayPauseClick(
    player: MediaController,
    contentType: ContentType,
    content: VodContentModel,
    isPlaying: State<Boolean>
) {
    // The playing flag is read at click time to choose pause or resume. The click is logged in
    // both cases.
    if (isPlaying.value) {
        player.pause()
    } else {
        player.resume()
    }
    logPauseClick(contentType, content)
}

/*
 * Private composables and ClipPlayerViewModel extension helpers for the clip player screen.
 * PlayerController only forwards its arguments to ClipController, AnimatedControllerRow hands a
 * row modifier and a width to its content, and ControllerVisibleDoubleTapArea turns taps into
 * callbacks. The extension functions turn gestures into ViewModel updates: drags hide the
 * controller before changing volume or zoom, and scale or seek actions store their results back in
 * the ViewModel. Helpers that need the player view do nothing while the holder state is null.
 */

@Composable
private fun PlayerController(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    playerController: MediaController,
    goReady: Boolean,
    adController: AdController,
    clipPlayerViewModel: ClipPlayerViewModel,
    isReplayRunning: Boolean,
    vodContentModel: VodContentModel,
    onClosePlayerController: () -> Unit,
    onBookMarkClick: (Boolean, Int?) -> Unit,
    onSeekBarProgressChange: (Float) -> Unit,
    onVolumeChangeButtonClick: (Float) -> Unit,
    onScreenScaleButtonClick: (Float) -> Unit,
    onPlayBackSpeedButtonClick: (Float) -> Unit,
    emitTapClick: () -> Unit = {},
) {
    // Arguments are passed by position in ClipController's order, which differs from this
    // function's order: goReady and vodContentModel come before playerController, so reordering
    // either signature needs care.
    ClipController(
        modifier,
        windowSizeClass,
        goReady,
        vodContentModel,
        playerController,
        adController,
        clipPlayerViewModel,
        isReplayRunning,
        onClosePlayerController,
        onBookMarkClick,
        onSeekBarProgressChange,
        onVolumeChangeButtonClick,
        onScreenScaleButtonClick,
        onPlayBackSpeedButtonClick,
        emitTapClick,
    )
}

@Composable
private fun AnimatedControllerRow(
    windowSizeClass: WDSWindowSizeClass,
    content: @Composable (Modifier, Dp) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {

    // Both width classes get the same 48 dp full-width row and a 96 dp value, so a size-specific
    // change has to be made in its own branch.
    if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        content(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickableWithNoEffect {},
            96.dp,
        )
    } else {
        content(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickableWithNoEffect {},
            96.dp,
        )
    }
}

@Composable
private fun ControllerVisibleDoubleTapArea(
    modifier: Modifier = Modifier,
    onTap: () -> Unit,
    onDoubleTap: () -> Unit,
) {
    // pointerInput(Unit) does not restart on recomposition, so these updated states let its
    // long-lived gesture coroutine call the latest lambdas and not the ones captured first.
    val currentOnTap by rememberUpdatedState(onTap)
    val currentOnDoubleTap by rememberUpdatedState(onDoubleTap)
    Box(
        modifier = modifier.pointerInput(Unit) {
            // Because onDoubleTap is set, onTap runs only after the double-tap timeout has passed
            // without a second tap, so single taps arrive slightly late.
            detectTapGestures(
                onDoubleTap = {
                    currentOnDoubleTap()
                },
                onTap = {
                    currentOnTap()
                },
            )
        },
    )
}

private fun ClipPlayerViewModel.adjustVolumeByDrag(
    volumeValue: MutableFloatState,
    audioManager: AudioManager?,
    changeFactor: Float,
) {
    updateControllerShowing(false)

    // The drag factor is divided by 3 to damp it. For example, volume 50 with a factor of 30 gives
    // 60, and anything outside 0..100 is clamped.
    val newVolume = volumeValue.floatValue + changeFactor / 3

    val clampedVolume = newVolume.coerceIn(0f, 100f)
    volumeValue.floatValue = clampedVolume

    // Maps the 0..100 level onto the music stream's own volume range.
    if (audioManager != null) {
        // Raising the maximum to at least 1 keeps the mapping valid. For example, level 60 with a
        // maximum of 15 gives 0.6 × 15 = 9.
        val maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
        val targetVolume = (clampedVolume / 100f * maxSystemVolume).roundToInt()
            .coerceIn(0, maxSystemVolume)
        // FLAG_REMOVE_SOUND_AND_VIBRATE stops the system from playing a feedback sound or
        // vibration on each step of the drag.
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            targetVolume,
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE,
        )
    }

    // The overlay gets the clamped 0..100 level even when audioManager is null, so the on-screen
    // value can still change without the system volume changing.
    setOverlay(OverlayType.VOLUME, clampedVolume)
}

private fun ClipPlayerViewModel.onScreenScaleChange(
    playerViewHolder: MutableState<PlayerViewHolder?>,
    context: Context,
    playerController: MediaController,
    zoomScale: Float,
) {
    // The string form of the value returned by toggleVideoScaleType is stored as the scale type.
    // Nothing happens while no holder is set.
    playerViewHolder.value?.let { holder ->
        setScaleType(context.toggleVideoScaleType(playerController, holder, zoomScale).toString())
    }
}

private fun ClipPlayerViewModel.seekForward(playerController: MediaController) {
    // The offset returned by seekToForward is stored in the ViewModel as the guide time, as
    // skipBackward does with the negated backward offset.
    setGuideTime(playerController.seekToForward(), true)
}

private fun ClipPlayerViewModel.onProgressDrag(
    playerViewHolder: MutableState<PlayerViewHolder?>,
    playerController: MediaController,
    dragZoomScale: Float,
) {
    // The controller is hidden even when the holder is null and the zoom step is skipped.
    updateControllerShowing(false)
    playerViewHolder.value?.let { holder ->
        resizeVideoForScale(playerController, holder, dragZoomScale)
    }
}

/*
 * Draws a thumbnail preview that floats above a seek track while the user scrubs. The player
 * controller is asked for a thumbnail file at the scrub position, and that position is mapped to a
 * horizontal pixel offset along the track. The frame is then placed there, clamped so it stays
 * within the track. Glide loads the image under a remembered cache key, and the measured sizes of
 * the row and the frame are passed back through callbacks so callers can lay out around them.
 */

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ProgressThumbnailPreview(
    modifier: Modifier = Modifier,
    controller: MediaController,
    cacheKey: String?,
    positionSec: Float,
    durationSec: Float,
    textStyle: TextStyle?,
    trackWidth: Float,
    thumbnailPreviewWidth: Int,
    thumbnailPreviewTopGap: Int,
    onRowMeasured: (IntSize) -> Unit,
    onThumbnailMeasured: (IntSize) -> Unit
) {
    // The key is fixed at first composition and kept across recompositions. When cacheKey is null,
    // the current time is used instead, so each new instance of this composable gets a key no
    // earlier instance used.
    val key = remember {
        cacheKey ?: System.currentTimeMillis().toString()
    }

    // Fractional seconds are dropped before the lookup, so 12.9 seconds asks for the thumbnail at
    // 12. This call runs on every recomposition.
    val previewUri = controller.getThumbnailFilePath(positionSec.toLong())

    // The 76dp box keeps its height even when nothing is drawn inside it, so the space above the
    // track stays the same.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp)
            .padding(bottom = 6.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null path means the controller has no thumbnail for this second, and only the empty
        // box is shown.
        if (previewUri != null) {
            val durationValue = durationSec
            val previewValue = positionSec
            // A position of -1 or a missing textStyle also hides the preview.
            if (previewValue != -1f && textStyle != null) {
                val trackLeft = 0f
                val trackRight = trackWidth

                // The position is mapped from the range 0 to durationSec onto the range trackLeft
                // to trackRight. The result is used as the x coordinate, in pixels, of the current
                // position on the track.
                val progress = remapValue(
                    0F,
                    durationValue,
                    previewValue,
                    trackLeft,
                    trackRight
                )

                // Centre the preview over the current position, kept inside the track.
                val previewWidth = thumbnailPreviewWidth.toFloat()
                // Clamping worked through with previewWidth 120 and trackWidth 400: at progress 20
                // the raw left edge is -40, which becomes 0; at progress 390 it is 330, which
                // becomes 280. If the track is narrower than the preview, the upper bound falls to
                // trackLeft, so the left edge is always 0.
                val previewLeft = (progress - (previewWidth / 2f)).coerceIn(
                    minimumValue = trackLeft,
                    maximumValue = (trackRight - previewWidth).coerceAtLeast(trackLeft),
                )
                // The size reported here is taken after the 52dp side padding, so it is the inner
                // width. The x offset below is measured from that inset edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 52.dp)
                        .onSizeChanged(onRowMeasured),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .offset {
                                // The offset is applied at placement in whole pixels. The vertical
                                // gap is passed through unchanged.
                                IntOffset(
                                    previewLeft.roundToInt(),
                                    thumbnailPreviewTopGap
                                )
                            }
                            .onSizeChanged(onThumbnailMeasured),
                        contentAlignment = Alignment.Center
                    ) {
                        // A 120 by 68 white rounded box with 1dp padding around the 118 by 66
                        // image shows as a 1dp white border.
                        Box(
                            modifier = Modifier
                                .width(120.dp)
                                .height(68.dp)
                                .background(Color.White, RoundedCornerShape(8.dp))
                                .padding(1.dp),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // The signature adds the key to Glide's cache key, so files at the
                            // same path with a different key are loaded fresh.
                            GlideImage(
                                modifier = Modifier
                                    .width(118.dp)
                                    .height(66.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color.Black),
                                model = previewUri,
                                contentDescription = "",
                                requestBuilderTransform = {
                                    it.signature(ObjectKey(key))
                                }
                            )

                            // The time label is drawn over the bottom centre of the image.
                            Text(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(bottom = 3.dp)
                                    .background(
                                        color = Color.Black,
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(3.dp),
                                text = formatPlayTime(previewValue),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 18.sp,
                                ),
                            )
                        }

                    }
                }
            }
        }
    }
}

/*
 * Turns raw touch events on a full-screen Box into player gestures: single taps, left or right
 * double taps, vertical swipes for volume or brightness, horizontal seek drags and pinch scaling.
 * Each event goes to a GestureDetector (skipped while a scale is in progress) and a
 * ScaleGestureDetector, then through a hand-written state machine keyed on the masked action. Both
 * paths share remembered state: drag origin, last position, layout size, dragging and pinching
 * flags, and a pending tap Runnable. ACTION_DOWN resets most of it. Callbacks and flags are read
 * through rememberUpdatedState, so detectors created once still call the latest lambdas.
 */

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun FullscreenGestureLayer(
    modifier: Modifier = Modifier,
    isPinchToZoomEnabled: Boolean,
    isVideoDoubleTapEnabled: Boolean,
    onSingleTapCallback: () -> Unit,
    onDoubleTapLeftCallback: () -> Unit,
    onDoubleTapRightCallback: () -> Unit,
    onVolumeSwipeUpdateCallback: (Float) -> Unit,
    onBrightnessSwipeUpdateCallback: (Float) -> Unit,
    onSeekDragCallback: (Float, Float) -> Unit,
    onSeekDragEndCallback: (Float, Float) -> Unit,
    onPinchStartCallback: () -> Unit,
    onPinchUpdateCallback: (Float) -> Unit,
    onPinchEndCallback: (Float) -> Unit
) {
    val context = LocalContext.current
    // Computed once per composition lifetime; a move must exceed this many pixels on either axis
    // before a drag mode is chosen.
    val touchSlop = remember {
        ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }
    // The detectors and their listeners are remembered once, so they read flags and callbacks
    // through these delegates to get the values from the latest recomposition rather than the
    // first.
    val currentIsPinchToZoomEnabled by rememberUpdatedState(isPinchToZoomEnabled)
    val currentIsVideoDoubleTapEnabled by rememberUpdatedState(isVideoDoubleTapEnabled)
    val currentOnPinchUpdate by rememberUpdatedState(onPinchUpdateCallback)
    val currentOnPinchEnd by rememberUpdatedState(onPinchEndCallback)
    val currentOnSingleTap by rememberUpdatedState(onSingleTapCallback)
    val currentOnDoubleTapLeft by rememberUpdatedState(onDoubleTapLeftCallback)
    val currentOnDoubleTapRight by rememberUpdatedState(onDoubleTapRightCallback)
    val currentOnVolumeSwipeUpdate by rememberUpdatedState(onVolumeSwipeUpdateCallback)
    val currentOnBrightnessSwipeUpdate by rememberUpdatedState(onBrightnessSwipeUpdateCallback)
    val currentOnSeekDrag by rememberUpdatedState(onSeekDragCallback)
    val currentOnSeekDragEnd by rememberUpdatedState(onSeekDragEndCallback)
    val currentOnPinchStart by rememberUpdatedState(onPinchStartCallback)

    // The drag origin is fixed at ACTION_DOWN and is used both to choose the mode and for seek
    // offsets. lastDragX and lastDragY hold the previous move, so volume and brightness receive
    // per-event increments.
    val dragStartX = remember { mutableFloatStateOf(0f) }
    val dragStartY = remember { mutableFloatStateOf(0f) }
    val lastDragX = remember { mutableFloatStateOf(0f) }
    val lastDragY = remember { mutableFloatStateOf(0f) }
    // Filled by onSizeChanged and 0 until the first layout. While it is 0, deltaY is 0 and the
    // double-tap split sends every tap to the right side.
    val layoutWidth = remember { mutableFloatStateOf(0f) }
    val layoutHeight = remember { mutableFloatStateOf(0f) }
    val isDragging = remember { mutableStateOf(false) }
    val isPinching = remember { mutableStateOf(false) }
    val dragMode = remember { mutableStateOf(DragOverlayKind.NONE) }
    val mainHandler = remember { Handler(Looper.getMainLooper()) }
    val pendingTap = remember { mutableStateOf<Runnable?>(null) }

    // Removes a still-pending single tap when the layer leaves composition, so its callback cannot
    // run afterwards.
    DisposableEffect(Unit) {
        onDispose {
            pendingTap.value?.let(mainHandler::removeCallbacks)
            pendingTap.value = null
        }
    }

    val gestureDetector = remember {
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Single taps wait for the double-tap timeout so that a double tap can cancel them.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // A tap that ends a drag or pinch is ignored. An earlier pending tap is
                    // cancelled, so only the newest one is posted.
                    if (!isDragging.value && !isPinching.value) {
                        pendingTap.value?.let(mainHandler::removeCallbacks)
                        val r = Runnable {
                            pendingTap.value = null
                            currentOnSingleTap()
                        }
                        pendingTap.value = r
                        mainHandler.postDelayed(
                            r,
                            ViewConfiguration.getDoubleTapTimeout().toLong()
                        )
                    }
                    return true
                }

                // The delayed single tap is cancelled first, so a double tap yields only a side
                // callback. When double tap is disabled, the pending tap is still dropped and
                // false is returned. For example, with width 1080 and x 400, 400 < 540 calls the
                // left callback.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    pendingTap.value?.let(mainHandler::removeCallbacks)
                    pendingTap.value = null
                    if (!currentIsVideoDoubleTapEnabled) return false
                    val w = layoutWidth.floatValue
                    if (e.x < w / 2f) {
                        currentOnDoubleTapLeft()
                    } else {
                        currentOnDoubleTapRight()
                    }
                    return true
                }

                // Claiming the down event keeps the detector receiving the rest of the sequence,
                // which it needs to recognise taps.
                override fun onDown(e: MotionEvent): Boolean = true
            },
        )
    }
    val scaleGestureDetector = remember {
        ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Running product of per-event scale factors, clamped to 0.5..2 at each step. For
                // example, factors 1.5 then 1.5 give 2.25, which is stored as 2.
                private var scaleFactorAccum = 1f
                private var scaling = false

                // Resets the accumulator and reports the start. The return value lets the detector
                // continue only when pinch zoom is enabled.
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    scaling = currentIsPinchToZoomEnabled
                    scaleFactorAccum = 1f
                    currentOnPinchStart()
                    return scaling
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // The flag is rechecked on every step because it can change mid-gesture
                    // through rememberUpdatedState.
                    if (!scaling || !currentIsPinchToZoomEnabled) return false
                    scaleFactorAccum = (scaleFactorAccum * detector.scaleFactor).coerceIn(0.5f, 2f)
                    currentOnPinchUpdate(scaleFactorAccum)
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    if (scaling && currentIsPinchToZoomEnabled) {
                        // The end value is reported only if scaling actually ran. The state is
                        // then reset for the next pinch.
                        currentOnPinchEnd(scaleFactorAccum.coerceIn(0.5f, 2f))
                    }
                    scaling = false
                    scaleFactorAccum = 1f
                }
            },
        )
    }

    Box(
        modifier = modifier.onSizeChanged { size ->
            layoutWidth.floatValue = size.width.toFloat()
            layoutHeight.floatValue = size.height.toFloat()
        }.pointerInteropFilter { event ->
            if (!scaleGestureDetector.isInProgress) {
                gestureDetector.onTouchEvent(event)
            }
            scaleGestureDetector.onTouchEvent(event)
            val width = layoutWidth.floatValue
            val height = layoutHeight.floatValue

            when (event.actionMasked) {
                // A new gesture clears all flags and the mode, and records the finger position as
                // both origin and last position.
                MotionEvent.ACTION_DOWN -> {
                    isDragging.value = false
                    isPinching.value = false
                    dragMode.value = DragOverlayKind.NONE
                    dragStartX.floatValue = event.x
                    dragStartY.floatValue = event.y
                    lastDragX.floatValue = event.x
                    lastDragY.floatValue = event.y
                    true
                }

                // A second finger switches to pinching. The flag stays set until UP or CANCEL, so
                // later moves in this sequence are ignored even after one finger lifts.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    if (currentIsPinchToZoomEnabled) {
                        isPinching.value = true
                        dragMode.value = DragOverlayKind.NONE
                        currentOnPinchStart()
                    }
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isPinching.value || event.pointerCount > 1) {
                        return@pointerInteropFilter true
                    }
                    val dx = event.x - dragStartX.floatValue
                    val dy = event.y - dragStartY.floatValue
                    // The mode is chosen once per gesture. Horizontal dominance selects seek;
                    // otherwise the side of the starting point picks volume or brightness. For
                    // example, with width 1080, start x 800, dx 5, dy -40 and slop 16, the result
                    // is VOLUME.
                    if (dragMode.value == DragOverlayKind.NONE) {
                        if (abs(dx) < touchSlop && abs(dy) < touchSlop) {
                            return@pointerInteropFilter true
                        }
                        isDragging.value = true
                        dragMode.value = when {
                            abs(dx) > abs(dy) -> DragOverlayKind.SEEK
                            dragStartX.floatValue > width / 2f -> DragOverlayKind.VOLUME
                            else -> DragOverlayKind.BRIGHTNESS
                        }
                    }
                    // Positive when the finger moves up, as a percentage of height. For example,
                    // height 2000 with last y 1000 and current y 980 gives 1.
                    val deltaY = if (height > 0f) (lastDragY.floatValue - event.y) / height * 100f else 0f
                    when (dragMode.value) {
                        // Seek receives the total horizontal offset from the drag origin, not the
                        // per-event increment.
                        DragOverlayKind.SEEK -> currentOnSeekDrag(dx, width)
                        DragOverlayKind.VOLUME -> currentOnVolumeSwipeUpdate(deltaY)
                        DragOverlayKind.BRIGHTNESS -> currentOnBrightnessSwipeUpdate(deltaY)
                        else -> Unit
                    }
                    lastDragX.floatValue = event.x
                    lastDragY.floatValue = event.y
                    true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                    -> {
                    // The final seek offset uses the last recorded move position, not the
                    // coordinates of this UP or CANCEL event.
                    if (dragMode.value == DragOverlayKind.SEEK) {
                        currentOnSeekDragEnd(lastDragX.floatValue - dragStartX.floatValue, width)
                    }
                    dragMode.value = DragOverlayKind.NONE
                    isDragging.value = false
                    // Clearing the flags here means a tap in the next gesture is not mistaken for
                    // the end of a drag or pinch.
                    isPinching.value = false
                    true
                }

                else -> true
            }
        },
    )
}

/*
 * Builds a clip player's progress area in Compose: elapsed and total time labels, a seek slider
 * whose track is drawn by ContentProgressLayer from the ad break state collected from the
 * AdController, and a thumbnail preview whose position depends on isShowInTvTrailer. Drag state
 * lives in a remembered float. While the user drags, the slider shows the dragged value and
 * reports each value to onMarkerFloatingState. On release it passes the final value to
 * onResumePlayer and clears the drag state.
 */

/**
 * Time labels and progress slider. The thumbnail preview is shown above the labels when
 * [isShowInTvTrailer] is set, otherwise on top of the view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContentProgressView(
    modifier: Modifier,
    releaseMediaController: MediaController,
    adController: AdController,
    imageUriPrefix: String,
    currentProgress: Float,
    totalProgress: Float,
    bufferProgress: Color = WDSColors.primary_100,
    currentTimeStyle: TextStyle,
    timeStyle: TextStyle,
    onMarkerFloatingState: (Float) -> Unit,
    onResumePlayer: (Float) -> Unit,
    isVod: Boolean = true,
    isShowInTvTrailer: Boolean = true
) {
    // -1 means no drag is in progress, because slider values start at 0. Dragging to 12.5 sets
    // this to 12.5, so progress reads 12.5 until release resets it to -1.
    var onSliderDraggingState by remember { mutableFloatStateOf(-1f) }
    val density = LocalDensity.current
    // Used in dp to lift the top-aligned preview by 76dp above the outer Box when the preview is
    // composed outside the column.
    val resizeHideTooltipHeight = 76
    /** thumbnail이 들어가는 함에서 여백 둘치 계산 */
    val thumbNailTooltipHorizontalPadding = 52

    // This value and floatingImageName are remembered here and changed only through the setter
    // lambdas given to the preview, so they survive recomposition whichever placement is active.
    var showNavigationMarker by remember { mutableIntStateOf(0) }
    var floatingImageName by remember { mutableFloatStateOf(0f) }
    // The State object itself, not its value, is passed to ContentProgressTrack, so the track
    // reads the current break list when it draws.
    val breaksPublisher = adController.breaksPublisher.collectAsStateWithLifecycle()

    // While dragging, the slider shows the dragged position instead of the playback position
    val progress = if (onSliderDraggingState >= 0f) onSliderDraggingState else currentProgress

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // This condition and the one after the column are mutually exclusive, so at most one
            // preview is composed, and none when isVod is false.
            if (isVod && isShowInTvTrailer) {
                ProgressThumbnailPreview(
                    Modifier,
                    releaseMediaController,
                    imageUriPrefix,
                    onSliderDraggingState,
                    totalProgress,
                    currentTimeStyle,
                    floatingImageName,
                    showNavigationMarker,
                    0,
                    { floatingImageName = it.width.toFloat() },
                    { showNavigationMarker = it.width },
                )
            }
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(), contentAlignment = Alignment.Center) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label uses currentProgress rather than progress, so during a drag it
                    // keeps showing the playback position while the thumb follows the finger.
                    Text(text = formatPlayTime(currentProgress), modifier = Modifier, style = timeStyle)
                    Text(text = formatPlayTime(totalProgress), modifier = Modifier, style = timeStyle)
                }

                // The labels row spans the full width, but this slider box is inset 52dp on each
                // side. Both are centered in the same Box, so the slider sits between the two
                // labels.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = thumbNailTooltipHorizontalPadding.dp,
                    )
                    .height(6.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Both track colors are transparent because the custom track slot draws the
                    // bar. In onValueChangeFinished, onResumePlayer must run before the reset;
                    // reversing the order would pass -1 instead of the dragged position.
                    Slider(
                        value = progress,
                        onValueChange = { value ->
                            onSliderDraggingState = value
                            onMarkerFloatingState(value)
                        },
                        modifier = Modifier
                            .fillMaxSize(),
                        valueRange = 0f..totalProgress,
                        onValueChangeFinished = {
                            onResumePlayer(onSliderDraggingState)
                            onSliderDraggingState = -1f
                        },
                        colors = SliderDefaults.colors(
                            thumbColor = Color.White,
                            activeTrackColor = Color.Transparent,
                            inactiveTrackColor = Color.Transparent,
                        ),
                        track = { positions ->
                            ContentProgressTrack(
                                totalProgress,
                                progress,
                                bufferProgress,
                                breaksPublisher,
                                positions
                            )
                        },
                    )
                }
            }
        }

        // This branch sits outside the column, aligned to the top of the outer Box, so the preview
        // overlays the view rather than stacking above the labels.
        if (isVod && !isShowInTvTrailer) {
            ProgressThumbnailPreview(
                Modifier.fillMaxWidth().align(Alignment.TopCenter).offset(y = -resizeHideTooltipHeight.dp),
                releaseMediaController,
                imageUriPrefix,
                onSliderDraggingState,
                totalProgress,
                currentTimeStyle,
                floatingImageName,
                showNavigationMarker,
                0,
                { floatingImageName = it.width.toFloat() },
                { showNavigationMarker = it.width },
            )
        }
    }
}

/*
 * Collects the clip player's screen helpers. One composable draws the top header overlay with back
 * and more buttons, and other functions decide when to show the controls, restart playback, update
 * seek state, switch the video scale mode and format play times. Taps on the more icon run through
 * `hideControllerAndRun`, so the view model's controller-showing flag is cleared before the
 * caller's action runs. The time formatters share the format and sign constants declared at the
 * end.
 */

/**
 * Draws a column behind a half-transparent black background with a header row that slides in and
 * out vertically, using the caller's `AnimatedVisibilityScope`; back taps go straight to `onBack`,
 * while more taps first hide the controller.
 */
@Composable
private fun buildControllerFoundation(
    modifier: Modifier,
    onBack: () -> Unit,
    model: ClipPlayerViewModel,
    onMore: () -> Unit,
    scope: AnimatedVisibilityScope
) {
    Column(
        modifier = modifier
            .background(color = WDSColors.bk_trans_50),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = with(scope) { Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(top = 12.dp, bottom = 12.dp, start = 12.dp)
                // Swallows taps on the header row
                .clickableWithNoEffect {}
                .animateEnterExit(
                    enter = slideInVertically(
                        initialOffsetY = { height -> -height }
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { height -> -height }
                    )
                )},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackHeaderButton(
                modifier = Modifier,
                onBackPressed = onBack
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp, bottom = 0.dp, start = 0.dp, end = 10.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 14dp spacer sits before the more icon, but with `Arrangement.End` it only
                // adds a gap when the row's contents would otherwise reach its start.
                Spacer(modifier = Modifier.width(14.dp))
                ClipIconButton(
                    modifier = Modifier.size(24.dp),
                    painterList = PainterStateList(
                        painterResource(id = R.drawable.ico_player_more)
                    ),
                    clickLogger = ClickLogger(
                        onClick = { hideControllerAndRun(model, onMore) }
                    )
                )
            }
        }
    }
}

/**
 * Decides whether to leave fullscreen or, failing that, to set `controlsShownFlag`; most of the
 * states are only forwarded to `changeFullscreen`.
 */
internal fun handleControllerState(
    controlsVisible: Boolean,
    isFullscreen: Boolean,
    isLocked: Boolean,
    activityState: ActivityStateViewModel,
    controlsShownFlag: MutableState<Boolean>,
    playerVisibleState: MutableState<Boolean>,
    activity: Activity,
    clipModel: ClipPlayerViewModel,
    navModel: DetailNavigationViewModel,
    controller: MediaController,
    controllerVisibleState: MutableState<ScreenOrientation>,
    onStateChanged: (Boolean, Int) -> Unit,
    scrubbingState: MutableState<Boolean>,
    wasPlayingState: MutableState<Boolean>,
    seekVisibleState: MutableState<Boolean>,
    controllerStateRef: State<Boolean>,
    pendingSeekState: MutableState<Boolean>,
    seekFloatIndex: MutableIntState
) {
    // Fullscreen and locked blocks the overlay only while `playerVisibleState` is not true. For
    // example, visible=true, fullscreen=true, locked=true and player state false gives false, so
    // the overlay stays hidden; the activity state must also differ from 4.
    val shouldShow = controlsVisible &&
        !(isFullscreen && isLocked && !isMutableStateTrue(playerVisibleState)) &&
        activityState.currentContentType.value != 4

    if (shouldShow) {
        changeFullscreen(
            controllerVisibleState,
            isFullscreen,
            onStateChanged,
            scrubbingState,
            playerVisibleState,
            wasPlayingState,
            seekVisibleState,
            controllerStateRef,
            pendingSeekState,
            seekFloatIndex,
            false,
            false,
            false
        )
    } else {
        // The flag is set only when `canEnterPip` returns false; when it returns true, nothing
        // else happens here.
        if (!canEnterPip(activity, clipModel, navModel, controller)) {
            controlsShownFlag.value = true
        }
    }
}

/**
 * Returns the entry only when it is really a `Boolean`; a missing key, a null value or any other
 * type all give null.
 */
private fun getBooleanValue(map: Map<String, Any?>, key: String): Boolean? {
    val value = map[key]
    if (value is Boolean) {
        return value
    }
    return null
}

/**
 * Only a boxed `Int` passes the type check, so a `Long` or `Double` stored under the key gives
 * null rather than being converted.
 */
private fun getIntValue(map: Map<String, Any?>, key: String): Int? {
    val value = map[key]
    if (value is Int) {
        return value
    }
    return null
}

/**
 * Walks down the `ContextWrapper` chain through `baseContext` until it reaches an `Activity`, and
 * returns null as soon as a context that is not a wrapper is reached.
 */
private fun findActivity(context: Context): Activity? {
    var current = context
    while (current !is Activity) {
        current = (current as? ContextWrapper)?.baseContext ?: return null
    }
    return current
}

/**
 * Clears the ended flag, seeks to 0 and resumes in that order, then clears `replayState`.
 */
internal fun restartPlayback(
    viewModel: ClipPlayerViewModel,
    controller: MediaController,
    replayState: MutableState<Boolean>
) {
    viewModel.updatePosition(updateByUser = true, isComplete = false)
    controller.seekTo(0L)
    controller.resume()
    replayState.value = false
}

/**
 * Stores the position first, so the state already holds the value that `onSeek` receives.
 */
private fun updateSeekPosition(state: MutableFloatState, onSeek: (Float) -> Unit, position: Float) {
    state.floatValue = position
    onSeek(position)
}

/**
 * Reports the stored position before resetting it to -1; swapping the two lines would report -1.
 */
private fun finishSeek(onSeekFinished: (Float) -> Unit, state: MutableFloatState) {
    onSeekFinished(state.floatValue)
    state.floatValue = -1.0f
}

/**
 * Compares the video height, or the view height when the video height is 0 or less, times `scale`
 * against the view height. For example, with a video height of 1080, a scale of 1.2 and a view
 * height of 1000, 1296 > 1000 chooses `ASPECT_FILL`. The choice is saved under "video_scale_type",
 * applied and announced with a toast.
 */
private fun Context.toggleVideoScaleType(
    controller: MediaController,
    starter: PlayerViewHolder,
    scale: Float
): ScaleType {
    val heightPx = (starter.videoSize().height.takeIf { it > 0 } ?: starter.viewSize().height).times(scale).toInt()
    val maxHeight = starter.viewSize().height

    controller.resizeVideoSize(-1, -1)

    val selected = if (heightPx > maxHeight) {
        ScaleType.ASPECT_FILL
    } else {
        ScaleType.ASPECT_FIT
    }
    PrefMgr.put("video_scale_type", selected.toString())
    controller.setScaleMode(selected)

    if (selected == ScaleType.ASPECT_FILL) {
        Toast.makeText(this, getString(R.string.player_setting_ratio_fit_fullscreen), Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(this, getString(R.string.player_setting_ratio_origin), Toast.LENGTH_SHORT).show()
    }
    return selected
}

private fun hideControllerAndRun(viewModel: ClipPlayerViewModel, action: () -> Unit) {
    viewModel.updateControllerShowing(false)
    action.invoke()
}

/**
 * Zero and negative times both give "00:00". The math stays in float and is truncated by `toInt`:
 * for example, 3,725,000 ms is 3725 s, giving "01:02:05", and 59,999 ms gives "00:59".
 */
fun formatPlayTime(timeMs: Float): String {
    if (timeMs <= 0.0f) {
        return "00:00"
    }
    val builder = StringBuilder()
    val formatter = Formatter(builder, Locale.getDefault())
    val totalSeconds = timeMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    builder.setLength(0)
    if (hours >= 1.0f) {
        return formatter.format(PLAYER_TIME_FORMAT, hours.toInt(), minutes.toInt(), seconds.toInt()).toString()
    }
    return formatter.format(PLAYER_SHORT_FORMAT, minutes.toInt(), seconds.toInt()).toString()
}

/**
 * Zero gives "00:00" with no sign, and every other value gets a leading + or -. For example,
 * -65,000 ms is formatted from 65 s as "01:05", giving "-01:05".
 */
fun formatSignedPlayTime(timeMs: Float): String {
    if (timeMs == 0.0f) {
        return "00:00"
    }
    val isNegative = timeMs < 0.0f
    val absTime = if (isNegative) -timeMs else timeMs
    val builder = StringBuilder()
    val formatter = Formatter(builder, Locale.getDefault())
    val totalSeconds = absTime / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    builder.setLength(0)
    val time = if (hours >= 1.0f) {
        formatter.format(PLAYER_TIME_FORMAT, hours.toInt(), minutes.toInt(), seconds.toInt()).toString()
    } else {
        formatter.format(PLAYER_SHORT_FORMAT, minutes.toInt(), seconds.toInt()).toString()
    }
    val sign = if (isNegative) MINUS_SYMBOL else PLUS_SYMBOL
    return sign + time
}

/**
 * `%02d` pads to at least two digits, so 100 hours or more prints wider; minutes wrap at 60, and
 * hours stay unbounded.
 */
private const val PLAYER_TIME_FORMAT = "%02d:%02d:%02d"
private const val PLAYER_SHORT_FORMAT = "%02d:%02d"
private const val PLUS_SYMBOL = "+"
private const val MINUS_SYMBOL = "-"

/*
 * Helpers for a Compose clip player screen. Most of them read or write a single MutableState,
 * MutableFloatState or MutableIntState, or do a typed lookup in an untyped map.
 * ControllerFoundationContent anchors the controller at the bottom of a centered Column and hands
 * the content lambda a modifier that consumes clicks, pads, fills the width and slides vertically
 * on enter and exit. disposeGestureHandler cancels whatever Runnable the pending-runnable state
 * holds when the effect is disposed, so the runnable must be stored with setPendingRunnable for it
 * to be removed. applyContainerSize resizes a container from its own size, falling back to the
 * host view's size.
 */

// Returns only the String entries of the list stored under the key, or null when there is no list.
private fun getStringList(map: Map<String, *>, key: String): List<String>? {
    // A missing key or a value that is not a List gives null. An empty list stays an empty list,
    // not null. Non-String items are dropped, so ["a", 1, null] becomes ["a"].
    val list = map[key] as? List<*>
    if (list != null) {
        return list.filterIsInstance<String>()
    }
    return null
}

private fun getClipScreenState(state: MutableState<PlayerUiState>): PlayerUiState {
    return state.value
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContentProgressTrack(
    duration: Float,
    progress: Float,
    playedColor: Color,
    segmentsState: State<List<*>>,
    sliderState: androidx.compose.material3.SliderState,
) {
    // The segments are read from segmentsState on each recomposition, so a new list redraws the
    // track. fillMaxSize makes the layer cover the whole slot it is given.
    ClipProgressTrack(
        Modifier.fillMaxSize(),
        duration,
        progress,
        getProgressSegments(segmentsState),
        playedColor,
    )
}

// The ad break positions of the list; entries that are not numbers are dropped.
private fun getProgressSegments(segmentsState: State<List<*>>): List<Number> =
    segmentsState.value.filterIsInstance<Number>()

@Composable
private fun AnimatedVisibilityScope.ControllerFoundationContent(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    content: @Composable (Modifier) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the Compact width class takes this branch; every other width class takes the else
        // branch.
        if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
            // remember keeps one lambda instance across recompositions, so the clickable modifier
            // is not given a new onClick each time.
            val onClick = remember { { onCompactControllerClick() } }
            // Here clickable comes before padding, so taps on the 12dp margins are also consumed.
            // In the else branch, padding comes first and the clickable area stops inside the
            // margins.
            val controllerModifier = Modifier
                .clickableWithNoEffect(onClick = onClick)
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
            // The offset equals the controller's full height. A 200px-tall controller therefore
            // starts 200px below its place and slides up to 0, and on exit it slides down by the
            // same 200px.
            val enterOffset = remember { { fullHeight: Int -> compactEnterOffset(fullHeight) } }
            val enterTransition = slideInVertically(initialOffsetY = enterOffset)
            val exitOffset = remember { { fullHeight: Int -> compactExitOffset(fullHeight) } }
            content(
                controllerModifier.animateEnterExit(
                    enter = enterTransition,
                    exit = slideOutVertically(targetOffsetY = exitOffset),
                ),
            )
        } else {
            // Padding is applied before clickable, so the margins are outside the clickable area.
            val paddedModifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
            val onClick = remember { { onExpandedControllerAreaClick() } }
            val controllerModifier = paddedModifier
                .clickableWithNoEffect(onClick = onClick)
                .fillMaxWidth()
                .wrapContentHeight()
            val enterOffset = remember { { fullHeight: Int -> fullSizeInitialOffset(fullHeight) } }
            val enterTransition = slideInVertically(initialOffsetY = enterOffset)
            val exitOffset = remember { { fullHeight: Int -> fullSizeTargetOffset(fullHeight) } }
            content(
                controllerModifier.animateEnterExit(
                    enter = enterTransition,
                    exit = slideOutVertically(targetOffsetY = exitOffset),
                ),
            )
        }
    }
}

private fun setSliderValue(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/**
 * This and the other public access functions forward unchanged to the controller and overlay
 * visibility functions.
 */
fun accessSetControllerShown(state: MutableState<Boolean>, shown: Boolean) {
    setVisibilityState(state, shown)
}

private fun getString(map: Map<String, *>, key: String): String? {
    return map[key] as? String
}

private fun setClipScreenState(state: MutableState<PlayerUiState>, value: PlayerUiState) {
    state.value = value
}

private fun onSliderValueChange(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

// Consumes clicks on the controller area without any action.
private fun onCompactControllerClick() {
}

/**
 * This reads the same state that setPendingRunnable writes and that disposeGestureHandler reads on
 * dispose.
 */
private fun getPendingRunnable(state: MutableState<Runnable?>): Runnable? {
    return state.value
}

fun accessIsControllerShown(state: MutableState<Boolean>): Boolean {
    return getMutableBoolean(state)
}

// Reads the system auto-rotate setting.
private fun isAutoRotateEnabled(context: Context): Boolean {
    // If the key is absent, the default 0 counts as disabled. Only the exact value 1 returns true,
    // and any exception from the lookup is swallowed and gives false.
    try {
        if (Settings.System.getInt(context.contentResolver, "accelerometer_rotation", 0) == 1) {
            return true
        }
    } catch (e: Exception) {
    }
    return false
}

private fun alwaysTrue(): Boolean {
    return true
}

private fun onSelectedIndexChange(state: MutableIntState, index: Int) {
    state.intValue = index
}

private fun compactEnterOffset(fullHeight: Int): Int {
    return fullHeight
}

private fun setPendingRunnable(state: MutableState<Runnable?>, runnable: Runnable?) {
    state.value = runnable
}

fun accessSetOverlayShown(state: MutableState<Boolean>, shown: Boolean) {
    setOverlayVisible(state, shown)
}

/**
 * The result is linear interpolation: fraction 0 gives start and 1 gives stop, for example
 * lerp(10, 20, 0.25) = 7.5 + 5 = 12.5. The fraction is not clamped, so values outside 0..1
 * extrapolate.
 */
private fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}

@Composable
private fun RecomposeContentProgressView(
    modifier: Modifier,
    mediaController: MediaController,
    adController: AdController,
    currentPlayTime: String,
    currentProgress: Float,
    bufferedPosition: Float,
    bufferProgress: Color,
    titleTextStyle: TextStyle,
    timeTextStyle: TextStyle,
    onMarkerFloatingState: (Float) -> Unit,
    onResumePlayer: (Float) -> Unit,
    isFeaturedClip: Boolean,
    isKeepInBetweenAd: Boolean,
) {
    // All arguments are passed through in the same order.
    ContentProgressView(
        modifier,
        mediaController,
        adController,
        currentPlayTime,
        currentProgress,
        bufferedPosition,
        bufferProgress,
        titleTextStyle,
        timeTextStyle,
        onMarkerFloatingState,
        onResumePlayer,
        isFeaturedClip,
        isKeepInBetweenAd,
    )
}

private fun compactExitOffset(fullHeight: Int): Int {
    return fullHeight
}

private fun DisposableEffectScope.disposeGestureHandler(
    handler: Handler,
    state: MutableState<Runnable?>,
): DisposableEffectResult {
    // The runnable is read when disposal happens, not when the effect is created, so whichever
    // runnable is pending at that moment is removed. A null value skips removal, and the state
    // itself is left unchanged.
    return onDispose {
        getPendingRunnable(state)?.let { handler.removeCallbacks(it) }
    }
}

fun accessIsOverlayShown(state: MutableState<Boolean>): Boolean {
    return getBooleanState3(state)
}

// Uses the root layout's own size when it is laid out, else the video view's size.
private fun applyContainerSize(layout: PlayerViewHolder) {
    // takeIf turns a zero width (a root not yet laid out) into null, which selects the video
    // view's width instead. For example, a root width of 0 with a video width of 1080 gives 1080.
    val width = layout.root.width.takeIf { it > 0 } ?: layout.videoView.width
    val height = layout.root.height.takeIf { it > 0 } ?: layout.videoView.height
    // If both sources still report zero in either dimension, no resize happens.
    if (width > 0 && height > 0) {
        layout.root.resizeSurfaceViews(width, height)
    }
}

// ─── State holders read and written by the gesture, fullscreen and overlay helpers ───────────

private fun setControllerState(state: MutableState<GestureAxis>, value: GestureAxis) {
    state.value = value
}

private fun getControllerState(state: MutableState<GestureAxis>): GestureAxis = state.value

private fun getMutableBoolean(state: MutableState<Boolean>): Boolean = state.value

private fun setVisibilityState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setBooleanState5(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setBooleanState3(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setFlag3(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setFlagState2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getFlagState(state: MutableState<Boolean>): Boolean = state.value

private fun getBooleanState3(state: MutableState<Boolean>): Boolean = state.value

private fun isMutableStateTrue(state: MutableState<Boolean>): Boolean = state.value

private fun readBooleanFlag(state: State<Boolean>): Boolean = state.value

private fun getStateBoolean(state: State<Boolean>): Boolean = state.value

private fun getStateFlag(state: State<Boolean>): Boolean = state.value

private fun readMutableFloat(state: MutableFloatState): Float = state.floatValue

private fun readWidth(state: MutableFloatState): Float = state.floatValue

private fun setWidth(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun setFloatState3(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun writeFloatState(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/** A pending value goes back to null, meaning nothing is pending. */
private fun clearPendingPair(state: MutableState<Any?>) {
    state.value = null
}

/** The message pair goes back to no message: the flag false and an empty text. */
private fun resetMessageState(state: MutableState<Pair<Boolean, String>>) {
    state.value = Pair(false, "")
}

/** Used by the media action receiver and the player callbacks as well. */
internal fun clearTapState(state: MutableState<Pair<Boolean, String?>?>) {
    state.value = null
}

internal fun setGestureState(state: MutableState<PlayerState?>, value: PlayerState?) {
    state.value = value
}

internal fun setOverlayVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setVisibilityFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setStateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
