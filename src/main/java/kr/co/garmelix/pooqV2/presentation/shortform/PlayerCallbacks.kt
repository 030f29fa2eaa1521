package kr.co.garmelix.pooqV2.presentation.shortform

import com.quarania.wavveplayer.model.ProxyMetadata
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.player.VideoCallback

/**
 * The player events a short-form page listens to, handed on to the page's handlers: play/pause
 * changes, state codes, the first frame size, the time line and the player's popups and errors.
 * An error without text shows the time-out message.
 */
class PlayerCallbacks(
    private val onIsPlayingChanged: (Boolean) -> Unit,
    private val onPlaybackState: (Int) -> Unit,
    private val onFirstFrame: () -> Unit,
    private val onProgress: (Long, Long) -> Unit,
    private val onPopup: (String?, String, ShortFormPopupType) -> Unit,
    private val timeoutMessage: String,
) : VideoCallback {
    override fun onAudioTrackChanged(audioTrackList: List<TrackInfoModel>) = Unit

    override fun onChangedBitrate(bitrate: Long) = Unit

    override fun onError(errorString: String) {
        onPopup(null, errorString.ifBlank { timeoutMessage }, ShortFormPopupType.RETRY)
    }

    override fun onMessage(message: String) = Unit

    override fun onMessagePopup(title: String?, message: String?, buttons: String?) {
        onPopup(title, message ?: timeoutMessage, ShortFormPopupType.CONFIRM)
    }

    override fun onMetaData(metadata: ProxyMetadata) = Unit

    override fun onStateChanged(state: Int) = onPlaybackState(state)

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) = onIsPlayingChanged(playWhenReady)

    override fun onTextTrackChanged(textTrackList: List<TrackInfoModel>) = Unit

    override fun onTimeLineChanged(position: Long, duration: Long) = onProgress(position, duration)

    override fun onVideoSizeChanged(width: Int, height: Int) = onFirstFrame()

    override fun iAdPlaying(): Boolean = false
}
