/*
 * Lower-level player events: progress, ad progress, buffering, duration, seek completion, errors
 * with an ErrorType, and audio and text track lists passed to the requestDefault methods. No
 * member has a default body, so every implementer must define all of them, including both
 * onDurationListener overloads.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.toolkit.PlayState

interface VideoListener {

    fun onAdProgressListener(positionInMillis: Long)

    fun onBookmarkListener()

    fun onBufferUpdate(percent: Int)

    fun onChangedBitrate(bitrate: Long)

    fun onDurationListener()

    fun onDurationListener(durationInMillis: Long)

    fun onError(errorString: String, errorType: ErrorType)

    fun onFileNotFound()

    fun onMessage(message: String)

    fun onMetaData(value: String)

    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)

    fun onProgressListener(positionInMillis: Long)

    fun onSeekComplete(isSeekEndPosition: Boolean)

    fun onStateChanged(@PlayState state: Int)

    fun onVideoSizeChanged(width: Int, height: Int)

    fun requestDefaultAudioTrack(audioTrackList: List<TrackInfoModel>)

    fun requestDefaultTextTrack(textTrackList: List<TrackInfoModel>)

    fun iAdPlaying(): Boolean

    fun isPreRollAdPlaying(): Boolean
}
