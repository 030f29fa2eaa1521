/*
 * Forwards every content, playback, track, quality, scaling, cast, PIP and system media control
 * request to an optional Commander. When no Commander is attached, commands do nothing and queries
 * return fixed fallbacks, so nothing takes effect until commander is assigned. Assigning a
 * different Commander sends all later calls to it.
 */
package com.quarania.wavveplayer.player

import android.net.Uri
import androidx.media3.common.MediaMetadata
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.toolkit.PlaySpeed
import com.quarania.wavveplayer.toolkit.Quality
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.model.content.MovieContentModel
import com.quarania.wvbusiness.domain.model.content.QualityModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import java.util.concurrent.TimeUnit

class MediaController {

    /**
     * The single shared target of every method. Null makes commands silent no-ops and getters
     * return their defaults.
     */
    internal var commander: Commander? = null

    // Content
    fun setMediaSource(vodContentModel: VodContentModel, quality: String) {
        commander?.setMediaSource(vodContentModel, quality)
    }

    fun setMediaSource(movieContentModel: MovieContentModel) {
        commander?.setMediaSource(movieContentModel)
    }

    @JvmOverloads
    fun setMediaSource(vodContentModel: VodContentModel, playWhenReady: Boolean = true) {
        commander?.setMediaSource(vodContentModel, playWhenReady)
    }

    fun setMediaSource(liveContentModel: LiveContentModel, quality: Quality = Quality.FHD) {
        commander?.setMediaSource(liveContentModel, quality)
    }

    fun setMediaSource(aiVodStreamModel: AiVodStreamModel) {
        commander?.setMediaSource(aiVodStreamModel)
    }

    fun getStreamType(): StreamType {
        // With no Commander attached, reports NotAvailable rather than null.
        return commander?.getStreamType() ?: StreamType.NotAvailable
    }

    // Playback
    fun pause() {
        commander?.pause()
    }

    fun resume() {
        commander?.resume()
    }

    fun stop() {
        commander?.stop()
    }

    fun release() {
        commander?.release()
    }

    @JvmOverloads
    fun seekTo(timeInMillis: Long, playWhenReady: Boolean = true): Boolean {
        // Returns the Commander's result, and false when none is attached, so a false result does
        // not tell callers which case occurred.
        return commander?.seek(timeInMillis, playWhenReady) ?: false
    }

    fun enableAudioTrack() {
        commander?.enableAudioTrack()
    }

    fun disableAudioTrack() {
        commander?.disableAudioTrack()
    }

    fun changeTextTrack(trackInfoModel: TrackInfoModel) {
        commander?.changeTextTrack(trackInfoModel)
    }

    fun availableQualityModel(): List<QualityModel> {
        return commander?.availableQualityModel() ?: listOf()
    }

    fun getSelectedQuality(): String {
        // The fallback "1080p" is a fixed literal. It is not taken from availableQualityModel,
        // which returns an empty list in the same detached state.
        return commander?.getSelectedQuality() ?: "1080p"
    }

    fun selectQuality(quality: String) {
        commander?.selectQuality(quality)
    }

    fun getSelectedTextTrack(): TrackInfoModel? {
        return commander?.getSelectedTextTrack()
    }

    fun getSelectedAudioTrack(): TrackInfoModel? {
        return commander?.getSelectedAudioTrack()
    }

    /**
     * Suspends only inside the Commander's call. With no Commander it returns at once.
     */
    suspend fun changeAudioTrack(trackInfoModel: TrackInfoModel) {
        commander?.changeAudioTrack(trackInfoModel)
    }

    fun getPlaybackSpeed(): PlaySpeed {
        return commander?.getPlaybackSpeed() ?: PlaySpeed.SPEED1
    }

    fun setPlaybackSpeed(speed: PlaySpeed) {
        commander?.setPlaybackSpeed(speed)
    }

    fun getPlayId(): String? {
        return commander?.getPlayId()
    }

    // Scaling
    fun getScaleMode(): ScaleType {
        return commander?.getScaleMode() ?: ScaleType.NONE
    }

    fun setScaleMode(scaleType: ScaleType) {
        commander?.let { it.setScaleMode(scaleType) }
    }

    // Cast
    fun isCastAllowed(): Boolean {
        return commander?.isCastAllowed() ?: false
    }

    // PIP
    fun isPIPAllowed(): Boolean {
        return commander?.isPIPAllowed() ?: false
    }

    /**
     * The default step is TimeUnit.SECONDS.toMillis(10) = 10000 ms, narrowed to Int. Returns 0
     * when no Commander is attached.
     */
    fun seekToForward(msc: Int = TimeUnit.SECONDS.toMillis(10).toInt()): Long {
        return commander?.seekToForward(msc) ?: 0
    }

    /**
     * Same 10000 ms default as seekToForward, and also 0 when detached.
     */
    fun seekToPrevious(msc: Int = TimeUnit.SECONDS.toMillis(10).toInt()): Long {
        return commander?.seekToPrevious(msc) ?: 0
    }

    fun resizeVideoSize(width: Int, height: Int) {
        commander?.resizeVideoSize(width, height)
    }

    fun setSystemMediaControlEnabled(enabled: Boolean) {
        commander?.setSystemMediaControlEnabled(enabled)
    }

    /**
     * A null metadata is passed through to the Commander unchanged.
     */
    fun setSystemMediaControlMetadata(metadata: MediaMetadata?) {
        commander?.setSystemMediaControlMetadata(metadata)
    }

    fun setSystemMediaControlActions(systemMediaControlActions: SystemMediaControlActions?) {
        commander?.setSystemMediaControlActions(systemMediaControlActions)
    }

    /**
     * Delegates to the Commander's getImageFilePath for the given time. Returns null when
     * detached.
     */
    fun getThumbnailFilePath(time: Long): Uri? {
       return commander?.getImageFilePath(time)
    }

}
