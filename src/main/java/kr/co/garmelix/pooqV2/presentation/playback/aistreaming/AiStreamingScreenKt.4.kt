/*
 * Lays out the AI streaming player area inside a BoxWithConstraints. On a foldable in the playback
 * phase, the screen is split at the hinge: the prompt bar goes below it and the player region
 * above it. Otherwise the player region fills the box. The player surface sits under an overlay
 * chosen by the phase (loading, error, ended or replay), then the fading controls, dialogs, speed
 * control and prompt input follow unless the UI is hidden. Everything reads one UI-state snapshot
 * per composition, and user input flows out through AiStreamingActions, with a few calls going
 * straight to the view model.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.window.layout.FoldingFeature
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.ai.AiVideoRequestDialog
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.ClipPlayerSpeedControl

/**
 * Color.Unspecified gives the replay box no fill of its own, so the player surface beneath stays
 * visible.
 */
private val backgroundColor = Color.Unspecified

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
                        Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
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
                                        .clickable { actions.onStopVideo() },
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
