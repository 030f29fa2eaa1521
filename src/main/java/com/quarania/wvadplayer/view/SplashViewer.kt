/*
 * Shows a static or animated splash image for a set time and reports it like playback. prepare
 * builds a full-size FrameLayout with a bottom-centered ImageView and starts a Glide load,
 * preferring a cached copy. play marks the viewer as playing, and once the image has loaded,
 * startTrackingAndTimer runs a main-dispatcher coroutine that polls the clock every 100 ms to emit
 * quartile events and then switch state to COMPLETE. Load and play can finish in either order, so
 * isLoaded, isFailed and isPlaying let whichever comes second start the timer or end playback.
 * Pause and seek keep the position in elapsedPosition, which the timer subtracts from startTime to
 * resume.
 */
package com.quarania.wvadplayer.view

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarania.wvadplayer.internal.AdCacheManager
import com.quarania.wvadplayer.model.State
import com.quarania.wvadplayer.model.Tracking
import com.quarania.wvbusiness.domain.model.ams.AdvertisementSlotModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SplashViewer(
    private val context: Context,
    isTablet: Boolean
) : Viewer {

    /**
     * Only gates the log lines; nothing in this class changes it.
     */
    private var DEBUG = false

    /**
     * Picks the tablet or mobile image; invalidate updates it and reloads the image only when it
     * changes.
     */
    private var currentIsTablet = isTablet
    private var currentSlot: AdvertisementSlotModel? = null

    private val _state = MutableStateFlow<State>(State.IDLE)
    override val state: StateFlow<State> = _state.asStateFlow()

    /**
     * With no replay, events emitted while nobody collects are lost; when the single buffer slot
     * is full, emit suspends.
     */
    private val _tracking = MutableSharedFlow<Tracking>(replay = 0, extraBufferCapacity = 1)
    override val tracking = _tracking.asSharedFlow()

    private var rootLayout: ViewGroup? = null
    private var imageView: ImageView? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the timer loop and tracking
     * emits all run on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var pollingJob: Job? = null

    /**
     * A shifted origin equal to now minus elapsedPosition, so now minus startTime includes earlier
     * play time. For example, paused at 2000 ms and resumed at clock 10000, startTime is 8000, and
     * at clock 10500 the position is 2500.
     */
    private var startTime: Long = 0L
    private var elapsedPosition: Long = 0L

    /**
     * Set.add returns false for an event already present, so each event fires at most once per
     * prepare, even across pause, seek or stop restarts.
     */
    private val firedEvents = mutableSetOf<Tracking>()
    /**
     * This 5000 ms default stays in effect unless the slot gives a positive displayDurationMs.
     */
    private var durationMs: Long = 5000L

    /**
     * The three flags resolve the race between the image load and play; prepare resets all three.
     */
    private var isLoaded = false
    private var isFailed = false
    private var isPlaying = false

    private val cacheManager = AdCacheManager(context)

    /**
     * Live clock time while the timer runs; otherwise the position saved by pause or seek, or 0
     * after stop or prepare.
     */
    override val currentPosition: Long
        get() = if (pollingJob?.isActive == true) {
            System.currentTimeMillis() - startTime
        } else {
            elapsedPosition
        }

    override val view: View?
        get() = rootLayout

    override fun prepare(slot: AdvertisementSlotModel) {
        if (DEBUG) Log.d("AdAgent", "SplashViewer prepare : timeMs : " + System.currentTimeMillis())
        // The expected value is the one just read, so this effectively sets PREPARE(0L) unless the
        // state changes in between.
        _state.compareAndSet(state.value, State.PREPARE(0L))

        // The viewer is reused across slots, so all per-slot progress is cleared here.
        firedEvents.clear()
        durationMs = 5000L
        elapsedPosition = 0L
        currentSlot = slot
        isLoaded = false
        isFailed = false
        isPlaying = false

        if (slot.displayDurationMs > 0) {
            durationMs = slot.displayDurationMs
        }

        // A new layout and image view are built on each prepare, so callers must read view again
        // afterwards.
        rootLayout = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        imageView = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
            }

            scaleType = ImageView.ScaleType.FIT_CENTER

            adjustViewBounds = true
            visibility = View.VISIBLE
        }

        rootLayout?.addView(imageView)

        val imageUrl =
            if (currentIsTablet) slot.bgImageUrl?.tablet else slot.bgImageUrl?.mobile

        val localFile = cacheManager.getCachedFileIfAvailable(imageUrl)

        // Prefer the cached file; fall back to the remote URL
        val glideRequestTarget = localFile ?: imageUrl ?: run {
            // With neither a cached file nor a URL, no load starts; a later play sees isFailed and
            // goes straight to COMPLETE.
            isFailed = true
            return
        }

        imageView?.let {
            // Glide's own memory and disk caches are skipped, and the image keeps its original
            // pixel size.
            Glide.with(context)
                .load(glideRequestTarget)
                .override(Target.SIZE_ORIGINAL)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(object : RequestListener<Drawable> {

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // If play already ran, playback ends now; otherwise play sees isFailed and
                        // completes.
                        isFailed = true

                        if (isPlaying) _state.value = State.COMPLETE

                        if (DEBUG) Log.d("AdAgent", "SplashViewer fail : timeMs : " + System.currentTimeMillis() )
                        // Returning false lets Glide carry on with its default failure handling
                        // for the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Animated images play only once, from the first frame
                        if (resource is GifDrawable) {
                            resource.setLoopCount(1)
                            // Stopping first makes the animation restart at frame one even if it
                            // was already running.
                            resource.stop()
                            resource.startFromFirstFrame()

                        } else if (resource is AnimatedImageDrawable) {
                            // A repeat count of 0 plays the animation once without repeating.
                            resource.repeatCount = 0
                            resource.stop()
                            resource.start()
                        }

                        // If play came first, the timer starts here instead of in play.
                        isLoaded = true

                        if (isPlaying) {
                            startTrackingAndTimer()
                        }

                        if (DEBUG) Log.d("AdAgent", "SplashViewer ready : timeMs : " + System.currentTimeMillis() )
                        // Returning false lets Glide still set the drawable into the view with the
                        // crossfade.
                        return false
                    }
                })
                .into(it)
        }
    }

    override fun play(userRequest: Boolean) {
        isPlaying = true
        _state.value = State.START

        // If the image is still loading, state stays START until the load listener starts the
        // timer.
        if (isLoaded) {
            startTrackingAndTimer()

        } else if (isFailed) {
            _state.value = State.COMPLETE
        }
    }

    override fun pause(userRequest: Boolean) {
        isPlaying = false

        // The position is saved only while the timer runs; otherwise the earlier saved value is
        // kept.
        if (pollingJob?.isActive == true) {
            elapsedPosition = System.currentTimeMillis() - startTime
            pollingJob?.cancel()
        }
    }

    private fun startTrackingAndTimer() {
        imageView?.visibility = View.VISIBLE
        // The old loop is cancelled first, so only one loop ever polls.
        pollingJob?.cancel()
        startTime = System.currentTimeMillis() - elapsedPosition

        pollingJob = scope.launch {
            // START and IMPRESSION go out together the first time the timer starts for a slot.
            if (firedEvents.add(Tracking.START)) {
                emitTracking(Tracking.START)
                emitTracking(Tracking.IMPRESSION)
            }

            while (isActive) {
                val elapsedTime = System.currentTimeMillis() - startTime

                // Keeps the division below away from a zero duration.
                if (durationMs > 0) {
                    // For example, with durationMs 5000 and elapsedTime 2600, progress is 0.52, so
                    // FIRST_QUARTILE and MIDPOINT both fire in the same pass if not yet sent.
                    val progress = elapsedTime.toDouble() / durationMs
                    if (progress >= 0.25 && firedEvents.add(Tracking.FIRST_QUARTILE)) {
                        emitTracking(Tracking.FIRST_QUARTILE)
                    }
                    if (progress >= 0.50 && firedEvents.add(Tracking.MIDPOINT)) {
                        emitTracking(Tracking.MIDPOINT)
                    }
                    if (progress >= 0.75 && firedEvents.add(Tracking.THIRD_QUARTILE)) {
                        emitTracking(Tracking.THIRD_QUARTILE)
                    }

                    // COMPLETE is emitted once, and cancel() ends this job, so the following delay
                    // throws and the loop stops.
                    if (elapsedTime >= durationMs) {
                        _state.value = State.COMPLETE

                        if (firedEvents.add(Tracking.COMPLETE)) {
                            emitTracking(Tracking.COMPLETE)
                        }
                        cancel()
                    }

                }
                // Events therefore land up to about 100 ms after their exact time.
                delay(100)
            }
        }
    }

    override fun stop() {
        // firedEvents and isLoaded survive stop, so a later play restarts from 0 without
        // re-sending events already sent.
        isPlaying = false
        pollingJob?.cancel()
        elapsedPosition = 0
        _state.value = State.IDLE
    }

    override fun release() {
        // After the scope is cancelled, no timer or emit can launch again, so the instance cannot
        // play after release.
        stop()
        scope.cancel()
        imageView = null
        rootLayout = null
    }

    override fun invalidate(isTablet: Boolean) {
        // This reload loads the new URL directly, without the cache lookup or the load listener.
        if (currentIsTablet != isTablet) {
            currentIsTablet = isTablet

            currentSlot?.let { slot ->
                val newImageUrl = if (isTablet) {
                    slot.bgImageUrl?.tablet
                } else {
                    slot.bgImageUrl?.mobile
                }

                // With no URL for the new form factor, the old image stays in place.
                if (!newImageUrl.isNullOrEmpty()) {
                    imageView?.let { splashView ->
                        Glide.with(context)
                            .load(newImageUrl)
                            .override(Target.SIZE_ORIGINAL)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(splashView)
                    }
                }
            }
        }

        rootLayout?.invalidate()
        rootLayout?.requestLayout()
    }

    override fun seekTo(position: Long) {
        // If the timer is not running, the new position waits for the next start; otherwise the
        // timer restarts from it. For example, seekTo(4000) with a 5000 ms duration makes the next
        // pass fire every unsent quartile.
        elapsedPosition = position
        if (pollingJob?.isActive == true) {
            startTrackingAndTimer()
        }
    }

    private fun emitTracking(event: Tracking) {
        // Each emit runs in its own coroutine, so a suspended emit never stalls the polling loop.
        scope.launch { _tracking.emit(event) }
    }
}
