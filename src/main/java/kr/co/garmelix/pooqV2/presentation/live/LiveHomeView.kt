/*
 * Renders the live home screen: a pull-to-refresh catalog column with one inline instant video
 * player, a mobile-only coloured background band, and loading and empty overlays. LiveHomeView
 * collects state from four view models scoped to the given store owner. It turns each
 * InstantVideoViewModel play state into calls on a single InstantVideoView held in composition
 * state. bindInstantVideoView creates that view and its listener once on entry; the listener
 * reports start, stop and mute back to the view model and requests or drops audio focus. A pull
 * triggers resetAndRefresh, which clears the genre and catalog data so the homeModel effect can
 * fill them again.
 */
package kr.co.garmelix.pooqV2.presentation.live

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.view.ViewGroup
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.ViewModelFactoryInCatalogFeature
import com.quarania.catalog.view.mobile.CatalogColumnView
import com.quarania.catalog.view.mobile.InstantPlayState
import com.quarania.catalog.view.mobile.InstantVideoViewIntent
import com.quarania.catalog.view.mobile.InstantVideoViewModel
import com.quarania.home.utils.getHomeCatalogModelList
import com.quarania.home.view.common.EmptyContentsView
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.isMobile
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.playback.InstantVideoView
import kr.co.garmelix.pooqV2.utils.Utils
import kotlin.math.roundToInt

/**
 * The host can block playback through isInstantPlayAvailable, which is checked each time a video
 * or ad state arrives rather than once. onFirstListItemScrollProgress receives a fraction clamped
 * to 0..1, and the mobile-only branch resets it to 0 on retry.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveHomeView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    viewModelStoreOwner: ViewModelStoreOwner,
    topMenuHeight: Dp = 0.dp,
    isInstantPlayAvailable: () -> Boolean = { true },
    onFirstListItemScrollProgress: (Float) -> Unit,
    onMoveToViewMore: (EventModel) -> Unit,
    onMoveToDetail: (EventModel) -> Unit,
    onMoveToPlayer: (EventModel) -> Unit,
    onCatalogItemIndexChanged: (Int) -> Unit = {}
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // All four view models come from viewModelStoreOwner, so other composables using the same
    // owner share these instances and their state.
    val liveMainViewModel: LiveMainViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
    val liveHomeViewModel: LiveHomeViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)

    val instantVideoViewModel: InstantVideoViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
    // The factory and its fresh SavedStateHandle are only used if the store does not already hold
    // a CatalogViewModel.
    val catalogViewModel: CatalogViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = ViewModelFactoryInCatalogFeature(SavedStateHandle())
    )

    // Stays null until the DisposableEffect below binds the player, so the content slot draws no
    // video on the first pass.
    var instantView by remember { mutableStateOf<InstantVideoView?>(null) }
    var instantListener by remember { mutableStateOf<InstantVideoView.StateListener?>(null) }
    var audioManager by remember { mutableStateOf<AudioManager?>(null) }
    // Any focus change other than AUDIOFOCUS_GAIN (loss, transient loss or duck) silences the
    // player. The listener reads instantView when it is called, so it acts on whichever view is
    // current.
    var audioFocusListener by remember {
        mutableStateOf<AudioManager.OnAudioFocusChangeListener>(
            AudioManager.OnAudioFocusChangeListener { focusState ->
                instantView?.let { iv -> if (focusState != AudioManager.AUDIOFOCUS_GAIN) iv.silencePlayer() }
            }
        )
    }

    val homeState by liveHomeViewModel.stateFlow.collectAsStateWithLifecycle()

    // bandItemState is a pair: first is the current rank position, second is the rank size, which
    // is used below as a pixel length.
    val bandItemState by catalogViewModel.instantPlayRankBandItemStateFlow.collectAsStateWithLifecycle()
    val backgroundColors by catalogViewModel.instantPlayRankBandBackgroundColorListStateFlow.collectAsStateWithLifecycle()

    val instantUiState by instantVideoViewModel.stateFlow.collectAsStateWithLifecycle()

    var currentRankPosition by remember { mutableStateOf(0) }
    var currentRankSize by remember { mutableStateOf(0) }
    // Keeps the last colour found, so an out-of-range position leaves the band unchanged rather
    // than clearing it.
    var backgroundColor by remember { mutableStateOf(Color.Transparent) }
    // Starts true so the spinner shows until homeState reports its loading flag.
    var isLoading by remember { mutableStateOf(true) }
    // Only resetAndRefresh writes this flag, and it writes false, so the pull indicator retracts
    // as soon as a refresh is triggered.
    var isListLoading by remember { mutableStateOf(false) }
    var isEmptyContents by remember { mutableStateOf(false) }
    // 모바일에서 리스트 스크롤에 따라 배경 밴드를 위로 밀어 올리는 오프셋(px)
    var offsetValue by remember { mutableStateOf(0f) }

    val pullRefreshState = rememberPullRefreshState(isListLoading, onRefresh = {
        resetAndRefresh(instantVideoViewModel, catalogViewModel, liveMainViewModel, liveHomeViewModel) { isListLoading = it }
    })

    // Keyed on playState alone, so a new cellModelToPlay that arrives with the same state does not
    // restart playback. The local copy freezes one snapshot for the whole when block.
    LaunchedEffect(instantUiState.playState) {
        val instantUiState = instantUiState
        when (instantUiState.playState) {
            InstantPlayState.Idle -> {
                stopInstantView(instantView)
            }

            // Any running clip is stopped before the new cell is tried, so two clips never overlap
            // on the one view.
            InstantPlayState.PlayVideo -> {
                if (!isInstantPlayAvailable()) {
                    instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
                } else {
                    stopInstantView(instantView)
                    playCellOnInstant(instantVideoViewModel, instantView, instantUiState.cellModelToPlay)
                }
            }

            InstantPlayState.PauseVideo -> {
                pauseInstantVideo(instantView)
            }

            InstantPlayState.StopVideo -> {
                stopInstantView(instantView)
            }

            // Ads are not played by this view, so the clip is stopped. If the outstream band is
            // active and the host blocks playback or the screen is below RESUMED, the ad is
            // stopped too.
            InstantPlayState.PrepareAd -> {
                stopInstantView(instantView)
                if (instantVideoViewModel.isOutstreamBandOnNow) {
                    val isPlayBlocked = !isInstantPlayAvailable()
                    val isResumed = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    if (isPlayBlocked || !isResumed) {
                        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
                    }
                }
            }
            // Same handling as PrepareAd, applied again once the ad actually starts, because the
            // lifecycle or host permission may have changed in between.
            InstantPlayState.PlayAd -> {
                stopInstantView(instantView)
                if (instantVideoViewModel.isOutstreamBandOnNow) {
                    val isPlayBlocked = !isInstantPlayAvailable()
                    val isResumed = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                    if (isPlayBlocked || !isResumed) {
                        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
                    }
                }
            }

            else -> {
            }
        }
    }

    LaunchedEffect(bandItemState) {
        currentRankPosition = bandItemState.first
        currentRankSize = bandItemState.second
    }

    // Keyed on both values, so the colour updates when the position moves or when the colour list
    // arrives later. Example: position 5 with three colours finds nothing and keeps the previous
    // colour.
    LaunchedEffect(currentRankPosition, backgroundColors) {
        backgroundColors.getOrNull(currentRankPosition)?.let {
            backgroundColor = it
        }
    }

    // Runs once per entry into composition. onDispose undoes each step: it releases the player,
    // drops audio focus and removes the lifecycle observer.
    DisposableEffect(Unit) {
        bindInstantVideoView(
            viewModel = instantVideoViewModel,
            context = context,
            instantViewState = { instantView },
            setInstantView = { instantView = it },
            instantListenerState = { instantListener },
            setInstantListener = { instantListener = it },
            audioManagerState = { audioManager },
            setAudioManager = { audioManager = it },
            audioFocusListenerState = { audioFocusListener },
            density = density,
            windowSizeClass = windowSizeClass
        )

        // Both ON_PAUSE and ON_STOP send Pause, and no event here resumes playback, so playing
        // again depends on a later play state from the view model.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE,
                Lifecycle.Event.ON_STOP -> {
                    instantVideoViewModel.sendIntent(InstantVideoViewIntent.Pause)
                }
                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            instantView?.release()
            audioManager?.abandonAudioFocus(audioFocusListener)
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // A width class change stops playback and reapplies padding for the new layout. The effect
    // also runs on first entry, so a Stop is sent then as well.
    LaunchedEffect(windowSizeClass.widthSizeClass) {
        instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        applyViewMargins(density, windowSizeClass, instantView)
    }

    LaunchedEffect(homeState.isLoading) {
        isLoading = homeState.isLoading
    }

    // The catalog list is likewise set only while empty. If getHomeCatalogModelList returns null,
    // nothing is set and the list stays empty for the next homeModel change.
    LaunchedEffect(homeState.homeModel) {
        // The genre list is sent only while LiveMainViewModel holds none. A refresh clears it
        // through ClearGenreList.
        if (liveMainViewModel.isGenreListEmpty()) {
            liveMainViewModel.sendIntent(
                LiveGenreAction.InitGenreList(liveMainViewModel.stateFlow.value.currentGenreCode, homeState.homeModel.getSubCategories())
            )
        }
        if (catalogViewModel.isHomeCatalogModelListEmpty()) {
            homeState.homeModel.getHomeCatalogModelList()?.let { homeCatalogModels ->
                catalogViewModel.setHomeCatalogModelList(homeCatalogModels)
            }
        }
    }

    val listState = rememberLazyListState()
    // Collects side effects for as long as the screen is composed. On retry it scrolls to the top
    // and, on mobile, resets the progress and band offset so the band does not stay shifted.
    LaunchedEffect(Unit) {
        liveHomeViewModel.effectFlow.collect { effect ->
            when (effect) {
                is LiveSideEffect.RetryRequested -> {
                    listState.scrollToItem(0, 0)
                    if (windowSizeClass.isMobile()) {
                        onFirstListItemScrollProgress(0f)
                        offsetValue = 0f
                    }
                }
                is LiveSideEffect.EmptyNotice -> isEmptyContents = true
                is LiveSideEffect.LoadRequested -> isEmptyContents = false
                else -> Unit
            }
        }
    }

    // 첫 아이템의 스크롤 진행률 (0~1)
    val scrollFraction by remember {
        // Progress reaches 1 after scrolling 20% of the rank size. Example: size 1000 gives
        // divisor 200; an offset of 50 gives 0.25; an offset of 300 gives 1.5, clamped to 1. Once
        // the first item is off screen, size/(0.2·size) = 5 is clamped to 1. A size of 0 yields 0
        // and avoids dividing by zero.
        derivedStateOf {
            val totalOffset = if (currentRankSize == 0) 0f
            else {
                (if (listState.firstVisibleItemIndex > 0) currentRankSize.toFloat() else listState.firstVisibleItemScrollOffset.toFloat()) / (currentRankSize * 0.2f)
            }
            totalOffset.coerceIn(0f, 1f)
        }
    }

    // Reports only when the derived value changes, not on every scroll frame.
    LaunchedEffect(scrollFraction) {
        onFirstListItemScrollProgress(scrollFraction)
    }

    Box(modifier.pullRefresh(pullRefreshState)) {
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                /**
                 * Every vertical delta moves the band with the list and is capped at 0, so the
                 * band never drops below its origin. Example: offset −30 with +50 available
                 * becomes 0. It consumes nothing, so the list still scrolls by the full amount.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    offsetValue = (offsetValue + available.y).coerceAtMost(0f)
                    return Offset.Zero
                }
            }
        }

        if (windowSizeClass.isMobile()) {
            // This 56dp header height must match the 56dp in contentTopPadding so the band lines
            // up with the list content.
            val headerHeightPx = with(density) { 56.dp.toPx() }
            var bandHeight by remember { mutableStateOf(0f) }
            val animatedBackgroundColor by animateColorAsState(
                targetValue = backgroundColor,
                animationSpec = tween(durationMillis = 800, easing = LinearOutSlowInEasing)
            )

            // Example: a rank size of 600px, a topMenuHeight of 48dp at density 2 (96px) and a
            // header of 112px give 808px. A size of 0 keeps the previous height, and the band
            // starts at 0 height until a size arrives.
            LaunchedEffect(currentRankSize) {
                if (currentRankSize > 0) {
                    bandHeight = currentRankSize + with(density) { topMenuHeight.toPx() } + headerHeightPx
                }
            }

            // The gradient ends in gray_800, the column's own background, so the band blends into
            // the list below it.
            Box(
                Modifier
                    .offset { IntOffset(x = 0, y = offsetValue.roundToInt()) }
                    .fillMaxWidth()
                    .height(with(density) { bandHeight.toDp() })
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(animatedBackgroundColor, WDSColors.gray_800),
                            startY = 0f,
                            endY = bandHeight
                        )
                    )
            )
        }

        // Mobile offsets content by the top menu plus the header; wider layouts use a fixed 72dp.
        val contentTopPadding = if (windowSizeClass.isMobile()) topMenuHeight + 56.dp else 56.dp + 16.dp
        // The nested scroll hook is attached only on mobile, where the band it moves exists.
        val columnModifier = Modifier
            .fillMaxWidth()
            .then(if (windowSizeClass.isMobile()) Modifier.nestedScroll(nestedScrollConnection) else Modifier)

        CatalogColumnView(
            modifier = columnModifier,
            windowSizeClass = windowSizeClass,
            viewModelStoreOwner = viewModelStoreOwner,
            lazyColumnListState = listState,
            topPadding = contentTopPadding,
            bottomPadding = 28.dp,
            backgroundColor = WDSColors.gray_800,
            content = {
                instantView?.getBinding()?.root?.let { rootView ->
                    var hasRemovedParent = false

                    AndroidView(
                        factory = {
                            val parent = rootView.parent as? ViewGroup
                            if (parent != null) {
                                parent.removeView(rootView)
                                hasRemovedParent = true
                            }
                            rootView
                        },
                        modifier = Modifier.fillMaxSize(),
                        update = {
                            if (hasRemovedParent) {
                                // seekAfterDelay is called only when the factory had to detach
                                // rootView from an earlier parent.
                                instantView?.seekAfterDelay(60L)
                            }
                        }
                    )
                }
            },
            isNeededToAddFooter = false,
            isTrailerEnabled = liveHomeViewModel.isQuaraniaOn,
            isQuaraniaOnOrGo = liveHomeViewModel.isQuaraniaOn,
            onMoveToViewMore = { element -> element.handleClickEvent { _, _, url -> onMoveToViewMore(EventModel(url = url)) } },
            onMoveToDetail = onMoveToDetail,
            onMoveToPlayer = onMoveToPlayer,
            onVisibleIndexChanged = onCatalogItemIndexChanged
        )

        // Drawn after the column so the spinner overlays the list instead of replacing it.
        if (isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(40.dp),
                    color = WDSExColors.color_ff3887ff
                )
            }
        }

        // Driven only by the EmptyNotice and LoadRequested side effects, not by homeState.
        if (isEmptyContents) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                EmptyContentsView(
                    modifier = Modifier.fillMaxWidth(),
                    message = stringResource(id = R.string.empty_contents_view_message)
                )
            }
        }

        // 당겨서 새로고침 인디케이터는 상단 중앙에 배치
        PullRefreshIndicator(
            refreshing = isListLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = WDSExColors.color_ff3887ff
        )
    }
}

/**
 * Drops the pull indicator, releases the player, refreshes the catalog and clears the genre list.
 * This empties the data that the homeModel effect checks before it refills, and only then asks
 * LiveHomeViewModel to reload.
 */
private fun resetAndRefresh(
    instantVideoViewModel: InstantVideoViewModel,
    catalogViewModel: CatalogViewModel,
    liveMainViewModel: LiveMainViewModel,
    liveHomeViewModel: LiveHomeViewModel,
    setListLoading: (Boolean) -> Unit
) {
    setListLoading(false)
    instantVideoViewModel.sendIntent(InstantVideoViewIntent.ReleaseInstantVideoView)
    catalogViewModel.refreshHomeCatalogModel()
    liveMainViewModel.sendIntent(LiveGenreAction.ClearGenreList)
    liveHomeViewModel.dispatchIntent(LiveIntent.RefreshIntent)
}

/**
 * Stops only a view that is playing, so a null or idle view is left alone.
 */
private fun stopInstantView(instantView: InstantVideoView?) {
    instantView?.let { iv ->
        if (iv.isPlaying()) {
            iv.stop()
        }
    }
}

/**
 * stopPlayback is called only while playing, so a null or idle view is a no-op. The view has no
 * pause of its own.
 */
private fun pauseInstantVideo(instantView: InstantVideoView?) {
    instantView?.let { iv ->
        if (iv.isPlaying()) {
            iv.stopPlayback()
        }
    }
}

/**
 * The listener is stored first because InstantVideoView takes it in its constructor. It is read
 * back through the getter, which returns the value just written. Padding is applied right after
 * creation so the first layout uses the size class margins.
 */
private fun bindInstantVideoView(
    viewModel: InstantVideoViewModel,
    context: Context,
    instantViewState: () -> InstantVideoView?,
    setInstantView: (InstantVideoView?) -> Unit,
    instantListenerState: () -> InstantVideoView.StateListener?,
    setInstantListener: (InstantVideoView.StateListener?) -> Unit,
    audioManagerState: () -> AudioManager?,
    setAudioManager: (AudioManager?) -> Unit,
    audioFocusListenerState: () -> AudioManager.OnAudioFocusChangeListener,
    density: Density,
    windowSizeClass: WDSWindowSizeClass
) {
    setInstantListener(object : InstantVideoView.StateListener {
        override fun onStart() {
            // Start events only matter for the normal instant-play band. A start in any other
            // state than PlayVideo is answered with Pause, so a late-starting clip does not keep
            // running.
            if (viewModel.isNormalInstantPlayBandOnNow == false) return
            if (viewModel.isStatePlayVideoOnNow()) {
                viewModel.sendIntent(InstantVideoViewIntent.Visible)
                Utils.checkInstantPlayData()
            } else {
                viewModel.sendIntent(InstantVideoViewIntent.Pause)
            }
        }

        // Only the normal band reports stops, so rank or outstream playback ending does not send
        // Stop.
        override fun onStop() {
            if (viewModel.isNormalInstantPlayBandOnNow == true) {
                viewModel.sendIntent(InstantVideoViewIntent.Stop)
            }
        }

        // Unmuting gets the AudioManager on first use and requests media focus, accepting a
        // delayed gain. Muting drops focus with the same listener instance.
        override fun onMuteChanged(isMute: Boolean) {
            instantViewState()?.setMuted(isMute)
            if (isMute.not()) {
                if (audioManagerState() == null) {
                    setAudioManager(context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                }
                audioManagerState()?.requestAudioFocus(
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build()
                        )
                        setAcceptsDelayedFocusGain(true)
                        setOnAudioFocusChangeListener(audioFocusListenerState())
                        build()
                    }
                )
            } else {
                audioManagerState()?.abandonAudioFocus(audioFocusListenerState())
            }
        }
    })
    instantListenerState()?.let {
        setInstantView(InstantVideoView(it))
        instantViewState()?.setupClickListeners()
        applyViewMargins(density, windowSizeClass, instantViewState())
    }
}

/**
 * Dp values are truncated to whole pixels. Example: at density 2.75, mobile 8dp and 12dp become
 * 22px and 33px; wider layouts get 44px on both axes.
 */
private fun applyViewMargins(density: Density, windowSizeClass: WDSWindowSizeClass, instantView: InstantVideoView?) {
    val (horizontalPadding, verticalPadding) = if (windowSizeClass.isMobile()) {
        with(density) { 8.dp.toPx().toInt() to 12.dp.toPx().toInt() }
    } else {
        with(density) { 16.dp.toPx().toInt() to 16.dp.toPx().toInt() }
    }
    instantView?.setPadding(horizontalPadding, verticalPadding)
}

/**
 * Playback needs Wi-Fi or the auto-play preference (default true), an adult-allowed cell, a
 * non-empty video and thumbnail URL, and a bound view. Each failed gate sends Stop only while the
 * normal band is active, so other bands keep their state.
 */
private fun playCellOnInstant(viewModel: InstantVideoViewModel, instantView: InstantVideoView?, cellModel: CellModel) {
    val canPlay = (Utils.isWifiConnected(PooqApplication.getInstance()))
        || (PrefMgr.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true))
    if (canPlay.not()) {
        if (viewModel.isNormalInstantPlayBandOnNow) {
            viewModel.sendIntent(InstantVideoViewIntent.Stop)
        }
        return
    }

    if (cellModel.isAdultAllowed().not()) {
        if (viewModel.isNormalInstantPlayBandOnNow) {
            viewModel.sendIntent(InstantVideoViewIntent.Stop)
        }
        return
    }

    val onNavigation = cellModel.getOnNavigation()
    if (onNavigation != null) {
        val videoUrl = onNavigation.url ?: ""
        val thumbnailUrl = cellModel.thumbnail ?: ""
        if (videoUrl.isEmpty() || thumbnailUrl.isEmpty()) {
            if (viewModel.isNormalInstantPlayBandOnNow) {
                viewModel.sendIntent(InstantVideoViewIntent.Stop)
            }
            return
        }
        if (instantView != null) {
            val isRankBand = viewModel.isInstantPlayRankBandOnNow
            // The rank flag is passed through so the player can treat rank-band playback
            // differently from a normal band.
            instantView.playLiveUrl(videoUrl, thumbnailUrl, isRankBand, null)
            return
        }
    }
    // Reached when the cell has no navigation or the view is not yet bound.
    if (viewModel.isNormalInstantPlayBandOnNow) {
        viewModel.sendIntent(InstantVideoViewIntent.Stop)
    }
}
