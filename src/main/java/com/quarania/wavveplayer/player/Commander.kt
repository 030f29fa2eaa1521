/*
 * Declares the operations a player backend must offer: playback and seeking, speed and scale,
 * tracks and quality, media sources, thumbnails, system media controls and ad playback.
 * AdController holds one as nullable state and forwards its ad calls to the ad-prefixed methods.
 * It collects adStatePublisher and adBreaksPublisher through flatMapLatest, and routes the post
 * methods only after adSetupWith has run. Defaults declared here on seek and setMediaSource apply
 * to every caller using this type. Kotlin forbids overriding members from redeclaring them, so
 * implementers inherit the same defaults.
 */
package com.quarania.wavveplayer.player

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.MediaMetadata
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.toolkit.PlaySpeed
import com.quarania.wavveplayer.toolkit.Quality
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wvadplayer.delegate.ControllerDelegate
import com.quarania.wvadplayer.model.State
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.model.content.MovieContentModel
import com.quarania.wvbusiness.domain.model.content.QualityModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import kotlinx.coroutines.flow.StateFlow

/**
 * A command and control (C2) interface for the wavveplayer.
 *
 * This interface defines the primary contract for controlling media playback, managing player
 * state, integrating with system media controls, and handling ad playback. It serves as the central
 * hub for player interactions.
 */
internal interface Commander {
  /*
   * Playback control related API
   */

  /**
   * Pauses the media playback.
   */
  fun pause()

  /**
   * Releases all media resources used by the player.
   */
  fun release()

  /**
   * Resumes the media playback.
   */
  fun resume()

  /**
   * Seeks to the specified media timestamp in milliseconds (msc).
   */
  fun seek(msc: Long, playWhenReady: Boolean = true): Boolean

  /**
   * Stops the media playback.
   */
  fun stop()

  /**
   * Sets the playback speed.
   */
  fun setPlaybackSpeed(speed: PlaySpeed)
  /**
   * Returns a PlaySpeed, the same type setPlaybackSpeed takes, so a read value can be passed
   * straight back to the setter.
   */
  fun getPlaybackSpeed(): PlaySpeed

  /**
   * Scaling is expressed as a ScaleType, and getScaleMode returns the same type, so a caller can
   * read the current mode before switching.
   */
  fun setScaleMode(scaleType: ScaleType)
  fun getScaleMode(): ScaleType


  /**
   * Moves the playback forward by the given milliseconds.
   */
  fun seekToForward(msc: Int): Long

  /**
   * Moves the playback backward by the given milliseconds.
   */
  fun seekToPrevious(msc: Int): Long


  /**
   * The current playing ID.
   */
  fun getPlayId(): String?

  /**
   * The stream type of the current playing content.
   */
  fun getStreamType(): StreamType?

  /*
   * Player state related API
   */

  /**
   * Indicates whether casting is allowed for the current playback session.
   */
  fun isCastAllowed(): Boolean

  /**
   * Indicates whether Picture-in-Picture (PiP) mode is allowed.
   */
  fun isPIPAllowed(): Boolean

  /*
   * Tracks related API
   */

  /**
   * Retrieves a list of available video qualities for the current content.
   */
  fun availableQualityModel(): List<QualityModel>?

  /**
   * Changes the audio track.
   */
  suspend fun changeAudioTrack(
    trackInfoModel: TrackInfoModel,
  )

  /**
   * Changes the text (subtitle) track.
   */
  fun changeTextTrack(trackInfoModel: TrackInfoModel)

  /**
   * Disables the audio track.
   */
  fun disableAudioTrack()

  /**
   * Enables the audio track.
   */
  fun enableAudioTrack()

  /**
   * Gets the currently selected audio track.
   */
  fun getSelectedAudioTrack(): TrackInfoModel

  /**
   * Retrieves the currently selected quality setting.
   */
  fun getSelectedQuality(): String?

  /**
   * Gets the currently selected text (subtitle) track.
   */
  fun getSelectedTextTrack(): TrackInfoModel

  /**
   * Selects a video quality using a string identifier.
   */
  fun selectQuality(quality: String)

  /*
   * Set media source APIs
   */

  fun setMediaSource(aiVodStreamModel: AiVodStreamModel)
  /**
   * Takes quality as a String, the same form used by selectQuality and getSelectedQuality.
   */
  fun setMediaSource(vodContentModel: VodContentModel, quality: String)
  /**
   * Because playWhenReady has a default, setMediaSource(vodContentModel) resolves to this
   * overload. The quality overload needs an explicit String, so the two never clash for a single
   * argument.
   */
  fun setMediaSource(vodContentModel: VodContentModel, playWhenReady: Boolean = true)
  /**
   * Movie content takes neither a quality nor a play flag here.
   */
  fun setMediaSource(movieContentModel: MovieContentModel)
  /**
   * Live content takes a Quality object rather than the String identifier used by the VOD
   * overload.
   */
  fun setMediaSource(liveContentModel: LiveContentModel, quality: Quality)

  /**
   * Resizes the video surface to the given width and height.
   */
  fun resizeVideoSize(width: Int, height: Int)

  /*
   * Thumbnail related
   */

  /**
   * Retrieves a frame image from the video content at a specific timestamp.
   *
   * @param time The timestamp in milliseconds.
   * @return The URI of the frame image file, or null.
   */
  fun getImageFilePath(time: Long): Uri?

  /*
   * System media control related API
   */

  /**
   * Enable or disable the system media session for this player.
   * @param enabled true to enable, false to disable.
   */
  fun setSystemMediaControlEnabled(enabled: Boolean)
  /**
   * Update metadata displayed by system media controls
   * @param metadata MediaMetadata
   */
  fun setSystemMediaControlMetadata(metadata: MediaMetadata?)
  /**
   * register callbacks for system media control events.
   * @param actions SystemMediaControlActions
   */
  fun setSystemMediaControlActions(actions: SystemMediaControlActions?)

  /** Forwards the full screen button visibility to the player. */
  fun postFullScreenButtonVisibility(visibility: Int)

  /** Forwards whether the host is in Picture-in-Picture mode. */
  fun postIsInPictureInPictureMode(isPictureInPictureMode: Boolean)

  /*
   * Ad playback APIs
   */

  /** Returns ad break positions. */
  fun adGetBreaks(): List<Int>

  /** Returns the type string describing the ad currently being served. */
  fun adGetCommercialType(): String

  /** Returns whether an ad is currently active. */
  fun adIsActive(): Boolean

  /** Pauses the ad playback. */
  fun adPause()

  /** Releases any ad resources. */
  fun adRelease()

  /** Resumes the ad playback. */
  fun adResume()

  /**
   * Binds ad playback to a host that is at once a LifecycleOwner, a ViewModelStoreOwner and a
   * ControllerDelegate. AdController stores this call as a pending setup and invokes it once both
   * a view and a Commander are present. Post calls queued before that run only afterwards, so they
   * reach a Commander that has already been set up.
   */
  fun <T> adSetupWith(view: T)
    where T : LifecycleOwner, T : ViewModelStoreOwner, T : ControllerDelegate

  /** Publishes ad playback state. */
  val adStatePublisher: StateFlow<State>

  /** Publishes ad break positions. */
  val adBreaksPublisher: StateFlow<List<Int>>
}
