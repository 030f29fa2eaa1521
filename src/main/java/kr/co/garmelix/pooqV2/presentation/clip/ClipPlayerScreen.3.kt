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
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.quarania.wavveplayer.player.AdController
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.SystemMediaControlActionHandler
import com.quarania.wavveplayer.player.SystemMediaControlActions
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.WDSSnackBar
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.DetailNavigationViewModel
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGate
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateViewType
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.PlaybackUnavailableContent
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.PreviewBanner
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.rememberPlaybackAuthGate
import kr.co.garmelix.pooqV2.utils.Utils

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
