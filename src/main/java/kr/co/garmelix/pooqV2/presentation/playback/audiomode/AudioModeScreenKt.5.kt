/*
 * Builds the audio-mode playback screen. AudioModeContent works out the available size, with a
 * non-null value in boxWidthTq or boxHeightTq taking the place of the BoxWithConstraints limits.
 * It then adjusts the orientation state and stacks a background, a layout for the current
 * orientation mode, a foreground, a top bar, an optional header and the settings overlay. The
 * settings sheet is a draggable bottom sheet. Its offset and height live in MutableFloatState
 * objects that the drag handler, the list-scroll callback and the dismiss animation all read and
 * write. Small helpers unwrap State values or forward clicks to the view model or callbacks.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.resource.color.WDSColors
import kotlin.enums.EnumEntries
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

@Composable
private fun AudioModeContent(
    baseOrientationState: OrientationState,
    handlers: AudioModeHandlers,
    isFoldable: Boolean,
    model: AudioModeViewModel,
    context: Context,
    content: AudioModeArtworkState,
    playerState: PlayerStateHolder,
    callbacks: AudioModeCallbacks,
    onAudioClick: () -> Unit,
    boxWidthTq: MutableState<Dp?>,
    boxHeightTq: MutableState<Dp?>,
    showSeasonSelector: State<Boolean>,
    artworkFromAudioItem: State<AudioModeItem?>,
    currentMenuType: State<String>,
    episodes: State<List<Any>>,
    seasons: State<List<Any>>,
    isLoadingEpisodes: State<Boolean>,
    isEndReached: State<Boolean>,
    episodeOrder: State<EnumEntries<*>>,
    currentAudioTrackInfo: State<AudioTrackInfo?>,
    boxScope: BoxWithConstraintsScope
) {
    // A non-null override wins; only when widthOverride yields null does the width fall back to
    // the constraint limit, and the height below resolves the same way.
    val contentWidth = widthOverride(boxWidthTq) ?: boxScope.maxWidth
    val contentHeight = heightOverride(boxHeightTq) ?: boxScope.maxHeight
    // Keyed on every input, so adjustOrientationState runs again only when the base state,
    // handlers, resolved size or foldable flag change, not on every recomposition.
    val orientationState = remember(baseOrientationState, handlers, contentWidth, contentHeight, isFoldable) {
        adjustOrientationState(baseOrientationState, contentWidth, contentHeight, handlers, isFoldable)
    }
    val menuType = menuTypeFor(orientationState.mode)
    val isSelectionV2 = isSeasonSelectorShown(showSeasonSelector)
    // Recomputed only when season-selector visibility or the menu type changes; the result
    // supplies topPadding for the header and size data for the mode layouts.
    val sizeHandlers = remember(isSelectionV2, menuType) {
        AudioModeHandlers.of(isSeasonSelectorShown(showSeasonSelector), menuType)
    }
    // Extra top inset in landscape on foldables that report a hinge
    val landscapeInset = if (orientationState.mode == AiStreamingActions.Landscape && isFoldable &&
        model.hasHingeSensor(context)
    ) 24.dp else 0.dp

    // Calls are emitted in order, so each later one (mode layout, foreground, top bar, header,
    // overlay) draws over the earlier ones, with the background lowest.
    AudioModeBackground(Modifier.fillMaxSize(), content)

    // Exhaustive over the five modes; only Portrait gets the content height, and only Landscape
    // gets both width and height.
    when (orientationState.mode) {
        AiStreamingActions.Portrait -> {
            PortraitContent(
                content,
                callbacks,
                model,
                isFoldable,
                playerState.isPlaying,
                sizeHandlers,
                contentHeight
            )
        }

        AiStreamingActions.Landscape -> {
            LandscapeContent(
                content,
                callbacks,
                model,
                sizeHandlers,
                isFoldable,
                contentWidth,
                contentHeight,
                playerState.isPlaying
            )
        }

        AiStreamingActions.HalfOpened -> {
            HalfOpenedContent(
                content,
                callbacks,
                model,
                isFoldable,
                playerState.isPlaying
            )
        }

        AiStreamingActions.HalfOpenedFullScreen -> {
            HalfOpenedFullScreenContent(
                content,
                callbacks,
                model,
                sizeHandlers,
                isFoldable,
                playerState.isPlaying
            )
        }

        AiStreamingActions.Flipped -> {
            FlippedContent(
                content,
                callbacks,
                model,
                isFoldable,
                playerState.isPlaying
            )
        }
    }

    AudioModeForeground(
        orientationState.mode,
        isFoldable,
        playerState.isPlaying
    )

    AudioModeTopBar(
        orientationState.mode,
        playerState,
        landscapeInset,
        onAudioClick
    )

    if (orientationState.showHeader) {
        // With the selector shown, the titles are joined by one space, e.g. programTitle "A" and
        // episodeTitle "B" give "A B"; otherwise the header receives null.
        val displayTitle = if (isSeasonSelectorShown(showSeasonSelector)) {
            "${content.programTitle} ${content.episodeTitle}"
        } else {
            null
        }

        AudioModeHeader(
            displayTitle,
            content.contentType,
            callbacks,
            with(boxScope) { Modifier.align(Alignment.TopCenter) }
                .fillMaxWidth()
                .padding(top = sizeHandlers.topPadding + landscapeInset),
            model,
            isSeasonSelectorShown(showSeasonSelector)
        )
    }

    val selectedItem = currentItem(artworkFromAudioItem)
    val isSeasonShown = isSeasonSelectorShown(showSeasonSelector)
    val menuTypeName = menuTypeName(currentMenuType)
    val episodeList = episodeList(episodes)
    val seasonList = seasonList(seasons)
    val isEpisodesLoading = isEpisodesLoading(isLoadingEpisodes)
    val isEpisodeEndReached = isEpisodeEndReached(isEndReached)
    val episodeOrderEntries = episodeOrderEntries(episodeOrder)
    val trackInfo = trackInfo(currentAudioTrackInfo)
    // Bound method references are a new object on each evaluation; remembering them per model
    // gives the overlay stable lambdas across recompositions.
    val sleepTimerOption = remember(model) { model::selectSleepTimer }
    val seasonSelectionOption = remember(model) { model::selectSeason }
    val episodeOrderOption = remember(model) { model::selectEpisodeOrder }
    val loadMoreEpisodes = remember(model) { model::loadMoreEpisodes }
    val hideSettingOnDrag = remember(model) { model::hideSetting }

    AudioModeSettingOverlay(
        selectedItem,
        isSeasonShown,
        content,
        menuTypeName,
        episodeList,
        seasonList,
        isEpisodesLoading,
        isEpisodeEndReached,
        episodeOrderEntries,
        trackInfo,
        callbacks,
        sleepTimerOption,
        seasonSelectionOption,
        episodeOrderOption,
        loadMoreEpisodes,
        hideSettingOnDrag
    )
}

/**
 * Returns its argument unchanged.
 */
private inline fun identity(value: Int): Int = value

/**
 * Opens the episode setting by selecting EPISODE for the current content's id.
 */
private fun onEpisodeSettingClick(model: AudioModeViewModel, content: AudioModeArtworkState) {
    model.selectType(AudioModeItem.EPISODE, content.contentId)
}

/**
 * Writing to the state causes any composable reading it to recompose with the new index.
 */
private fun updateIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}

/**
 * Renders the settings sheet only while settingItem yields a non-null item. The episode sheet gets
 * an explicit height taken from sheetHeight, or from the default when no height has been measured.
 * Every other item wraps its content, with its list capped at half of maxHeight. Drag release
 * either dismisses the sheet or animates its offset back to zero.
 */
@Composable
private fun AnimatedVisibilityScope.AudioModeSettingSheet(
    selectedSetting: MutableState<AudioModeItem?>,
    maxHeight: Dp,
    density: Density,
    maxSheetHeightPx: Float,
    defaultSheetHeightPx: Float,
    dismissThresholdPx: Float,
    onDismiss: () -> Unit,
    sheetHeight: MutableFloatState,
    sheetOffset: MutableFloatState,
    dismissVelocity: Float,
    animationSpec: TweenSpec<Float>,
    seasonSelectorShown: Boolean,
    content: AudioModeArtworkState,
    menuType: String,
    episodes: List<Any>,
    seasons: List<Any>,
    isLoadingEpisodes: Boolean,
    isEndReached: Boolean,
    episodeOrders: List<*>,
    trackInfo: AudioTrackInfo?,
    callbacks: AudioModeCallbacks,
    onSleepTimerSelected: (Any?) -> Unit,
    onSeasonSelected: (Any?) -> Unit,
    onEpisodeOrderSelected: (Any?) -> Unit,
    scope: CoroutineScope,
    onLoadMore: () -> Unit,
    interactionSource: MutableInteractionSource,
    isSheetDragging: MutableState<Boolean>,
    isListScrollEnabled: MutableState<Boolean>,
    isInputBlocked: MutableState<Boolean>
) {
    settingItem(selectedSetting)?.let { item ->
        val isEpisode = item == AudioModeItem.EPISODE
        // Half the available height, e.g. 800dp gives 400dp; it is applied only to non-episode
        // lists.
        val maxListHeight = 0.5f * maxHeight
        // A measured height of zero or less means the sheet has not been resized yet
        val measuredHeight = sheetHeight.floatValue.takeIf { it > 0f }
        // Pixels become dp through the density, e.g. a 1200px default at density 3 gives a 400dp
        // sheet.
        val episodeHeight = with(density) { (measuredHeight ?: defaultSheetHeightPx).toDp() }
        val heightModifier = if (isEpisode) {
            Modifier.height(episodeHeight)
        } else {
            Modifier.wrapContentHeight()
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(heightModifier)
                .offset { settingSheetOffset(sheetOffset) }
                .draggable(
                    state = rememberDraggableState { delta ->
                        onSheetDrag(isEpisode, sheetOffset, maxSheetHeightPx, sheetHeight, defaultSheetHeightPx, delta)
                    },
                    orientation = Orientation.Vertical,
                    onDragStopped = { velocity ->
                        if (sheetOffset.floatValue > dismissThresholdPx || velocity > dismissVelocity) {
                            onDismiss()
                        } else {
                            // Otherwise the sheet springs back: animate suspends in the
                            // drag-stopped coroutine and writes each frame's value into
                            // sheetOffset until it reaches 0.
                            animate(sheetOffset.floatValue, 0f, animationSpec = animationSpec) { value, _ ->
                                sheetOffset.floatValue = value
                            }
                        }
                    }
                )
                .background(
                    WDSColors.gray_700,
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                )
        ) {
            AudioModeSettingSheetContent(
                seasonSelectorShown,
                item,
                content,
                menuType,
                episodes,
                seasons,
                isLoadingEpisodes,
                isEndReached,
                episodeOrders,
                trackInfo,
                callbacks,
                Modifier.fillMaxWidth(),
                if (isEpisode) null else Modifier.fillMaxWidth().heightIn(max = maxListHeight),
                onSleepTimerSelected,
                onSeasonSelected,
                onEpisodeOrderSelected,
                { delta: Float, fling: Boolean ->
                    onSheetScroll(
                        sheetOffset,
                        sheetHeight,
                        maxSheetHeightPx,
                        defaultSheetHeightPx,
                        scope,
                        isSheetDragging,
                        isListScrollEnabled,
                        animationSpec,
                        delta,
                        fling
                    )
                },
                { isListScrollEnabled.value = true },
                onLoadMore,
                onDismiss
            )
            // Transparent layer that swallows clicks while input is blocked
            if (isSheetBlocked(isInputBlocked)) {
                // Emitted after the sheet content, so it sits on top and covers the whole sheet
                // through matchParentSize. A null indication means taps show no ripple while they
                // are absorbed.
                Box(
                    Modifier
                        .matchParentSize()
                        .clickable(interactionSource = interactionSource, indication = null) { ignoreClick() }
                )
            }
        }
    }
}

/**
 * Forwards the close tap to the callbacks.
 */
private fun onCloseClick(callbacks: AudioModeCallbacks) {
    callbacks.onClose()
}

/**
 * Reading value while composing subscribes the caller to later list changes.
 */
private fun episodeList(state: State<List<Any>>): List<Any> = state.value

/**
 * Rounds the float offset to whole pixels for layout, e.g. 12.6 becomes 13.
 */
private fun Density.settingSheetOffset(offset: MutableFloatState): IntOffset =
    IntOffset(0, offset.floatValue.roundToInt())

/**
 * Forwards the dismiss tap to the callbacks.
 */
private fun onDismissClick(callbacks: AudioModeCallbacks) {
    callbacks.onDismiss()
}
