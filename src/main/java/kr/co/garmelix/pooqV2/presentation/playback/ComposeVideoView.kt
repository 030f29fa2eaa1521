/*
 * Builds the 16:9 trailer player area for the movie and VOD detail screens by placing a
 * QuaraniaPlayer view inside Compose and adding a second Compose tree on top of it. Each entry
 * point creates the player in an AndroidView factory and connects its listener to a
 * GuideViewModel, which turns player callbacks into PlaybackState values. It then starts a
 * lifecycle job and a detail job on the host's lifecycleScope and adds a ComposeView child that
 * holds the thumbnail, the controls and the state effects. That one GuideViewModel is the shared
 * state: the listener writes playback state and duration into it, and the overlay, the effects and
 * the jobs read from it. The movie and VOD paths differ only in their view model type and the
 * helper functions they call.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.priterix.WatchStage
import com.priterix.QuaraniaPlayer
import com.priterix.event.PlayerErrorCode
import com.priterix.UserInfoSetter.PlayerEventListener
import com.priterix.model.EventItem
import com.priterix.model.ProxyMetadata
import com.priterix.utils.PlaybackState
import com.priterix.view.controller.ThumbnailContainer
import com.priterix.view.controller.resource.QuaraniaPlayerTheme
import com.priterix.view.controller.viewmodel.GuideViewModel
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.detail.VodDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel
import kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel
import kr.co.garmelix.pooqV2.utils.DebugLogger

/**
 * Log tag passed to both player builders. The player listener logs under its own fixed tag.
 */
private const val TAG = "ComposeVideoView"

/**
 * Movie entry point. The VOD overload below follows the same steps with VodDetailViewModel.
 */
@Composable
fun composeVideoView(modifier: Modifier = Modifier, viewModel: MovieDetailViewModel) {

    // Taken from the hosting lifecycle owner, so jobs launched on this scope survive
    // recomposition. They are cancelled when that owner is destroyed, not when this composable
    // leaves the composition.
    val fragmentScope = LocalLifecycleOwner.current.lifecycleScope
    // Created with remember rather than through a ViewModel provider, so one instance lasts as
    // long as this call site stays in the composition. That same instance goes to the player
    // listener, the overlay and both jobs.
    val controllerViewModel = remember { GuideViewModel() }

    // aspectRatio is applied first, so the height follows the width: a slot 1080 px wide gives a
    // box 607.5 px tall.
    val ratioModifier = modifier
        .aspectRatio(ratio = 16f / 9f)
        .fillMaxWidth()

    Box(ratioModifier) {
        // factory runs once, when the view is first created, so the overlay and the detail job
        // are attached once.
        AndroidView(factory = { context ->
            createMoviePlayer(controllerViewModel, TAG, fragmentScope, viewModel, context).also { quaraniaPlayer ->
                attachMovieComposeView(fragmentScope, controllerViewModel, viewModel, quaraniaPlayer)
            }
        })
    }
}

/**
 * Same steps as the movie overload, with the VOD player builder, detail job and overlay.
 */
@Composable
fun composeVideoView(modifier: Modifier = Modifier, viewModel: VodDetailViewModel) {

    val fragmentScope = LocalLifecycleOwner.current.lifecycleScope
    val controllerViewModel = remember { GuideViewModel() }

    val ratioModifier = modifier
        .aspectRatio(ratio = 16f / 9f)
        .fillMaxWidth()

    Box(ratioModifier) {
        // The factory runs only when the view is first created, so the player, the overlay and
        // both jobs are set up once per AndroidView.
        AndroidView(factory = { context ->
            createVodPlayer(controllerViewModel, TAG, fragmentScope, viewModel, context).also { quaraniaPlayer ->
                attachVodComposeView(fragmentScope, controllerViewModel, viewModel, quaraniaPlayer)
            }
        })
    }
}

/**
 * Creates the player and starts the movie lifecycle job. The overlay is attached afterwards by
 * attachMovieComposeView, which needs the player returned here.
 */
private fun createMoviePlayer(
    controllerViewModel: GuideViewModel,
    tag: String,
    fragmentScope: LifecycleCoroutineScope,
    model: MovieDetailViewModel,
    context: Context
): QuaraniaPlayer {
    val quaraniaPlayer = createPlayer(context, controllerViewModel)

    DebugLogger.logDebug(tag, "fragmentLifecycle AndroidView")
    // Passing Dispatchers.Main instead of the scope's immediate dispatcher posts the job rather
    // than running it inline. So it starts after the factory has returned the player.
    fragmentScope.launch(Dispatchers.Main) {
        MovieLifecycleJob(model, tag, controllerViewModel, quaraniaPlayer)
    }

    return quaraniaPlayer
}

/**
 * Must run after createMoviePlayer, because the created player is both the parent of the overlay
 * and the source of its context.
 */
private fun attachMovieComposeView(
    fragmentScope: LifecycleCoroutineScope,
    controllerViewModel: GuideViewModel,
    model: MovieDetailViewModel,
    quaraniaPlayer: QuaraniaPlayer
) {
    val composeView = ComposeView(quaraniaPlayer.context)
    // The content is set before the view is added. The composition itself starts once the
    // ComposeView is attached to a window.
    setMoviePlayerContent(composeView, quaraniaPlayer, controllerViewModel, model)

    // The overlay becomes a child view of the player, so it is laid out inside the player's
    // bounds. When the player leaves the window, the overlay is detached with it.
    quaraniaPlayer.addView(composeView)

    // Launched after the overlay is added and after the lifecycle job, and it shares the same
    // GuideViewModel and player with both.
    fragmentScope.launch(Dispatchers.Main) {
        MovieDetailJob(model, controllerViewModel, quaraniaPlayer)
    }
}

/**
 * VOD counterpart of createMoviePlayer, with the same order of player creation, logging and job
 * launch.
 */
private fun createVodPlayer(
    controllerViewModel: GuideViewModel,
    tag: String,
    fragmentScope: LifecycleCoroutineScope,
    model: VodDetailViewModel,
    context: Context
): QuaraniaPlayer {
    val quaraniaPlayer = createPlayer(context, controllerViewModel)

    DebugLogger.logDebug(tag, "fragmentLifecycle AndroidView")
    fragmentScope.launch(Dispatchers.Main) {
        VodLifecycleJob(model, tag, controllerViewModel, quaraniaPlayer)
    }

    return quaraniaPlayer
}

/**
 * VOD counterpart of attachMovieComposeView. It keeps the same order: build the content, add the
 * view, then launch the detail job.
 */
private fun attachVodComposeView(
    fragmentScope: LifecycleCoroutineScope,
    controllerViewModel: GuideViewModel,
    model: VodDetailViewModel,
    quaraniaPlayer: QuaraniaPlayer
) {
    val composeView = ComposeView(quaraniaPlayer.context)
    setVodPlayerContent(composeView, quaraniaPlayer, controllerViewModel, model)

    quaraniaPlayer.addView(composeView)

    fragmentScope.launch(Dispatchers.Main) {
        VodDetailJob(model, controllerViewModel, quaraniaPlayer)
    }
}

/**
 * 플레이어 초기 설정 함수이다.
 */
private fun createPlayer(
    context: Context, controlViewModel: GuideViewModel
): QuaraniaPlayer {
    // Audio focus support is turned on before the listener is set. From here on, player callbacks
    // reach the UI only through controlViewModel.
    val player = QuaraniaPlayer(context)
    player.setSupportAudioFocus(true)
    // Callbacks map to PlaybackState values as follows. onSeekStart gives READY, then PLAY when
    // isBuffering is true. onStop gives BUFFERING when isBuffering is true. onEventItemChanged
    // gives LOAD_ERROR, onPrepare gives COMPLETE, and onPlayWhenReadyChanged gives PLAY or PAUSE.
    // The other callbacks leave playback state unchanged.
    player.setListener(object : PlayerEventListener {
        override fun onResume() {
            DebugLogger.logInfo("generatePlayer", "info. onBufferingBegin")

        }

        override fun onFinish() {
        }

        override fun onPositionChanged(time: Long) {
        }

        // Duration reaches the view model on two paths through setDuration: here, and in
        // onPrepareDone with player.duration.
        override fun onDurationChanged(duration: Long) {
            controlViewModel.setDuration(duration)
        }

        override fun onSeekStart() {
            DebugLogger.logInfo("generatePlayer", "info. onPrepareDone")

            // READY is written first. If isBuffering is true the same call ends with PLAY;
            // otherwise the state stays READY.
            controlViewModel.setPlaybackState(PlaybackState.STATE_READY.value)
            // Reads the duration from the player now, so it replaces any value set earlier through
            // onDurationChanged.
            controlViewModel.setDuration(player.getDuration())
            // QuaraniaPlayer.isBuffering() is the one that reads the controller's isPlaying.
            if (player.isBuffering()) {
                controlViewModel.setPlaybackState(PlaybackState.STATE_PLAY.value)
            }
        }

        override fun onSeekEnd() {
            DebugLogger.logInfo("generatePlayer", "info. onBufferingBeginDone")

        }

        override fun onEventItemChanged(e: EventItem) {
            DebugLogger.logInfo("generatePlayer", "info. onError")

            // Every event item is treated as a load error; its contents are not inspected.
            controlViewModel.setPlaybackState(PlaybackState.STATE_LOAD_ERROR.value)
        }

        override fun onRelease() {
        }

        override fun onPlaybackSpeedChanged(speed: Float) {
        }

        override fun onSizeChanged(width: Int, height: Int) {
        }

        override fun onMetadataChanged(meta: ProxyMetadata) {
        }

        override fun onPrepare() {
            DebugLogger.logInfo("generatePlayer", "info. onCompleted")
            controlViewModel.setPlaybackState(PlaybackState.STATE_COMPLETE.value)

        }

        override fun onStop() {
            DebugLogger.logInfo("generatePlayer", "info. onPrepareBegin")

            // A new prepare during playback is shown as buffering. When not playing, the previous
            // state is left as it is.
            // QuaraniaPlayer.isBuffering() is the one that reads the controller's isPlaying.
            if (player.isBuffering()) {
                controlViewModel.setPlaybackState(PlaybackState.STATE_BUFFERING.value)
            }
        }

        override fun onBuffering() {
        }

        override fun onStageChanged(stage: WatchStage) {
        }

        override fun onPlayerEvent(event: PlayerErrorCode) {
        }

        // stateRaw is ignored, and isPlay alone chooses between PLAY and PAUSE. A later
        // onSeekStart, onStop or onPrepare can still replace that state.
        override fun onPlayWhenReadyChanged(isPlay: Boolean, stateRaw: Int) {
            DebugLogger.logInfo("generatePlayer", "info. playWhenReady[ $isPlay ]")

            if (isPlay) {
                controlViewModel.setPlaybackState(PlaybackState.STATE_PLAY.value)
            } else {
                controlViewModel.setPlaybackState(PlaybackState.STATE_PAUSE.value)
            }
        }
    })
    return player
}

private fun setMoviePlayerContent(
    composeView: ComposeView,
    quaraniaPlayer: QuaraniaPlayer,
    controlGuideViewModel: GuideViewModel,
    contentViewModel: MovieDetailViewModel
) {
    composeView.apply {
        // Disposes this composition when the view leaves the window. Disposal runs the
        // DisposableEffect's onDispose below, which removes the lifecycle observer.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // Inside this ComposeView, LocalLifecycleOwner is taken from the view tree that the
            // overlay is attached to.
            val fragmentScope = LocalLifecycleOwner.current.lifecycleScope
            val lifecycleOwner = LocalLifecycleOwner.current

            /**
             * 이미지 load함수
             */
            val detail = contentViewModel.detailState.value
            (detail as? UIResult.Success<MovieDetailModel>)?.let { state ->
                contentViewModel.buildImageResource(
                    state.data, quaraniaPlayer.getVideoWidth(), quaraniaPlayer.getVideoHeight()
                )?.let {
                    // The resource is pushed into the view model during composition, before
                    // ThumbnailContainer reads it. If the detail is not Success, or no resource is
                    // built, no thumbnail is shown.
                    controlGuideViewModel.setImageResource(it)

                    ThumbnailContainer(
                        modifier = Modifier.fillMaxSize(),
                        controlGuideViewModel
                    )
                }
            }

            // 라이프사이클 기반으로 StateFlow를 관리해주어야 한다. 그렇지 않으면, 앱이 백그라운드 진입시에도 동작하는 문제가 발생.
            val actionVisibleFlow =
                remember(lifecycleOwner, controlGuideViewModel.controlsVisible) {
                    // Collection stops below STARTED and restarts at STARTED, so visibility
                    // changes are not collected while the screen is stopped.
                    controlGuideViewModel.controlsVisible
                        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                }
            // The key is the flow instance returned by bufferingFlow() in this composition. The
            // lifecycle-bound flow is rebuilt only when that instance or the lifecycle owner
            // changes.
            val playerStateFlow =
                remember(lifecycleOwner, controlGuideViewModel.bufferingFlow()) {
                    controlGuideViewModel.bufferingFlow()
                        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                }

            // 현재 visible
            val actionVisibleValue by actionVisibleFlow.collectAsState(initial = false)
            // 버퍼링 상태값
            val playerState by playerStateFlow.collectAsState(initial = false)

            // state가 변경될 때마다 effect를 실행시켜 준다.
            LaunchedEffect(actionVisibleValue, playerState) {
                // A change in either value cancels the running effect and starts a new one with
                // the latest pair. Until the first emissions arrive, both values are false.
                MovieStateEffect(controlGuideViewModel, actionVisibleValue, playerState)
            }

            // 뷰하고 수명을 같이하는 Effect 정도로 생각하면 될 것 같습니다.
            DisposableEffect(lifecycleOwner) {
                // hasTrailer() is checked at each event rather than once when the observer is
                // added. Without a trailer, every event is ignored.
                val lifecycleObserver = LifecycleEventObserver { _, event ->

                    if (contentViewModel.hasTrailer()) {
                        // When added, the observer also receives catch-up events up to the current
                        // state, such as ON_CREATE and ON_START. Those fall into the else branch.
                        when (event) {
                            Lifecycle.Event.ON_STOP -> {
                                // ON_STOP writes STOP to the view model, then pauses the player
                                // without stopping it.
                                controlGuideViewModel.setPlaybackState(PlaybackState.STATE_STOP.value)
                                quaraniaPlayer.pause()
                            }

                            Lifecycle.Event.ON_DESTROY -> {
                                // Only ON_DESTROY stops the player. A stop followed by a restart
                                // of the screen leaves it paused.
                                quaraniaPlayer.stop()
                            }

                            else -> Unit
                        }
                    }
                }
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                onDispose {
                    // Once the observer is removed, lifecycle events after disposal no longer
                    // reach the player or the view model.
                    lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                }
            }

            QuaraniaPlayerTheme {
                // The overlay receives the same controller and player as the listener, plus the
                // lifecycleScope of this inner composition.
                MoviePlayerOverlay(
                    controlGuideViewModel,
                    quaraniaPlayer,
                    fragmentScope,
                    contentViewModel
                ).content()
            }
        }
    }
}

/**
 * Same steps as setMoviePlayerContent. The detail comes from vodDetailFlow, images are built by
 * resizeImages, the state effect is VodStateEffect and the overlay is PlayerOverlay.
 */
private fun setVodPlayerContent(
    composeView: ComposeView,
    quaraniaPlayer: QuaraniaPlayer,
    controlGuideViewModel: GuideViewModel,
    contentViewModel: VodDetailViewModel
) {
    composeView.apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            val fragmentScope = LocalLifecycleOwner.current.lifecycleScope
            val lifecycleOwner = LocalLifecycleOwner.current

            /**
             * 이미지 load함수
             */
            val detail = contentViewModel.vodDetailFlow.value
            (detail as? UIResult.Success<VodDetailModel>)?.let { state ->
                contentViewModel.resizeImages(
                    state.data, quaraniaPlayer.getVideoWidth(), quaraniaPlayer.getVideoHeight()
                )?.let {
                    // As in the movie path, the resource is set during composition, and no
                    // thumbnail is shown unless the detail is Success and resizeImages returns a
                    // value.
                    controlGuideViewModel.setImageResource(it)

                    ThumbnailContainer(
                        modifier = Modifier.fillMaxSize(),
                        controlGuideViewModel
                    )
                }
            }

            // 라이프사이클 기반으로 StateFlow를 관리해주어야 한다. 그렇지 않으면, 앱이 백그라운드 진입시에도 동작하는 문제가 발생.
            val actionVisibleFlow =
                remember(lifecycleOwner, controlGuideViewModel.controlsVisible) {
                    controlGuideViewModel.controlsVisible
                        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                }
            val playerStateFlow =
                remember(lifecycleOwner, controlGuideViewModel.bufferingFlow()) {
                    controlGuideViewModel.bufferingFlow()
                        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                }

            // 현재 visible
            val actionVisibleValue by actionVisibleFlow.collectAsState(initial = false)
            // 버퍼링 상태값
            val playerState by playerStateFlow.collectAsState(initial = false)

            // state가 변경될 때마다 effect를 실행시켜 준다.
            LaunchedEffect(actionVisibleValue, playerState) {
                // Restarted whenever either collected value changes, with both values starting at
                // false.
                VodStateEffect(controlGuideViewModel, actionVisibleValue, playerState)
            }

            // 뷰하고 수명을 같이하는 Effect 정도로 생각하면 될 것 같습니다.
            DisposableEffect(lifecycleOwner) {
                val lifecycleObserver = LifecycleEventObserver { _, event ->

                    if (contentViewModel.hasTrailer()) {
                        when (event) {
                            Lifecycle.Event.ON_STOP -> {
                                // Same handling as the movie path: STOP and pause on ON_STOP, stop
                                // only on ON_DESTROY, and only while hasTrailer() is true.
                                controlGuideViewModel.setPlaybackState(PlaybackState.STATE_STOP.value)
                                quaraniaPlayer.pause()
                            }

                            Lifecycle.Event.ON_DESTROY -> {
                                quaraniaPlayer.stop()
                            }

                            else -> Unit
                        }
                    }
                }
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                }
            }

            QuaraniaPlayerTheme {
                // Receives the same controller and player, plus this inner composition's
                // lifecycleScope.
                PlayerOverlay(
                    controlGuideViewModel,
                    quaraniaPlayer,
                    fragmentScope,
                    contentViewModel
                ).content()
            }
        }
    }
}
