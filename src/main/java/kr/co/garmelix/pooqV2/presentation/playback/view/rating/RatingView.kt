/*
 * Shows a timed age-rating and content-caution panel over VOD and movie playback. A setRatingInfo…
 * call maps a response into ratingInfo, then start() shows the panel and launches a Main-thread
 * loop. The loop advances showingMilliSec in 100 ms ticks and switches the visible views by phase,
 * until stop() cancels the loop and hides everything. Elapsed time and the pause flag survive
 * stop(), so a later start() resumes at the beginning of the current phase, while reset() clears
 * both. bindViewModel observes picture-in-picture mode to swap the region text and the logo.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.rating

import android.content.Context
import android.content.res.Configuration
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.quarania.wvbusiness.definition.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents
import kr.co.garmelix.pooqV2.databinding.FragmentPlayerRatingCautionViewBinding
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.mapper.MovieRatingMapper
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.mapper.VodRatingMapper
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo
import kr.co.garmelix.pooqV2.utils.DebugLogger

class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val tag = RatingView::class.simpleName!!

    /**
     * The whole window is 6000 ms, split at 3000 ms into two phases, and at 100 ms per tick that
     * is 60 loop passes at most.
     */
    private val maxMilliSec = 6_000
    private val stepMilliSec = 3_000
    private val tickMilliSec = 100

    /**
     * Timing runs on the main dispatcher. Every view change is switched onto Main.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    var ratingInfo: RatingInfo = RatingInfo()
    /**
     * Inflated on first access with attachToRoot true, so the layout becomes this view's child;
     * init's reset() → stop() touches it, so inflation happens during construction.
     */
    private val binding: FragmentPlayerRatingCautionViewBinding by lazy {
        DataBindingUtil.inflate<FragmentPlayerRatingCautionViewBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_player_rating_caution_view,
            this,
            true
        )
    }

    /**
     * Elapsed time of the current showing; it is not cleared by stop(), only by reset() or by the
     * snapping in start().
     */
    var showingMilliSec = 0

    private var timerPaused = false

    val isTimerPaused: Boolean
        get() = timerPaused

    /**
     * Set before the loop is launched and cleared by stop(); start() returns early while it is
     * true.
     */
    var ratingInfoViewShowing: Boolean = false

    private var job: Job? = null

    init {
        this.reset()
    }

    private fun showRatingText() {
        binding.tvRating.text = ratingInfo.getAgeLabel(ratingInfo.targetAge)
        binding.tvRating.visibility = VISIBLE
    }

    private fun showCautionText() {
        binding.tvChannel.visibility = VISIBLE
        binding.tvChannel.text = ratingInfo.channelName
        binding.tvReleaseDate.visibility = VISIBLE
        binding.tvReleaseDate.text = ratingInfo.releaseDate
        // The individual text views are shown even when empty, but their enclosing block appears
        // only when both channel and release date are non-empty.
        binding.layoutBroadCastInfo.visibility = if (ratingInfo.channelName.isNotEmpty() && ratingInfo.releaseDate.isNotEmpty()) VISIBLE else GONE
    }

    private fun toSpanned(html: String): Spanned {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }

    private fun hideRatingText() {
        binding.tvRating.visibility = GONE
    }

    private fun hideCautionText() {
        binding.tvChannel.visibility = GONE
        binding.tvReleaseDate.visibility = GONE
        binding.layoutBroadCastInfo.visibility = GONE
    }

    /**
     * INVISIBLE rather than GONE keeps each view's layout space, so switching modes does not
     * reflow the panel.
     */
    private fun updatePipVisibility(isInPipMode: Boolean) {
        if (isInPipMode) {
            binding.tvTargetPipRegion.visibility = INVISIBLE
            binding.imgvwPlayLogoMIP.visibility = VISIBLE
        } else {
            binding.tvTargetPipRegion.visibility = VISIBLE
            binding.imgvwPlayLogoMIP.visibility = INVISIBLE
        }
    }

    private fun hideRatingIcons() {
        binding.imgvwAll.visibility = GONE
        binding.imgvw12.visibility = GONE
        binding.imgvw15.visibility = GONE
        binding.imgvw19.visibility = GONE
    }

    private fun hideCautionIcons() {
        binding.imgvwAction.visibility = GONE
        binding.imgvwDrug.visibility = GONE
        binding.imgvwSex.visibility = GONE
        binding.imgvwViolent.visibility = GONE
        binding.imgvwHorror.visibility = GONE
        binding.imgvwUncomfortable.visibility = GONE
        binding.imgvwIntoleranceImitation.visibility = GONE
        binding.tvKMRBCode.visibility = GONE
    }

    /**
     * Maps targetAge to one badge: 0 → all, 1..12 → 12, 13..15 → 15, 16 and up → 19; a negative
     * age matches no branch and leaves every badge hidden.
     */
    private fun updateRatingIcons() {
        hideRatingIcons()
        when {
            (ratingInfo.targetAge == 0) -> {
                binding.imgvwAll.visibility = VISIBLE
            }
            (ratingInfo.targetAge in 1..12) -> {
                binding.imgvw12.visibility = VISIBLE
            }
            (ratingInfo.targetAge in 13..15) -> {
                binding.imgvw15.visibility = VISIBLE
            }
            ratingInfo.targetAge >= 16 -> {
                binding.imgvw19.visibility = VISIBLE
            }
        }
    }

    /**
     * Subject and sexual icons are shown whenever flagged, and the rest fill up to three in fixed
     * order: violence, dialog, horror, drug, imitation. With subject, sexual, violence and horror
     * flagged, the first three show and horror is dropped. The KMRB code text is always made
     * visible.
     */
    private fun updateCautionIcons() {
        var count = 0

        hideCautionIcons()
        if (ratingInfo.isRatingSubject) {
            binding.imgvwAction.visibility = VISIBLE
            count++
        }
        if (ratingInfo.isRatingSexual) {
            binding.imgvwSex.visibility = VISIBLE
            count++
        }
        if (ratingInfo.isRatingViolence && count < 3) {
            binding.imgvwViolent.visibility = VISIBLE
            count++
        }
        if (ratingInfo.isRatingDialog && count < 3) {
            binding.imgvwUncomfortable.visibility = VISIBLE
            count++
        }
        if (ratingInfo.isRatingHorror && count < 3) {
            binding.imgvwHorror.visibility = VISIBLE
            count++
        }
        if (ratingInfo.isRatingDrug && count < 3) {
            binding.imgvwDrug.visibility = VISIBLE
            count++
        }
        if (ratingInfo.isRatingImitation && count < 3) {
            binding.imgvwIntoleranceImitation.visibility = VISIBLE
            count++
        }

        binding.tvKMRBCode.text = ratingInfo.kmrbCode
        binding.tvKMRBCode.visibility = VISIBLE
    }

    private fun showRatingDescription() {
        binding.tvRating.text = ratingInfo.getAgeLabel(ratingInfo.targetAge)
        // Above 17 the plain age label is replaced by HTML warning text, whose content depends on
        // whether a KMRB code exists.
        if (ratingInfo.targetAge > 17) {
            binding.tvRating.text = toSpanned(ratingInfo.buildWarningHtml(ratingInfo.hasKmrbCode()))
        }
        binding.tvRating.visibility = VISIBLE
    }

    private fun showPanel() {
        binding.llenContainer.visibility = VISIBLE
    }

    fun start() {
        // This flag is set before the loop is launched and cleared only by stop(), so a second
        // start() while the panel is up does nothing.
        if (ratingInfoViewShowing) {
            return
        }

        // Only VOD and movie content get the panel; any other type hides it and leaves the flag
        // cleared.
        if (ratingInfo.contentType != ContentType.VOD.type && ratingInfo.contentType != ContentType.MOVIE.type) {
            stop()
            return
        }

        showPanel()

        timerPaused = false

        // Resumes at the start of the phase reached. For example, stopping at 4200 restarts at
        // 3000, and 1500 restarts at 0. Values of 6000 or more are kept and stopped just below.
        when {
            showingMilliSec < stepMilliSec -> {
                showingMilliSec = 0
            }

            showingMilliSec in stepMilliSec until maxMilliSec -> {
                showingMilliSec = stepMilliSec
            }

        }

        ratingInfoViewShowing = true
        job?.cancel()
        // For ages above 17: from 0 to 2900 the warning description shows, from 3000 to 5900 icons
        // or label text show, and at 6000 the panel stops. For other ages, icons or text show from
        // 0 to 2900 and the panel stops at 3000. Each pass redraws the current phase.
        job = scope.launch {
            while (true) {
                // A pause set through setTimerPause hides the panel on the next tick rather than
                // freezing it.
                if (isTimerPaused || showingMilliSec > maxMilliSec) {
                    withContext(Dispatchers.Main) { stop() }
                    break
                }

                if (ratingInfo.targetAge > 17) {
                    when {
                        showingMilliSec < stepMilliSec -> {
                            withContext(Dispatchers.Main) {
                                showRatingDescription()
                            }
                        }

                        showingMilliSec in stepMilliSec until maxMilliSec -> {
                            withContext(Dispatchers.Main) {
                                hideRatingText()

                                // With a KMRB code, graphic badges and caution icons replace the
                                // text; without one, only the age label and channel/date text
                                // appear.
                                if (ratingInfo.hasKmrbCode()) {
                                    updateRatingIcons()
                                    updateCautionIcons()
                                } else {
                                    // 프로그램 등급과 주의사항만 노출
                                    showRatingText()
                                    showCautionText()
                                }
                            }
                        }

                        else -> {
                            withContext(Dispatchers.Main) { stop() }
                        }
                    }
                } else {
                    when {
                        showingMilliSec < stepMilliSec -> {
                            withContext(Dispatchers.Main) {
                                if (ratingInfo.hasKmrbCode()) {
                                    updateRatingIcons()
                                    updateCautionIcons()
                                } else {
                                    // 프로그램 등급과 주의사항만 노출
                                    showRatingText()
                                    showCautionText()
                                }
                            }
                        }

                        else -> {
                            withContext(Dispatchers.Main) { stop() }
                        }
                    }
                }

                // Time advances before the delay, so the first pass renders at 0 and the stop
                // check sees 100, 200 and so on.
                showingMilliSec += tickMilliSec
                delay(tickMilliSec.toLong())
            }
        }
        // Dispatchers.Main posts the launched block instead of running it inline, so this stop()
        // cancels the job before its first pass when the window is already used up.
        if (showingMilliSec >= maxMilliSec) {
            stop()
        }
    }

    /**
     * Leaves showingMilliSec and timerPaused untouched, which lets start() resume; reset() is the
     * call that rewinds.
     */
    fun stop() {
        job?.cancel()
        binding.llenContainer.visibility = GONE
        hideRatingText()
        hideRatingIcons()
        hideCautionIcons()
        hideCautionText()
        ratingInfoViewShowing = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Rewinds to the first phase and hides the panel; init relies on this to start hidden.
     */
    fun reset() {
        showingMilliSec = 0
        timerPaused = false
        stop()
    }

    /**
     * Padding is applied to the inner container instead of this view, so callers inset only the
     * panel content.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.llenContainer.setPadding(left, top, right, bottom)
    }

    /**
     * Replaces the data without restarting; a running loop picks up the new values on its next
     * tick.
     */
    fun setRatingInfoDataByMovieID(movieID: ResponseMovieID) {
        this.ratingInfo = with(MovieRatingMapper) { movieID.toRatingInfo() }
    }

    fun setRatingInfoDataByVodContents(vodContents: ResponseVodContents) {
        this.ratingInfo = with(VodRatingMapper) { vodContents.toRatingInfo() }
    }

    /**
     * Only the loop reads this flag, and a later start() clears it again.
     */
    fun setTimerPause(isPause: Boolean) {
        timerPaused = isPause
    }

    private var viewModel: PlayerViewModel? = null
    fun bindViewModel(viewModeStore: ViewModelStore, lifecycleOwner: LifecycleOwner) {
        // The factory builds through the no-argument constructor, and ViewModelProvider returns
        // any PlayerViewModel already held by the store, so this view shares it with other users
        // of that store.
        viewModel = ViewModelProvider(viewModeStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return modelClass.getDeclaredConstructor().newInstance()
            }
        }).get(
            PlayerViewModel::class.java
        )

        DebugLogger.logDebug(tag, "setViewModeStore")
        // Observation follows lifecycleOwner, so updates stop when that owner is destroyed.
        viewModel?.pipModeLive?.observe(lifecycleOwner) { isInPictureInPictureMode ->
            updatePipVisibility(isInPictureInPictureMode)
        }
    }

}
