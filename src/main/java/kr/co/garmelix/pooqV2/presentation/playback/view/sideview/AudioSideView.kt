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
import com.quarania.wvbusiness.definition.ContentType
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseAudio
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents
import kr.co.garmelix.pooqV2.databinding.ViewPlayerSideAudioBinding
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.model.AudioMetaData
import kr.co.garmelix.pooqV2.presentation.util.AnimationMgr
import kr.co.garmelix.pooqV2.presentation.util.AppFlags

/**
 * Audio side-list view shown inside the player.
 * Renders via Jetpack Compose [SettingAudioSideList].
 * Call [attachPlayer] to bind [PlaybackDetailView] for audio metadata.
 */
class AudioSideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When an item is picked, setAudioTrack runs first and hide runs after it.
     */
    interface AudioSideListener {
        fun setAudioTrack(audioLanguage: String?)
        fun hide()
    }

    /**
     * Weak references keep this view from holding the presenter and player alive after they are
     * released.
     */
    private var presenterRef: WeakReference<PlaybackDetailView>? = null
    private var playerViewRef: WeakReference<PlayerView2>? = null
    /**
     * These read the weak references on every access, so the latest attachPlayer call applies.
     */
    private val presenter: PlaybackDetailView? get() = presenterRef?.get()
    private val playerView: PlayerView2? get() = playerViewRef?.get()

    /**
     * This starts as an empty list. The Compose list recomposes whenever refreshAudioState
     * publishes a new value.
     */
    private val _audioState = MutableStateFlow<List<ResponseAudio>>(emptyList())
    private val audioState: StateFlow<List<ResponseAudio>> = _audioState.asStateFlow()

    /**
     * The width is chosen once, when the view is built. It is also the slide-out distance.
     */
    private var audioSideBarWidth: Int =
        if (AppFlags.isTablet)
            context.resources.getDimension(R.dimen.player_sidelist_with_tablet).toInt()
        else
            context.resources.getDimension(R.dimen.player_sidelist_width).toInt()

    private var binding: ViewPlayerSideAudioBinding? =
        ViewPlayerSideAudioBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Keeps weak references to [PlaybackDetailView] and [PlayerView2] so the view can read
     * audio metadata and current playback state.
     */
    fun attachPlayer(presenter: PlaybackDetailView, playerView: PlayerView2) {
        presenterRef = WeakReference(presenter)
        playerViewRef = WeakReference(playerView)
    }

    /**
     * Slides out by the side bar width over 150 ms.
     */
    fun hideWithAnimation(listener: AnimatorListenerAdapter) {
        AnimationMgr.getInstance().slideHorizontallyOut(this, audioSideBarWidth, 150L, listener)
    }

    fun showWithAnimation(sideViewListener: AudioSideListener?, listener: AnimatorListenerAdapter) {
        // The state is refreshed before the content is bound, so the first composition already
        // sees the current tracks.
        refreshAudioState()
        bindContent(sideViewListener)
        // This is posted so the width is applied after the pending layout pass.
        binding?.rootLayout?.post { applyListWidth() }
        AnimationMgr.getInstance().slideHorizontallyIn(this, 0, 150L, listener)
    }

    /**
     * Snapshots the current player audio state (tracks available, selected language, etc.)
     * into the [StateFlow] that the Compose side list observes.
     */
    private fun refreshAudioState() {
        // If the player or presenter is missing, this returns early and the previous list stays
        // shown.
        val pv = playerView?.player ?: return
        val pres = presenter ?: return
        val contentType = pres.contentType
        val (audioMetaData, multiAudioAvailable) = buildAudioState(contentType, pres.extraData)
        val actor = pres.actor
        val audioTracks = pv.getAudioTrackList()
        val selectedLang = pv.getCurrentAudioLanguage()
        _audioState.value = audioMetaData.buildAudioTracks(
            multiAudioAvailable, actor, audioTracks, selectedLang
        )
    }

    /**
     * Makes the view visible and sets the Compose side list as the content of the compose view.
     */
    private fun bindContent(listener: AudioSideListener?) {
        visibility = View.VISIBLE
        binding?.composeView?.apply {
            // The composition is released when the view leaves the window and rebuilt by the next
            // setContent.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Collection pauses while the lifecycle is below STARTED.
                val audioList by audioState.collectAsStateWithLifecycle()
                audioSideBar(
                    modifier = Modifier.fillMaxWidth(),
                    audioList = audioList,
                    onBack = { listener?.hide() },
                    onAudioSelected = { audio ->
                        listener?.setAudioTrack(audio.audioLang)
                        listener?.hide()
                    }
                )
            }
        }
    }

    /** Applies the side bar width to the layout params of the root view. */
    private fun applyListWidth() {
        binding?.rootLayout?.run {
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                width = audioSideBarWidth
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Builds the [AudioMetaData] from [contentType] and the concrete type of [detailInfo].
     * Returns a pair of the metadata and a [Boolean] indicating whether multi-audio is available.
     */
    private fun buildAudioState(
        contentType: ContentType,
        detailInfo: Any?
    ): Pair<AudioMetaData, Boolean> {
        // Null detail info yields an empty audio set with multi-audio off.
        if (detailInfo == null) {
            return AudioMetaData(emptySet()) to false
        }
        // The detail object must have the type that matches contentType. On a mismatch, or for any
        // other content type, the result is an empty set with multi-audio off.
        return when(contentType) {
            ContentType.VOD, ContentType.QVOD -> {
                if (detailInfo is ResponseVodContents) {
                    val rawSet = detailInfo.audioList?.toSet() ?: emptySet()
                    AudioMetaData(rawSet) to detailInfo.checkMultiAudioAvailable()
                } else {
                    AudioMetaData(emptySet()) to false
                }
            }
            ContentType.MOVIE -> {
                if (detailInfo is ResponseMovieID) {
                    val rawSet = detailInfo.audioList?.toSet() ?: emptySet()
                    AudioMetaData(rawSet) to detailInfo.checkMultiAudioAvailable()
                } else {
                    AudioMetaData(emptySet()) to false
                }
            }
            else -> AudioMetaData(emptySet()) to false
        }
    }
}
