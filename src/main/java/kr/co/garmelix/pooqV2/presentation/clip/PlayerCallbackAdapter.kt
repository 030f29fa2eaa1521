/*
 * Implements the player's OpenAccessVideoCallback for the clip screen. It routes player events
 * into the clip view model, the navigation view model, and Compose states for errors, messages,
 * popups, overlay, preview and completion. Stream access decides whether playback continues or
 * stops with an exit popup or an error message. State codes drive media-session metadata, system
 * control actions and picture-in-picture requests. The overlay state works as a shared flag:
 * popups and stream denial set it, successful access clears it, and preview completion checks it
 * first.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarania.wavveplayer.model.ProxyMetadata
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.OpenAccessVideoCallback
import com.quarania.wavveplayer.player.SystemMediaControlActions
import com.quarania.wavveplayer.player.QuaraniaVideoView
import com.quarania.wavveplayer.toolkit.STATE_COMPLETE
import com.quarania.wavveplayer.toolkit.STATE_READY
import com.quarania.wavveplayer.toolkit.STATE_RELEASE
import com.quarania.wavveplayer.toolkit.STATE_SEEK_COMPLETE
import com.quarania.wavveplayer.toolkit.STATE_STOP
import com.quarania.wavveplayer.toolkit.Stage
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.DetailNavigationViewModel
import kr.co.garmelix.pooqV2.utils.DebugLogger

internal class PlayerCallbackAdapter(
  private val vodContentState: State<VodContentModel?>,
  private val viewModel: ClipPlayerViewModel,
  private val errorState: MutableState<Pair<Boolean, String?>?>,
  private val messageState: MutableState<Pair<Boolean, String?>?>,
  private val streamTypeState: MutableState<StreamType?>,
  private val controller: MediaController,
  private val context: Context,
  private val popupState: MutableState<PlayerState?>,
  private val overlayState: MutableState<Boolean>,
  private val previewState: MutableState<PreviewStreamModel?>,
  private val completedState: MutableState<Boolean>,
  private val videoView: QuaraniaVideoView,
  private val navViewModel: DetailNavigationViewModel,
  private val activity: Activity,
  private val onPlayingChanged: (Boolean) -> Unit,
  private val domainType: DomainType,
  private val primaryFlag: State<Boolean>,
  private val secondaryFlag: State<Boolean>,
  private val actions: SystemMediaControlActions,
) : OpenAccessVideoCallback {
    /**
     * Answers from the view model's playing value.
     */
    override fun iAdPlaying(): Boolean = viewModel.getPlaying().value

    override fun onAudioTrackChanged(audioTrackList: List<TrackInfoModel>) {
        viewModel.setAudioTracks(audioTrackList)
    }

    override fun onChangedBitrate(bitrate: Long) = Unit

    override fun onError(errorString: String) {
        DebugLogger.logDebug("PlayerScreenView", "onError : $errorString")
        // The error is stored as true paired with the error text; messageState uses the same pair
        // shape.
        errorState.value = true to errorString
    }

    override fun onMessage(message: String) {
        messageState.value = true to message
    }

    override fun onMessagePopup(title: String?, message: String?, button: String?) {
        // Error and message states are cleared first, so only the new popup is left alongside the
        // overlay.
        clearTapState(errorState)
        clearTapState(messageState)
        setGestureState(popupState, PlayerState.PopupMessageFactory.create(title, message, button))
        setOverlayVisible(overlayState, true)
    }

    override fun onMetaData(metadata: ProxyMetadata) = Unit

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        DebugLogger.logDebug("onPlayWhenReadyChanged", "playWhenReady : $playWhenReady")
        // One flag fans out to several places: the screen stays on, the PiP actions and the PiP
        // request follow it, and the caller's onPlayingChanged receives it, all with the same
        // value.
        videoView.setKeepScreenOn(playWhenReady)
        viewModel.setPlayWhenReady(playWhenReady)
        navViewModel.updatePipActions(activity, playWhenReady)
        navViewModel.requestPipMode(playWhenReady, controller)
        onPlayingChanged(playWhenReady)
    }

    override fun onPreviewCompleted() {
        // The overlay check makes this run once: after the first call sets the overlay, later
        // calls return here until something hides it again.
        if (isOverlayVisible(overlayState)) return
        setOverlayVisible(overlayState, true)
        viewModel.resetWatchedTime()
        viewModel.stopTimer()
        controller.stop()
        setStateFlag(completedState, true)
    }

    override fun onStageEvent(stage: Stage) {
        when (stage) {
            // EARLY_STAGE displays the content, and LATE_STAGE starts it from the watched time
            // kept in the view model; other stages are ignored.
            Stage.EARLY_STAGE -> vodContentState.value?.let { displayVodContent(ContentType.VOD, it) }
            Stage.LATE_STAGE ->
                vodContentState.value?.let { playClipContentAt(
                    ContentType.VOD,
                    it,
                    viewModel.getWatchedTime(),
                ) }
            else -> Unit
        }
    }

    override fun onStateChanged(stateCode: Int) {
        // Every code is stored in the view model before any branch runs; codes other than
        // STATE_READY, STATE_STOP, STATE_RELEASE, STATE_COMPLETE and STATE_SEEK_COMPLETE do nothing
        // more.
        viewModel.setPlaybackState(stateCode)
        when (stateCode) {
            STATE_READY -> {
                // For STATE_READY, the stream type, the system media metadata and the control
                // actions are refreshed from the current content and flags before PiP is requested
                // with true.
                streamTypeState.value = controller.getStreamType()
                vodContentState.value?.let { content ->
                    controller.setSystemMediaControlMetadata(
                        buildMediaMetadata(content, domainType, primaryFlag.value, secondaryFlag.value),
                    )
                }
                val action = actions
                // copy keeps the play/pause and seek settings from the stored actions and takes
                // its other two arguments from the current primary and secondary flags.
                controller.setSystemMediaControlActions(action.copy(
                    action.playPauseEnabled,
                    action.playPauseHandledByCaller,
                    action.seekHandledByCaller,
                    primaryFlag.value,
                    secondaryFlag.value,
                ))
                navViewModel.requestPipMode(true, controller)
            }
            STATE_STOP, STATE_RELEASE, STATE_COMPLETE -> {
                navViewModel.requestPipMode(false, controller)
            }
            STATE_SEEK_COMPLETE -> {
                // STATE_SEEK_COMPLETE sends the view model back to position 0.
                viewModel.updatePosition(currentPosition = 0L)
            }
        }
    }

    override fun onStreamingAccess(stream: StreamModel) {
        // A new stream access first clears errors, messages, the popup and the overlay, and
        // records the stream type and preview, so a playable stream leaves no stale state behind.
        clearTapState(errorState)
        clearTapState(messageState)
        setGestureState(popupState, null)
        setOverlayVisible(overlayState, false)
        streamTypeState.value = stream.play
        setPreviewStream(previewState, stream.preview)
        // Playback stops when the stream is NotAvailable, or when it is a Preview whose playUrl is
        // null or blank; a Preview with a URL continues.
        if (stream.play == StreamType.NotAvailable ||
            (stream.play == StreamType.Preview && stream.playUrl.isNullOrBlank())
        ) {
            controller.stop()
            val preview = stream.preview
            setOverlayVisible(overlayState, true)
            // An exit popup is shown when either exitTitle or exitMessage is non-blank. With a
            // null preview both checks fail, so the generic play_n_error string is shown as a
            // message instead.
            if (!preview?.exitTitle.isNullOrBlank() || !preview?.exitMessage.isNullOrBlank()) {
                setGestureState(
                    popupState,
                    PlayerState.PopupMessageFactory.create(
                        preview?.exitTitle,
                        preview?.exitMessage,
                        preview?.exitBtn,
                    ),
                )
            } else {
                messageState.value = true to context.getString(R.string.play_n_error)
            }
        }
    }

    override fun onTextTrackChanged(textTrackList: List<TrackInfoModel>) {
        viewModel.setTextTracks(textTrackList)
    }

    override fun onTimeLineChanged(position: Long, duration: Long) {
        viewModel.updatePosition(position, duration)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) = Unit
}
