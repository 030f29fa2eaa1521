/*
 * Joins AiStreamingActivity to its view model and screen. attach takes the AiStreamingViewModel
 * from the activity's ViewModelStore (the same instance AiStreamingPipController resolves) and
 * shows AiStreamingScreen in the given ComposeView; the screen's close and action requests go back
 * through the activity's callbacks. The other calls pass requests and lifecycle steps on to the
 * view model.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class AiStreamingController {
    private var viewModel: AiStreamingViewModel? = null

    fun attach(
        owner: ViewModelStore,
        activity: ComponentActivity,
        containerView: ComposeView,
        onCloseRequested: () -> Unit,
        onActionRequested: (String) -> Unit,
    ) {
        val model = ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())[AiStreamingViewModel::class.java]
        viewModel = model
        containerView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(activity))
        containerView.setContent {
            AiStreamingScreen(viewModel = model, onClose = onCloseRequested, onAction = onActionRequested)
        }
    }

    fun load(request: AiStreamingStatus) {
        viewModel?.prepareForRequest(request)
    }

    /** After a login, join or certification the stream is asked for again with the new rights. */
    fun refresh() {
        viewModel?.restartPlayback()
    }

    fun resume() {
        viewModel?.resumeFromBackground()
    }

    fun pause() {
        viewModel?.pauseForBackground()
    }

    /** The view model itself is cleared with the activity's ViewModelStore. */
    fun release() {
        viewModel = null
    }

    /**
     * Closes the prompt input, the recommended prompts or the speed sheet, whichever is open, and
     * returns true; returns false when none is, so the activity leaves.
     */
    fun handleBackPressed(): Boolean {
        val model = viewModel ?: return false
        val state = model.uiState.value
        when {
            state.isPromptInputVisible -> model.closePromptInput()
            state.isPromptPanelVisible -> model.cancelPromptLoad()
            state.isSpeedSheetVisible -> model.updatePlayingFlag()
            else -> return false
        }
        return true
    }
}
