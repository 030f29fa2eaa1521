/*
 * Media control overlay that reacts to player callbacks by switching between a loading indicator,
 * a play/pause button and an optional refresh button, and passes button taps to the controller and
 * a UI event listener. setMediaController registers this view for the controller's events, and
 * destroy must be called to unregister it. Visibility rules live in setLoadingVisibility,
 * setPlayPauseButtonVisibility and setRefreshButtonVisibilityIfAvailable. The play/pause button's
 * selected flag tracks whether playback was last reported as started.
 */
package com.evtavik.symbiote.media.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.symbiote.Log
import com.evtavik.symbiote.R
import com.evtavik.symbiote.databinding.LayoutMediaControlUiBinding
import com.evtavik.symbiote.media.IMediaController
import com.evtavik.symbiote.media.ui.event.IUiEventListener

open class MediaControlUi : RelativeLayout, IMediaController.IMediaEventListener {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflates through data binding and sets the binding's owner to this view before keeping the
     * binding.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val binding = DataBindingUtil.inflate<LayoutMediaControlUiBinding>(LayoutInflater.from(context), R.layout.layout_media_control_ui, this, true)
        binding.owner = this
        mBaseBinding = binding
    }

    /**
     * The inflated binding, through which subclasses reach its views directly.
     */
    @JvmField protected val mBaseBinding: LayoutMediaControlUiBinding
    @JvmField protected var mMediaController: IMediaController? = null
    @JvmField protected var mEventListener: IUiEventListener? = null
    private var isRefreshButtonUsed = false


    /**
     * Does nothing unless useRefreshButton(true) was called; showing refresh hides play/pause and
     * loading, and any other value brings play/pause back.
     */
    private fun setRefreshButtonVisibilityIfAvailable(visibility: Int) {
        Log.d(TAG, "setRefreshButtonVisibilityIfAvailable() " + visibility)
        if (!isRefreshButtonUsed) return
        setVisibility(mBaseBinding.btnRefresh, visibility)
        if (visibility == View.VISIBLE) {
            setVisibility(mBaseBinding.btnPlayPause, View.GONE)
            setVisibility(mBaseBinding.loading, View.GONE)
        } else {
            setVisibility(mBaseBinding.btnPlayPause, View.VISIBLE)
        }
    }

    fun destroy() {
        mMediaController?.removeOnMediaEventListener(this)
    }

    protected fun setVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }

    protected val controlContainer: ViewGroup
        get() = mBaseBinding.controlContainer

    open fun hideControlDisplay() {
        Log.d(TAG, "hideControlDisplay()")
        val controlContainer = controlContainer
        controlContainer.visibility = View.GONE
    }

    /**
     * Only View.VISIBLE counts as shown, so INVISIBLE reports false.
     */
    fun isControlDisplayShown(): Boolean {
        val controlContainer = controlContainer
        return controlContainer.visibility == View.VISIBLE
    }

    override fun onBufferingBegin() {
        Log.d(TAG, "onBufferingBegin()")
        setLoadingVisibility(View.VISIBLE)
    }

    override fun onBufferingEnd() {
        Log.d(TAG, "onBufferingEnd()")
        setLoadingVisibility(View.GONE)
    }

    override fun onProgress(position: Int, duration: Int) {

    }

    /**
     * Only notifies the listener; no seeking happens here.
     */
    fun onClickFF10(v : View) {
        Log.d(TAG, "onClickFF10()")
        mEventListener?.onFF10Click()
    }

    fun onClickPlayPause(v: View) {
        Log.d(TAG, "onClickPlayPause()")
        mMediaController?.let {
            // A state of 5 or higher pauses playback, or stops it for a live stream; anything
            // lower starts playback.
            if (it.state >= 5) {
                if (it.isLive) {
                    it.stop()
                } else {
                    it.pause()
                }
            }
            else it.start()
        }
        mEventListener?.let {
            // The callback is chosen from the selected flag, which onStarted sets and onPaused and
            // onStopped clear.
            if (mBaseBinding.btnPlayPause.isSelected) it.onPauseClick() else it.onPlayClick()
        }
    }

    fun onClickRefresh(v: View) {
        // Starts the controller directly, then notifies the listener.
        Log.d(TAG, "onClickRefresh()")
        mMediaController?.start()
        mEventListener?.onRefreshClick()
    }

    fun onClickRew10(v : View) {
        Log.d(TAG, "onClickRew10()")
        mEventListener?.onRew10Click()
    }

    /**
     * Completion and errors both reset the UI through onStopped.
     */
    override fun onCompletion() {
        Log.d(TAG, "onCompletion()")
        onStopped()
    }

    override fun onError(errorCode: Int) {
        Log.e(TAG, "onError() " + errorCode)
        onStopped()
    }

    override fun onPaused() {
        Log.d(TAG, "onPaused()")
        setLoadingVisibility(View.GONE)
        mBaseBinding.btnPlayPause.isSelected = false
    }

    override fun onPrepared() {
        Log.d(TAG, "onPrepared()")
    }

    override fun onPreparing() {
        Log.d(TAG, "onPreparing()")
        setLoadingVisibility(View.VISIBLE)
    }

    override fun onSeekComplete() {
        Log.d(TAG, "onSeekComplete()")
        setLoadingVisibility(View.GONE)
    }

    override fun onSeekStart() {
        Log.d(TAG, "onSeekStart()")
        setLoadingVisibility(View.VISIBLE)
    }

    override fun onStarted() {
        Log.d(TAG, "onStarted()")
        setLoadingVisibility(View.GONE)
        setRefreshButtonVisibilityIfAvailable(View.GONE)
        // The selected flag marks the button as showing the playing state.
        mBaseBinding.btnPlayPause.isSelected = true
    }

    override fun onStopped() {
        Log.d(TAG, "onStopped()")
        setLoadingVisibility(View.GONE)
        mBaseBinding.btnPlayPause.isSelected = false
        // Must run after setLoadingVisibility(GONE), because that call hides refresh through
        // setPlayPauseButtonVisibility; reversing the order would leave refresh hidden and
        // play/pause shown.
        setRefreshButtonVisibilityIfAvailable(View.VISIBLE)
    }

    fun setEventListener(listener: IUiEventListener) {
        mEventListener = listener
    }

    open fun setLoadingVisibility(visibility: Int) {
        Log.d(TAG, "setLoadingVisibility() " + visibility)
        setVisibility(mBaseBinding.loading, visibility)
        // Showing loading hides both buttons; hiding it re-shows play/pause and hides refresh,
        // which callers such as onStopped can then override.
        if (visibility == View.VISIBLE) {
            setVisibility(mBaseBinding.btnRefresh, View.GONE)
            setVisibility(mBaseBinding.btnPlayPause, View.GONE)
        } else {
            setPlayPauseButtonVisibility(View.VISIBLE)
        }
    }

    /**
     * Registers this view as the controller's event listener; pair with destroy to remove it.
     */
    fun setMediaController(mediaController: IMediaController) {
        mMediaController = mediaController
        mMediaController?.addOnMediaEventListener(this)
    }

    fun setPlayPauseButtonVisibility(visibility : Int) {
        Log.d(TAG, "setPlayPauseButtonVisibility() " + visibility)
        setVisibility(mBaseBinding.btnPlayPause, visibility)
        setVisibility(mBaseBinding.btnRefresh, View.GONE)
    }

    open fun showControlDisplay() {
        Log.d(TAG, "showControlDisplay()")
        val controlContainer = controlContainer
        controlContainer.visibility = View.VISIBLE
    }

    /*
    * refresh button 사용 여부 설정
    * */
    fun useRefreshButton(use : Boolean) {
        // Affects only later calls; the refresh button's current visibility is left unchanged.
        isRefreshButtonUsed = use
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        Log.d(TAG, "onVideoSizeChanged() " + width + ", " + height)
    }
}
