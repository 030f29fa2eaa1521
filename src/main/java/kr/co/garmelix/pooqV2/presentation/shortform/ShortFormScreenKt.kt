/*
 * Renders one full-screen short-form video page and turns player events into calls on callbacks
 * from the screen. Every callback is passed as a State holder, so each event reads the lambda the
 * latest composition supplied and not one captured when the listener was set up. The handlers
 * share three mutable holders. handlePlaybackState sets isReady and restartedFromEnd,
 * handleIsPlayingChanged reads both and clears restartedFromEnd, and handleProgress stores the
 * duration that the restart reports. bindPlayer pairs attaching with detaching and must run inside
 * a DisposableEffect.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.domain.model.SnsShareType
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.R
import kotlin.math.abs
import androidx.compose.ui.res.stringResource
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.dialog.WvAlertAction
import com.quarania.wvuicomponent.view.common.dialog.WvAlertDialog
import android.os.SystemClock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quarania.wvuicomponent.util.calculateWindowSizeClassByContext
import com.quarania.wvuicomponent.util.isMobile
import kotlinx.coroutines.delay
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.offset
import com.bumptech.glide.signature.ObjectKey
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import android.content.Context
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.viewinterop.AndroidView
import com.quarania.wavveplayer.player.RestrictionListener
import com.quarania.wavveplayer.toolkit.STATE_BUFFERING
import com.quarania.wavveplayer.toolkit.STATE_COMPLETE
import com.quarania.wavveplayer.toolkit.STATE_READY
import com.quarania.wavveplayer.toolkit.ScaleType


/**
 * These are separate values even where they are equal, so editing one leaves the others unchanged.
 */
private val horizontalPadding = 16.dp

private val paddingMedium = 20.dp

private val paddingSmall = 12.dp

private val compactSpacing = 16.dp

private val infoColumnWidth = 40.dp

private val iconSizeLarge = 48.dp

private val shareIconSize = 24.dp

/**
 * Black at 0.4 alpha, so 60% of what lies beneath shows through.
 */
private val dimmedBlack = Color.Black.copy(alpha = 0.4f)

private val overlayBottomOffset = 92.dp

private val posterSize = 32.dp

private val buttonSize = 40.dp

private val fabSize = 40.dp

private val closeButtonSize = 40.dp

private val ShortFormWidthDp = 24.dp

private val actionIconSize = 32.dp

private val gapSmall = 8.dp

private val barHeight = 18.dp

private val borderWidth = 4.dp

/**
 * labelPadding and labelSpacing alias paddingSmall (12.dp) and paddingMedium (20.dp), so changing
 * either base value moves the labels too.
 */
private val labelPadding = paddingSmall

private val labelSpacing = paddingMedium

private val knobSize = 14.dp

private val cornerRadius2 = 8.dp

private val ShortFormHeightDp = 60.dp

// Hands the controller to the playback context and reports it until the effect leaves composition.
private fun DisposableEffectScope.bindPlayer(
    playbackContext: PlaybackContext,
    controller: MediaController,
    currentOnPlayerReady: State<(ShortFormPlayerHandle?) -> Unit>,
): DisposableEffectResult {
    // The controller is attached before its handle is reported. On dispose, null is reported
    // before detaching, so listeners drop the handle while the controller is still attached.
    playbackContext.attachController(controller)
    currentOnPlayerReady.value(ShortFormPlayerHandle(controller))
    return onDispose {
        currentOnPlayerReady.value(null)
        playbackContext.detachController(controller)
    }
}

// Shows the preview's exit message, if it has a non-blank one, as a confirm-and-exit dialog.
private fun showExitMessage(
    currentOnShowDialog: State<(ShortFormDialogInfo) -> Unit>,
    preview: PreviewStreamModel?,
) {
    // No dialog appears when the preview or its message is null or blank. A blank title such as "
    // " becomes null rather than being shown.
    val exitMessage = preview?.exitMessage?.takeIf { it.isNotBlank() } ?: return
    val exitTitle = preview.exitTitle?.takeIf { it.isNotBlank() }
    currentOnShowDialog.value(
        ShortFormDialogInfo(exitMessage, exitTitle, false, ShortFormPopupType.CONFIRM_AND_EXIT)
    )
}

/**
 * A stop on the active, ready page that did not come from the end-of-playback restart asks the
 * screen to resume. The coroutine checks the page state again because it can change before the
 * coroutine runs: if the page turns inactive in between, no resume happens.
 */
private fun handleIsPlayingChanged(
    restartedFromEnd: Ref.BooleanRef,
    currentIsActive: State<Boolean>,
    controller: MediaController,
    scope: CoroutineScope,
    isReady: MutableState<Boolean>,
    currentOnResume: State<() -> Unit>,
    isPlaying: Boolean,
) {
    // Any start clears the restart flag, so a later genuine stop can trigger a resume again.
    if (isPlaying) {
        restartedFromEnd.element = false
    }
    // An inactive page must not keep playing.
    if (isPlaying && !currentIsActive.value) {
        controller.pause()
        return
    }
    // isReady turns true only at STATE_READY in handlePlaybackState, so stops before that are
    // ignored.
    if (!isPlaying && currentIsActive.value && !restartedFromEnd.element && isReady.value) {
        scope.launch {
            if (currentIsActive.value && !restartedFromEnd.element) {
                currentOnResume.value()
            }
        }
    }
}

// Reacts to the state codes reported by the player.
private fun handlePlaybackState(
    currentIsActive: State<Boolean>,
    currentOnLoadingChanged: State<(Boolean) -> Unit>,
    restartedFromEnd: Ref.BooleanRef,
    controller: MediaController,
    currentOnRestart: State<() -> Unit>,
    currentOnProgress: State<(Long, Long) -> Unit>,
    duration: Ref.LongRef,
    isReady: MutableState<Boolean>,
    playbackState: Int,
) {
    // STATE_READY takes effect even on inactive pages, marking the player ready and hiding loading.
    // STATE_BUFFERING and STATE_COMPLETE act only on the active page, and all other codes are
    // ignored.
    when (playbackState) {
        STATE_READY -> {
            isReady.value = true
            currentOnLoadingChanged.value(false)
        }
        STATE_BUFFERING -> if (currentIsActive.value) {
            currentOnLoadingChanged.value(true)
        }
        STATE_COMPLETE -> if (currentIsActive.value) {
            // Playback reached the end: start over from the beginning.
            restartedFromEnd.element = true
            controller.seekTo(0L)
            currentOnRestart.value()
            // Resets the progress display to 0, using the total last stored by handleProgress.
            currentOnProgress.value(0L, duration.element)
        }
    }
}

/**
 * Reads the callback at call time, so it runs whatever lambda the holder currently contains.
 */
private fun invokeCurrent(callback: State<() -> Unit>) {
    callback.value()
}

private fun handleProgress(
    duration: Ref.LongRef,
    currentIsActive: State<Boolean>,
    currentOnProgress: State<(Long, Long) -> Unit>,
    position: Long,
    newDuration: Long,
) {
    // The duration is stored even for inactive pages, so a later restart reports the right total.
    // Only forwarding is gated by activity.
    duration.element = newDuration
    if (currentIsActive.value) {
        currentOnProgress.value(position, newDuration)
    }
}

private fun showPopup(
    currentOnShowDialog: State<(ShortFormDialogInfo) -> Unit>,
    title: String?,
    message: String,
    popup: ShortFormPopupType,
) {
    // The third argument is true for every popup type except CONFIRM_AND_EXIT, matching the false
    // that showExitMessage passes.
    currentOnShowDialog.value(
        ShortFormDialogInfo(message, title, popup != ShortFormPopupType.CONFIRM_AND_EXIT, popup)
    )
}

/**
 * Fills the page with black and clips drawing to its bounds, then delegates everything to
 * ShortFormPageContent with the BoxWithConstraints scope as the last argument.
 */
@Composable
private fun ShortFormPage(
    page: Int,
    item: ShortFormItem,
    model: VodContentModel?,
    isSettled: Boolean,
    showOverlay: Boolean,
    isActive: Boolean,
    dialogInfo: ShortFormDialogInfo?,
    pageCount: Int,
    isPlaying: Boolean,
    currentPage: Int,
    retryCount: Int,
    isMuted: Boolean,
    isPip: Boolean,
    showLoading: Boolean,
    onTap: () -> Unit,
    playbackContext: PlaybackContext,
    onPageEvent: (ShortFormDialogInfo) -> Unit,
    onRetry: () -> Unit,
    onPlayToggle: () -> Unit,
    onItemViewed: () -> Unit,
    onShare: () -> Unit,
    onMute: () -> Unit,
    onExit: () -> Unit,
    onVisibleChange: (android.graphics.Rect) -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clipToBounds()
    ) {
        ShortFormPageContent(
            pageIndex = page,
            itemKey = item.hashCode(),
            isActive = isActive,
            isReady = isSettled,
            isVisible = showOverlay,
            isPlaying = isPlaying && isActive,
            isPaused = isPip,
            isEnded = showLoading,
            isMuted = isMuted,
            item = item,
            model = model,
            playback = playbackContext,
            playButton = currentPage,
            playerToken = retryCount,
            dialogInfo = dialogInfo,
            onVisible = onVisibleChange,
            onItemInfoTap = onPlayToggle,
            onNext = onTap,
            onPrev = onShare,
            onRetry = onRetry,
            onPlayToggle = onItemViewed,
            onSeekStart = onMute,
            onSeekEnd = onPageEvent,
            onDialogConfirm = onExit,
            boxScope = this,
        )
    }
}

/*
 * Renders one page of a vertical short-form video feed. It draws a centered player slot sized from
 * the available height, a thumbnail that fades out once playback frames arrive, a full-size tap
 * layer, a playback overlay with seek handling, and retry or error UI. The page keeps its own
 * remembered state, keyed on page index, item key and player token, so a new item or player starts
 * fresh. Player callbacks write position, progress and share-target state, and the overlay reads
 * that state back to choose the position it shows and whether seek UI appears.
 */
/**
 * Linear 80 ms fade used only for the thumbnail's exit; the thumbnail appears with no enter
 * transition.
 */
private val ShortFormOverlayFade = tween<Float>(80, easing = LinearEasing)

/**
 * Width-to-height factor for the player slot: a box 800 dp tall yields a slot 450 dp wide.
 */
private const val ShortFormAspectRatio = 0.5625f

/**
 * Draws a single feed page inside the caller's BoxWithConstraints; every flag comes from the
 * caller, and the lambdas report taps, navigation, seeks and visibility back up.
 */
@Suppress("unused")
@Composable
private fun ShortFormPageContent(
    pageIndex: Int,
    itemKey: Int,
    isActive: Boolean,
    isReady: Boolean,
    isVisible: Boolean,
    isPlaying: Boolean,
    isPaused: Boolean,
    isEnded: Boolean,
    isMuted: Boolean,
    item: ShortFormItem,
    model: VodContentModel?,
    playback: PlaybackContext,
    playButton: Int,
    playerToken: Int,
    dialogInfo: ShortFormDialogInfo?,
    onVisible: (android.graphics.Rect) -> Unit,
    onItemInfoTap: () -> Unit,
    onNext: () -> Unit,
    onPrev: () -> Unit,
    onRetry: () -> Unit,
    onPlayToggle: () -> Unit,
    onSeekStart: () -> Unit,
    onSeekEnd: (ShortFormDialogInfo) -> Unit,
    onDialogConfirm: () -> Unit,
    boxScope: BoxWithConstraintsScope,
) {
    // Applied with requiredWidth below, so the slot keeps this width even past the box's maxWidth
    // and overflows evenly on both sides.
    val slotHeight = boxScope.maxHeight * ShortFormAspectRatio
    // The player and the tap layer exist only when this page is active, the item has a play
    // source, no dialog is shown and the content model is loaded.
    val hasItemInfo = isActive &&
        ShortFormItemUtils.getContentId(item) != null &&
        dialogInfo == null &&
        model != null
    // Starts true so the thumbnail covers the slot; these keys reset it whenever the page, item or
    // player instance changes.
    val frameReady = remember(pageIndex, itemKey, playerToken) { mutableStateOf(true) }
    val nextPending = remember(pageIndex, itemKey, playerToken) { mutableStateOf(false) }
    val nextAllowed = readBooleanState(nextPending)
    // Suspends until the next frame before clearing frameReady, so the thumbnail starts fading
    // only after a frame has been produced.
    LaunchedEffect(nextAllowed) {
        if (nextAllowed) {
            withFrameNanos { }
            frameReady.value = false
        }
    }

    // Passed to the player; false while the page is hidden or not ready, and once playback has
    // ended.
    val thumbnailReady = isVisible && isReady && !isEnded
    val currentPositionMs = remember(pageIndex, itemKey, playerToken) { mutableLongStateOf(0L) }
    val lastPositionMs = remember(pageIndex, itemKey, playerToken) { mutableLongStateOf(0L) }
    val progressReady = remember(pageIndex, itemKey, playerToken) { mutableStateOf(false) }
    // Prefers the last reported position; when that is not above zero it uses the model's playTime
    // times 1000, e.g. playTime 42 gives 42000. A null model gives 0, which keeps the seek UI
    // hidden.
    val fallbackResumeMs = readProgress(lastPositionMs).takeIf { it > 0L }
        ?: (model?.playTime ?: 0L) * 1000L

    // Keyed only on page and item, so this state survives a player token change, unlike the
    // position state above.
    val uriCacheKey = remember(pageIndex, itemKey) { mutableStateOf(false) }
    val sharedTarget = remember(pageIndex) { mutableStateOf<ShortFormPlayerHandle?>(null) }
    val containerRect = remember(pageIndex) { mutableStateOf<Rect?>(null) }
    val pendingSeek = remember(pageIndex, itemKey) { mutableStateOf<Long?>(null) }
    val pendingSeekPosition = remember(pageIndex, itemKey) { mutableStateOf<Long?>(null) }
    val seekRetryToken = remember(pageIndex, itemKey) { mutableIntStateOf(0) }
    // When playback stops, any pending seek point and target are dropped so a later play does not
    // show a stale position.
    LaunchedEffect(isPlaying) {
        if (!isPlaying) {
            pendingSeek.value = null
            pendingSeekPosition.value = null
        }
    }

    val view = LocalView.current
    // On the active page, the screen stays awake only while playing and not paused; the effect
    // reruns when any of these flags changes.
    LaunchedEffect(isPlaying, isPaused, isActive) {
        if (isActive) {
            view.keepScreenOn = isPlaying && !isPaused
        }
    }

    // Clears the seek target once the reported position reaches it, e.g. target 30000 clears at
    // 30000 or more; until then the overlay shows the target rather than the player's position.
    LaunchedEffect(readLongValue(currentPositionMs), readLongState(pendingSeekPosition)) {
        val target = pendingSeekPosition.value ?: return@LaunchedEffect
        if (currentPositionMs.longValue >= target) {
            pendingSeekPosition.value = null
        }
    }
    // Reruns only when the target changes, so a target already at or behind the current position
    // is cleared without waiting for a position update.
    LaunchedEffect(readLongState(pendingSeekPosition)) {
        val target = pendingSeekPosition.value ?: return@LaunchedEffect
        if (currentPositionMs.longValue >= target) {
            pendingSeekPosition.value = null
        }
    }

    // Passed to the overlay: needs no dialog, a play source, and either the first-frame flag still
    // set or progress ready.
    val showThumbnail = dialogInfo == null &&
        ShortFormItemUtils.getContentId(item) != null &&
        (readBooleanState(frameReady) || readBooleanState(progressReady))

    // Each layout pass reports the page's coordinates together with play and pause state through
    // onVisible.
    val pageModifier = with(boxScope) { Modifier.align(Alignment.Center) }
        .requiredWidth(slotHeight)
        .fillMaxHeight()
        .onGloballyPositioned { coords ->
            reportBoundsInWindow(isPlaying, isPaused, onVisible, coords)
        }

    Box(modifier = pageModifier) {
        if (hasItemInfo) {
            // Recreate the player when the player token changes
            key(playerToken) {
                // Inside key(playerToken), a new token disposes this player with all its
                // remembered state and composes a fresh one.
                ShortFormPlayer(
                    pageIndex,
                    model,
                    isPlaying,
                    isVisible,
                    itemKey,
                    thumbnailReady,
                    playButton,
                    playback,
                    { setFlagOnFirstEvent(nextPending) },
                    { setFlagOnSecondEvent(nextPending) },
                    { playTime, totalTime ->
                        updateLongStates(currentPositionMs, lastPositionMs, playTime, totalTime)
                    },
                    { clearLongStates(pendingSeekPosition, pendingSeek) },
                    { ready -> writeBooleanState(progressReady, ready) },
                    { target -> updateShareTarget(sharedTarget, target) },
                    seekRetryToken.intValue,
                    { invokeIfIdle(onSeekStart, pendingSeek, pendingSeekPosition) },
                    onSeekEnd,
                )
            }
        }
        // Visible while the first-frame flag is set, and always when no player exists; it appears
        // instantly and fades out over 80 ms.
        AnimatedVisibility(
            visible = readBooleanState(frameReady) || !hasItemInfo,
            enter = EnterTransition.None,
            exit = fadeOut(ShortFormOverlayFade),
        ) {
            AnimatedThumbnail(item)
        }
    }

    // Full-size layer that sends any single tap to onItemInfoTap; its gesture handler restarts
    // when the page or item changes.
    if (hasItemInfo) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(pageIndex, itemKey) {
                    detectTapGestures(onTap = { onItemInfoTap() })
                },
        )
    }

    // While paused, the overlay is not composed at all.
    if (!isPaused) {
        val seekPointMs = readLongState(pendingSeek)
        // Shown position is the first non-null of the pending seek point, the pending seek target,
        // then the last reported position.
        val actualPositionMs = seekPointMs
            ?: readLongState(pendingSeekPosition)
            ?: readLongValue(currentPositionMs)
        val seekPending = readLongState(pendingSeek) != null
        // Seek UI needs playback running, no dialog, a positive resume position and a share target
        // set by the player.
        val showSeekUi = isPlaying &&
            dialogInfo == null &&
            fallbackResumeMs > 0L &&
            sharedTarget.value != null
        ShortFormOverlay(
            item,
            model,
            actualPositionMs,
            fallbackResumeMs,
            showThumbnail,
            isEnded,
            isPlaying,
            seekPending,
            showSeekUi,
            { rect -> containerRect.value = rect },
            { setLongState(pendingSeek, readLongValue(currentPositionMs)) },
            { position -> setLongState(pendingSeek, position) },
            { consumePendingSeek(pendingSeek, pendingSeekPosition, sharedTarget, seekRetryToken) },
            { position -> resolveImageUri(sharedTarget, position) },
            onNext,
            onPrev,
            onPlayToggle,
            Modifier.fillMaxSize(),
        )
    }

    // Error UI appears only while not paused; the retry button is centered in the outer box.
    if (dialogInfo != null && !isPaused) {
        if (dialogInfo.isRetryable) {
            ShortFormRetryButton(
                onRetry,
                with(boxScope) { Modifier.align(Alignment.Center) },
            )
        }

        // The dialog also requires playback, a popup, the uriCacheKey flag still false and sound
        // unmuted.
        if (isPlaying &&
            dialogInfo.popup != null &&
            !readBooleanState(uriCacheKey) &&
            !isMuted
        ) {
            val popup = dialogInfo.popup
            ShortFormErrorDialog(
                dialogInfo,
                popup,
                onRetry,
                { setOverlayFlag(uriCacheKey) },
                onDialogConfirm,
            )
        }
    }
}

/*
 * Renders pages of the short-form vertical feed and supplies the small callbacks and helpers
 * around them. For each pager page, verticalPagerItem reads the shared UI state and maps it,
 * together with view-model methods, onto shortFormPage. ShortFormDetailPoster turns a content
 * model's best available image into a sized, cropped URL through rememberCellImageUrl. A single
 * selectedItem MutableState is shared: a page's title click sets it, and the share helpers reset
 * it to null after handing data on.
 */
@Composable
private fun rememberCellImageUrl(imageUrl: String?, widthDp: Dp): String? {
    val density = LocalDensity.current
    // Only imageUrl and widthDp are keys, so the domain type is read only when the block runs and
    // the result is reused across recompositions.
    return remember(imageUrl, widthDp) {
        imageUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { url ->
                WDSImagePathBuilder()
                    .width(with(density) { widthDp.roundToPx() })
                    .imageUrl(url)
                    .domainType(GetCurrentDomainTypeUseCase().execute())
                    .convertOption(ImageConvertOption.CROP)
                    .buildImagePath(true)
            }
    }
}

internal fun noOpPlayerTap() = Unit

internal fun noOpMoreClick() = Unit

/**
 * Composes nothing when pageIndex is past the end of the current item list, which can happen while
 * the list shrinks or is still loading.
 */
@Composable
internal fun verticalPagerItem(
    pagerState: PagerState,
    currentPage: Int,
    centerPage: Int,
    model: ShortFormViewModel,
    onPlayerTap: () -> Unit,
    onMoreClick: () -> Unit,
    onItemAction: (ShortFormItem) -> Unit,
    onRectChange: (android.graphics.Rect) -> Unit,
    uiState: State<ShortFormUiState>,
    selectedItem: MutableState<ShortFormItem?>,
    pagerScope: PagerScope,
    pageIndex: Int
) {
    val state = uiState.value
    val item = state.items.getOrNull(pageIndex) ?: return
    val settledPage = pagerState.settledPage
    // The error and view callbacks capture pageIndex, so the view model attributes player errors
    // and views to this page rather than to whichever page is current.
    ShortFormPage(
        page = pageIndex,
        item = item,
        model = ShortFormItemUtils.getContentId(item)?.let { state.models[it] },
        isSettled = settledPage == pageIndex,
        // In picture-in-picture only the settled page keeps a player; otherwise its neighbours too.
        showOverlay = if (state.isInPip) {
            settledPage == pageIndex
        } else {
            abs(pageIndex - centerPage) <= 1
        },
        isActive = currentPage == pageIndex,
        dialogInfo = state.errors[pageIndex],
        pageCount = state.items.size,
        isPlaying = !state.isPaused,
        currentPage = currentPage,
        retryCount = ShortFormItemUtils.getLoadAttempts(state, pageIndex),
        isMuted = state.isOverlayShown,
        isPip = state.isInPip,
        showLoading = !state.isResumed,
        onTap = onPlayerTap,
        playbackContext = model.playerController,
        onPageEvent = { model.setError(pageIndex, it) },
        onRetry = { model.onItemViewed(pageIndex) },
        onPlayToggle = model::togglePause,
        onItemViewed = { onItemAction(item) },
        onShare = { selectedItem.value = item },
        onMute = model::pauseFromPlayer,
        onExit = onMoreClick,
        onVisibleChange = onRectChange,
    )
}

/**
 * Resets the selection that a page's title click sets.
 */
internal fun clearSelectedItem(selectedItem: MutableState<ShortFormItem?>) {
    selectedItem.value = null
}

/**
 * The share callback runs before the selection is cleared, so everything it needs must already be
 * in shareData.
 */
internal fun shareAndClearSelection(
    onShare: (SnsShareType, ShortFormShareData) -> Unit,
    shareData: ShortFormShareData,
    selectedItem: MutableState<ShortFormItem?>,
    type: SnsShareType
) {
    onShare(type, shareData)
    selectedItem.value = null
}

// Passes the node's window bounds on only while the first flag is set and the second is not.
private fun reportBoundsInWindow(
    isEnabled: Boolean,
    isReported: Boolean,
    onBounds: (android.graphics.Rect) -> Unit,
    coordinates: LayoutCoordinates
) {
    // This function never sets the reported flag itself. The caller must flip it after the first
    // report, or bounds are sent on every layout pass. Float bounds are truncated by toInt, so a
    // left edge of 10.7 becomes 10.
    if (isEnabled && !isReported) {
        val rect = coordinates.boundsInWindow()
        onBounds(
            android.graphics.Rect(
                rect.left.toInt(),
                rect.top.toInt(),
                rect.right.toInt(),
                rect.bottom.toInt()
            )
        )
    }
}

/**
 * Same order as shareAndClearSelection: the callback first, then the selection is cleared.
 */
internal fun handleShareDataAndClearSelection(
    onShareData: (ShortFormShareData) -> Unit,
    shareData: ShortFormShareData,
    selectedItem: MutableState<ShortFormItem?>
) {
    onShareData(shareData)
    selectedItem.value = null
}

private fun setFlagOnFirstEvent(flag: MutableState<Boolean>) {
    flag.value = true
}

internal fun noOpShare(type: SnsShareType, shareData: ShortFormShareData) = Unit

/**
 * Shows the poster at posterSize with rounded corners and a black backdrop. A click triggers
 * onClick without a ripple. It uses Glide when a URL resolves and the default vertical thumbnail
 * otherwise.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ShortFormDetailPoster(
    model: VodContentModel?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Prefers the vertical poster, then the regular poster.
    val imagePath = model?.let { content ->
        content.verticalPosterImageModel?.foregroundImage?.takeIf { it.isNotBlank() }
            ?: content.posterImageModel?.foregroundImage?.takeIf { it.isNotBlank() }
    }
    // A null model or no non-blank image yields a null path, which selects the default drawable
    // below.
    val imageUrl = rememberCellImageUrl(imagePath, posterSize)
    Box(
        modifier = modifier
            .size(posterSize)
            .clip(RoundedCornerShape(gapSmall))
            .background(Color.Black)
            .clickableWithNoEffect(onClick = onClick)
    ) {
        if (imageUrl != null) {
            GlideImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(R.drawable.thumbnail_default_image_vertical),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // Drawn after the image so the white border sits on top of it and follows the same rounded
        // shape.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, Color.White, RoundedCornerShape(gapSmall))
        )
    }
}

/**
 * Setting true again is harmless, because the flag only ever moves to true here.
 */
private fun setFlagOnSecondEvent(flag: MutableState<Boolean>) {
    flag.value = true
}

internal fun noOpShareData(shareData: ShortFormShareData) = Unit

/**
 * Writes the two values as separate state writes, current first and then progress.
 */
private fun updateLongStates(
    currentState: MutableLongState,
    progressState: MutableLongState,
    current: Long,
    progress: Long
) {
    currentState.longValue = current
    progressState.longValue = progress
}

internal fun noOpItemAction(item: ShortFormItem) = Unit

/*
 * Builds the short-form error dialog, choosing its buttons from the popup kind, and wraps reads
 * and writes of Compose state holders in small private helpers. Every dialog button calls
 * onDismiss before any follow-up action. clearLongStates and invokeIfIdle work on the same pair of
 * nullable Long states, where null in both lets an action run.
 */
// Error dialog and small helpers that confirm, cancel, retry and read or update state.
@Composable
private fun ShortFormErrorDialog(
    info: ShortFormDialogInfo,
    state: ShortFormPopupType,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onExit: () -> Unit
) {
    // Dismisses before exiting; it is shared by the OK button and by dismissal outside the
    // buttons.
    val confirmAndExit: () -> Unit = { onDismiss(); onExit() }
    val actions =
        when (state) {
            ShortFormPopupType.CONFIRM_AND_EXIT ->
                listOf(WvAlertAction(text = stringResource(R.string.str_ok), onClick = confirmAndExit))
            // Cancel only dismisses, while Retry dismisses first and then calls onRetry.
            ShortFormPopupType.RETRY ->
                listOf(
                    WvAlertAction(text = stringResource(R.string.str_cancel), onClick = onDismiss),
                    WvAlertAction(
                        text = stringResource(R.string.str_retry),
                        color = WDSColors.primary_200,
                        onClick = {
                            onDismiss()
                            onRetry()
                        }
                    )
                )
            // A plain confirmation just closes the dialog and leaves the screen as it was.
            ShortFormPopupType.CONFIRM ->
                listOf(WvAlertAction(text = stringResource(R.string.str_ok), onClick = onDismiss))
        }

    WvAlertDialog(
        message = info.message,
        actions = actions,
        onDismissRequest = if (state == ShortFormPopupType.CONFIRM_AND_EXIT) confirmAndExit else onDismiss,
        // Falls back to the generic notice title when the info has none
        title = info.title ?: stringResource(R.string.str_popup_notice)
    )
}

/**
 * Setting both states to null lets invokeIfIdle run its action again.
 */
private fun clearLongStates(timeState: MutableState<Long?>, longState: MutableState<Long?>) {
    setLongState(timeState, null)
    setLongState(longState, null)
}

/**
 * Ends a seek: the chosen point becomes the target the overlay shows until playback reaches it,
 * the player seeks there, and the retry token moves so the play/pause state is applied again.
 */
private fun consumePendingSeek(
    pendingSeek: MutableState<Long?>,
    pendingSeekPosition: MutableState<Long?>,
    playerHandle: MutableState<ShortFormPlayerHandle?>,
    seekRetryToken: MutableIntState,
) {
    val target = readLongState(pendingSeek) ?: return
    setLongState(pendingSeekPosition, target)
    setLongState(pendingSeek, null)
    playerHandle.value?.seekTo(target)
    seekRetryToken.intValue += 1
}

internal fun readLongState(state: MutableState<Long?>): Long? {
    return state.value
}

internal fun setLongState(state: MutableState<Long?>, value: Long?) {
    state.value = value
}

internal fun ignoreBounds(it: android.graphics.Rect) {
}

private fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
    writeBooleanState(state, value)
}

private fun uiState(state: State<ShortFormUiState>): ShortFormUiState {
    return state.value
}

private fun updateShareTarget(state: MutableState<ShortFormPlayerHandle?>, target: ShortFormPlayerHandle?) {
    state.value = target
}

/**
 * Reads the latest UI state each call; an empty item list gives 0.
 */
private fun itemCount(state: State<ShortFormUiState>): Int {
    return uiState(state).items.size
}

// Runs the action only while neither long state holds a value
private fun invokeIfIdle(action: () -> Unit, longState: MutableState<Long?>, timeState: MutableState<Long?>) {
    // Both states must be null; if timeState holds 1200, the action is skipped.
    if (readLongState(longState) == null && readLongState(timeState) == null) {
        action()
    }
}

internal fun currentItem(state: MutableState<ShortFormItem?>): ShortFormItem? {
    return state.value
}

/*
 * Draws the overlay that sits above a playing short-form clip: a dark gradient at the top and at
 * the bottom, a delayed seeking spinner, a brief play/pause feedback icon, a back button, and a
 * bottom column that ends in the progress bar. The player state comes in as parameters (position,
 * duration, seeking, playing, visibility), and user actions go back out through callbacks. The
 * overlay keeps only short-lived UI state such as loader timing, icon visibility and whether the
 * title is expanded. That state is driven by LaunchedEffect blocks keyed on the incoming flags, so
 * any change to a key cancels the running block and starts it again. showInfo switches the bottom
 * column between a preview strip and the title/share/poster row, while the progress bar is always
 * composed.
 */
// Part of the short-form screen's top-level declarations: the overlay that sits above a
// playing short-form item, with its info column, actions, seek bar and audio icon.
@Composable
private fun ShortFormOverlay(
    item: ShortFormItem,
    model: VodContentModel?,
    positionMs: Long,
    durationMs: Long,
    isSeeking: Boolean,
    isPlaying: Boolean,
    isVisible: Boolean,
    showInfo: Boolean,
    showSeekBar: Boolean,
    onSeekChange: (Rect) -> Unit,
    onSeekStart: () -> Unit,
    onSeekEnd: (Long) -> Unit,
    onSeekStop: () -> Unit,
    onPreviewSeek: (Long) -> Uri?,
    onBack: () -> Unit,
    onShare: () -> Unit,
    onPosterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // These two values work as a pair: the start time is stamped at the moment the loader becomes
    // visible, so the hide branch can measure how long it has been on screen.
    var showSeekingLoader by remember { mutableStateOf(false) }
    var seekingStartTime by remember { mutableLongStateOf(0L) }
    val context = LocalContext.current
    // The window size class is used only to choose the spacing of the title row between mobile and
    // tablet values.
    val windowSizeClass = calculateWindowSizeClassByContext(context)
    // One remembered measurer serves onTextLayout, which measures the suffix and candidate
    // substrings apart from the Text's own layout.
    val measurer = rememberTextMeasurer()

    // Both flags are keys, so any change cancels a pending delay: a seek that ends within 1 s
    // never shows the spinner, because the coroutine is cancelled before it sets
    // showSeekingLoader.
    LaunchedEffect(isSeeking, isVisible) {
        if (isSeeking && isVisible) {
            delay(1000L)
            // uptimeMillis is monotonic, so the elapsed time computed on hide is not affected by
            // wall-clock changes.
            seekingStartTime = SystemClock.uptimeMillis()
            showSeekingLoader = true
        } else if (showSeekingLoader) {
            // The value is the time the loader has already been visible; for example, shown at
            // 10,000 ms uptime and stopped at 10,150 ms gives 150, so the code waits 250 ms more
            // before hiding it.
            val minimumVisibleDuration = SystemClock.uptimeMillis() - seekingStartTime
            if (minimumVisibleDuration < 400L) {
                delay(400L - minimumVisibleDuration)
            }
            showSeekingLoader = false
        }
    }

    // Children draw in order, so the back button and bottom column added later sit above the
    // gradients and the centered spinner and icon.
    Box(modifier = modifier) {
        // ────────────────────────────────────────
        // 그라디언트
        // ────────────────────────────────────────
        // top
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(thumbnailWidth)
                .align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 0.4f),
                            Color.Transparent,
                        ),
                    ),
                ),
        )
        // below
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(bottomGradientHeight2)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.4f),
                        )
                    )
                )
        )

        // ────────────────────────────────────────
        // 탐색 인디케이터
        // ────────────────────────────────────────
        if (showSeekingLoader) {
            // The Lottie asset loops forever while showSeekingLoader is true and leaves the
            // composition as soon as the flag goes false.
            LottieAnimation(
                composition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/loading_white.json")).value,
                iterations = LottieConstants.IterateForever,
                modifier = Modifier
                    .size(fabSize)
                    .align(Alignment.Center),
            )
        }

        // These are remembered inside the Box content, so they persist across recompositions of
        // the overlay while it stays in the tree.
        var audioIconResId by remember { mutableStateOf<Int?>(null) }
        var showAudioIcon by remember { mutableStateOf(false) }
        var hasReceivedPlaybackState by remember { mutableStateOf(false) }

        // Each visibility change hides any icon still showing and re-arms the flag, so the first
        // playback state seen after becoming visible does not flash the icon.
        LaunchedEffect(isVisible) {
            showAudioIcon = false
            hasReceivedPlaybackState = false
        }

        // The first run after becoming visible only records that a playback state arrived; only
        // later changes of isPlaying show the icon. For example, a page that becomes visible while
        // playing shows nothing, and a later pause shows the play icon.
        LaunchedEffect(isPlaying, isVisible) {
            // While hidden, the flag and icon state are left untouched until the reset effect
            // above runs on the next visibility change.
            if (!isVisible) return@LaunchedEffect

            if (!hasReceivedPlaybackState) {
                hasReceivedPlaybackState = true
                return@LaunchedEffect
            }

            // 재생을 일시 멈춤 할 때 뜨는 아이콘
            audioIconResId = if (isPlaying) {
                // The icon follows the new state: playing shows the pause icon and paused shows
                // the play icon.
                R.drawable.ico_audio_player_pause
            } else {
                R.drawable.ico_audio_player_play
            }
            showAudioIcon = true
            // Another isPlaying change within these 3 s cancels the delay and restarts the window
            // with the new icon.
            delay(3_000L)
            showAudioIcon = false
        }

        // 재생 시작/일시정지 피드백 아이콘 (중앙 1회 노출)
        AnimatedVisibility(
            visible = showAudioIcon && !isSeeking,
            modifier = Modifier.align(Alignment.Center),
            enter = EnterTransition.None,
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 320,
                    easing = LinearEasing
                )
            )
        ) {
            // The icon is shown only while showAudioIcon is true and no seek is in progress. It
            // appears with no transition and fades out linearly over 320 ms.
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .background(
                        color = Color.Black.copy(alpha = 0.4f),
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The fallback to the play icon covers the initial null resource id.
                Image(
                    painter = painterResource(audioIconResId ?: R.drawable.ico_audio_player_play),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                )
            }
        }

        // ────────────────────────────────────────
        // 뒤로가기 버튼
        // ────────────────────────────────────────
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
                .height(iconSizeLarge)
                .padding(start = horizontalPadding),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The container is offset by the vertical safe-drawing insets and is iconSizeLarge
            // tall, with the image centered vertically at horizontalPadding from the start edge; a
            // tap goes to onBack.
            Image(
                painter = painterResource(R.drawable.ic_ai_streaming_back),
                contentDescription = null,
                modifier = Modifier
                    .size(ShortFormWidthDp)
                    .clickableWithNoEffect { onBack() },
            )
        }

        // ────────────────────────────────────────
        // 하단 영역
        // ────────────────────────────────────────
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
                .padding(start = horizontalPadding, end = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // In info mode the column holds only the preview strip above the progress bar, and the
            // title row below is skipped by the opposite check.
            if (showInfo) {
                // A null contentId is passed to the preview as an empty string.
                val safeContentId = item.contentId ?: ""

                // ────────────────────────────────────────
                // 미리보기
                // ────────────────────────────────────────
                ShortFormSeekPreview(positionMs, durationMs, safeContentId, onPreviewSeek, Modifier.fillMaxWidth())
            }

            // Title mode shows a flexible title column beside a fixed-width column for share and
            // poster, bottom-aligned so their lower edges line up.
            if (!showInfo) {
                // 제목 row (제목 flex + 공유 고정)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        if (windowSizeClass.isMobile()) compactSpacing else labelSpacing
                    ),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // 제목 + 부제 (flex)
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // ── 14 : 제목 - 20
                        val episodeTitle = model?.episodeTitle?.takeIf { it.isNotBlank() }
                        // A null or blank episode title renders nothing, so the season title moves
                        // up.
                        if (episodeTitle != null) {
                            val overflowSuffix = stringResource(R.string.str_more_view)
                            // Every title state is keyed on episodeTitle, so a new title resets
                            // expansion and forces the truncated text to be measured again.
                            var isExpanded by remember(episodeTitle) { mutableStateOf(false) }
                            // hasOverflow holds the truncated text with its suffix once it has
                            // been computed; null means it is not yet measured or the text fits.
                            var hasOverflow by remember(episodeTitle) { mutableStateOf<AnnotatedString?>(null) }
                            var firstLineChar by remember(episodeTitle) { mutableIntStateOf(0) }
                            // The title is converted once per title. All substring indices below
                            // refer to this converted string, which is also what the collapsed
                            // Text lays out, so the indices stay consistent.
                            val safeEpisodeTitle = remember(episodeTitle) { insertZeroWidthSpaces(episodeTitle) }
                            val titleStyle = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 20.sp,
                            )
                            // The expanded state shows up to five lines with an ellipsis, and
                            // tapping collapses it again.
                            if (isExpanded) {
                                Text(
                                    text = safeEpisodeTitle,
                                    maxLines = 5,
                                    style = titleStyle,
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier.clickableWithNoEffect { isExpanded = false },
                                )
                            } else {
                                // The first collapsed pass renders the whole converted title
                                // clipped at two lines. If the layout overflows, the truncated
                                // string stored by onTextLayout causes a recomposition with that
                                // text.
                                val displayText = hasOverflow ?: AnnotatedString(safeEpisodeTitle)
                                Text(
                                    text = displayText,
                                    maxLines = 2,
                                    style = titleStyle,
                                    overflow = TextOverflow.Clip,
                                    modifier = Modifier
                                        .clickableWithNoEffect { isExpanded = true },
                                    onTextLayout = { layoutResult ->
                                        // 넘치면 마지막 줄을 잘라 말줄임과 더보기 문구를 붙인다.
                                        if (hasOverflow == null && layoutResult.hasVisualOverflow) {
                                            firstLineChar = layoutResult.getLineEnd(0, visibleEnd = true)
                                            // With maxLines set to 2, lineCount counts only the
                                            // laid-out lines, so an overflowing title gives
                                            // lastLine = 1.
                                            val lastLine = layoutResult.lineCount - 1
                                            val lastLineStart = layoutResult.getLineStart(lastLine)
                                            val suffix = "… $overflowSuffix"
                                            // For example, a 300 px wide text with a suffix
                                            // measuring 60 px leaves 240 px for the kept part of
                                            // the last line.
                                            val availableWidth = layoutResult.size.width -
                                                measurer.measure(suffix, titleStyle).size.width
                                            // With visibleEnd true, trailing whitespace at the end
                                            // of the line is not counted in the starting end
                                            // index.
                                            var end = layoutResult.getLineEnd(lastLine, visibleEnd = true)
                                            // The loop drops one character at a time from the end
                                            // of the last line until the measured width fits or it
                                            // reaches the line start. Each step calls measure, so
                                            // the cost grows with the number of characters
                                            // removed.
                                            while (
                                                end > lastLineStart &&
                                                measurer.measure(
                                                    safeEpisodeTitle.substring(lastLineStart, end),
                                                    titleStyle,
                                                ).size.width > availableWidth
                                            ) {
                                                end--
                                            }
                                            // Once hasOverflow is non-null, the guard skips later
                                            // layouts, so truncation is computed only once per
                                            // title.
                                            hasOverflow = buildAnnotatedString {
                                                // This keeps the first line whole and the trimmed
                                                // last line, then appends the ellipsis and the
                                                // localized more-view label.
                                                append(safeEpisodeTitle.substring(0, end))
                                                append(suffix)
                                            }
                                        }
                                    },
                                )
                            }
                        }

                        // ── seasonTitle ──
                        val seasonTitle = model?.seasonTitle?.takeIf { it.isNotBlank() }
                        // The season title is one bold line with an ellipsis and is omitted when
                        // it is null or blank.
                        if (seasonTitle != null) {
                            val seasonTitleStyle = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 20.sp,
                            )
                            Text(
                                text = seasonTitle,
                                style = seasonTitleStyle,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }

                    // 공유 + 상세 포스터
                    Column(
                        modifier = Modifier.width(infoColumnWidth),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // ico_share
                        Column(
                            modifier = Modifier.clickableWithNoEffect { onShare() },
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The share icon and its label sit in one clickable column, so a tap
                            // on either one calls onShare.
                            Image(
                                painter = painterResource(R.drawable.ico_share), contentDescription = null, modifier = Modifier.size(shareIconSize)
                            )
                            Text(
                                text = stringResource(R.string.share),
                                maxLines = 1,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 16.sp,
                                ),
                            )
                        }

                        // The poster receives the model as given, possibly null, and forwards its
                        // taps to onPosterClick.
                        ShortFormDetailPoster(
                            model = model,
                            onClick = onPosterClick,
                        )
                    }
                }
            } // end if(!showInfo)

            // ────────────────────────────────────────
            // 하단 seek bar
            // ────────────────────────────────────────
            ShortFormProgressBar(
                positionMs,
                durationMs,
                showInfo,
                showSeekBar,
                onSeekChange,
                onSeekStart,
                onSeekEnd,
                onSeekStop,
                Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Despite its name, this value sets the height of the top gradient, which fades from 40% black to
 * transparent.
 */
private val thumbnailWidth = 120.dp
/**
 * Height of the bottom gradient, which fades from transparent to 40% black behind the title and
 * seek bar.
 */
private val bottomGradientHeight2 = 240.dp

/*
 * Draws short-form video imagery with Compose and Glide: a full-size thumbnail for an item, and a
 * small seek preview card that floats above a scrub bar. The seek preview wraps its content in
 * BoxWithConstraints so the content can read the width it was given and slide a fixed 160×90 dp
 * card sideways to follow the playback position. The frame image comes from a function the caller
 * passes in, keyed by the current millisecond. Glide caches that image under a signature key the
 * caller also chooses, while the full thumbnail keys its cache on its own model string.
 */
private val circleBackgroundColor = Color.Black.copy(alpha = 0.4f)
private val seekPreviewWidth = 160.dp
private val seekPreviewHeight = 90.dp
/**
 * Used as padding inside the white card, which leaves a 1 dp white border; the inner clip uses
 * cornerRadius minus this value so the inner and outer corners stay concentric.
 */
private val hairlineWidth = 1.dp
private val cornerRadius = 12.dp
private val bottomGradientHeight = 44.dp
private val cornerLarge = 12.dp

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside AnimatedVisibility
 * content; it fills the parent with the item's thumbnail.
 */
@Composable
private fun AnimatedVisibilityScope.AnimatedThumbnail(
    item: ShortFormItem,
) {
    val model = item.thumbnail
    ShortFormThumbnail(
        model = model.orEmpty(),
        modifier = Modifier.fillMaxSize(),
    )
}

@Composable
private fun ShortFormSeekPreview(
    currentMs: Long,
    durationMs: Long,
    signatureKey: String,
    thumbnailProvider: (Long) -> Uri?,
    modifier: Modifier = Modifier,
) {
    // Only the height is fixed here; the width comes from the caller's modifier, and the content
    // centres the card across that width.
    BoxWithConstraints(modifier = modifier.height(seekPreviewHeight)) {
        ShortFormSeekPreviewContent(
            currentMs = currentMs,
            durationMs = durationMs,
            signatureKey = signatureKey,
            thumbnailProvider = thumbnailProvider,
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BoxWithConstraintsScope.ShortFormSeekPreviewContent(
    currentMs: Long,
    durationMs: Long,
    signatureKey: String,
    thumbnailProvider: (Long) -> Uri?,
) {
    // A zero or negative duration gives a fraction of 0, which avoids dividing by zero and pins
    // the card to the left; for example, 30000 of 60000 ms gives 0.5.
    val progressFraction = if (durationMs > 0L) {
        (currentMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
    } else {
        0f
    }
    // Centre the preview on the seek position, kept inside the available width.
    val maxWidth = this.maxWidth
    // Example: with maxWidth 360 dp, maxOffset is 200 dp. At 0.5 the centred offset is 180 − 80 =
    // 100 dp. At 0.05 it is 18 − 80 = −62 dp, which is clamped to 0. When the width is under 160
    // dp, maxOffset is 0 and the card stays at the start.
    val maxOffset = (maxWidth - seekPreviewWidth).coerceAtLeast(0.dp)
    val centeredOffset = (maxWidth * progressFraction) - (seekPreviewWidth / 2)
    val offsetX = centeredOffset.coerceIn(0.dp, maxOffset)

    Box(
        modifier = Modifier
            .offset(x = offsetX)
            .size(width = seekPreviewWidth, height = seekPreviewHeight)
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color.White)
            .padding(hairlineWidth),
        contentAlignment = Alignment.TopStart,
    ) {
        // The provider is called on every recomposition with the current position; if it returns
        // null, only the black background and the time label are shown.
        val uri = thumbnailProvider(currentMs)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius - hairlineWidth))
                .background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            if (uri != null) {
                GlideImage(
                    model = uri,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                ) {
                    // The signature becomes part of Glide's cache key, so the same Uri with a new
                    // signatureKey is loaded again instead of reusing a stale cached frame.
                    it.signature(ObjectKey(signatureKey))
                }
            }
            // A 44 dp strip fades from transparent to 60% black so the white time label stays
            // readable over bright frames.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(bottomGradientHeight)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.6f),
                            ),
                        ),
                    ),
                contentAlignment = Alignment.BottomCenter,
            ) {
                Text(
                    text = formatTimeMillis(currentMs),
                    modifier = Modifier.padding(
                        start = cornerLarge,
                        end = cornerLarge,
                        bottom = cornerLarge,
                    ),
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp,
                    ),
                )
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ShortFormThumbnail(
    model: String,
    modifier: Modifier = Modifier,
) {
    // The black background shows behind the cropped image while it loads or if it fails.
    BoxWithConstraints(
        modifier = modifier.background(Color.Black),
    ) {
        GlideImage(
            model = model,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        ) {
            // The cache signature is the model string itself, so every use of the same thumbnail
            // string shares one cache entry.
            it.signature(ObjectKey(model))
        }
    }
}

/*
 * Private helpers for the short-form screen's composables. One shows a thumbnail whose image url
 * is derived from the measured box width and loaded with Glide. Another draws a circular overlay
 * badge that shows an icon only when its state holds one. Small readers and writers wrap Compose
 * state holders. The description layout callback stores the width it was measured at and shows
 * either the full text or a truncated one, so the text is rebuilt only on first layout or after a
 * width change.
 */
// Content of the ShortFormThumbnail box: the image url depends on the measured width.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BoxWithConstraintsScope.shortFormThumbnailContent(url: String) {
    // maxWidth is the box's maximum width in dp; when the returned url is null no image is
    // composed and the box stays empty.
    val imageUrl = rememberCellImageUrl(url, maxWidth)
    imageUrl?.let {
        GlideImage(
            model = it,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

// Round badge shown inside the ShortFormOverlay animated visibility.
@Composable
private fun AnimatedVisibilityScope.overlayIconBadge(iconState: MutableState<Int?>) {
    Box(
        modifier = Modifier
            .size(72.dp)
            .background(circleBackgroundColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A null icon id leaves only the colored circle, with no image inside.
        iconState.value?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(buttonSize),
            )
        }
    }
}

/**
 * Yields null when no share target is set; otherwise the target maps the playback position in
 * milliseconds to a Uri.
 */
private fun resolveImageUri(
    shareTarget: MutableState<ShortFormPlayerHandle?>,
    positionMs: Long,
): Uri? = shareTarget.value?.uriAt(positionMs)

private fun enableStateFlag(state: MutableState<Boolean>) {
    writeBooleanState(state, true)
}

internal fun readBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun clearOverlayFlag(state: MutableState<Boolean>) {
    writeOverlayFlag(state, false)
}

private fun setOverlayFlag(state: MutableState<Boolean>) {
    writeOverlayFlag(state, true)
}

internal fun readLongValue(state: MutableLongState): Long {
    return state.longValue
}

internal fun writeLongValue(state: MutableLongState, value: Long) {
    state.longValue = value
}

// Rebuilds the displayed text only when it is missing or the available width changed.
private fun onDescriptionTextLayout(
    fullText: String,
    text: String,
    suffix: String,
    style: TextStyle,
    measurer: TextMeasurer,
    displayTextState: MutableState<AnnotatedString?>,
    measuredWidthState: MutableIntState,
    result: TextLayoutResult,
) {
    // Width limit in pixels that the text was laid out against.
    val maxWidth = result.layoutInput.constraints.maxWidth
    // Example: first layout at 300 px stores 300 and builds the text; another pass at 300 changes
    // nothing; a pass at 500 rebuilds it.
    if (displayTextState.value == null || measuredWidthState.intValue != maxWidth) {
        measuredWidthState.intValue = maxWidth
        displayTextState.value =
            if (!result.hasVisualOverflow) {
                AnnotatedString(fullText)
            } else {
                truncateTextToFit(text, suffix, style, maxWidth, measurer)
            }
    }
}

/**
 * Shared writer behind setOverlayFlag and clearOverlayFlag.
 */
private fun writeOverlayFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/*
 * Renders one short-form video item as a native player view and keeps it in step with the host's
 * focus, mute, play and seek inputs. One MediaController per videoId is shared by the view
 * factory, the player callbacks and every effect below. The callbacks are built once per videoId
 * and read the caller's latest values and lambdas through rememberUpdatedState holders. Progress
 * and position reports flow from the player through those callbacks back to the caller's lambdas.
 * The five-second flag then drives both resuming and the delayed onComplete call.
 */
/**
 * 쇼트폼 전용 Quarania 플레이어.
 */
@Composable
private fun ShortFormPlayer(
    videoId: Int,
    titleModel: VodContentModel,
    isFocused: Boolean,
    isMuted: Boolean,
    videoIndex: Int,
    shouldPlay: Boolean,
    seekTargetTimeMs: Int,
    playback: PlaybackContext,
    onCovered: () -> Unit,
    onComplete: () -> Unit,
    showFullPlayerPopup: (Long, Long) -> Unit,
    onProgressFor5Sec: () -> Unit,
    onChangeDefinition: (Boolean) -> Unit,
    reportDroppedFrames: (ShortFormPlayerHandle?) -> Unit,
    playToggleKey: Int,
    onFirstPlayed: () -> Unit,
    onVerticalDrag: (ShortFormDialogInfo) -> Unit
) {
    val timeoutMessage = stringResource(id = R.string.message_time_out)
    // Keyed on videoId only, so a new controller is created when the video id changes but survives
    // changes of index, focus or play state.
    val mediaController = remember(videoId) {
        MediaController()
    }

    // These holders let the callbacks and restriction listener, which are remembered per videoId,
    // read the newest parameter values instead of the ones captured when they were built.
    val currentIsFocused = rememberUpdatedState(isFocused)
    rememberUpdatedState(isMuted)
    val currentShouldPlay = rememberUpdatedState(shouldPlay)
    val currentVerticalDrag = rememberUpdatedState(onVerticalDrag)
    val currentOnChangeDefinition = rememberUpdatedState(onChangeDefinition)
    val currentShowFullPlayerPopup = rememberUpdatedState(showFullPlayerPopup)
    val currentOnProgressFor5Sec = rememberUpdatedState(onProgressFor5Sec)
    val currentOnCovered = rememberUpdatedState(onCovered)
    val currentOnFirstPlayed = rememberUpdatedState(onFirstPlayed)
    val currentReportDroppedFrames = rememberUpdatedState(reportDroppedFrames)
    // Keyed on both videoId and videoIndex, so the five-second flag starts false again whenever
    // either changes.
    val isMovedFiveSec = remember(videoId, videoIndex) { mutableStateOf(false) }
    val currentIsMovedFiveSec = rememberUpdatedState(isMovedFiveSec)
    val restrictionListener = remember(videoId) {
        object : RestrictionListener {
            override fun onRestricted(preview: PreviewStreamModel?) {
                showExitMessage(currentVerticalDrag, preview)
            }
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // autoplayLocked and lastReportedPositionMs are mutable boxes shared by the playback-change,
    // event and progress handlers of this one callback set, so their values persist across player
    // events until videoId changes.
    val playerCallbacks = remember(videoId) {
        val autoplayLocked = Ref.BooleanRef()
        val lastReportedPositionMs = Ref.LongRef()

        PlayerCallbacks(
            { isPlaying: Boolean ->
                handleIsPlayingChanged(
                    autoplayLocked,
                    currentShouldPlay,
                    mediaController,
                    coroutineScope,
                    currentIsMovedFiveSec.value,
                    currentOnFirstPlayed,
                    isPlaying
                )
            },
            { event: Int ->
                handlePlaybackState(
                    currentIsFocused,
                    currentOnChangeDefinition,
                    autoplayLocked,
                    mediaController,
                    currentOnProgressFor5Sec,
                    currentShowFullPlayerPopup,
                    lastReportedPositionMs,
                    currentIsMovedFiveSec.value,
                    event
                )
            },
            {
                invokeCurrent(currentOnCovered)
            },
            {
                    playTimeMs, totalTimeMs ->
                handleProgress(
                    lastReportedPositionMs,
                    currentIsFocused,
                    currentShowFullPlayerPopup,
                    playTimeMs,
                    totalTimeMs
                )
            },
            { title: String?, message: String, action: ShortFormPopupType ->
                showPopup(currentVerticalDrag, title, message, action)
            },
            timeoutMessage
        )
    }

    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { ctx: Context ->
            setupVideoView(
                mediaController,
                playerCallbacks,
                restrictionListener,
                ctx
            )
        }
    )

    // 미디어/스케일/시스템 미디어 제어 설정
    LaunchedEffect(videoId, videoIndex, titleModel) {
        // Runs again whenever the id, index or model changes, passing the shouldPlay value current
        // at that moment to the new source.
        mediaController.apply {
            setSystemMediaControlEnabled(false)
            setScaleMode(ScaleType.ASPECT_FIT)
            setMediaSource(
                titleModel,
                currentShouldPlay.value
            )
        }
    }

    // 영상 전환 시 오디오 트랙 활성화
    LaunchedEffect(videoIndex) {
        mediaController.enableAudioTrack()
    }

    // Reset on index or id change, so a new item is not rewound the first time it is composed
    // unfocused.
    val hasBeenFocused = remember(videoIndex, videoId) { mutableStateOf(false) }

    // 한 번 포커스를 받은 뒤 포커스를 잃으면 처음 위치로 되돌린다.
    LaunchedEffect(isFocused, videoIndex) {
        if (isFocused) {
            writeBooleanState(hasBeenFocused, true)
        } else {
            // An item that has never had focus keeps its position; only one that gained focus and
            // then lost it is sent back to 0 ms.
            if (readBooleanState(hasBeenFocused)) {
                mediaController.seekTo(0L, false)
            }
        }
    }

    // Because playToggleKey, seekTargetTimeMs and the five-second flag are keys, a change in any
    // of them applies pause or resume again even when shouldPlay itself is unchanged.
    LaunchedEffect(shouldPlay, videoIndex, playToggleKey, seekTargetTimeMs, readBooleanState(isMovedFiveSec)) {
        if (!shouldPlay) mediaController.pause() else mediaController.resume()
    }

    // When the flag turns true, onComplete fires one second later. If the flag changes within that
    // second, the effect is cancelled and onComplete is not called.
    LaunchedEffect(readBooleanState(isMovedFiveSec)) {
        if (isFlagSet(isMovedFiveSec)) {
            delay(1000L)
            onComplete()
        }
    }

    // The registration made through this DisposableEffectScope is disposed and redone whenever
    // videoId changes, matching the controller's lifetime.
    DisposableEffect(videoId) {
        bindPlayer(
            playback,
            mediaController,
            currentReportDroppedFrames,
        )
    }
}
