/*
 * Builds a slide-in side panel where the viewer picks a subtitle language and a subtitle text
 * size, with the panel content drawn by Compose inside an inflated layout. `bind` stores weak
 * references to the presenter and player view. `show` sets the Compose content and then calls
 * `refresh`, which reads the content type, extra data and the player's text tracks and publishes a
 * subtitle list through a state flow that the Compose content collects. Choices go out through
 * `Listener`, and `hide` slides the panel back out by its own width.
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priterix.QuaraniaPlayer
import com.quarania.wvbusiness.definition.ContentType
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents
import kr.co.garmelix.pooqV2.databinding.ViewPlayerSideSubtitleBinding
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.model.SubtitleMetaData
import kr.co.garmelix.pooqV2.presentation.util.AnimationMgr
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.utils.DebugLogger

class LanguageSideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable because it is assigned in `init`, after the property initializers run; every later
     * use goes through `?.`, so a missing binding does nothing.
     */
    private var binding: ViewPlayerSideSubtitleBinding? = null
    /**
     * Pixel width from the phone or tablet dimension, used both as the layout width and as the
     * slide-out offset, so the panel moves exactly off its own width.
     */
    private var panelWidth = 0

    private val animDurationMs = 150L

    /**
     * Weak references keep this view from holding the presenter or player view alive; once either
     * is collected, `pushSubtitleState` returns without updating the list.
     */
    private var presenterRef: WeakReference<PlaybackDetailView>? = null
    private var playerViewRef: WeakReference<PlayerView2>?     = null

    /**
     * Starts empty, so a panel shown before `bind` lists no subtitles.
     */
    private val subtitleStateFlow = MutableStateFlow<List<ResponseSubtitle>>(emptyList())
    /**
     * Read-only view collected by the Compose content; only `pushSubtitleState` writes the mutable
     * flow.
     */
    val subtitleList: StateFlow<List<ResponseSubtitle>> = subtitleStateFlow.asStateFlow()

    interface Listener {
        fun hide()
        fun setTextTrack(lang: String)
        fun setTextSize(factor: Float)
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewPlayerSideSubtitleBinding.inflate(inflater, this, true)
        panelWidth = if (AppFlags.isTablet) context.resources.getDimension(R.dimen.player_sidelist_with_tablet).toInt()
        else context.resources.getDimension(R.dimen.player_sidelist_width).toInt()
    }


    /**
     * Picks the subtitle source by content type; `as?` turns a mismatched `detailInfo` into null.
     * For example, `VOD` with a `ResponseMovieID` gives an empty list and false.
     */
    private fun buildSubtitleState(
        contentType: ContentType, detailInfo: Any?
    ): Pair<SubtitleMetaData, Boolean> =
        when (contentType) {

            ContentType.VOD, ContentType.QVOD -> {
                val vod = detailInfo as? ResponseVodContents
                // `== true` makes a null `vod` count as false instead of failing.
                SubtitleMetaData(vod?.subtitleList ?: emptyList()) to
                        (vod?.checkSubtitleAvailable() == true)
            }

            ContentType.MOVIE -> {
                val movie = detailInfo as? ResponseMovieID
                SubtitleMetaData(movie?.subtitleList ?: emptyList()) to
                        (movie?.checkSubtitleAvailable() == true)
            }

            else -> SubtitleMetaData(emptyList()) to false
        }


    private fun refresh() = pushSubtitleState()


    private fun pushSubtitleState() {
        // Each early return leaves the published list unchanged, for example when `bind` was never
        // called or the player is not yet set.
        val playerView = getPlayerView() ?: return
        val player = playerView.player  ?: return
        val presenter  = getPresenter() ?: return

        // The boolean is passed on as `isLive` below.
        val (meta, isLangAdjust) = buildSubtitleState(presenter.contentType, presenter.extraData)

        // A null text-track list from the player becomes empty, so `buildSubtitleTracks` always
        // gets a list.
        subtitleStateFlow.value = meta.buildSubtitleTracks(
            isLive            = isLangAdjust,
            mediaType         = presenter.actor,
            videoTextTrackList = player.getTextTrackList() ?: emptyList()
        )
    }


    // Weak 참조 헬퍼
    private fun getPlayerView() = playerViewRef?.get()
    private fun getPresenter()  = presenterRef?.get()



    /**
     * Forces the root to the computed width and full parent height, replacing whatever width the
     * inflated layout gave it.
     */
    private fun applyPanelWidth() {
        binding?.rootLayout?.apply {
            // This cast throws if the root has no layout params, which is why it runs from `post`
            // after the root has been added in `init`.
            val lp = layoutParams as ViewGroup.LayoutParams
            lp.width = panelWidth
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = lp
        }
    }


    /**
     * Must come before `show` for the subtitle list to fill in.
     */
    fun bind(presenter: PlaybackDetailView, playerView: PlayerView2) {
        presenterRef  = WeakReference(presenter)
        playerViewRef = WeakReference(playerView)
    }

    /**
     * `listener` may be null, and then taps in the panel do nothing; `l` receives the slide-in
     * animation callbacks.
     */
    fun show(listener: Listener?, l: AnimatorListenerAdapter) {
        if (visibility == View.GONE) visibility = View.VISIBLE
        binding?.composeView?.apply {
            // The composition is disposed when the view leaves the window; calling `setContent`
            // again on each `show` replaces the previous content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Collection stops below the STARTED lifecycle state and recomposes whenever
                // `refresh` publishes a new list.
                val subtitles by subtitleList.collectAsStateWithLifecycle()
                LanguageSideBar(
                    modifier           = Modifier.fillMaxWidth(),
                    subtitles          = subtitles,
                    sizes              = SubtitleTextSize.entries,
                    selectedSize       = SubtitleTextSize.getCurrentSubtitleTextSizeType(),
                    onBack             = { listener?.hide() },
                    onSubtitleSelected = { sub ->
                        DebugLogger.logDebug("SubtitleSideView", "click : $sub")
                        listener?.setTextTrack(sub.subtitleLang)
                        listener?.hide()
                    },
                    onSizeSelected     = { size ->
                        SubtitleTextSize.setCurrentSubtitleTextSizeType(size)
                        listener?.setTextSize(size.fractionalTextSize)
                        listener?.hide()
                    }
                )
            }
        }
        // Runs after `setContent`, so the flow update reaches the already-collecting content.
        refresh()
        // Deferred to the UI queue, so the width is set after the current call instead of during
        // it.
        binding?.rootLayout?.post { applyPanelWidth() }
        // Slides to offset 0, the panel's resting position.
        AnimationMgr.getInstance().slideHorizontallyIn(this, 0, animDurationMs, l)
    }


    /**
     * Only animates out by `panelWidth`; any visibility change is left to `l`.
     */
    fun hide(l: AnimatorListenerAdapter) {
        AnimationMgr.getInstance().slideHorizontallyOut(this, panelWidth, animDurationMs, l)
    }

}
