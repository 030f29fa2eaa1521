/*
 * Holds the UI state of a clip player as StateFlows that the screen observes through its getters,
 * and turns player events into that state through setter methods. Playback flags (play-when-ready,
 * playback state, playing, controls visible) all run through updateTimer, which adds up watched
 * time from SystemClock.elapsedRealtime while the conditions hold. A resume point for playback
 * after an auth interruption is captured by capturePosition or changeQuality, stored by the
 * returned callback, and taken once per content id by takePendingRecovery. The class also builds
 * display strings (ad countdown, menu sections, quality and speed labels) and player click log
 * models.
 */
package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.toolkit.PlaySpeed
import com.quarania.wavveplayer.toolkit.STATE_IDLE
import com.quarania.wavveplayer.toolkit.STATE_READY
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wvadplayer.model.State
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.ActionParamLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickPlayerLogUseCase
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.garmelix.pooqV2.R

/**
 * Every mutable field is paired with a read-only view, so only the methods below change state and
 * observers see each change through the exposed flows.
 */
class ClipPlayerViewModel : ViewModel() {

    /**
     * A counter whose value means nothing by itself; each tickPosition increments it so collectors
     * of positionTickFlow get a new emission even when nothing else changed.
     */
    private val _positionTick = MutableStateFlow(0L)
    val positionTickFlow = _positionTick.asStateFlow()

    /**
     * A resume point: the content it belongs to, the position in milliseconds and the quality to
     * reopen with.
     */
    data class AuthRecovery(val contentId: String, val positionMs: Long, val quality: String)

    private var pendingRecovery: AuthRecovery? = null

    /**
     * Captures the position now, preferring a value saved by capturePosition over the live
     * position clamped to zero, and returns a callback that stores the recovery only when it is
     * invoked later. A position of -1 with nothing saved becomes 0.
     */
    fun changeQuality(contentId: String, quality: String): () -> Unit {
        val recovery = AuthRecovery(
            contentId = contentId,
            quality = quality,
            positionMs = pendingPositionMs ?: playPositionFlow.value.coerceAtLeast(0)
        )

        return {
            applyRecovery(recovery)
        }
    }

    /**
     * Stores the recovery with its requested quality, then ticks the position flow so
     * observers react to the new pending recovery.
     */
    private fun applyRecovery(recovery: AuthRecovery) {
        pendingRecovery = recovery
        tickPosition()
    }

    /**
     * Saves the live position, clamped to at least zero, so a later changeQuality uses it
     * instead of wherever playback has moved since.
     */
    fun capturePosition() {
        pendingPositionMs = playPositionFlow.value.coerceAtLeast(0)
    }

    fun tickPosition() {
        _positionTick.value++
    }

    /**
     * Counts reload requests, starting at 0. Each reloadPlayback raises it, and the player screen,
     * keyed on it, clears its error states and loads the media source again.
     */
    private val _reinitNonce = MutableStateFlow(0L)

    fun reinitNonce(): StateFlow<Long> = _reinitNonce.asStateFlow()

    fun reloadPlayback() {
        _reinitNonce.value++
    }

    private val _playbackState = MutableStateFlow(STATE_IDLE)
    private val playbackStateFlow = _playbackState.asStateFlow()

    private val _textTracks = MutableStateFlow<List<TrackInfoModel>>(emptyList())
    private val textTracksFlow = _textTracks.asStateFlow()

    /**
     * compareAndSet against the value just read acts as a plain set unless another thread changed
     * the list in between, in which case the new list is dropped.
     */
    fun setTextTracks(textTrack: List<TrackInfoModel>) {
        _textTracks.compareAndSet(_textTracks.value, textTrack)
    }

    private val _audioTracks = MutableStateFlow<List<TrackInfoModel>>(emptyList())
    private val audioTracksFlow = _audioTracks.asStateFlow()

    /**
     * Keeps only the first track for each language, so two tracks tagged with the same language
     * show up as one entry.
     */
    fun setAudioTracks(audioTrack: List<TrackInfoModel>) {
        _audioTracks.compareAndSet(_audioTracks.value, audioTrack.distinctBy { it.language })
    }

    private val _playPositionMs = MutableStateFlow(0L)
    private val playPositionFlow: StateFlow<Long> = _playPositionMs.asStateFlow()

    private val _durationMs = MutableStateFlow(0L)
    private val durationFlow: StateFlow<Long> = _durationMs.asStateFlow()

    private val _rating = RatingHandler()
    private val ratingFlow: StateFlow<Int> = _rating.getRatingFlow()

    private val _isPlaying = MutableStateFlow(false)
    private val isPlayingFlow: StateFlow<Boolean> = _isPlaying.asStateFlow()

    private val _controlsVisible = MutableStateFlow(true)
    private val controlsVisibleFlow: StateFlow<Boolean> = _controlsVisible.asStateFlow()

    private val _guideTimeMs = MutableStateFlow(0L)
    private val guideTimeFlow = _guideTimeMs.asStateFlow()

    private val _showGuide = MutableStateFlow(false)
    private val showGuideFlow = _showGuide.asStateFlow()

    private val _controllerShowing = MutableStateFlow(true)
    private val controllerShowingFlow = _controllerShowing.asStateFlow()

    private val _playWhenReady = MutableStateFlow(true)
    private val playWhenReadyFlow = _playWhenReady.asStateFlow()

    /**
     * Any change to play-when-ready can start or stop the watched-time timer, so the timer is
     * re-evaluated right after the write.
     */
    fun setPlayWhenReady(playWhenReady: Boolean) {
        _playWhenReady.compareAndSet(_playWhenReady.value, playWhenReady)
        updateTimer()
    }

    private val _watchedTimeMs = MutableStateFlow(0L)
    private val watchedTimeFlow = _watchedTimeMs.asStateFlow()

    /**
     * elapsedRealtime at the moment the current timed segment began; it means something only while
     * isTimerRunning is true.
     */
    private var playStartTime = 0L
    private var isTimerRunning = false

    private val _playing = MutableStateFlow(false)
    private val playingFlow: StateFlow<Boolean> = _playing.asStateFlow()

    private val _locked = MutableStateFlow(false)
    private val lockedFlow: StateFlow<Boolean> = _locked.asStateFlow()

    private val _inPictureInPicture = MutableStateFlow(false)
    val inPictureInPictureFlow: StateFlow<Boolean> = _inPictureInPicture.asStateFlow()

    /**
     * Plain set, so observers of inPictureInPictureFlow see every change.
     */
    fun setInPictureInPicture(inPictureInPicture: Boolean) {
        _inPictureInPicture.value = inPictureInPicture
    }

    /**
     * Case-insensitive, so "100P" and "100p" both match.
     */
    fun is100pQuality(mediaController: MediaController): Boolean {
        return mediaController.getSelectedQuality().equals("100p", true)
    }

    /**
     * PiP is allowed only when the 100p quality is selected and the controller also permits it.
     */
    fun canEnterPip(mediaController: MediaController): Boolean {
        return is100pQuality(mediaController) && mediaController.isPIPAllowed()
    }

    /**
     * True on API level 30 and below.
     */
    fun isLegacySdk(): Boolean {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
    }

    private val _overlayType = MutableStateFlow(OverlayType.NONE)
    private val _overlayLevel = MutableStateFlow(0f)
    private val overlayTypeFlow: StateFlow<OverlayType> = _overlayType.asStateFlow()
    private val overlayLevelFlow: StateFlow<Float> = _overlayLevel.asStateFlow()

    private val _scaleType = MutableStateFlow("")
    private val scaleTypeFlow: StateFlow<String> = _scaleType.asStateFlow()

    private val _remainText = MutableStateFlow<AnnotatedString>(AnnotatedString(""))
    private val remainTextFlow: StateFlow<AnnotatedString> = _remainText.asStateFlow()

    private val _quality = MutableStateFlow("auto_fhd")
    private val qualityFlow: StateFlow<String> = _quality.asStateFlow()

    private val _aspectMode = MutableStateFlow("fit")
    private val aspectModeFlow: StateFlow<String> = _aspectMode.asStateFlow()

    private val _playSpeed = MutableStateFlow("1.0")
    private val playSpeedFlow: StateFlow<String> = _playSpeed.asStateFlow()

    private val _menuVisible = MutableStateFlow(false)
    private val menuVisibleFlow: StateFlow<Boolean> = _menuVisible.asStateFlow()

    private val _menuType = MutableStateFlow<MenuType?>(null)
    private val menuTypeFlow: StateFlow<MenuType?> = _menuType.asStateFlow()

    private var pendingPositionMs: Long? = null

    /**
     * Posts to the main looper and publishes msg.what + 1 as the rating, so a message with what =
     * 0 gives a rating of 1; the flow starts at 0 before any message arrives.
     */
    private class RatingHandler : Handler(Looper.getMainLooper()) {
        private val _ratingTimeMs = TimeUnit.SECONDS.toMillis(3)
        private val _rating = MutableStateFlow(0)
        private val _rating2 = _rating.asStateFlow()
        fun getRatingFlow(): StateFlow<Int> = _rating2
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            _rating.value = msg.what + 1
        }
    }

    /**
     * The timer runs only while all four hold at once: play-when-ready is set, playback state
     * equals STATE_READY, the playing flag is false and the controls are hidden. Any other
     * combination stops it and banks the time so far.
     */
    private fun updateTimer() {
        if (_playWhenReady.value && _playbackState.value == STATE_READY && !_playing.value && !_controlsVisible.value) {
            startTimer()
        } else {
            stopTimer()
        }
    }

    fun setControlsVisible(isVisible: Boolean) {
        _controlsVisible.value = isVisible
        updateTimer()
    }

    fun setPlaying(isPlaying: Boolean) {
        _playing.value = isPlaying
        updateTimer()
    }

    fun setScaleType(scaleType: String) {
        _scaleType.value = scaleType
    }

    /**
     * The guide is flagged visible only when asked for and the time is non-zero, so
     * setGuideTime(0, true) still hides it.
     */
    fun setGuideTime(timeInMillis: Long, showGuide: Boolean = false) {
        _guideTimeMs.value = timeInMillis
        _showGuide.value = showGuide && timeInMillis != 0L
    }

    /**
     * Calling it while already running does nothing, so repeated updateTimer calls don't reset the
     * start of the segment.
     */
    private fun startTimer() {
        if (isTimerRunning) return
        isTimerRunning = true
        playStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Adds the elapsed segment to the total, clamped at zero, then marks the timer stopped; a
     * second call before the next start adds nothing.
     */
    fun stopTimer() {
        if (!isTimerRunning) return
        _watchedTimeMs.value += max(0L, SystemClock.elapsedRealtime() - playStartTime)
        playStartTime = 0L
        isTimerRunning = false
    }

    fun getPlaying(): StateFlow<Boolean> {
        return playingFlow
    }

    /**
     * Includes the running segment without stopping the timer. For example, 5000 ms banked with a
     * segment started 2000 ms ago returns 7000, and the timer keeps going.
     */
    fun getWatchedTime(): Long {
        if (!isTimerRunning) {
            return _watchedTimeMs.value
        }
        return _watchedTimeMs.value + max(0L, SystemClock.elapsedRealtime() - playStartTime)
    }

    /**
     * Drops the running segment as well as the banked total, so time since the last start is not
     * counted.
     */
    fun resetWatchedTime() {
        _watchedTimeMs.value = 0L
        playStartTime = 0L
        isTimerRunning = false
    }

    /**
     * Truncates down to whole seconds and maps zero or negative input to 0; 2999 becomes 2000 and
     * -5 becomes 0.
     */
    private fun roundToSecond(value: Long): Long {
        if (value <= 0) return 0L
        return (value / 1000) * 1000
    }

    /**
     * Position and duration are stored in whole seconds. While isPlayingFlow is true only
     * user-driven updates are applied; otherwise every update is applied. Each write is a
     * compareAndSet against the stored value rounded to seconds, so it goes through only when the
     * stored value is already whole-second.
     */
    fun updatePosition(
        currentPosition: Long? = null, duration: Long? = null,
        updateByUser: Boolean = false, isComplete: Boolean = false
    ) {
        if (isPlayingFlow.value) {
            if (updateByUser) {
                currentPosition?.let {
                    _playPositionMs.compareAndSet(roundToSecond(_playPositionMs.value), roundToSecond(it))
                }
                duration?.let {
                    _durationMs.compareAndSet(roundToSecond(_durationMs.value), roundToSecond(it))
                }
            }

        } else {
            currentPosition?.let {
                _playPositionMs.compareAndSet(roundToSecond(_playPositionMs.value), roundToSecond(it))
            }
            duration?.let {
                _durationMs.compareAndSet(roundToSecond(_durationMs.value), roundToSecond(it))
            }
        }
        // Only user-driven updates change the playing flag, which becomes the opposite of
        // isComplete: a finished clip marks it not playing.
        if (updateByUser) {
            _isPlaying.compareAndSet(_isPlaying.value, !isComplete)
        }
    }

    fun setPlaybackState(state: Int) {
        _playbackState.compareAndSet(_playbackState.value, state)
        updateTimer()
    }

    fun updateControllerShowing(isVisible: Boolean) {
        _controllerShowing.compareAndSet(_controllerShowing.value, isVisible)
    }

    /**
     * Type and level are written separately, so a collector may briefly see the new type with the
     * old level.
     */
    fun setOverlay(type: OverlayType, level: Float) {
        _overlayType.value = type
        _overlayLevel.value = level
    }

    fun setRemainText(remainText: AnnotatedString) {
        _remainText.value = remainText
    }

    /**
     * Resets only the type; the last level is kept until the next setOverlay.
     */
    fun clearOverlay() {
        _overlayType.value = OverlayType.NONE
    }

    /**
     * The type is written before the visibility, so a collector that reacts to visibility already
     * sees the right menu type.
     */
    fun showMenu(menuType: MenuType? = null) {
        _menuType.value = menuType
        _menuVisible.value = true
    }

    fun hideMenu() {
        _menuVisible.value = false
        _menuType.value = null
    }

    /**
     * Locking always closes any open menu; unlocking leaves the menu closed.
     */
    fun setLocked(isLock: Boolean) {
        _locked.value = isLock
        if (isLock) {
            hideMenu()
        }
    }

    /**
     * Drops both the stored recovery and any position saved by capturePosition.
     */
    fun clearPending() {
        pendingRecovery = null
        pendingPositionMs = null
    }

    /**
     * One-shot: both pending values are cleared even when the id doesn't match, so a recovery for
     * another clip is discarded rather than kept.
     */
    fun takePendingRecovery(contentId: String): AuthRecovery? {
        val recovery = pendingRecovery
        pendingRecovery = null
        pendingPositionMs = null
        return if (recovery?.contentId == contentId) recovery else null
    }

    fun getOverlayTypeFlow() = overlayTypeFlow

    fun getOverlayLevelFlow() = overlayLevelFlow

    /**
     * Shows text only for the PREPARE state and only while the rounded-up countdown is 1 to 5. For
     * example, remainTime 2500 ms gives 2 + 1 = 3, while 5000 ms gives 6 and returns empty text.
     * The digits are bold in the ad marker colour; indexOf finds them at index 0 because the text
     * starts with the number.
     */
    fun buildAdCountdown(context: Context, state: State): AnnotatedString {
        val prepare = state as? State.PREPARE ?: return AnnotatedString("")
        val countdown = TimeUnit.MILLISECONDS.toSeconds(prepare.remainTime) + 1
        if (countdown !in 1..5) return AnnotatedString("")
        val colorText = countdown.toString()
        val fullText = "${countdown}초 뒤 광고 재생"
        val color = Color(ContextCompat.getColor(context, R.color.ad_marker_yellow))
        val colorStart = fullText.indexOf(colorText)
        val colorEnd = colorStart + colorText.length
        return with(AnnotatedString.Builder()) {
            append(fullText)
            addStyle(SpanStyle(color = color, fontWeight = FontWeight.Bold), colorStart, colorEnd)
            toAnnotatedString()
        }
    }

    /**
     * Quality items come from the given sources in their order, ratio items from every ScaleType
     * except NONE, and speed items from every PlaySpeed.
     */
    fun buildMenuSections(context: Context, isLandscape: Boolean, qualitySources: List<QualitySource>): List<MenuSection> {
        val qualities = qualitySources.map { quality ->
            MenuItem(value = quality.id, label = qualityLabel(context, quality.id, quality.marks))
        }

        val ratios = ScaleType.entries.filter { it != ScaleType.NONE }.map { ScaleType ->
            MenuItem(value = ScaleType.name, label = scaleLabel(ScaleType))
        }

        val speeds = PlaySpeed.entries.map { speed ->
            MenuItem(value = speed.name, label = getSpeedLabel(context, speed.speed))
        }

        val sections = listOf(
            MenuSection(MenuType.QUALITY, "화질", "화질설정", qualities),
            MenuSection(MenuType.RATIO, "화면비율", "화면비율 설정", ratios),
            MenuSection(MenuType.SPEED, "재생속도", "재생속도 설정", speeds)
        )

        // In landscape the speed section is dropped, leaving only quality and ratio.
        return if (isLandscape) sections.filterNot { it.type == MenuType.SPEED } else sections
    }

    /**
     * Known ids are matched in upper case so "1080p" and "1080P" give the same string resource;
     * unknown ids are shown as they are.
     */
    fun qualityLabel(context: Context, qualityId: String, marks: String?): String {
        val label =
            when (qualityId.uppercase(Locale.getDefault())) {
                "100P" -> context.getString(R.string.player_setting_audio_mode)
                "2160P" -> context.getString(R.string.quality_uhd)
                "1080P" -> context.getString(R.string.quality_fhd)
                "720P" -> context.getString(R.string.quality_hd)
                "480P" -> context.getString(R.string.quality_sd)
                "360P" -> context.getString(R.string.player_setting_quality_mobile)
                else -> qualityId
            }

        // A marks value of "F", in either case, appends the free tag; null or any other marks
        // leave the label unchanged.
        if (marks.equals("F", true)) {
            return "$label (" + context.getString(R.string.tag_free) + ")"
        }
        return label
    }

    /**
     * NONE maps to an empty label, and buildMenuSections never offers it.
     */
    fun scaleLabel(scaleType: ScaleType): String {
        return when (scaleType) {
            ScaleType.ASPECT_FIT -> "원본비율"
            ScaleType.SCREEN_FILL -> "꽉찬화면"
            ScaleType.ASPECT_FILL -> "비율유지 확대"
            ScaleType.NONE -> ""
        }
    }

    fun getSpeedLabel(context: Context, speed: Float): String {
        // "0.##" drops trailing zeros: 1.25 becomes "1.25", 0.5 becomes "0.5" and 1.0 becomes "1".
        val speedText = DecimalFormat("0.##").format(speed)
        // Only normal speed (exactly 1f) gets the extra suffix after the formatted rate.
        return if (speed == 1f) context.resources.getString(R.string.setting_playback_rate_title, speedText) + " " +
                context.resources.getString(R.string.setting_initial_playback_rate_suffix)
        else
            context.resources.getString(R.string.setting_playback_rate_title, speedText)
    }

    /**
     * Uses the same "0.##" formatting as getSpeedLabel, so a 1.5 speed shows as "1.5" inside the
     * button_speed string.
     */
    fun formatButtonSpeed(context: Context, speed: Float): String {
        val speedText = DecimalFormat("0.##").format(speed)
        return context.resources.getString(R.string.button_speed, speedText)
    }

    fun getPositionFlow(): StateFlow<Long> {
        return playPositionFlow
    }

    fun getDurationFlow(): StateFlow<Long> {
        return durationFlow
    }

    fun getTextTracksFlow(): StateFlow<List<TrackInfoModel>> {
        return textTracksFlow
    }

    fun getAudioTracksFlow(): StateFlow<List<TrackInfoModel>> {
        return audioTracksFlow
    }

    fun getControllerShowingFlow(): StateFlow<Boolean> {
        return controllerShowingFlow
    }

    fun getGuideTimeFlow(): StateFlow<Long> {
        return guideTimeFlow
    }

    fun getShowGuideFlow(): StateFlow<Boolean> {
        return showGuideFlow
    }

    fun getAspectModeFlow(): StateFlow<String> {
        return aspectModeFlow
    }

    fun getRemainTextFlow(): StateFlow<AnnotatedString> {
        return remainTextFlow
    }

    fun getIsPlayingFlow(): StateFlow<Boolean> {
        return isPlayingFlow
    }

    fun getPlaybackStateFlow(): StateFlow<Int> {
        return playbackStateFlow
    }

    fun getControlsVisibleFlow(): StateFlow<Boolean> {
        return controlsVisibleFlow
    }

    fun getLockedFlow(): StateFlow<Boolean> {
        return lockedFlow
    }

    fun getMenuVisibleFlow(): StateFlow<Boolean> {
        return menuVisibleFlow
    }

    fun getMenuTypeFlow(): StateFlow<MenuType?> {
        return menuTypeFlow
    }

    fun getPlayWhenReadyFlow(): StateFlow<Boolean> {
        return playWhenReadyFlow
    }

    /**
     * Returns an empty string when the model is null or has no episode title.
     */
    fun getEpisodeTitleOrEmpty(contentModel: VodContentModel?): String {
        return contentModel?.episodeTitle ?: ""
    }

    /**
     * Builds the log model without sending it; the caller must pass it on to be sent.
     */
    fun buildClickLog(contentId: String?, actionItem: String, contentType: ContentType): LoggerModel.PlayerLoggerModel {
        return LoggerModel.PlayerLoggerModel(
            currentLogger = CurrentLogger("full_player"),
            actionLogger = ActionLogger(
                "button_click",
                actionItem,
                ActionParamLogger(
                    JsonObject().apply {
                        addProperty("id", contentId)
                        addProperty("type", contentType.type)
                    }
                )
            )
        )
    }

    /**
     * The same as buildClickLog, plus a second parameter object with a fixed "sec" value of "10".
     */
    fun buildSkipLog(contentId: String?, actionItem: String, contentType: ContentType): LoggerModel.PlayerLoggerModel {
        return LoggerModel.PlayerLoggerModel(
            currentLogger = CurrentLogger("full_player"),
            actionLogger = ActionLogger(
                "button_click",
                actionItem,
                ActionParamLogger(
                    JsonObject().apply {
                        addProperty("id", contentId)
                        addProperty("type", contentType.type)
                    },
                    JsonObject().apply {
                        addProperty("sec", "10")
                    }
                )
            )
        )
    }

    /**
     * Unlike the two builders above, this builds a "seek" click log and sends it at once through a
     * new use case instance.
     */
    fun sendSeekLog(contentId: String?, contentType: ContentType) {
        val playerLoggerModel = LoggerModel.PlayerLoggerModel(
            currentLogger = CurrentLogger("full_player"),
            actionLogger = ActionLogger(
                "button_click",
                "seek",
                ActionParamLogger(
                    JsonObject().apply {
                        addProperty("id", contentId)
                        addProperty("type", contentType.type)
                    }
                )
            )
        )
        SendOnClickPlayerLogUseCase().execute(playerLoggerModel)
    }
}
