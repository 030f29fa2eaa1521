/*
 * Shows one image ad inside a FrameLayout with an ad badge on top, and turns image loading plus a
 * wall-clock timer into the Viewer state and tracking flows. prepare resets every flag and starts
 * a Glide load, from a cached file when one exists. The load listener and play() meet through
 * isPlayRequested and isImageLoaded, so playback starts when the later of the two arrives.
 * Position comes from startedAtMs while playing and from elapsedPositionMs while paused, and a
 * main-thread coroutine calls complete once the remaining display time has passed. release tears
 * down the views and cancels the scope, so the viewer cannot be used afterwards.
 */
package com.quarania.wvadplayer.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarania.wvadplayer.R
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/******************************************************************************
1. 이미지를 보여주는 뷰어.
2. 표시 시간이 있으면 자동으로 complete 처리하고, 없으면 pause 까지 표시를 유지한다.
3. pause 시 현재까지 경과한 표시 시간을 저장하고, resume 시 남은 시간만큼 다시 기다린다.
 *****************************************************************************/
class DisplayAdsViewer(
    private val context: Context,
    isTablet: Boolean,
) : Viewer {

    private companion object {
        const val BADGE_MARGIN_DP = 8
        const val BADGE_WIDTH_DP = 21
        const val BADGE_HEIGHT_DP = 18
        const val TABLET_CONTENT_HORIZONTAL_MARGIN_DP = 16
        /**
         * Marks a slot with no display limit; every check tests for a value above zero, so any
         * non-positive duration acts the same and no completion timer ever runs.
         */
        const val NO_DURATION = -1L
    }

    private val _state = MutableStateFlow<State>(State.IDLE)
    override val state: StateFlow<State> = _state.asStateFlow()

    /**
     * The two-slot buffer lets emit return without suspending while a slow collector still holds
     * an impression or click event.
     */
    private val _tracking = MutableSharedFlow<Tracking>(extraBufferCapacity = 2)
    override val tracking: SharedFlow<Tracking> = _tracking.asSharedFlow()

    /**
     * Runs on the main dispatcher, so timer completion writes state on the same thread as view
     * callbacks; SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val cacheManager = AdCacheManager(context)
    private var currentIsTablet: Boolean = isTablet
    private var currentSlot: AdvertisementSlotModel? = null
    private var rootLayout: FrameLayout? = createRootLayout()
    private var imageView: ImageView? = createImageView()
    private var badgeImageView: ImageView? = createBadgeImageView()
    private var timerJob: Job? = null

    /**
     * While playing, the position is now minus startedAtMs; while paused or stopped,
     * elapsedPositionMs holds it.
     */
    private var displayDurationMs: Long = NO_DURATION
    private var elapsedPositionMs: Long = 0L
    private var startedAtMs: Long = 0L

    private var isImageLoaded: Boolean = false
    private var isLoadFailed: Boolean = false
    /**
     * Records a play() that arrived before the image was ready, so onResourceReady knows to start.
     */
    private var isPlayRequested: Boolean = false
    private var isPlaying: Boolean = false
    private var hasStarted: Boolean = false
    /**
     * Only prepare resets hasStarted and hasSentImpression, so a play after stop reports RESUME
     * and sends no second impression.
     */
    private var hasSentImpression: Boolean = false

    init {
        imageView?.let { rootLayout?.addView(it) }
        badgeImageView?.let { rootLayout?.addView(it) }
    }

    override val view: View?
        get() = rootLayout

    override val currentPosition: Long
        get() = currentPositionMs()

    override fun invalidate(isTablet: Boolean) {
        // The chosen image URL depends on the tablet flag, so the image is reloaded only when that
        // flag changes.
        val shouldReloadImage = currentIsTablet != isTablet
        currentIsTablet = isTablet
        if (shouldReloadImage) {
            loadCurrentImage()
        }
        refreshLayout()
    }

    override fun pause(userRequest: Boolean) {
        isPlayRequested = false
        // isPlayRequested is cleared before this early return, so a load still in flight will not
        // start playback on its own.
        if (_state.value == State.COMPLETE || _state.value == State.ERROR || _state.value == State.IDLE) {
            return
        }

        if (isPlaying) {
            // Must read the position before isPlaying becomes false, because currentPositionMs
            // uses startedAtMs only while playing.
            elapsedPositionMs = currentPositionMs()
            timerJob?.cancel()
            isPlaying = false
        }

        _state.value = State.PAUSE(userRequest = userRequest)
    }

    override fun play(userRequest: Boolean) {
        // Once complete, play does nothing; only prepare leaves COMPLETE.
        if (_state.value == State.COMPLETE) {
            return
        }

        isPlayRequested = true
        // A failed load finishes the ad at once instead of leaving the viewer stuck waiting.
        if (isLoadFailed) {
            complete()
            return
        }

        // If the image is still loading, the request stays stored and onResourceReady starts
        // playback.
        if (isImageLoaded) {
            startOrResume(userRequest)
        }
    }

    override fun prepare(slot: AdvertisementSlotModel) {
        timerJob?.cancel()
        currentSlot = slot
        // A slot duration of 0 or -500 both become NO_DURATION.
        displayDurationMs = slot.displayDurationMs.takeIf { it > 0L } ?: NO_DURATION
        elapsedPositionMs = 0L
        startedAtMs = 0L
        isImageLoaded = false
        isLoadFailed = false
        isPlayRequested = false
        isPlaying = false
        hasStarted = false
        hasSentImpression = false
        _state.value = State.PREPARE(remainTime = 0L)
        badgeImageView?.visibility = View.INVISIBLE
        applyBackgroundColor(slot.bgColor)
        configureClick(slot.videoClickUrl)
        loadCurrentImage()
    }

    override fun release() {
        stop()
        imageView?.let {
            try {
                Glide.with(context).clear(it)
            } catch (e: Exception) {
                // ignored
            }
        }
        rootLayout?.setOnClickListener(null)
        rootLayout?.removeAllViews()
        imageView = null
        badgeImageView = null
        rootLayout = null
        currentSlot = null
        // Once the scope is cancelled, later timers and tracking emits never run.
        scope.cancel()
    }

    override fun seekTo(position: Long) {
        // With a 5000 ms duration, a seek to 7000 is clamped to 5000; the restarted timer then
        // finds 0 ms left and completes at once.
        elapsedPositionMs = if (displayDurationMs > 0L) {
            position.coerceIn(0L, displayDurationMs)
        } else {
            position.coerceAtLeast(0L)
        }

        if (isPlaying) {
            // Back-dates startedAtMs so the clock continues from the new position; when paused,
            // the value is only stored and used on resume.
            startedAtMs = System.currentTimeMillis() - elapsedPositionMs
            startCompletionTimerIfNeeded()
        }
    }

    override fun stop() {
        // Returns to IDLE but keeps the loaded image and the start and impression flags.
        timerJob?.cancel()
        isPlayRequested = false
        isPlaying = false
        elapsedPositionMs = 0L
        startedAtMs = 0L
        _state.value = State.IDLE
    }

    private fun complete() {
        // Pins the position to the full duration, or to 0 when the slot has no duration.
        elapsedPositionMs = displayDurationMs.coerceAtLeast(0L)
        isPlayRequested = false
        isPlaying = false
        _state.value = State.COMPLETE
    }

    private fun configureClick(landingUrl: String?) {
        // A blank landing URL counts as none: the root stops being clickable and its listener is
        // cleared.
        val actualLandingUrl = landingUrl?.takeIf { it.isNotBlank() }
        rootLayout?.isClickable = actualLandingUrl != null
        rootLayout?.setOnClickListener(if (actualLandingUrl != null) View.OnClickListener {
            // Clicks are ignored until playback has started and the image is showing.
            if (!hasStarted || !isImageLoaded) {
                return@OnClickListener
            }

            emitTracking(Tracking.CLICK)
            pause(false)

            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(actualLandingUrl))
                // startActivity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                // ignored
            }
        } else null)
    }

    private fun createBadgeImageView(): ImageView {
        return ImageView(context).apply {
            setImageResource(R.drawable.badge_ad)
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
            visibility = View.INVISIBLE
            layoutParams = FrameLayout.LayoutParams(dpToPx(BADGE_WIDTH_DP), dpToPx(BADGE_HEIGHT_DP)).apply {
                gravity = Gravity.START or Gravity.TOP
            }
        }
    }

    private fun createImageView(): ImageView {
        return ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            visibility = View.INVISIBLE
            // Repositions the badge whenever the image view is laid out again.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateBadgePosition() }
        }
    }

    private fun createRootLayout(): FrameLayout {
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        }
    }

    private fun currentPositionMs(): Long {
        // If startedAtMs is 3000 ms ago and the duration is 2000, the result is clamped to 2000.
        val current = if (isPlaying) System.currentTimeMillis() - startedAtMs else elapsedPositionMs
        return if (displayDurationMs > 0L) {
            current.coerceIn(0L, displayDurationMs)
        } else {
            current.coerceAtLeast(0L)
        }
    }

    private fun dpToPx(dp: Int): Int {
        // For example, 8 dp at density 2.75 gives 22 px.
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }

    private fun emitTracking(event: Tracking) {
        // Emits from the scope so click handlers and startOrResume never suspend.
        scope.launch {
            _tracking.emit(event)
        }
    }

    private fun handleImageLoadFailure() {
        timerJob?.cancel()
        isImageLoaded = false
        isLoadFailed = true
        isPlaying = false
        imageView?.visibility = View.INVISIBLE
        badgeImageView?.visibility = View.INVISIBLE

        // Completes only if play was already requested; otherwise a later play sees isLoadFailed
        // and completes then.
        if (isPlayRequested) {
            complete()
        }
    }

    private fun loadCurrentImage() {
        val slot = currentSlot ?: return
        // A tablet prefers the tablet URL and falls back to the mobile one; a phone does the
        // reverse.
        val imageUrl = if (currentIsTablet) {
            slot.bgImageUrl?.tablet ?: slot.bgImageUrl?.mobile
        } else {
            slot.bgImageUrl?.mobile ?: slot.bgImageUrl?.tablet
        }

        isImageLoaded = false
        isLoadFailed = false
        imageView?.visibility = View.INVISIBLE
        badgeImageView?.visibility = View.INVISIBLE

        if (imageUrl.isNullOrBlank()) {
            imageView?.let { runCatching { Glide.with(context).clear(it) } }
            handleImageLoadFailure()
            return
        }

        // A cached local file replaces the remote URL when available; Glide loads either.
        val imageSource = cacheManager.getCachedFileIfAvailable(imageUrl) ?: imageUrl
        // If the views were released, nothing loads, and the flags stay reset.
        val targetImageView = imageView ?: return

        try {
            // SIZE_ORIGINAL decodes at source resolution, leaving scaling to FIT_CENTER.
            Glide.with(context)
                .load(imageSource)
                .override(Target.SIZE_ORIGINAL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        handleImageLoadFailure()
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        isImageLoaded = true
                        isLoadFailed = false
                        imageView?.visibility = View.VISIBLE
                        // Posted so the badge is placed after the now-visible image has been laid
                        // out.
                        imageView?.post { updateBadgePosition() }

                        if (isPlayRequested) {
                            // On the first start the userRequest value is unused, since START
                            // carries none.
                            startOrResume(userRequest = true)
                        }
                        return false
                    }
                })
                .into(targetImageView)
        } catch (e: Exception) {
            handleImageLoadFailure()
        }
    }

    private fun refreshLayout() {
        // Background colour depends on the tablet flag, so it is applied again here.
        applyBackgroundColor(currentSlot?.bgColor)
        imageView?.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            requestLayout()
            invalidate()
        }
        updateBadgePosition()
        badgeImageView?.requestLayout()
        rootLayout?.requestLayout()
        rootLayout?.invalidate()
    }

    private fun startCompletionTimerIfNeeded() {
        timerJob?.cancel()
        if (displayDurationMs <= 0L) {
            return
        }

        // For example, 5000 ms minus 1800 ms elapsed leaves 3200 ms before complete.
        val remaining = (displayDurationMs - elapsedPositionMs).coerceAtLeast(0L)
        if (remaining == 0L) {
            complete()
            return
        }

        timerJob = scope.launch {
            delay(remaining)
            complete()
        }
    }

    private fun startOrResume(userRequest: Boolean) {
        // Guards against a second start, for example when a reload finishes while the ad is
        // already playing.
        if (isPlaying || _state.value == State.COMPLETE) {
            return
        }

        isPlaying = true
        // Back-dates the start by the time already shown, so a resume after 1800 ms continues from
        // 1800.
        startedAtMs = System.currentTimeMillis() - elapsedPositionMs

        if (!hasStarted) {
            hasStarted = true
            _state.value = State.START

            if (!hasSentImpression) {
                hasSentImpression = true
                emitTracking(Tracking.IMPRESSION)
            }
        } else {
            _state.value = State.RESUME(userRequest = userRequest)
        }

        startCompletionTimerIfNeeded()
    }

    private fun updateBadgePosition() {
        val badgeImageView = badgeImageView ?: return
        if (!isImageLoaded) {
            badgeImageView.visibility = View.INVISIBLE
            return
        }

        val params = badgeImageView.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(dpToPx(BADGE_WIDTH_DP), dpToPx(BADGE_HEIGHT_DP))

        params.gravity = Gravity.START or Gravity.TOP
        // The left margin is 8 dp on a phone and 24 dp on a tablet; the top margin is always 8 dp.
        params.leftMargin = dpToPx(BADGE_MARGIN_DP + if (currentIsTablet) TABLET_CONTENT_HORIZONTAL_MARGIN_DP else 0)
        params.topMargin = dpToPx(BADGE_MARGIN_DP)
        badgeImageView.layoutParams = params
        badgeImageView.visibility = View.VISIBLE
    }

    private fun applyBackgroundColor(bgColor: String?) {
        // Phones always get a transparent background; tablets use the slot colour.
        if (!currentIsTablet) {
            rootLayout?.setBackgroundColor(Color.TRANSPARENT)
            return
        }

        // A blank colour string, or one Color.parseColor rejects with IllegalArgumentException,
        // falls back to transparent.
        val color = try {
            bgColor?.takeIf { it.isNotBlank() }?.let(Color::parseColor)
        } catch (e: IllegalArgumentException) {
            null
        } ?: Color.TRANSPARENT

        rootLayout?.setBackgroundColor(color)
    }
}
