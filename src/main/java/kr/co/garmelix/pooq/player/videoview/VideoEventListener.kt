package kr.co.garmelix.pooq.player.videoview

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.priterix.player.model.TrackInfo

/**
 * What a player view asks of its host and tells it while playing. VideoView wraps the host's
 * listener in one of its own and hands that one to the player view.
 */
interface VideoEventListener {
    fun isQvod(): Boolean

    fun getPlayTime(): Int

    fun getDefaultResolution(): String

    fun isForeground(): Boolean

    fun isTablet(): Boolean

    fun isPreRollAdPlaying(): Boolean

    fun onBookmarkListener()

    fun onDurationListener()

    fun onProgressListener(videoPosition: Int)

    /**
     * Only hosts that play ads between the content need these ticks.
     */
    fun onAdProgressListener(videoPosition: Int) {
    }

    fun onPrepare()

    fun onStartComplete()

    fun onResumeComplete()

    fun onStopComplete()

    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int)

    fun onBufferBegin()

    fun onBufferUpdate(percent: Int)

    fun onBufferEnd()

    fun onSeekComplete(isSeekEndPosition: Boolean)

    fun changeBitrate(bitrate: Long)

    fun requestDefaultAudioTrack(audioTrackList: ArrayList<TrackInfo>)

    fun requestDefaultTextTrack(textTrackList: ArrayList<TrackInfo>)

    fun onError(errorString: String)

    fun onComplete()

    fun metadataReceived(metaData: TextInformationFrame)

    fun onFileNotFound()
}
