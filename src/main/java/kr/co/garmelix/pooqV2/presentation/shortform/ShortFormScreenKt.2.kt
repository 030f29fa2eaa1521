/*
 * Renders one page of a vertical short-form video feed. It draws a centered player slot sized from
 * the available height, a thumbnail that fades out once playback frames arrive, a full-size tap
 * layer, a playback overlay with seek handling, and retry or error UI. The page keeps its own
 * remembered state, keyed on page index, item key and player token, so a new item or player starts
 * fresh. Player callbacks write position, progress and share-target state, and the overlay reads
 * that state back to choose the position it shows and whether seek UI appears.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import com.quarania.wvbusiness.domain.model.content.VodContentModel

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
    onVisible: (Int) -> Unit,
    onItemInfoTap: () -> Unit,
    onNext: () -> Unit,
    onPrev: () -> Unit,
    onRetry: () -> Unit,
    onPlayToggle: () -> Unit,
    onSeekStart: () -> Unit,
    onSeekEnd: (Long) -> Unit,
    onDialogConfirm: () -> Unit,
    boxScope: BoxWithConstraintsScope,
) {
    // Applied with requiredWidth below, so the slot keeps this width even past the box's maxWidth
    // and overflows evenly on both sides.
    val slotHeight = boxScope.maxHeight * ShortFormAspectRatio
    // The player and the tap layer exist only when this page is active, the item has a play
    // source, no dialog is shown and the content model is loaded.
    val hasItemInfo = isActive &&
        ShortFormItemUtils.playSource(item) != null &&
        dialogInfo == null &&
        model != null
    // Starts true so the thumbnail covers the slot; these keys reset it whenever the page, item or
    // player instance changes.
    val frameReady = remember(pageIndex, itemKey, playerToken) { mutableStateOf(true) }
    val nextPending = remember(pageIndex, itemKey, playerToken) { mutableStateOf(false) }
    val nextAllowed = readFlag2(nextPending)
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
    val sharedTarget = remember(pageIndex) { mutableStateOf<ShareTarget?>(null) }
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
    // The screen stays awake only while playing and not paused; the effect reruns when either flag
    // changes.
    LaunchedEffect(isPlaying, isPaused) {
        view.keepScreenOn = isPlaying && !isPaused
    }

    // Clears the seek target once the reported position reaches it, e.g. target 30000 clears at
    // 30000 or more; until then the overlay shows the target rather than the player's position.
    LaunchedEffect(readCurrentLong(currentPositionMs), readTimeState(pendingSeekPosition)) {
        val target = pendingSeekPosition.value ?: return@LaunchedEffect
        if (currentPositionMs.longValue >= target) {
            pendingSeekPosition.value = null
        }
    }
    // Reruns only when the target changes, so a target already at or behind the current position
    // is cleared without waiting for a position update.
    LaunchedEffect(readTimeState(pendingSeekPosition)) {
        val target = pendingSeekPosition.value ?: return@LaunchedEffect
        if (currentPositionMs.longValue >= target) {
            pendingSeekPosition.value = null
        }
    }

    // Passed to the overlay: needs no dialog, a play source, and either the first-frame flag still
    // set or progress ready.
    val showThumbnail = dialogInfo == null &&
        ShortFormItemUtils.playSource(item) != null &&
        (readFlag(frameReady) || readState(progressReady))

    // Each layout pass reports the page's coordinates together with play and pause state through
    // onVisible.
    val pageModifier = with(boxScope) { Modifier.align(Alignment.Center) }
        .requiredWidth(slotHeight)
        .fillMaxHeight()
        .onGloballyPositioned { coords ->
            reportVisibleBounds(isPlaying, isPaused, onVisible, coords)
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
                    { showShareSheet(nextPending) },
                    { showSheet(nextPending) },
                    { playTime, totalTime ->
                        updateLongStates(currentPositionMs, lastPositionMs, playTime, totalTime)
                    },
                    { clearPendingStates(pendingSeekPosition, pendingSeek) },
                    { ready -> updateFlag(progressReady, ready) },
                    { target -> updateDialogType(sharedTarget, target) },
                    readIntState(seekRetryToken),
                    { invokeIfIdle(onSeekStart, pendingSeek, pendingSeekPosition) },
                    onSeekEnd,
                )
            }
        }
        // Visible while the first-frame flag is set, and always when no player exists; it appears
        // instantly and fades out over 80 ms.
        AnimatedVisibility(
            visible = readFlag(frameReady) || !hasItemInfo,
            enter = EnterTransition.None,
            exit = fadeOut(ShortFormOverlayFade),
        ) {
            animatedThumbnail(item, this)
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
            ?: readTimeState(pendingSeekPosition)
            ?: readCurrentLong(currentPositionMs)
        val seekPending = readLongState(pendingSeek) != null
        // Seek UI needs playback running, no dialog, a positive resume position and a share target
        // set by the player.
        val showSeekUi = isPlaying &&
            dialogInfo == null &&
            fallbackResumeMs > 0L &&
            readShareTarget(sharedTarget) != null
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
            { rect -> onRectChanged(containerRect, rect) },
            { syncLongState(currentPositionMs, pendingSeek) },
            { position -> storeLongValue(pendingSeek, position) },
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
        if (dialogInfo.isRetryable()) {
            ShortFormRetryButton(
                onRetry,
                with(boxScope) { Modifier.align(Alignment.Center) },
            )
        }

        // The dialog also requires playback, a popup, the uriCacheKey flag still false and sound
        // unmuted.
        if (isPlaying &&
            dialogInfo.popup() != null &&
            !readStateFlag(uriCacheKey) &&
            !isMuted
        ) {
            val popup = dialogInfo.popup()
            ShortFormErrorDialog(
                dialogInfo,
                popup,
                onRetry,
                { showOverlay(uriCacheKey) },
                onDialogConfirm,
            )
        }
    }
}
