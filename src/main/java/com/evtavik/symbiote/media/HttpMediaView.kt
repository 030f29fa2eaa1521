/*
 * Hosts an HttpMediaPlayer inside an inflated layout, adds a VideoSurfaceView that fills it, and
 * forwards each IMediaController call to the player. The player is built in a property initializer
 * and registers this view as its event listener, so player events reach the on* methods, which
 * relay them to outside listeners through MediaEventBridge. The surface's created and destroyed
 * callbacks attach and detach the player's display. Property order matters: the player exists
 * before init builds the surface, so those callbacks can reach it.
 */
package com.evtavik.symbiote.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.symbiote.Log
import com.evtavik.symbiote.R
import com.evtavik.symbiote.databinding.LayoutHttpMediaViewBinding

private const val TAG = "HttpMediaView"

open class HttpMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbsMediaView(context, attrs, defStyleAttr),
    IMediaController.IMediaEventListener {

    /**
     * Assigned only by initializeVideoLayout; if an override skips that, it stays null and the
     * surface-callback methods, setScalingMode and the size update in onVideoSizeChanged do
     * nothing.
     */
    var surfaceView: VideoSurfaceView? = null
    protected set
    @JvmField
    protected var mMediaPlayer: HttpMediaPlayer? = createMediaPlayer()

    private val baseBinding: LayoutHttpMediaViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_http_media_view, this, true)

    /**
     * Duplicates are kept: adding one listener twice stores it twice, and each
     * removeOnMediaEventListener call drops only its first occurrence.
     */
    private var externalListeners = mutableListOf<IMediaController.IMediaEventListener>()

    init {
        baseBinding.root.let { rootView ->
            initializeVideoLayout(context, rootView)
        }
    }


    /**
     * A null listener is ignored here and in addOnMediaEventListener.
     */
    override fun removeOnMediaEventListener(listener: IMediaController.IMediaEventListener?) {
        listener?.also {
            externalListeners.remove(it)
        }
    }

    override fun addOnMediaEventListener(listener: IMediaController.IMediaEventListener?) {
        listener?.also {
            externalListeners.add(it)
        }
    }

    open protected fun createMediaPlayer() : HttpMediaPlayer {
        Log.d(TAG, "createMediaPlayer()")

        val mediaPlayer =  HttpMediaPlayer(context)
        // Without this registration the player would not call the on* methods below, and outside
        // listeners would get none of its events.
        mediaPlayer.addOnMediaEventListener(this)
        return mediaPlayer
    }

    open protected fun initializeVideoLayout(context: Context, parent: ViewGroup) {
        Log.d(TAG, "initializeVideoLayout()")
        val surfaceView = VideoSurfaceView(context)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            // CENTER_IN_PARENT keeps the surface centred whenever it measures smaller than this
            // layout.
            addRule(CENTER_IN_PARENT)
        }
        parent.addView(surfaceView, layoutParams)
        surfaceView.holder.addCallback(
        object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                Log.d(TAG, "surfaceChanged()")
            }

            // The new surface is handed to the player so it can render; after release the player
            // is null and nothing is attached.
            override fun surfaceCreated(holder: SurfaceHolder) {
                Log.d(TAG, "surfaceCreated()")
                mMediaPlayer?.also {
                    it.setDisplay(holder)
                }
            }

            // Detaching here stops the player from drawing to a surface that is no longer valid
            // once this callback returns.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Log.d(TAG, "surfaceDestroyed()")
                mMediaPlayer?.also {
                    it.setDisplay(null)
                }
            }

        }
        )

        this.surfaceView = surfaceView
    }


    override fun removeSurfaceCallback(callback: SurfaceHolder.Callback?) {
        surfaceView?.also { surfaceView ->
            surfaceView.holder?.also { holder ->
                holder.removeCallback(callback)
            }
        }
    }

    /**
     * Extra callbacks get the same surface lifecycle as the internal one that attaches the player;
     * with no surface view the call is dropped.
     */
    override fun addSurfaceCallback(callback: SurfaceHolder.Callback?) {
        surfaceView?.also { surfaceView ->
            surfaceView.holder?.also { holder ->
                holder.addCallback(callback)
            }
        }
    }

    override fun setVolume(volume: Float) {
        mMediaPlayer?.volume = volume
    }

    override fun getVolume(): Float {
        return mMediaPlayer?.volume ?: 0f
    }

    /**
     * The mode goes to the surface view, not the player, so it only takes effect while surfaceView
     * is set.
     */
    override fun setScalingMode(mode: Int) {
        Log.d(TAG, "setScalingMode() $mode")
        surfaceView?.setScalingMode(mode)
    }

    /**
     * With no player, for example after release, this returns STATE_IDLE. The other getters also
     * fall back: volume 0, stopped true, speed 1.
     */
    override fun getState(): Int {
        return mMediaPlayer?.state ?: IMediaController.STATE_IDLE
    }

    override fun start(startPosition: Int) {
        mMediaPlayer?.start(startPosition)
    }

    override fun start() {
        mMediaPlayer?.start()
    }

    override fun stop() {
        mMediaPlayer?.stop()
    }

    override fun pause() {
        mMediaPlayer?.pause()
    }

    /**
     * The player is released, listeners are cleared so nothing more is relayed, then the reference
     * is nulled; a second call does nothing, and no code here creates a new player afterwards.
     */
    override fun release() {
        mMediaPlayer?.release()
        externalListeners.clear()
        mMediaPlayer = null
    }

    override fun setDataSource(url: String?) {
        mMediaPlayer?.setDataSource(url)
    }

    override fun setDataSource(url: String?, headers: Map<String, String>?) {
        mMediaPlayer?.setDataSource(url, headers)
    }

    override fun isLive(): Boolean {
        return mMediaPlayer?.isLive() ?: false
    }

    override fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying() ?: false
    }

    override fun isPaused(): Boolean {
        return mMediaPlayer?.isPaused() ?: false
    }

    override fun getCurrentPosition(): Int {
        return mMediaPlayer?.currentPosition ?: 0
    }

    override fun getDuration(): Int {
        return mMediaPlayer?.duration ?: 0
    }

    override fun isStopped(): Boolean {
        return mMediaPlayer?.isStopped() ?: true
    }

    override fun seekTo(position: Int) {
        mMediaPlayer?.seekTo(position)
    }

    override fun seekForTimeShift(position: Long) {
        mMediaPlayer?.seekForTimeShift(position)
    }

    override fun getPlaySpeed(): Float {
        return mMediaPlayer?.playSpeed ?: 1f
    }

    override fun setPlaySpeed(playSpeed: Float) {
        mMediaPlayer?.playSpeed = playSpeed
    }

    override fun setDrmInfo(id: String?, password: String?, url: String?) {
        mMediaPlayer?.setDrmInfo(id, password, url)
    }

    override fun setContentId(contentId: String?) {
        mMediaPlayer?.setContentId(contentId)
    }

    override fun getVideoWidth(): Int {
        return mMediaPlayer?.videoWidth ?: 0
    }

    override fun getVideoHeight(): Int {
        return mMediaPlayer?.videoHeight ?: 0
    }

    /**
     * Each relay passes the live externalListeners list to MediaEventBridge rather than a copy.
     */
    override fun onPreparing() {
        MediaEventBridge.notifyPreparing(externalListeners)
    }

    override fun onPrepared() {
        MediaEventBridge.notifyPrepared(externalListeners)
    }

    override fun onStarted() {
        MediaEventBridge.notifyStarted(externalListeners)
    }

    /**
     * The surface view gets the new source size before listeners are notified; for a 1280x720
     * stream both receive 1280 and 720.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        surfaceView?.setVideoSourceSize(width, height)
        MediaEventBridge.notifyVideoSizeChanged(externalListeners, width, height)
    }

    override fun onSeekStart() {
        MediaEventBridge.notifySeekStart(externalListeners)
    }

    override fun onSeekComplete() {
        MediaEventBridge.notifySeekComplete(externalListeners)
    }

    override fun onProgress(position: Int, duration: Int) {
        MediaEventBridge.notifyProgress(externalListeners, position, duration)
    }

    override fun onBufferingBegin() {
        MediaEventBridge.notifyBufferingBegin(externalListeners)
    }

    override fun onBufferingEnd() {
        MediaEventBridge.notifyBufferingEnd(externalListeners)
    }

    override fun onPaused() {
        MediaEventBridge.notifyPaused(externalListeners)
    }

    override fun onStopped() {
        MediaEventBridge.notifyStopped(externalListeners)
    }

    override fun onCompletion() {
        MediaEventBridge.notifyCompletion(externalListeners)
    }

    /**
     * The restart uses the parameterless start() and passes no position, so onError(-100506) only
     * calls start() and listeners hear nothing, while any other code, such as 1, goes to
     * notifyError; after release the restart does nothing.
     */
    override fun onError(error: Int) {
        when (error) {
            // these error codes restart playback instead of being reported
            -100506, -100507 -> {
                start()
            }

            else -> {
                MediaEventBridge.notifyError(externalListeners, error)
            }
        }
    }
}
