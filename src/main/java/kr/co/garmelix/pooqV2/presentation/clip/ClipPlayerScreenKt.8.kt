/*
 * Builds the clip player's screen pieces: the Android view tree around the video view, and the
 * Compose controls drawn over it. createPlayerLayout creates a QuaraniaVideoView and a callback
 * adapter. It hands that adapter the Compose states, the view models and the video view itself. It
 * then stacks black cover layers above the video and publishes every child view through
 * holderState. ClipControllerContent places a speed or fullscreen button inside
 * PlaybackInformationView. ControllerView draws rewind, play/pause and forward buttons, and each
 * button logs its click before acting on the MediaController.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.wavveplayer.player.AdController
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.SystemMediaControlActions
import com.quarania.wavveplayer.player.QuaraniaVideoView
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.DetailNavigationViewModel

/**
 * Returns the current value of the state. Reading State.value inside a composition subscribes the
 * caller, so it recomposes when the value changes.
 */
private fun unwrapLong(state: State<Long>): Long {
    return state.value
}

/**
 * Returns whatever readBooleanFlag yields for the given state, with no logic of its own.
 */
fun isControlVisible(state: State<Boolean>): Boolean {
    return readBooleanFlag(state)
}

/**
 * Places the speed or fullscreen button in PlaybackInformationView's content slot. The button gets
 * the slot's modifier and the same enabled flag as the information view.
 */
@Composable
private fun ClipControllerContent(
    content: VodContentModel,
    isEnabled: Boolean,
    mediaController: MediaController,
    adController: AdController,
    viewModel: ClipPlayerViewModel,
    context: Context,
    callback: (Boolean, Boolean) -> Unit,
    modifier: Modifier,
) {
    // The type is always ContentType.VOD, whatever the content model holds. Only contentId is
    // taken from the content.
    PlaybackInformationView(
        modifier = modifier,
        foregroundColor = WDSColors.primary_100,
        isEnabled = isEnabled,
        contentId = content.contentId,
        type = ContentType.VOD,
        mediaController = mediaController,
        adController = adController,
        viewModel = viewModel,
        content = { m ->
            SpeedOrFullscreenButton(
                flag = isEnabled,
                viewModel = viewModel,
                context = context,
                mediaController = mediaController,
                callback = callback,
                modifier = m,
            )
        },
    )
}

/**
 * Builds and returns the player's root FrameLayout. It also writes a PlayerViewHolder into
 * holderState, so a caller reading that state gets the child views without walking the hierarchy.
 * A new call builds a new tree and replaces the holder's value.
 */
private fun createPlayerLayout(
    viewContext: Context,
    mediaController: MediaController,
    adController: AdController,
    playState: State<*>,
    viewModel: ClipPlayerViewModel,
    positionState: MutableState<*>,
    durationState: MutableState<*>,
    bufferingState: MutableState<*>,
    context: Context,
    errorState: MutableState<*>,
    controlsState: MutableState<*>,
    fullscreenState: MutableState<*>,
    speedState: MutableState<*>,
    detailViewModel: DetailNavigationViewModel,
    activity: Activity?,
    callback: (Boolean) -> Unit,
    domainType: DomainType,
    readyState: State<*>,
    playingState: State<*>,
    systemActions: SystemMediaControlActions?,
    holderState: MutableState<PlayerViewHolder?>,
): FrameLayout {
    // Both controllers are assigned before the callback is installed. The adapter receives the
    // video view itself through this, along with all the shared states.
    val videoView = QuaraniaVideoView(viewContext).apply {
        setBackgroundColor(android.graphics.Color.BLACK)
        this.mediaController = mediaController
        this.adController = adController
        setVideoCallback(
            PlayerCallbackAdapter(
                playState,
                viewModel,
                positionState,
                durationState,
                bufferingState,
                mediaController,
                context,
                errorState,
                controlsState,
                fullscreenState,
                speedState,
                this,
                detailViewModel,
                activity,
                callback,
                domainType,
                readyState,
                playingState,
                systemActions,
            )
        )
        // Each layout gets its own PlaybackLogSender instance as the playback log listener.
        playbackLogListener = PlaybackLogSender()
    }

    // Black full-size cover that starts GONE, so it takes no layout space until some code makes it
    // visible.
    val copyrightLayout = View(viewContext).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(android.graphics.Color.BLACK)
        visibility = View.GONE
    }
    // Full-size black layer that starts INVISIBLE. Unlike GONE, it is still measured and laid out
    // while hidden.
    val topBlackBgLayout = RelativeLayout(viewContext).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(android.graphics.Color.BLACK)
        visibility = View.INVISIBLE
    }
    val invisibleLayout = RelativeLayout(viewContext).apply {
        // Uses RelativeLayout.LayoutParams because its parent is the RelativeLayout
        // topBlackBgLayout.
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        visibility = View.INVISIBLE
    }
    val overlayLayout = RelativeLayout(viewContext).apply {
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    // Children added later draw above earlier ones, so overlayLayout sits above invisibleLayout.
    topBlackBgLayout.addView(invisibleLayout)
    topBlackBgLayout.addView(overlayLayout)

    val layout = FrameLayout(viewContext).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(videoView)
        addView(copyrightLayout)
        addView(topBlackBgLayout)
    }

    // Writing to this MutableState notifies any composition that reads holderState.
    holderState.value = PlayerViewHolder(
        root = layout,
        videoView = videoView,
        copyrightLayout = copyrightLayout,
        topBlackBgLayout = topBlackBgLayout,
        invisibleLayout = invisibleLayout,
        overlayLayout = overlayLayout,
    )

    return layout
}

/**
 * Has an empty body, so calling it has no effect.
 */
private fun doNothing2() {
}

/**
 * Lays out rewind, play/pause and forward buttons, each 48 dp, with a gap of spacing between
 * neighbours.
 */
@Composable
private fun ControllerView(
    modifier: Modifier,
    contentId: String,
    type: ContentType,
    mediaController: MediaController,
    viewModel: ClipPlayerViewModel,
    spacing: Dp,
    content: VodContentModel,
) {
    // Collected with the lifecycle, so the state stops updating while the lifecycle is below
    // STARTED. The State object is passed into togglePlayPause, which lets that call see the value
    // current at click time.
    val playWhenReady = viewModel.playWhenReadyFlow.collectAsStateWithLifecycle()

    // A tap on the row outside the buttons calls hideControllerOnly.
    Row(
        modifier = modifier.clickableWithNoEffect {
            viewModel.hideControllerOnly()
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // ── Rewind 10s ──
        ClipIconButton(
            modifier = Modifier.size(48.dp),
            painterList = PainterStateList(
                painter = painterResource(R.drawable.ico_rewind_10),
            ),
            clickLogger = ClickLogger(
                loggerModel = viewModel.buildSkipLog(
                    id = contentId,
                    name = "prev_skip",
                    contentType = type,
                ),
                onClick = {
                    mediaController.seekToPreviousAction(viewModel)
                },
            ),
        )

        Spacer(modifier = Modifier.width(spacing))

        // ── Play / Pause toggle ──
        val painter = when (playWhenReady.value) {
            true -> painterResource(R.drawable.ico_player_pause)
            false -> painterResource(R.drawable.ico_player_play)
        }

        ClipIconButton(
            modifier = Modifier.size(48.dp),
            painterList = PainterStateList(
                painter = painter,
            ),
            clickLogger = ClickLogger(
                loggerModel = viewModel.buildClickLog(
                    id = contentId,
                    name = "play",
                    contentType = type,
                ),
                onClick = {
                    mediaController.togglePlayPause(type, content, playWhenReady)
                },
            ),
        )

        Spacer(modifier = Modifier.width(spacing))

        // ── Forward 10s ──
        ClipIconButton(
            modifier = Modifier.size(48.dp),
            painterList = PainterStateList(
                painter = painterResource(R.drawable.ico_forward_10),
            ),
            clickLogger = ClickLogger(
                loggerModel = viewModel.buildSkipLog(
                    id = contentId,
                    name = "next_skip",
                    contentType = type,
                ),
                onClick = {
                    mediaController.seekForward(viewModel)
                },
            ),
        )
    }
}

/**
 * Converting Float to Long truncates toward zero, so 1234.9f seeks to 1234. The seek is flagged as
 * coming from the user.
 */
private fun seekTo(viewModel: ClipPlayerViewModel, position: Float) {
    viewModel.seekTo(position.toLong(), fromUser = true)
}

/**
 * Returns whatever readBooleanState yields for the given state.
 */
fun isLoading(state: State<Boolean>): Boolean {
    return readBooleanState(state)
}
