/*
 * Helpers the clip player screen hands its remembered states to: the gate for commands from the
 * system media controls and the picture-in-picture actions, the registration of the media action
 * receiver for as long as the screen is composed, the dialog of a player error message, the retry
 * of the error overlay and the media session subtitle.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.DetailNavigationViewModel

/**
 * A command runs only while the screen is resumed or shown in picture-in-picture, and never while
 * the error overlay or a player popup covers the player.
 */
internal fun shouldRunOnResume(
    lifecycleOwner: LifecycleOwner,
    activity: Activity?,
    viewModel: ClipPlayerViewModel,
    controller: MediaController,
    overlayState: MutableState<Boolean>,
    popupState: MutableState<PlayerState?>,
): Boolean {
    if (overlayState.value || popupState.value != null) return false
    return lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
        activity?.isInPictureInPictureMode == true ||
        viewModel.inPictureInPictureFlow.value
}

/**
 * Registers the media action receiver for the navigation view model's actions; the returned
 * result stops the watch timer and unregisters it.
 */
internal fun observePlayerLifecycle(
    context: Context,
    detailNavigationViewModel: DetailNavigationViewModel,
    viewModel: ClipPlayerViewModel,
    controller: MediaController,
    contentState: State<VodContentModel?>,
    errorState: MutableState<Pair<Boolean, String?>?>,
    messageState: MutableState<Pair<Boolean, String?>?>,
    activity: Activity?,
    lifecycleOwner: LifecycleOwner,
    overlayState: MutableState<Boolean>,
    popupState: MutableState<PlayerState?>,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val receiver = ClipPlayerMediaActionReceiver(
        viewModel,
        controller,
        contentState,
        errorState,
        messageState,
        activity,
        lifecycleOwner,
        overlayState,
        popupState,
    )
    ContextCompat.registerReceiver(
        context,
        receiver,
        detailNavigationViewModel.actionFilter,
        ContextCompat.RECEIVER_NOT_EXPORTED
    )
    return ReceiverUnregisterEffect(viewModel, context, receiver)
}

/**
 * Shows the player's error message in a dialog, which is dismissed when the message changes or
 * the screen leaves the composition.
 */
internal fun onDisposeEffect(
    context: Context,
    message: String,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val dialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(R.string.str_ok, null)
        .show()
    return DialogDismissEffect(dialog)
}

/**
 * Clears every state that selects the error overlay, so the player view is built again and loads
 * the source, and asks the re-authentication effect to open the gate.
 */
internal fun retryPlayback(
    errorState: MutableState<Pair<Boolean, String?>?>,
    messageState: MutableState<Pair<Boolean, String?>?>,
    popupState: MutableState<PlayerState?>,
    overlayState: MutableState<Boolean>,
    authRequestState: MutableState<Boolean>,
) {
    clearTapState(errorState)
    clearTapState(messageState)
    popupState.value = null
    overlayState.value = false
    authRequestState.value = true
}

/**
 * The program title of the clip, or an empty string.
 */
internal fun buildSubtitle(model: VodContentModel): String = model.programTitle.orEmpty()
