/*
 * Provides a player FrameLayout with a black background that hands its public calls to a single
 * ModuleController bound to this view. The controller is built on first use, so creating the view
 * does no player setup. Most methods return the controller's Int result or value unchanged.
 * getBufferedPosition combines two controller values, getCurrentAudioLanguage falls back to a
 * default, and the video and text track lists are converted from TrackInfo to TrackItem. The view
 * inflates no child layout of its own here; any content comes from the controller.
 */
package com.priterix

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.priterix.log.EventReporter
import com.priterix.modulecontroller.ModuleController
import com.priterix.player.model.TrackInfo
import com.priterix.utils.PlaybackType
import com.priterix.utils.Resolution
import com.priterix.utils.ScaleType
import com.priterix.utils.QuaraniaLog
import com.quarania.mediaplayer.model.SubtitleStyle
import com.quarania.mediaplayer.model.TrackItem

public class QuaraniaPlayer : FrameLayout, UserInfoSetter {
    /**
     * by lazy creates the controller on first access and then reuses it, so all calls share its
     * state, including the listener, DRM data and user info set earlier.
     */
    private val mModuleController: ModuleController by lazy {
        ModuleController(this)
    }

    constructor(context: Context) : super(context)

    /**
     * Passes defStyleAttr 0, so no default style attribute from the theme is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Runs for both constructors, so every instance starts black before any video is drawn.
     */
    init {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Hands all eleven values to the controller in the same order and returns its Int result. The
     * nullable arguments reach the controller as null.
     */
    override fun setUserInfo(
        guid: String,
        apiKey: String,
        credential: String,
        pooqZone: String?,
        partner: String?,
        permit: String?,
        service: String?,
        profileId: String?,
        userNumber: String?,
        loginType: String?,
        userIp: String?
    ): Int {
        return mModuleController.setUserInfo(guid, apiKey, credential, pooqZone, partner, permit, service, profileId, userNumber, loginType, userIp)
    }

    public fun isPlaying(): Boolean {
        return mModuleController.isPlayerReady
    }

    public fun isBuffering(): Boolean {
        return mModuleController.isPlaying
    }

    public fun isSeekable(): Boolean {
        return mModuleController.isBuffering
    }

    public fun isLive(): Boolean {
        return mModuleController.isDash
    }

    public fun getVideoFormat(): String {
        return mModuleController.videoDescription
    }

    public fun getVideoCodec(): String {
        return mModuleController.videoLabel
    }

    public fun getVideoResolution(): String {
        return mModuleController.videoResolution
    }

    public fun getCurrentAudioLanguage(): String {
        // When no audio track is selected, or the selected track has no name, the undetermined
        // language code "und" is returned.
        return mModuleController.selectedAudioTrack?.trackName ?: "und"
    }

    public fun getCurrentSubtitleLanguage(): String {
        return mModuleController.textTrackLabel
    }

    public fun getAudioSampleMimeType(): String {
        return mModuleController.audioTrackLabel
    }

    public fun getCurrentScaleMode(): ScaleType {
        return mModuleController.scaleMode
    }

    public fun setScaleMode(scaleType: ScaleType): Int {
        return mModuleController.setScaleMode(scaleType)
    }

    public fun getPlayBackRate(): Float {
        return mModuleController.playbackRate
    }

    public fun setPlayBackRate(rate: Float): Int {
        return mModuleController.setPlaybackRate(rate)
    }

    public fun setPlayerViewSize(width: Int, height: Int) {
        return mModuleController.setResizePlayerView(width, height)
    }

    public fun getPlayerViewWidth(): Int {
        return mModuleController.playerViewWidth
    }

    public fun getPlayerViewHeight(): Int {
        return mModuleController.playerViewHeight
    }

    public fun selectSubtitle(groupIndex: Int, trackIndex: Int): Int {
        return mModuleController.setTextTrack(groupIndex, trackIndex)
    }

    public fun selectAudioTrack(groupIndex: Int, trackIndex: Int): Int {
        return mModuleController.setAudioTrack(groupIndex, trackIndex)
    }

    public fun setMuted(mute: Boolean): Int {
        return mModuleController.setMute(mute)
    }

    public fun setVolume(volume: Float): Int {
        return mModuleController.setVolume(volume)
    }

    public fun getVolume(): Float {
        return mModuleController.volume
    }

    public fun getPlaybackState(): Int {
        return mModuleController.pause()
    }

    public fun openUri(uri: String, positionMs: Long): Int {
        return mModuleController.play(uri, positionMs)
    }

    public fun playContent(
        contentId: String,
        contentType: PlaybackType,
        quality: Resolution,
        positionMs: Long,
        isInstant: Boolean
    ): Int {
        return mModuleController.playContent(contentId, contentType, quality, positionMs, isInstant)
    }

    public fun pause(): Int {
        return mModuleController.pause()
    }

    public fun play(): Int {
        return mModuleController.resume()
    }

    public fun stop(): Int {
        return mModuleController.release()
    }

    public fun shutdown(): Int {
        return mModuleController.stop()
    }

    public fun getPlayerState(): Int {
        return mModuleController.resume()
    }

    public fun seekTo(positionMs: Long): Int {
        return mModuleController.seek(positionMs)
    }

    public fun release(): Int {
        return mModuleController.disableTextTrack()
    }

    public fun setDrmInfo(licenseUrl: String, drmMetaData: HashMap<String, String>, drmType: String) {
        mModuleController.setDrmMeta(licenseUrl, drmMetaData, drmType)
    }

    public fun getDuration(): Long {
        return mModuleController.duration
    }

    public fun getCurrentPosition(): Long {
        return mModuleController.currentPosition
    }

    public fun getBitrate(): Int {
        return mModuleController.getBitrate()
    }

    public fun getRemainBufferTime(): Long {
        return mModuleController.remainBufferTime
    }

    /**
     * The position up to which media is buffered: the current position plus the buffer still ahead.
     */
    public fun getBufferedPosition(): Long {
        return mModuleController.currentPosition + mModuleController.remainBufferTime
    }

    public fun getPreparedTimeMs(): Long {
        return mModuleController.preparedTimeMs
    }

    public fun getVideoWidth(): Int {
        return mModuleController.videoWidth
    }

    public fun getVideoHeight(): Int {
        return mModuleController.videoHeight
    }

    public fun setBandwidthRange(minBandwidth: Int, maxBandwidth: Int): Int {
        return mModuleController.setMinMaxBandwidth(minBandwidth, maxBandwidth)
    }

    public fun setAutoPlay(auto: Boolean) {
        return mModuleController.setAutoPlay(auto)
    }

    /**
     * The global log switch is set first, so logging is already on or off when the controller
     * reacts to the same flag.
     */
    public fun setDebug(debug: Boolean) {
        QuaraniaLog.setEnabled(debug)
        mModuleController.setDebug(debug)
    }

    public fun setListener(listener: UserInfoSetter.PlayerEventListener) {
        mModuleController.setListener(listener)
    }

    public fun setNetworkHeader(headers: Map<String, String>?) {
        mModuleController.setNetworkHeader(headers)
    }

    public fun getSelectedAudioTrack(): TrackItem? {
        return mModuleController.selectedAudioTrack
    }

    public fun setPlaybackLogListener(listener: EventReporter) {
        mModuleController.setPlaybackLogListener(listener)
    }

    public fun setSubtitleStyle(subtitleStyle: SubtitleStyle) {
        mModuleController.setSubtitleStyle(subtitleStyle)
    }

    public fun setSupportAudioFocus(support: Boolean) {
        mModuleController.setSupportAudioFocus(support)
    }

    /**
     * Returns the controller's audio list as it is, while the video and text lists below are
     * converted and may be null.
     */
    public fun getAudioTrackList(): List<TrackItem> {
        return mModuleController.audioTrackGroups
    }


    /**
     * Returns null for a null or empty list. Otherwise it returns one TrackItem per TrackInfo, in
     * the same order, copying id, name, language and both indices and passing 0 as the last
     * argument. For example, two tracks with supported values 1 and 0 give two items whose check
     * flags are true and false.
     */
    private fun toTrackItems(trackList: ArrayList<TrackInfo>?): ArrayList<TrackItem>? {
        if (trackList != null && trackList.isNotEmpty() && trackList.size >= 1) {
            var tracks = ArrayList<TrackItem>()
            trackList.forEach {
                // Only a supported value of exactly 1 counts as checked; 0, 2 or any other value
                // gives false.
                var isCheck = it.supported == 1
                tracks?.add(TrackItem(it.id, it.name, it.language, it.groupIndex, it.trackIndex, isCheck, 0))
            }
            return tracks
        }

        return null
    }

    /**
     * Converts the controller's video tracks; the result is null when that list is null or empty.
     */
    public fun getVideoTrackList(): ArrayList<TrackItem>? {
        return toTrackItems(mModuleController.videoTrackList)
    }

    /**
     * Converts the controller's text tracks, with the same rule of null for a null or empty list.
     */
    public fun getTextTrackList(): ArrayList<TrackItem>? {
        return toTrackItems(mModuleController.textTrackList)
    }
}
