package com.priterix.player

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import com.priterix.log.EventReporter
import com.priterix.player.core.PlayerCore
import com.priterix.player.model.MediaRequest
import com.priterix.player.model.TrackInfo
import com.priterix.player.utils.CapabilityChecker
import com.priterix.player.utils.Logger
import com.priterix.player.utils.ResizeMode
import com.priterix.player.utils.ScaleMode
import com.priterix.player.utils.TrackType
import com.quarania.mediaplayer.model.SubtitleStyle
import com.quarania.mediaplayer.model.TrackItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class QuaraniaPlayerCore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created once in init and never reassigned here. After getPlayerState() releases it, later
     * calls still go to that same released instance.
     */
    private var player: PlayerCore
    private val logTag = QuaraniaPlayerCore::class.java.simpleName
    private val seekJobs = SupervisorJob()

    /**
     * Runs for every constructor overload, including inflation from XML, so the player exists
     * before any public method is called.
     */
    init {
        player = PlayerCore(false, this)
        player.initializePlayer()
    }

    /**
     * 해상도 정보를 조회합니다.
     * @return 해상도 정보
     */
    fun getVideoResolution(): String {
        return player.getResolution()
    }

    /**
     * 플레이어 뷰의 너비를 반환합니다.
     * @return 플레이어 뷰 너비(px)
     */
    fun getPlayerViewWidth(): Int {
        return player.getViewWidth()
    }

    /**
     * 플레이어 뷰의 높이를 반환합니다.
     * @return 플레이어 뷰 높이(px)
     */
    fun getPlayerViewHeight(): Int {
        return player.getViewHeight()
    }

    /**
     * 현재 재생 중인 비디오 스트림의 실제 너비를 반환합니다.
     * @return 현재 비디오 스트림의 가로 픽셀 크기(px)
     */
    fun getVideoWidth(): Int {
        return player.getVideoWidth()
    }

    /**
     * 현재 재생 중인 비디오 스트림의 실제 높이를 반환합니다.
     * @return 현재 비디오 스트림의 세로 픽셀 크기(px)
     */
    fun getVideoHeight(): Int {
        return player.getVideoHeight()
    }

    /**
     * 재생 시작 시점부터 ready상태까지 걸린 시간을 반환합니다.
     */
    fun getPreparedTimeMs(): Long {
        return player.getStartupTime()
    }

    /**
     * 콘텐츠의 총 길이를 반환합니다.
     * @return 콘텐츠 길이(ms)
     */
    fun getDuration(): Long {
        return player.getDuration()
    }

    /**
     * 현재 재생 위치를 반환합니다.
     * @return 현재 재생 위치(ms)
     */
    fun getCurrentPosition(): Long {
        return player.getCurrentPosition()
    }

    /**
     * 현재 버퍼의 재생 가능 잔여 시간(앞쪽 버퍼)을 반환합니다.
     * @return 잔여 버퍼 시간(ms)
     */
    fun getRemainBufferTime(): Long {
        return player.getBufferedDuration()
    }

    /** 현재 재생 속도를 반환합니다.
     * @return 재생 속도 (배속)
     */
    fun getPlayBackRate(): Float {
        return player.playbackRate
    }

    /**
     * 현재 비트레이트를 반환합니다.
     * @return 비트레이트
     */
    fun getBitrate(): Int {
        return player.getBitrate()
    }


    /**
     * 플레이어의 재생 준비 완료 여부를 반환합니다.
     */
    fun isPrepared(): Boolean {
        return player.isPlaybackReady()
    }

    /**
     * 플레이어의 현재 볼륨을 반환합니다.
     * @return 볼륨 값
     */
    fun getVolume(): Float {
        return player.getVolume()
    }

    /**
     * 현재 재생 중인지 여부를 반환합니다.
     * @return 재생 중이면 true
     */
    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    /**
     * 플레이어의 재생 준비 완료 여부를 반환합니다.
     */
    fun isBuffering(): Boolean {
        return player.isPlaybackReady()
    }


    /**
     * E-AC3 지원 여부를 반환합니다.
     */
    fun isNetworkAvailable(): Boolean {
        return CapabilityChecker.isEac3Supported()
    }

    /**
     * Dolby Vision 재생에 필요한 디스플레이 및 디코더 지원 여부를 반환합니다.
     * @return Dolby Vision 지원 환경이면 true
     */
    fun isWifiAvailable(): Boolean {
        // The && short-circuits: decoder support is only checked when the display supports Dolby
        // Vision.
        return CapabilityChecker.isDolbyVisionDisplaySupported(context)
                && CapabilityChecker.isDolbyVisionSupported()
    }

    /**
     * HDR10 콘텐츠 재생에 필요한 디스플레이 및 디코더 지원 여부를 반환합니다.
     * @return HDR10 지원 환경이면 true
     */
    fun isHdr10Available(): Boolean {
        // The decoder check asks for HDR10+ support and only runs when the display check passes.
        return CapabilityChecker.isHdr10DisplaySupported(context)
                && CapabilityChecker.isHdr10PlusSupported()
    }

    /**
     * Widevine DRM 지원 여부를 반환합니다.
     * @return Widevine 지원 기기면 true
     */
    fun isWidevineAvailable(): Boolean {
        return CapabilityChecker.isWidevineSupported(context)
    }

    /**
     * 현재 오디오 트랙 목록을 반환합니다.
     * @return 오디오 트랙 정보 목록
     */
    fun getAudioTrackGroups(): List<TrackItem> {
        return player.audioTrackGroups
    }

    /**
     * 지정한 트랙 타입의 트랙 정보를 반환합니다.
     * @param trackType 조회할 트랙 타입
     * @return 트랙 정보
     */
    fun getTrackInfo(trackType: Int): TrackInfo? {
        return player.getSelectedTrack(trackType)
    }

    /**
     * 현재 사용 중인 자막 리스트를 반환합니다.
     * @return 자막 정보 리스트
     */
    fun getTextTrackList(): ArrayList<TrackInfo>? {
        return player.getTextTracks()
    }

    /**
     * 현재 비디오 트랙 정보를 반환합니다.
     * @return 비디오 트랙 정보 리스트
     */
    fun getVideoTrackList(): ArrayList<TrackInfo>? {
        return player.getVideoTracks()
    }

    /**
     * 현재 선택된 오디오 트랙을 반환합니다.
     * @return 현재 오디오 트랙
     */
    fun getSelectedAudioTrack(): TrackItem? {
        return player.selectedAudioTrack
    }

    /**
     * 오디오 트랙을 선택하도록 플레이어에 요청합니다.
     * @param groupIndex 변경할 그룹 인덱스
     * @param trackIndex 적용할 트랙 인덱스
     * @return 요청 결과 상태 코드
     */
    fun selectAudioTrack(groupIndex: Int, trackIndex: Int): Int {
        // Audio and text selection share setTrackChange and differ only in the TrackType value
        // passed.
        return player.setTrackChange(TrackType.AUDIO.value, groupIndex, trackIndex)
    }

    /**
     * 자동 설정 여부를 지정합니다.
     * @param auto 자동 설정 사용 여부
     * @return 요청 결과 상태 코드
     */
    fun setAutoBitrate(auto: Boolean): Int {
        return player.setAutoPlay(auto)
    }

    /**
     * 자막 트랙 비활성화를 요청합니다.
     * @return 요청 결과 상태 코드
     */
    fun getAvailableBitrate(): Int {
        return player.disableTextTrack()
    }

    /**
     * ABR 비트레이트 선택을 위한 최소/최대 범위를 지정합니다.
     * @param minBandwidth 최소 비트레이트
     * @param maxBandwidth 최대 비트레이트
     * @return 요청 결과 상태 코드
     */
    fun setBandwidthRange(minBandwidth: Int, maxBandwidth: Int): Int {
        // The range is forwarded as given; nothing here checks that minBandwidth is at most
        // maxBandwidth.
        return player.setBandwidthRange(minBandwidth, maxBandwidth)
    }

    /**
     * 음소거 상태를 설정합니다.
     * @param mute 음소거 여부
     * @return 요청 결과 상태 코드
     */
    fun setMuted(mute: Boolean): Int {
        player.setMute(mute)
        // Always returns 0, whatever setMute does. pausePlayback, resumePlayback, setPlaybackRate
        // and stopPlayback likewise always return 0.
        return 0
    }

    /**
     * 재생을 일시 정지합니다.
     * @return 요청 결과 상태 코드
     */
    fun pausePlayback(): Int {
        player.pause()
        return 0
    }

    /**
     * 콘텐츠 재생을 준비합니다.
     * @param mediaInfo 재생할 미디어 정보 객체
     * @return 요청 결과 상태 코드
     */
    fun prepare(mediaInfo: MediaRequest): Int {
        return player.play(mediaInfo)
    }

    /**
    * 플레이어 해제를 요청합니다.
    * @return 요청 결과 상태 코드
    */
    fun getPlayerState(): Int {
        seekJobs.cancelChildren()
        return player.release()
    }

    /**
     * 일시 정지된 재생을 다시 시작합니다.
     * @return 요청 결과 상태 코드
     */
    fun resumePlayback(): Int {
        player.resume()
        return 0
    }

    /**
     * 디버그 모드를 설정합니다.
     * @param debug 디버깅 로그 출력 여부
     */
    fun setDebug(debug: Boolean) {
        player.setDebugMode(debug)
    }

    /**
     * 플레이어 리스너를 등록합니다.
     * @param listener 이벤트 수신용 리스너 객체
     */
    fun setListener(listener: PlayerListener) {
        player.setPlayerCallback(listener)
    }

    /**
     * 로그 이벤트를 수신할 리스너를 등록합니다.
     * @param listener 로그 리스너 객체
     */
    fun setPlaybackLogListener(listener: EventReporter) {
        player.setStatsListener(listener)
    }

    /**
     * 플레이어 뷰 크기를 동적으로 조정합니다.
     * @param layoutParams 변경할 FrameLayout LayoutParams
     */
    fun setResizePlayerView(layoutParams: FrameLayout.LayoutParams) {
        player.setLayoutParams(layoutParams)
    }

    /**
     * 자막 스타일을 설정합니다.
     * @param subtitleStyle 적용할 자막 스타일 설정 객체
     */
    fun setSubtitleStyle(subtitleStyle: SubtitleStyle) {
        player.setSubtitleStyle(subtitleStyle)
    }

    /**
     * 오디오 포커스 처리 여부를 설정합니다.
     * @param support 포커스 기능 사용 여부
     */
    fun setSupportAudioFocus(support: Boolean) {
        player.setHandleAudioFocus(support)
    }

    /**
     * 재생 속도를 설정합니다.
     * @param rate 설정할 배속 값
     * @return 요청 결과 상태 코드
     */
    fun setPlaybackRate(rate: Float): Int {
        player.playbackRate = rate
        return 0
    }

    /**
     * 디스플레이 영역에 따른 Resize 정책을 설정합니다.
     * @param scaleMode 확대 비율 설정
     * @param viewMode 크기 조정 모드
     * @return 요청 결과 상태 코드
     */
    fun setScaleMode(scaleMode: ResizeMode, viewMode: ScaleMode): Int {
        // The parameter named scaleMode is the ResizeMode and viewMode is the ScaleMode, forwarded
        // in that order.
        return player.setScaleMode(scaleMode, viewMode)
    }

    /**
     * 자막 트랙을 선택하도록 플레이어에 요청합니다.
     * @param groupIndex 변경할 그룹 인덱스
     * @param trackIndex 적용할 트랙 인덱스
     * @return 요청 결과 상태 코드
     */
    fun selectTextTrack(groupIndex: Int, trackIndex: Int): Int {
        return player.setTrackChange(TrackType.TEXT.value, groupIndex, trackIndex)
    }

    /**
     * 재생을 중지합니다.
     * @return 요청 결과 상태 코드
     */
    fun stopPlayback(): Int {
        player.stop()
        return 0
    }

    /**
     * 플레이어의 볼륨을 설정합니다.
     * @param volume 볼륨 값
     * @return 요청 결과 상태 코드
     */
    fun setVolume(volume: Float): Int {
        return player.setVolume(volume)
    }

    /**
     * 특정 시간으로 이동합니다.
     * @param position 이동할 위치(ms)
     * @return 요청 결과 상태 코드
     */
    fun seekTo(position: Long): Int {
        // The seek is dispatched to the main thread in a new scope, so this returns 0 before it
        // runs. getCurrentPosition() called right after may still report the old position. A
        // queued seek is cancelled on release.
        CoroutineScope(Dispatchers.Main + seekJobs).launch {
            player.seekTo(position, 1)
        }
        return 0
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // super runs first so the view has applied the new configuration before the player reacts
        // to it.
        super.onConfigurationChanged(newConfig)
        player.onConfigurationChanged(newConfig)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The player receives the new and previous sizes in px after the view has recorded them.
        player.onLayoutChanged(w, h, oldw, oldh)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.debug(logTag, "info onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        // Detaching only logs; the player is not released here, that happens only through
        // getPlayerState().
        super.onDetachedFromWindow()
        Logger.debug(logTag, "info onDetachedFromWindow")
    }

}
