/*
 * Small helpers that connect the AI streaming screen's Compose UI to AiStreamingActions, the view
 * model and auth gate event callbacks. Share sheet visibility lives in one MutableState<Boolean>:
 * openShareSheet sets it, hideShareSheet clears it, and ShareButton remembers a click lambda keyed
 * on that state. Auth gate actions are routed by the stream's play type and the action name. The
 * panel and row builders read the current state and pass its fields to the content-building
 * functions.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarania.domain.model.SnsShareType
import com.quarania.wavveplayer.toolkit.PlaySpeed
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateEvent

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

private fun shareStream(uiState: AiStreamingState, context: Context, type: SnsShareType) {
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
    uiState: State<AiStreamingState>,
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

private fun updateKeepScreenOn(view: View, uiState: State<AiStreamingState>) {
    // Each call overwrites the View flag, so the screen stays awake only while the current state's
    // keepScreenOn is true.
    view.keepScreenOn = uiStateOf(uiState).keepScreenOn
}
