/*
 * Builds a slide-in side panel for choosing playback speed, reusing the subtitle panel's layout
 * and hosting Compose content inside it. `bind` stores weak references, and `show` builds the
 * content from the player view's view model and the fixed speed list. `show` then applies the
 * panel width and slides the panel in. Speed choices and back presses go out through `Listener`.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.priterix.utils.PlaybackSpeed
import java.lang.ref.WeakReference
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.ViewPlayerSideSubtitleBinding
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2
import kr.co.garmelix.pooqV2.presentation.util.AnimationMgr
import kr.co.garmelix.pooqV2.presentation.util.AppFlags

/**
 * Compose 기반 재생배속 선택 패널.
 */
class PlaybackRateSideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Same binding class as the language panel, so both panels share `composeView` and
     * `rootLayout`.
     */
    private var binding: ViewPlayerSideSubtitleBinding? = null
    /**
     * Phone or tablet dimension in pixels, used for the layout width and as the slide-out
     * distance.
     */
    private var panelWidth = 0
    private val animDurationMs = 150L

    /**
     * Weak references, so this view never keeps the presenter or player view alive.
     */
    private var presenterRef: WeakReference<PlaybackDetailView>? = null
    private var playerViewRef: WeakReference<PlayerView2>? = null

    /**
     * Copied once at construction from the enum's declared order, which is the order the speeds
     * are listed in.
     */
    private val speeds = PlaybackSpeed.entries.toTypedArray()

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewPlayerSideSubtitleBinding.inflate(inflater, this, true)
        panelWidth = if (AppFlags.isTablet) context.resources.getDimension(R.dimen.player_sidelist_with_tablet).toInt()
        else context.resources.getDimension(R.dimen.player_sidelist_width).toInt()
    }

    /**
     * Replaces the inflated width with `panelWidth` and full parent height; the cast fails if the
     * root has no layout params.
     */
    private fun applyPanelWidth() {
        binding?.rootLayout?.apply {
            val lp = layoutParams as ViewGroup.LayoutParams
            lp.width = panelWidth
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = lp
        }
    }

    private fun getPlayerView() = playerViewRef?.get()
    private fun getPresenter() = presenterRef?.get()

    /**
     * Call before `show`, because the model passed to the content is read from the player view.
     */
    fun bind(presenter: PlaybackDetailView, playerView: PlayerView2) {
        presenterRef = WeakReference(presenter)
        playerViewRef = WeakReference(playerView)
    }

    interface Listener {
        fun setSpeed(speed: PlaybackSpeed)
        fun hide()
    }

    /**
     * A null listener makes speed and back taps do nothing.
     */
    fun show(
        listener: PlaybackRateSideView.Listener?, l: AnimatorListenerAdapter
    ) {
        if (visibility == View.GONE) visibility = View.VISIBLE
        binding?.composeView?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                // `model` is null if `bind` was not called or the player view was collected;
                // choosing a speed does not call `hide` here.
                PlaybackRateSideBar(
                    modifier = Modifier.fillMaxWidth(),
                    model = getPlayerView()?.viewModel,
                    speeds = speeds,
                    onSpeedSelected = { speed -> listener?.setSpeed(speed) },
                    onBack = { listener?.hide() })
            }
        }
        // Posted so the width is applied after `show` returns, on the UI thread.
        binding?.rootLayout?.post { applyPanelWidth() }
        AnimationMgr.getInstance().slideHorizontallyIn(this, 0, animDurationMs, l)
    }

    /**
     * Slides out by exactly the panel width over the same 150 ms; visibility is not changed here.
     */
    fun hide(l: AnimatorListenerAdapter) {
        AnimationMgr.getInstance().slideHorizontallyOut(this, panelWidth, animDurationMs, l)
    }
}
