/*
 * Events the player sends outward: state, play-when-ready, time line, track lists, bitrate, video
 * size, metadata, errors and messages. It also asks iAdPlaying. onStageEvent has an empty default
 * body, so implementers may leave it out.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.model.ProxyMetadata
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.toolkit.PlayState
import com.quarania.wavveplayer.toolkit.Stage

interface VideoCallback {
    fun onAudioTrackChanged(audioTrackList: List<TrackInfoModel>)

    fun onChangedBitrate(bitrate: Long)
    fun onError(errorString: String)

    fun onMessage(message: String)
    fun onMessagePopup(title: String?, message: String?, buttons: String?)
    fun onMetaData(metadata: ProxyMetadata)

    fun onStateChanged(@PlayState state: Int)
    fun onPlayWhenReadyChanged(playWhenReady: Boolean)
    fun onTextTrackChanged(textTrackList: List<TrackInfoModel>)
    fun onTimeLineChanged(position: Long, duration: Long)
    fun onVideoSizeChanged(width: Int, height: Int)

    fun iAdPlaying(): Boolean
    fun onStageEvent(stage: Stage) {}
    fun onAdStarted() {}
    fun onAdFinished() {}
    fun onAdTimesChanged(times: List<Int>) {}
}
