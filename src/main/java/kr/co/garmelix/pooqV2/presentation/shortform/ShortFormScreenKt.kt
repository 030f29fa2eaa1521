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

/**
 * These are separate values even where they are equal: cornerRadius, cornerRadius2 and cornerLarge
 * are all 8.dp, so editing one leaves the others unchanged.
 */
private val thumbnailWidth = 120.dp

private val bottomGradientHeight2 = 240.dp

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

private val bottomGradientHeight = 60.dp

private val fabSize = 40.dp

private val closeButtonSize = 40.dp

private val ShortFormWidthDp = 24.dp

private val actionIconSize = 32.dp

private val gapSmall = 8.dp

private val barHeight = 18.dp

private val borderWidth = 4.dp

private val cornerRadius = 8.dp

/**
 * labelPadding and labelSpacing alias paddingSmall (12.dp) and paddingMedium (20.dp), so changing
 * either base value moves the labels too.
 */
private val labelPadding = paddingSmall

private val labelSpacing = paddingMedium

private val knobSize = 14.dp

private val seekPreviewWidth = 90.dp

private val seekPreviewHeight = 160.dp

private val hairlineWidth = 1.dp

private val cornerRadius2 = 8.dp

private val ShortFormHeightDp = 60.dp

private val cornerLarge = 8.dp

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
    // isReady turns true only at state code 1 in handlePlaybackState, so stops before that are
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
    // Code 1 takes effect even on inactive pages, marking the player ready and hiding loading.
    // Codes 6 and 7 act only on the active page, and all other codes are ignored.
    when (playbackState) {
        1 -> {
            isReady.value = true
            currentOnLoadingChanged.value(false)
        }
        6 -> if (currentIsActive.value) {
            currentOnLoadingChanged.value(true)
        }
        7 -> if (currentIsActive.value) {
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
    model: VodContentModel,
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
    onPageEvent: (Boolean) -> Unit,
    onRetry: () -> Unit,
    onPlayToggle: () -> Unit,
    onItemViewed: () -> Unit,
    onShare: () -> Unit,
    onMute: () -> Unit,
    onExit: () -> Unit,
    onVisibleChange: (Boolean) -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clipToBounds()
    ) {
        // The arguments are positional and in a different order than this function's parameters.
        // Many share a type (Boolean, () -> Unit), so a misordering still compiles and silently
        // swaps behaviour.
        ShortFormPageContent(
            isActive,
            item,
            dialogInfo,
            model,
            page,
            pageCount,
            currentPage,
            showOverlay,
            isPlaying,
            isMuted,
            isSettled,
            isPip,
            onVisibleChange,
            onTap,
            onPlayToggle,
            onShare,
            onMute,
            onRetry,
            showLoading,
            onItemViewed,
            retryCount,
            playbackContext,
            onExit,
            onPageEvent,
            this
        )
    }
}
