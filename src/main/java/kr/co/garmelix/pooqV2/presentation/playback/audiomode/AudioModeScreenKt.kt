/*
 * Draws the audio-mode artwork by branching on the state of a Glide subcomposition request.
 * Nothing is drawn while loading. On failure, a default artwork fills the caller's box with the
 * given shape. On success, the image gets a box sized to its own aspect ratio, centred, clipped,
 * and optionally overlaid with a preview.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideSubcompositionScope
import com.bumptech.glide.integration.compose.RequestState
import com.quarania.wvuicomponent.resource.color.WDSColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideSubcomposition
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.definition.LandscapeArtworksFixedThumbnailImageSize
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kotlin.math.ceil
import kotlin.math.max
import kr.co.garmelix.pooqV2.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.delay
import com.quarania.wvuicomponent.resource.PainterStateList
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.enums.EnumEntries
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.scale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.rememberTextMeasurer
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Velocity
import kr.co.garmelix.pooqV2.presentation.clip.logger.LoggedClickAction
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import com.quarania.wvbusiness.definition.ContentType
import kotlin.math.abs
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo
import androidx.compose.foundation.layout.widthIn
import com.quarania.wvuicomponent.view.common.cell.ArtworkBadgeView


private val broadcastTextStyle = TextStyle(
    color = WDSColors.wh_trans_70,
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    lineHeight = 18.sp
)

@Composable
@OptIn(ExperimentalGlideComposeApi::class)
private fun ArtworkSubcomposition(
    scope: BoxScope,
    shape: RoundedCornerShape,
    uiState: AudioModeUiState,
    glideScope: GlideSubcompositionScope
) {
    when (glideScope.state) {
        RequestState.Loading -> Unit
        // `matchParentSize` is a `BoxScope` extension, so it must run inside `with(scope)`, which
        // makes the fallback take the caller's box size.
        RequestState.Failure -> AudioModeDefaultArtwork(with(scope) { Modifier.matchParentSize() }.clip(shape), uiState)
        is RequestState.Success -> {
            val intrinsicSize = glideScope.painter.intrinsicSize
            // Falls back to a square ratio when the image has no usable intrinsic size.
            val imageRatio = if (
                intrinsicSize == Size.Unspecified ||
                !intrinsicSize.width.isFinite() ||
                !intrinsicSize.height.isFinite() ||
                intrinsicSize.width <= 0f ||
                intrinsicSize.height <= 0f
            ) {
                1f
            } else {
                intrinsicSize.width / intrinsicSize.height
            }
            // A landscape or square image fills the width and a portrait one fills the height. For
            // example, 1600x900 gives 1.78 and is width-filled with height equal to width divided
            // by 1.78, while 600x900 gives 0.67 and is height-filled.
            val artworkModifier = if (imageRatio >= 1f) {
                Modifier.fillMaxWidth().aspectRatio(imageRatio)
            } else {
                Modifier.fillMaxHeight().aspectRatio(imageRatio)
            }
            // The outer full-size box centres the ratio-sized box, so any leftover space is split
            // evenly on both sides.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Box(
                    modifier = artworkModifier.clip(shape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // `FillBounds` does not distort here because the box already has the image's
                    // ratio. `matchParentSize` keeps the image from influencing that size.
                    Image(
                        painter = glideScope.painter,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // The preview sits inside the clipped box, so it is pinned to the artwork's
                    // bottom edge and cut by its rounded corners.
                    if (uiState.isArtworkOverlayVisible()) {
                        AudioModePreview(
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            uiState
                        )
                    }
                }
            }
        }
    }
}

/*
 * Draws parts of the audio-mode playback screen in Compose: a centered spinner, a full-screen
 * background built from the poster, and a tappable status badge. The background builds a sized
 * image path from the poster model, the current domain type and the screen density. It then hands
 * that path to Glide with a request transform and a custom content scale. All three composables
 * are private, so only code in this file can call them.
 */

@Composable
private fun AudioModeSettingLoadingIndicator(modifier: Modifier = Modifier) {
    // The Box spans the full width and centers the 28dp spinner, whose gray track stays visible
    // behind the white arc.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            color = Color.White,
            strokeWidth = 2.dp,
            trackColor = WDSColors.gray_700
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BackgroundSlot(modifier: Modifier = Modifier, uiState: AudioModeUiState) {
    val context = LocalContext.current
    // When the state has no poster model, the function returns before any layout, so nothing is
    // drawn, not even the Box.
    val model = uiState.posterImageModel() ?: return

    val density = LocalDensity.current.density

    // This result is one of the remember keys below, so a change of domain type rebuilds the image
    // path.
    val type = GetCurrentDomainTypeUseCase().execute()

    val backgroundImage = model.backgroundImage.orEmpty()
    // The width is the fixed thumbnail width times the density rounded up; a density of 2.625
    // gives a factor of 3. Keying on URL, type and density means the path is not rebuilt on every
    // recomposition.
    val imagePath = remember(backgroundImage, type, density) {
        WDSImagePathBuilder()
            .width((LandscapeArtworksFixedThumbnailImageSize().width * ceil(density)).toInt())
            .imageUrl(backgroundImage)
            .domainType(type)
            .convertOption(ImageConvertOption.RESIZE)
            .buildImagePath(true)
    }

    // Radius and sampling are fixed, so the transform object is recreated only when the context or
    // the image URL changes.
    val backgroundTransform = remember(context, backgroundImage) {
        BackgroundTransform(
            context = context,
            radius = 20,
            sampling = 3,
            imageUrl = backgroundImage
        )
    }

    // Scales the image to twice the size needed to fill the destination.
    val backgroundContentScale = remember {
        object : ContentScale {
            override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
                // Taking the larger ratio makes both axes cover the destination. For a 100x50
                // source in a 200x200 slot, the ratios are 2 and 4, so fillScale is 4 and the
                // doubled factor of 8 draws the image at 800x400.
                val fillScale = max(
                    dstSize.width / srcSize.width,
                    dstSize.height / srcSize.height
                )
                return ScaleFactor(fillScale * 2f, fillScale * 2f)
            }
        }
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // Before Glide loads imagePath, the request builder goes through applyRequestTransform
        // together with the remembered transform.
        GlideSubcomposition(
            model = imagePath,
            modifier = Modifier.matchParentSize(),
            requestBuilderTransform = { request ->
                applyRequestTransform(backgroundTransform, request)
            }
        ) {
            // Passing this@Box gives the content the outer BoxScope, and passing this gives it the
            // Glide subcomposition scope, which is a separate receiver inside this lambda.
            BackgroundSlotContent(
                scope = this@Box,
                contentScale = backgroundContentScale,
                subcomposition = this
            )
        }
    }
}

@Composable
private fun AudioModeBadge(callbacks: AudioModeCallbacks) {
    // A 100dp corner radius exceeds half the badge height, and Compose clamps it, so the
    // background becomes a full pill. Tapping anywhere on the badge calls dismissOverlay with the
    // callbacks and shows no ripple.
    Row(
        modifier = Modifier
            .background(color = WDSColors.wh_trans_10, shape = RoundedCornerShape(100.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickableWithNoEffect { dismissOverlay(callbacks) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ico_player_audio_mode_active),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        // Because spacedBy(2.dp) also applies on both sides of this spacer, the visible gap
        // between icon and text is 2 + 6 + 2 = 10dp.
        Spacer(modifier = Modifier.width(6.dp))
        // At default font scale, the 20sp line height matches the 20dp icon, so with 8dp vertical
        // padding the badge is about 36dp tall.
        Text(
            text = stringResource(R.string.audio_mode_ongoing_active),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
    }
}

/*
 * Builds the audio-mode settings overlay in Compose and the artwork background slot shown behind
 * it. AudioModeSettingOverlay keeps the last non-null item in remembered state, so the panel still
 * has content while its exit animation runs. It also drives a short pulse flag and picks between
 * two layouts: a full-screen scrim with a panel that slides in from the right, or a
 * constraint-aware layout. The Glide slot draws the loaded artwork, or a default drawable when
 * loading fails. The small helpers only read, write or forward Compose state and Glide requests.
 */

private fun isStateTrue(state: State<Boolean>): Boolean = state.value

private fun performCallbacksClick(callbacks: AudioModeCallbacks) {
    callbacks.onClick()
}

private fun readIntState(state: MutableState<Int>): Int = state.value

private fun readDpState(state: MutableState<Dp>): Dp = state.value

@Composable
private fun AudioModeSettingOverlay(
    item: AudioModeItem?,
    fullScreen: Boolean,
    uiState: AudioModeUiState,
    title: String,
    seasons: List<Any?>,
    episodes: List<Any?>,
    showSeasons: Boolean,
    showOrder: Boolean,
    orders: List<Any?>,
    callbacks: AudioModeCallbacks2,
    remoteCallbacks: AudioModeCallbacks,
    onSeasonSelected: (Any?) -> Unit,
    onEpisodeClick: (Any?) -> Unit,
    onOrderSelected: (Any?) -> Unit,
    onNewOrderClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A null item means the overlay is closed, and this one flag drives both the scrim and the
    // panel's visibility.
    val hasItem = item != null
    val dismissInteractionSource = remember { MutableInteractionSource() }
    val contentInteractionSource = remember { MutableInteractionSource() }
    // Starts with the incoming item and is updated only with non-null items, so after a close the
    // panel still renders the previous item while it animates out.
    val settingItem = remember { mutableStateOf(item) }
    val pulse = remember { mutableStateOf(false) }

    // Remembers the last non-null item.
    LaunchedEffect(item) {
        if (item != null) {
            setItem(settingItem, item)
        }
    }

    // Raises the pulse flag for one animation duration while an item is shown.
    LaunchedEffect(hasItem, readMode(settingItem), fullScreen) {
        // Keyed on presence, mode and screen mode, so any change cancels a running effect and
        // restarts the 240 ms window. For example, a mode change 100 ms in restarts the window and
        // the pulse lasts 340 ms in total.
        if (hasItem) {
            setPulse(pulse, true)
            // Matches the 240 ms enter and exit tweens, so the pulse lasts as long as the slide.
            delay(240L)
            setPulse(pulse, false)
        } else {
            setPulse(pulse, false)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        if (fullScreen) {
            if (hasItem) {
                // Declared before the panel, so the panel is drawn above it. A tap anywhere
                // outside the panel reaches this scrim and calls onDismiss, with no ripple because
                // indication is null.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.8f))
                        .clickable(
                            interactionSource = dismissInteractionSource,
                            indication = null,
                            onClick = onDismiss,
                        ),
                )
            }
            // identityOffset returns the full width, so the panel starts fully off the right edge;
            // a 360 px panel starts offset by 360 px.
            AnimatedVisibility(
                visible = hasItem,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                enter = slideInHorizontally(tween(240)) { identityOffset(it) } + fadeIn(tween(240)),
                exit = slideOutHorizontally(tween(240)) { passThroughInt(it) } + fadeOut(tween(240)),
            ) {
                // Gets the remembered item rather than item, along with this AnimatedVisibility
                // scope and its own interaction source.
                AudioModeSettingContent(
                    settingItem,
                    fullScreen,
                    uiState,
                    title,
                    seasons,
                    episodes,
                    showSeasons,
                    showOrder,
                    orders,
                    callbacks,
                    remoteCallbacks,
                    onSeasonSelected,
                    onEpisodeClick,
                    onOrderSelected,
                    onNewOrderClick,
                    onDismiss,
                    contentInteractionSource,
                    pulse,
                    this,
                )
            }
        } else {
            // The non-full-screen layout gets the same 0.8 scrim alpha and 240 ms duration as
            // explicit arguments, so changing one branch's values does not change the other's.
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                layoutAudioModeSettings(
                    0.8f,
                    hasItem,
                    dismissInteractionSource,
                    onDismiss,
                    240,
                    settingItem,
                    fullScreen,
                    uiState,
                    title,
                    seasons,
                    episodes,
                    showSeasons,
                    showOrder,
                    orders,
                    callbacks,
                    remoteCallbacks,
                    onSeasonSelected,
                    onEpisodeClick,
                    onOrderSelected,
                    onNewOrderClick,
                    contentInteractionSource,
                    pulse,
                    this,
                )
            }
        }
    }
}

/**
 * Returns the builder from transform, so callers must keep using the returned request for the
 * transformation to apply.
 */
private fun <T> applyArtworkTransform(
    transformation: ArtworkTransformation,
    request: RequestBuilder<T>,
): RequestBuilder<T> = request.transform(transformation)

/**
 * Stores only the measured height in pixels and ignores the width.
 */
private fun onHeightMeasured(state: MutableState<Int>, size: IntSize) {
    setHeightPx(state, size.height)
}

private fun writeDpState(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

/**
 * Used as the slide-in initial offset, which makes that offset equal to the full width.
 */
private fun identityOffset(value: Int): Int = value

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun GlideSubcompositionScope.BackgroundSlotContent(
    boxScope: BoxScope,
    contentScale: ContentScale,
) {
    // While loading nothing is drawn, so whatever is behind stays visible. On failure the default
    // drawable always fills the bounds and ignores contentScale. Only a successful load uses the
    // caller's contentScale. matchParentSize sizes the image to the box without changing how the
    // box is measured.
    when (state) {
        RequestState.Loading -> Unit
        RequestState.Failure -> {
            Image(
                painter = painterResource(R.drawable.default_audio_bg),
                contentDescription = null,
                modifier = with(boxScope) { Modifier.matchParentSize() },
                contentScale = ContentScale.FillBounds,
            )
        }

        is RequestState.Success -> {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = with(boxScope) { Modifier.matchParentSize() },
                contentScale = contentScale,
            )
        }
    }
}

/*
 * Lays out the audio-mode player's control row in Compose: five icon buttons spread evenly across
 * a Row, each wrapping its click handler in a ClickLogger. Icons are picked from AudioModeUiState
 * on every recomposition, so the play/pause and next images follow that state. Clicks go to
 * top-level helpers that take either the view model with the UI state or the AudioModeCallbacks.
 * The centre and forward buttons also build a logger model from the view model with the content
 * id, episode and an action string. A small helper reads a MutableState holding a number as an
 * Int.
 */

/**
 * Buttons run left to right in declaration order: episode list, the ico_audio_player_10_back icon,
 * the centred play/pause, the ico_audio_player_10_go icon and next. SpaceEvenly gives equal gaps
 * between and around them whatever the row width.
 */
@Composable
private fun AudioModeControlRow(
    uiState: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    model: AudioModeViewModel
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ClipIconButton(
            modifier = Modifier.size(24.dp),
            painterState = PainterStateList(painterResource(R.drawable.ico_player_list)),
            clickLogger = ClickLogger(onClick = { onEpisodeSelected(model, uiState) }),
        )

        ClipIconButton(
            modifier = Modifier.size(28.dp),
            painterState = PainterStateList(painterResource(R.drawable.ico_audio_player_10_back)),
            clickLogger = ClickLogger(onClick = { closeOverlay(callbacks) }),
        )

        // A 100dp corner radius is more than half the 60dp side, so the rounded shape becomes a
        // full circle, and the 32dp icon sits centred inside it.
        Box(
            modifier = Modifier
                .size(60.dp)
                .background(
                    color = Color(0x1affffff),
                    shape = RoundedCornerShape(100.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The pause image shows while uiState.isPlaying() is true, otherwise the play image.
            // The logger model is built during composition with the fixed action type "play" for
            // both images.
            ClipIconButton(
                modifier = Modifier.size(32.dp),
                painterState = PainterStateList(
                    painterResource(
                        if (uiState.isPlaying()) R.drawable.ico_audio_player_pause else R.drawable.ico_audio_player_play,
                    ),
                ),
                clickLogger = ClickLogger(
                    loggerModel = model.buildPlayerLogger(
                        contentId = uiState.contentId(),
                        actionType = "play",
                        episode = uiState.episode(),
                    ),
                    onClick = { onAudioModeDismissed(callbacks) },
                ),
            )
        }

        // The logger model is rebuilt on each recomposition from the current content id and
        // episode, so it follows changes to either.
        ClipIconButton(
            modifier = Modifier.size(28.dp),
            painterState = PainterStateList(painterResource(R.drawable.ico_audio_player_10_go)),
            clickLogger = ClickLogger(
                loggerModel = model.buildSkipLogger(
                    contentId = uiState.contentId(),
                    actionType = "next_skip",
                    episode = uiState.episode(),
                ),
                onClick = { skipForward(callbacks) },
            ),
        )

        // When uiState.hasNext() is false only the image switches to the disabled variant, and the
        // click still calls playNext.
        ClipIconButton(
            modifier = Modifier.size(24.dp),
            painterState = PainterStateList(
                painterResource(
                    if (uiState.hasNext()) R.drawable.ico_player_next else R.drawable.ico_player_next_disable,
                ),
            ),
            clickLogger = ClickLogger(onClick = { playNext(callbacks) }),
        )
    }
}

/**
 * Casting through Number accepts Int, Long, Float or Double values. toInt() truncates fractions,
 * so 3.9 becomes 3, and a value that is not a Number, including null, throws.
 */
private fun readIntState3(state: MutableState<*>): Int {
    return (state.value as Number).toInt()
}

/*
 * Builds the audio-mode playback screen. AudioModeContent works out the available size, with a
 * non-null value in boxWidthTq or boxHeightTq taking the place of the BoxWithConstraints limits.
 * It then adjusts the orientation state and stacks a background, a layout for the current
 * orientation mode, a foreground, a top bar, an optional header and the settings overlay. The
 * settings sheet is a draggable bottom sheet. Its offset and height live in MutableFloatState
 * objects that the drag handler, the list-scroll callback and the dismiss animation all read and
 * write. Small helpers unwrap State values or forward clicks to the view model or callbacks.
 */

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

/*
 * Draws the audio-mode skip-opening button and holds small helpers for a two-anchor drag panel.
 * Tapping the button springs its scale down to 0.78 and back while the click is forwarded at once.
 * Drag deltas either go to dragSettle or move anchor1 alone. On release, onDragRelease picks the
 * upper or lower target from the drag sign and runs one tween job that drives anchor2 there,
 * tracked through the target and job states. The remaining functions are thin state readers,
 * writers and callback forwarders.
 */
@file:JvmName("AudioModeScreenKt")


/**
 * The outer Box takes the caller's modifier, so placement stays apart from the inner scale. That
 * scale shrinks the background and padding along with the text.
 */
@Composable
private fun AudioModeOpeningSkipButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Jobs launched from this scope are cancelled when the button leaves composition, which stops
    // any press animation still running.
    val scope = rememberCoroutineScope()
    // Scale of the button, animated on click
    val state = remember { Animatable(1.0f) }
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .scale(state.value)
                .wrapContentSize()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
                .clickableWithNoEffect { onSkipClick(scope, onClick, state) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.skip_opening),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            )
        }
    }
}

private fun readList(st: State<List<String>>): List<String> = st.value

private fun applyDragDelta(
    dragEnabled: Boolean,
    anchor1: MutableFloatState,
    upperTarget: Float,
    anchor2: MutableFloatState,
    lowerTarget: Float,
    delta: Float
) {
    // With dragging off, only anchor1 moves, and it is clamped at zero. For example, 5 plus a
    // delta of -8 gives 0, not -3.
    if (dragEnabled) {
        dragSettle(anchor1, upperTarget, anchor2, lowerTarget, delta)
    } else {
        anchor1.floatValue = (anchor1.floatValue + delta).coerceAtLeast(0.0f)
    }
}

/**
 * A public wrapper so the nullable float state can be written through setFloatState2.
 */
fun updateFloatState(p0: MutableState<Float?>, p1: Float?) {
    setFloatState2(p0, p1)
}

private fun invokePrimaryAction(p: AudioModeCallbacks) {
    p.onPrimaryAction()
}

// Plays the press animation without waiting for it, then forwards the click.
private fun onSkipClick(scope: CoroutineScope, clickCallback: () -> Unit, anim: Animatable<Float, AnimationVector1D>) {
    // launch returns at once, so clickCallback runs in the same frame as the press rather than
    // after the animation.
    scope.launch {
        // A damping ratio of 0.5 makes the press bounce. animateTo suspends until it settles, so
        // the return to full size starts only afterwards.
        anim.animateTo(0.78f, spring(dampingRatio = 0.5f, stiffness = 80.0f))
        // Critically damped, so it returns without overshoot and stops once within 0.02 of 1.0.
        anim.animateTo(1.0f, spring(dampingRatio = 1.0f, stiffness = 220.0f, visibilityThreshold = 0.02f))
    }
    clickCallback.invoke()
}

private fun readString(st: State<String>): String = st.value

// Starts an animation toward the upper target when dragging up, or the lower target when dragging down,
// and returns the consumed part of the delta.
private fun onDragRelease(
    anchor1: MutableFloatState,
    anchor2: MutableFloatState,
    upperTarget: Float,
    lowerTarget: Float,
    scope: CoroutineScope,
    estState: MutableState<Float?>,
    jobState: MutableState<Job?>,
    decaySpec: TweenSpec<Float>,
    triggerDp: Float,
    allowed: Boolean
): Float {
    if (!allowed) {
        return 0.0f
    }
    // An upward drag (negative) aims at upperTarget, and a downward drag aims at lowerTarget. For
    // example, with anchor2 = 120, upperTarget = 300 and triggerDp = -4, the target is 300. With
    // anchor2 = 500, lowerTarget = 200 and triggerDp = 6, it is 200. A zero delta gives null.
    val peekTarget = if (triggerDp < 0.0f && (anchor1.floatValue > 0.0f || anchor2.floatValue < upperTarget)) {
        upperTarget
    } else if (triggerDp > 0.0f && anchor2.floatValue > lowerTarget) {
        lowerTarget
    } else {
        null
    }
    if (peekTarget == null) {
        return 0.0f
    }
    // If a live job is already heading to the same target, the delta is reported as consumed
    // without restarting the tween.
    if (readFloatState(estState) == peekTarget) {
        val jobStatus = readJobState(jobState)
        if (jobStatus != null && jobStatus.isActive) {
            return triggerDp
        }
    }
    // The old job is cancelled first, so only one animation writes anchor2 at a time.
    readJobState(jobState)?.cancel()
    setStateValue(estState, peekTarget)
    val targetJob = scope.launch {
        animate(anchor2.floatValue, peekTarget, animationSpec = decaySpec) { value, _ ->
            anchor2.floatValue = value
        }
        // This runs only when the tween completes. Clearing estState lets a later drag toward the
        // same target start a fresh animation.
        anchor1.floatValue = 0.0f
        setStateValue(estState, null)
    }
    writeJobState(jobState, targetJob)
    return triggerDp
}

/**
 * A public wrapper that passes the event to writeScreenState.
 */
fun updateScreenState(handler: MutableState<RatingVisibility>, event: RatingVisibility) {
    writeScreenState(handler, event)
}

private fun invokeSecondaryAction(p: AudioModeCallbacks) {
    p.onSecondaryAction()
}

private fun readBoolean(st: State<Boolean>): Boolean = st.value

private fun emptyUnit() {
}

/**
 * A public wrapper for readString.
 */
fun readStringState(st: State<String>): String = readString(st)

/*
 * Builds pieces of the audio mode playback screen. The default artwork stacks a full-size
 * background image, a faint looping Lottie sound animation, a "playing" label in a rounded pill
 * and an optional preview, and it measures the label against its own width to decide whether to
 * shrink the font. Small helpers open settings pages through the view model and animate a
 * MutableFloatState frame by frame. The scrollable column gives one LazyListState to both the list
 * and the scrollbar drawn over it.
 */

@Composable
private fun AudioModeDefaultArtwork(
    modifier: Modifier = Modifier,
    state: AudioModeUiState
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.sound_con))
    val bottomPadding = 16.dp

    BoxWithConstraints(modifier = modifier) {
        val playingText = stringResource(R.string.audiomode_playing)
        val textStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            color = Color.White,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        // Measures the label at the full 14sp on one unwrapped line, so the width in pixels is the
        // whole label width, even when the label is later drawn at 12sp.
        val textWidth = textMeasurer.measure(
            text = playingText,
            style = textStyle,
            softWrap = false,
            maxLines = 1
        ).size.width
        // 32dp equals the pill's 16dp start plus 16dp end inner padding, so the pill's full width
        // is subtracted from the box width.
        val horizontalPadding = with(density) { 32.dp.roundToPx() }

        // Free space left on each side of the label, in pixels
        val availableWidth = if (constraints.hasBoundedWidth) {
            (constraints.maxWidth - textWidth - horizontalPadding).coerceAtLeast(0) / 2f
        } else {
            Float.MAX_VALUE
        }

        // With a 400px max width, a 250px label and 32px of padding, each side gets (400 - 250 -
        // 32) / 2 = 59px, which is at most 0.15 * 400 = 60px, so the label shrinks to 12sp. An
        // unbounded width never shrinks it.
        val shouldStack = constraints.hasBoundedWidth && availableWidth <= constraints.maxWidth * 0.15f

        // matchParentSize sizes the image to the box only after the other children are measured,
        // and being first it draws behind them.
        Image(
            painter = painterResource(R.drawable.default_audio_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        // The height is a quarter of the box and the width is three times that height.
        // Int.MAX_VALUE iterations keeps it looping, and isPlaying pauses it when playback stops.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxHeight(0.25f)
                .aspectRatio(3f)
                .alpha(0.1f),
            isPlaying = state.isPlaying,
            iterations = Int.MAX_VALUE
        )

        // The padding before background leaves a 16dp gap below the pill outside the tint, while
        // the padding after it insets the text inside the tint.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = bottomPadding)
                .alpha(0.7f)
                .background(
                    color = Color(0x1AFFFFFF),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = playingText,
                softWrap = false,
                maxLines = 1,
                style = textStyle.copy(
                    fontSize = if (shouldStack) 12.sp else 14.sp
                )
            )
        }

        // Drawn last with the same bottom-center alignment, the preview covers the label pill
        // whenever it is visible.
        if (state.isPreviewVisible) {
            AudioModePreview(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                state = state
            )
        }
    }
}

private fun openAudioLanguagePage(viewModel: AudioModeViewModel) {
    viewModel.openSettingPage(AudioModeSettingPage.AUDIO_LANGUAGE)
}

private fun openPlaybackSpeedPage(viewModel: AudioModeViewModel) {
    viewModel.openSettingPage(AudioModeSettingPage.PLAYBACK_SPEED)
}

/**
 * animate starts from the state's current value and suspends until the tween reaches target or the
 * calling coroutine is cancelled. Each frame's value and velocity go to assignFloatState.
 */
private suspend fun animateFloatState(state: MutableFloatState, spec: TweenSpec<Float>, target: Float) {
    animate(state.floatValue, target, animationSpec = spec) { value, velocity ->
        assignFloatState(state, value, velocity)
    }
}

@Composable
private fun AudioModeScrollableLazyColumn(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    isVisible: Boolean = false,
    nestedScrollConnection: NestedScrollConnection? = null,
    content: LazyListScope.() -> Unit
) {
    Box(
        modifier = modifier
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (nestedScrollConnection != null) Modifier.nestedScroll(
                        nestedScrollConnection
                    ) else Modifier
                ),
            state = listState,
            content = content
        )
        // Placed after the list so it draws on top, at the end edge with 12dp inset. It reads the
        // same listState the list scrolls.
        AudioModeVerticalScrollbar(
            listState = listState,
            isVisible = isVisible,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .padding(end = 12.dp)
        )
    }
}

/*
 * Private helpers for the audio-mode playback screen: a time label that follows a seek thumb, a
 * paired float animation, small callback adapters, and the portrait layout wrapper.
 * animateFloatStates runs one 0-to-1 tween and hands each frame to applyAnimationFraction, which
 * moves both states linearly from their captured start values, so they finish together.
 * AudioModePortraitContent only fills the space and forwards its arguments to the body.
 */

/**
 * Asks the view model to show the sleep-mode content.
 */
private fun onSleepModeClick(model: AudioModeViewModel) {
    model.showContent(ContentType2.SLEEP_MODE)
}

@Composable
private fun AudioModeSeekPreviewLabel(
    progressFraction: Float,
    durationMs: Long,
    trackWidth: Dp,
    thumbWidth: Dp,
    labelHeight: Dp,
    labelSpacing: Dp,
) {
    // Horizontal center of the thumb along the track
    val thumbCenterX = (trackWidth - thumbWidth) * progressFraction + thumbWidth / 2
    val density = LocalDensity.current
    // The label width starts as a 59dp estimate in pixels; once onSizeChanged reports the measured
    // width, the state changes and the label is re-centered on the next pass.
    var labelWidth by remember { mutableStateOf(with(density) { 59.dp.roundToPx() }) }
    // Example: track 300dp, thumb 20dp and fraction 0.5 give a thumb center of 150dp, so the 59dp
    // label starts about 29.5dp left of it.
    val offsetX = with(density) { thumbCenterX.roundToPx() } - labelWidth / 2
    // The negative offset lifts the label above its anchor by its height plus the spacing.
    val offsetY = -with(density) { (labelHeight + labelSpacing).roundToPx() }

    // onSizeChanged sits before the height and padding modifiers, so the width it records includes
    // the horizontal padding.
    Box(
        modifier = Modifier
            .offset { IntOffset(offsetX, offsetY) }
            .onSizeChanged { labelWidth = it.width }
            .requiredHeight(labelHeight)
            .background(WDSColors.bk_trans_40, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The shown time is the duration scaled by the fraction, for example 600000 ms at 0.25
        // gives 150000 ms.
        Text(
            text = formatPlaybackTime((durationMs * progressFraction).toLong()),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
    }
}

/**
 * Only the value is stored, and velocity is ignored.
 */
private fun updateFloatState(state: MutableFloatState, value: Float, velocity: Float) {
    state.floatValue = value
}

private fun emptyAction() {
}

// Animates both states from their current values to the given targets
private suspend fun animateFloatStates(
    first: MutableFloatState,
    second: MutableFloatState,
    spec: TweenSpec<Float>,
    firstTarget: Float,
    secondTarget: Float,
) {
    // The start values are read once, before animating, so each frame interpolates from fixed
    // endpoints and not from values already changed by earlier frames.
    val firstStart = first.floatValue
    val secondStart = second.floatValue
    animate(0f, 1f, animationSpec = spec) { fraction, velocity ->
        applyAnimationFraction(first, firstStart, firstTarget, second, secondStart, secondTarget, fraction, velocity)
    }
}

/**
 * Adapts a Boolean callback into a no-argument call that always passes false.
 */
private fun invokeWithFalse(onChange: (Boolean) -> Unit) {
    onChange(false)
}

@Composable
private fun AudioModePortraitContent(
    artworkState: AudioModeArtworkState,
    callbacks: AudioModeCallbacks,
    model: AudioModeViewModel,
    isPlaying: Boolean,
    isBuffering: Boolean,
    handlers: AudioModeHandlers,
    scale: Float,
) {
    // The body receives the same arguments in a different order.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        AudioModePortraitBody(handlers, scale, artworkState, isPlaying, isBuffering, callbacks, model)
    }
}

private fun applyAnimationFraction(
    first: MutableFloatState,
    firstStart: Float,
    firstTarget: Float,
    second: MutableFloatState,
    secondStart: Float,
    secondTarget: Float,
    fraction: Float,
    velocity: Float,
) {
    // Example: start 0, target 10 and fraction 0.3 give 3; at fraction 1 the state lands exactly
    // on its target.
    first.floatValue = firstStart + (firstTarget - firstStart) * fraction
    second.floatValue = secondStart + (secondTarget - secondStart) * fraction
}

/**
 * Passes a fixed true to the callback, for example to turn a flag on.
 */
private fun invokeWithTrue(function: (Boolean) -> Unit) {
    val value = true
    function(value)
}

/*
 * Lays out the portrait audio-mode screen and drives its drag-to-expand control sheet. The artwork
 * is drawn in an outer box and a column below reserves a spacer of the same size, so the title,
 * controls, progress and option row stack under it. Two float states, a surplus offset and a
 * control height, are changed in pixels by consumeDrag while dragging. When the drag ends,
 * settleFloats animates them to a resting value.
 */

@Composable
private fun AudioModePortraitContent(
    uiState: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    model: AudioModeViewModel,
    ratingVisible: Boolean,
    ratingEnabled: Boolean,
    layout: AudioModeLayout,
    availableHeight: Dp,
) {
    // BoxWithConstraints supplies maxWidth, which caps the artwork at the padded content width.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val s = layout.horizontalPadding
        // Takes the horizontal padding off both sides and floors at zero, so a very narrow box
        // gives a zero width rather than a negative one.
        val contentAreaW = (maxWidth - s * 2).coerceAtLeast(0.dp)

        // The artwork takes at most half the height and never less than the minimum size.
        val imgTarget = minOf(
            Dp(0.5f * availableHeight.value),
            Dp(availableHeight.value - computeContentHeight(layout))
                .coerceAtLeast(AudioModeDimens.minArtworkSize())
        )
        // The width cap wins over the height rule. For example, with availableHeight 800dp,
        // content height 500dp and content width 312dp, imgTarget is min(400, 300) = 300dp and
        // imgSize stays 300dp; at 280dp of width it would drop to 280dp.
        val imgSize = if (imgTarget >= contentAreaW) contentAreaW else imgTarget

        // The artwork is offset by topPadding plus artworkSpacing. This equals the column's top
        // padding plus its first spacer, so it lines up with the reserved square below. Both must
        // change together.
        audioModeArtwork(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = layout.topPadding + layout.artworkSpacing)
                .width(imgSize)
                .aspectRatio(1f),
            uiState = uiState,
        )

        // Drawn after the artwork and before the column, so the gradient sits over the artwork and
        // under the column's contents.
        RatingGradient(DevicePosture.Portrait, ratingVisible, ratingEnabled)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = layout.topPadding, bottom = layout.bottomPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(layout.artworkSpacing))
            // Keeps room for the artwork drawn above the column.
            Spacer(modifier = Modifier.width(imgSize).aspectRatio(1f))
            Spacer(modifier = Modifier.height(12.dp))
            audioModeTitleText(title = uiState.title, subtitle = uiState.subtitle, modifier = Modifier.width(imgSize))
            // weight(1f) gives the control area whatever height the fixed-size rows leave, so it
            // is the part that shrinks on short screens.
            Box(
                modifier = Modifier
                    .width(imgSize)
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                AudioModeControlArea(
                    uiState = uiState,
                    callbacks = callbacks,
                    modifier = Modifier.fillMaxSize(),
                    flag = false,
                    model = model,
                )
            }
            audioModeProgress(
                contentType = uiState.contentType,
                position = uiState.position,
                duration = uiState.duration,
                callbacks = callbacks,
                modifier = Modifier.width(imgSize),
            )
            Spacer(modifier = Modifier.height(20.dp))

            // 하단 옵션 아이콘 그룹
            AudioModeOptionRow(modifier = Modifier.width(imgSize), uiState = uiState, model = model)
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

private fun intOffsetOf(x:Int, y:Int, density: Density):IntOffset {
    return IntOffset(x, y)
}

// Splits a vertical drag between the surplus offset and the control height and returns the amount used.
private fun consumeDrag(
    surplusState: MutableFloatState,
    contentHeightPx: Float,
    controlState: MutableFloatState,
    controlHeightPx: Float,
    dragAmount: Float,
): Float {
    // A zero drag returns at once and leaves both states untouched.
    if (dragAmount == 0f) return 0f
    return if (dragAmount < 0f) {
        // An upward (negative) drag first uses up the surplus, never taking it below zero.
        val upAmount = (-dragAmount)
            .coerceAtMost(surplusState.floatValue)
            .also { surplusState.floatValue -= it }
        // The rest grows the control height up to contentHeightPx. Anything beyond that is not
        // consumed. With surplus 30, control 100, content 400 and a drag of -50, surplus becomes
        // 0, control becomes 120 and -50 is returned.
        val controlAmount = ((-dragAmount) - upAmount)
            .coerceAtMost((contentHeightPx - controlState.floatValue).coerceAtLeast(0f))
            .also { controlState.floatValue += it }
        -(upAmount + controlAmount)
    } else {
        // A downward drag first shrinks the control height, but not below controlHeightPx.
        val controlAmount = dragAmount
            .coerceAtMost((controlState.floatValue - controlHeightPx).coerceAtLeast(0f))
            .also { controlState.floatValue -= it }
        // The remainder goes to the surplus with no cap, so a downward drag is always consumed in
        // full.
        val surplusAmount = (dragAmount - controlAmount)
            .also { surplusState.floatValue += it }
        controlAmount + surplusAmount
    }
}

/**
 * Stores only the width of the measured size through setIntState.
 */
private fun setWidthState(state: MutableState<Int>, intSize: IntSize) {
    setIntState(state, intSize.width)
}

// Animates the states to their resting place after a drag, expanding when flung or pulled far enough.
private suspend fun settleFloats(
    surplusState: MutableFloatState,
    controlState: MutableFloatState,
    velocityThreshold: Float,
    contentHeightPx: Float,
    limitH: Float,
    onExpanded: () -> Unit,
    controlHeightPx: Float,
    spec: TweenSpec<Float>,
    velocityY: Float,
) {
    // surplusH is how far the surplus exceeds the control height, floored at zero. It picks
    // between the two fast-fling cases.
    val surplusH = (surplusState.floatValue - controlState.floatValue).coerceAtLeast(0f)
    val isFlickingUp = velocityY > velocityThreshold && surplusH < contentHeightPx * 0.5f
    val isFlickingDown = velocityY > velocityThreshold && surplusH >= contentHeightPx * 0.5f
    val isOverLimit = controlState.floatValue > limitH
    // Order matters: an over-limit control height expands even when the velocity would count as
    // flicking down. onExpanded runs only after animateFloatState returns.
    when {
        isFlickingUp || isOverLimit -> {
            animateFloatState(controlState, spec, contentHeightPx)
            onExpanded()
        }
        isFlickingDown -> {
            animateFloatStates(surplusState, controlState, spec, controlHeightPx, 0f)
        }
        else -> {
            // halfCtrl is the midpoint between controlHeightPx and contentHeightPx. With 200 and
            // 600 it is 400, so a surplus of 450, or a fast negative velocity, settles at 600;
            // otherwise it settles at 200.
            val halfCtrl = (contentHeightPx - controlHeightPx) / 2f + controlHeightPx
            val target = if (surplusState.floatValue >= halfCtrl || velocityY < -velocityThreshold) {
                contentHeightPx
            } else {
                controlHeightPx
            }
            animateFloatStates(surplusState, controlState, spec, target, 0f)
        }
    }
}

/*
 * Draws the body of the audio-mode settings panel, switching on the selected tab between an
 * episode or language list, an audio-language list, a playback-speed list and a sleep-mode list.
 * Every branch draws into one Column whose click handler swallows taps, so they do not reach
 * whatever lies under the panel. Rows come from list-builder helpers that take the LazyListScope
 * explicitly along with the callbacks passed in, so selections and closes flow back out through
 * onClickA, onFlagA, onFlagB, onFlagC and onSettingClose. The episode branch does the most: it
 * bridges drags and flings at the top of the list to the speed and sleep callbacks, and it calls
 * onSettingBack once the list's last item is visible.
 */

/**
 * All shown data arrives as parameters. The only state kept here is remembered list scroll states
 * and the episode tab's language-list toggle. When settingModifier is given, it replaces the
 * default content modifier for every branch's list.
 */
@Composable
private fun AudioModeSettingContent(
    visible: Boolean,
    selectedTab: AudioModeItem,
    state: AudioModeUiState,
    selectedFlag: String,
    artworks: List<AudioTrackOption>,
    languages: List<AudioTrackOption>,
    isSubtitle: Boolean,
    listOrder: Boolean,
    tabs: List<AudioTrackInfo>,
    audioLanguage: AudioTrackInfo,
    onClickA: AudioModeCallbacks,
    modifier: Modifier = Modifier,
    settingModifier: Modifier? = null,
    onFlagA: (AudioTrackInfo) -> Unit = {},
    onFlagB: (AudioTrackOption) -> Unit = {},
    onFlagC: (String) -> Unit = {},
    onPlaybackSpeedChanged: ((dampedScrollY: Float, isScrollStart: Boolean) -> Float)? = null,
    onSleepTimerChanged: (suspend (velocityY: Float) -> Boolean)? = null,
    onSettingBack: () -> Unit = {},
    onSettingClose: () -> Unit,
) {
    // The no-effect click handler consumes taps anywhere on the panel, empty space included,
    // without visual feedback.
    Column(
        modifier =
            modifier
                .clickableWithNoEffect { /* consume click */ },
    ) {
        // Without settingModifier, each list takes all the remaining height of the Column through
        // weight(1f), which pushes the trailing Spacer to the bottom.
        val contentModifier = settingModifier ?: Modifier.fillMaxWidth().weight(1f)
        // Each branch's remembered list state lives only while that branch is composed, so leaving
        // a tab and coming back resets its scroll position.
        when (selectedTab) {
            AudioModeItem.EPISODE -> {
                // Holds the code of the first selected language option, or an empty code when none
                // is selected. It is used only as a remember key.
                val focusedIsSubtitle = languages.firstOrNull { it.isSelected }?.code.orEmpty()
                // A fresh LazyListState, scrolled to the top, is created whenever the content id,
                // the selected language code or selectedFlag changes. The nested-scroll connection
                // below is keyed on this state, so it is rebuilt at the same moment.
                val artworkLanguageListState =
                    remember(state.contentId, focusedIsSubtitle, selectedFlag) {
                        LazyListState()
                    }
                // rememberUpdatedState lets the long-lived connection object call the latest
                // lambdas from recomposition, not the ones captured when the object was built.
                val currentOnPlaybackSpeedChanged by rememberUpdatedState(onPlaybackSpeedChanged)
                val currentOnSleepTimerChanged by rememberUpdatedState(onSleepTimerChanged)
                // Forwards drags and flings at the top of the episode list to the callbacks; only
                // created when both callbacks are present.
                val episodeListNestedScrollConnection =
                    remember(artworkLanguageListState) {
                        // The null check runs only when the remember block runs, which happens
                        // when the list state is re-created. Callbacks that switch between null
                        // and non-null in between do not change whether a connection exists.
                        if (currentOnPlaybackSpeedChanged != null && currentOnSleepTimerChanged != null) {
                            object : NestedScrollConnection {
                                /**
                                 * After the list has scrolled, a leftover drag is offered to the
                                 * speed callback with isScrollStart true, but only while the list
                                 * cannot scroll further up. The callback's return value is
                                 * reported as consumed vertical distance, or 0 if the callback is
                                 * now null.
                                 */
                                override fun onPostScroll(
                                    consumed: Offset,
                                    available: Offset,
                                    source: NestedScrollSource,
                                ): Offset =
                                    if (source == NestedScrollSource.Drag && !artworkLanguageListState.canScrollBackward) {
                                        Offset(0f, currentOnPlaybackSpeedChanged?.invoke(available.y, true) ?: 0f)
                                    } else {
                                        // Flings, other non-drag sources and any scroll made while
                                        // the list is away from its top pass through untouched.
                                        Offset.Zero
                                    }

                                /**
                                 * The same check runs before the list scrolls. At the top, the
                                 * callback consumes first and the list receives only what remains:
                                 * if the callback returns the whole available y, the list does not
                                 * move.
                                 */
                                override fun onPreScroll(
                                    available: Offset,
                                    source: NestedScrollSource,
                                ): Offset =
                                    if (source == NestedScrollSource.Drag && !artworkLanguageListState.canScrollBackward) {
                                        Offset(0f, currentOnPlaybackSpeedChanged?.invoke(available.y, true) ?: 0f)
                                    } else {
                                        Offset.Zero
                                    }

                                /**
                                 * A fling goes to the sleep-timer callback before the list sees
                                 * it. Returning true consumes the whole velocity, so the list does
                                 * not fling. Returning false leaves the velocity to the list.
                                 */
                                override suspend fun onPreFling(available: Velocity): Velocity {
                                    val consumed = currentOnSleepTimerChanged?.invoke(available.y) ?: false
                                    return if (consumed) available else Velocity.Zero
                                }
                            }
                        } else {
                            // Passed as is to the episode list's AudioModeScrollableLazyColumn.
                            null
                        }
                    }
                // This scope is handed to handleEpisodeOrderSelected together with the episode
                // list state. Anything launched in it is cancelled when this composable leaves
                // composition.
                val coroutineScope = rememberCoroutineScope()
                val languageListState = rememberLazyListState()
                // Inside this branch selectedTab is always EPISODE, so the toggle resets only when
                // the branch leaves composition.
                val showLanguageList = remember(selectedTab) { mutableStateOf(false) }
                // Hides the language list when the options become empty, so the toggle cannot keep
                // an empty list on screen.
                LaunchedEffect(languages) {
                    if (languages.isEmpty()) {
                        showLanguageList.value = false
                    }
                }
                // Any key change restarts the effect. That cancels the previous collection and
                // re-checks the guard with fresh values.
                LaunchedEffect(
                    selectedTab,
                    state.hasEpisodes,
                    artworks.size,
                    isSubtitle,
                    listOrder,
                    selectedFlag,
                    showLanguageList.value,
                ) {
                    // Skips the auto-back watch when off the episode tab, when there are no
                    // episodes, or while the language list covers the episode list.
                    if (selectedTab != AudioModeItem.EPISODE || !state.hasEpisodes || showLanguageList.value) {
                        return@LaunchedEffect
                    }
                    // snapshotFlow emits again whenever the layout info it reads changes. It pairs
                    // the last visible index, or -1 when nothing is visible, with the item count.
                    snapshotFlow {
                        val layoutInfo = artworkLanguageListState.layoutInfo
                        (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) to layoutInfo.totalItemsCount
                    }.collect { (lastVisibleIndex, totalItemsCount) ->
                        if (listOrder && !isSubtitle && totalItemsCount > 0 && lastVisibleIndex >= totalItemsCount - 1) {
                            // Fires only when listOrder is true, isSubtitle is false, the list is
                            // non-empty and its last item is visible. Example: with 10 items and
                            // index 9 visible, 9 >= 9 calls onSettingBack; with 0 items it never
                            // fires. It can fire again on each layout change while the condition
                            // holds.
                            onSettingBack()
                        }
                    }
                }
                // The arguments are positional. The lambda after selectedFlag sets the
                // language-list toggle. The next lambda forwards the chosen order, the artworks,
                // the scope and the episode list state to handleEpisodeOrderSelected.
                AudioModeEpisodeHeader(
                    visible,
                    tabLabel(selectedTab),
                    showLanguageList.value,
                    languages,
                    selectedFlag,
                    { showLanguageList.value = it },
                    { selectedOrder ->
                        handleEpisodeOrderSelected(
                            selectedFlag,
                            artworks,
                            coroutineScope,
                            onFlagC,
                            artworkLanguageListState,
                            selectedOrder,
                        )
                    },
                    onSettingClose,
                )
                // Checked in order: the language list when toggled on, then a loading indicator in
                // subtitle mode while artworks are empty, then the episode list. With no episodes
                // and no subtitle wait, nothing is drawn below the header.
                if (showLanguageList.value) {
                    AudioModeScrollableLazyColumn(
                        modifier = contentModifier,
                        state = languageListState,
                    ) {
                        // The toggle state itself is passed in, so the language items can change
                        // it.
                        languageListItems(languages, onFlagB, showLanguageList, this)
                    }
                } else if (isSubtitle && artworks.isEmpty()) {
                    SettingLoadingIndicator(
                        modifier = contentModifier,
                    )
                } else if (state.hasEpisodes && artworks.isNotEmpty()) {
                    // Only this list gets the extra boolean argument and the nested-scroll
                    // connection; the other lists use the defaults.
                    AudioModeScrollableLazyColumn(
                        contentModifier,
                        artworkLanguageListState,
                        true,
                        episodeListNestedScrollConnection,
                    ) {
                        episodeListItems(artworks, isSubtitle, onClickA, onSettingClose, this)
                    }
                }
            }
            // With no audio languages, the branch shows only the empty-state text, with no header
            // row or close button.
            AudioModeItem.AUDIO_LANGUAGE -> {
                if (state.audioLanguages.isEmpty()) {
                    audioModeSettingEmptyText("선택 가능한 음성이 없습니다.")
                } else {
                    val languageListState = rememberLazyListState()
                    // The header row holds the tab title, cut to one line with an ellipsis, and a
                    // close icon. The row consumes its own taps. The speed and sleep branches
                    // repeat this same layout.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(56.dp)
                                .clickableWithNoEffect { /* consume click */ }
                                .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = tabLabel(selectedTab),
                            style =
                                TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(400),
                                    lineHeight = 24.sp,
                                ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f),
                        )
                        // The tap goes through LoggedClickAction and ends in onSettingClose.
                        ClipIconButton(
                            Modifier.size(24.dp),
                            PainterStateList(painterResource(R.drawable.ico_close)),
                            LoggedClickAction(onClick = { onSettingClose() }),
                        )
                    }
                    AudioModeScrollableLazyColumn(
                        modifier = contentModifier,
                        state = languageListState,
                    ) {
                        audioLanguageItems(state, onClickA, onSettingClose, this)
                    }
                    // Fixed bottom gap under the list, held at the bottom by the list's weight in
                    // the default modifier.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
            // Playback-speed tab: the header plus speed rows built from state, with onClickA
            // handling selection and onSettingClose handling close.
            AudioModeItem.PLAYBACK_SPEED -> {
                val speedListState = rememberLazyListState()
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickableWithNoEffect { /* consume click */ }
                            .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = tabLabel(selectedTab),
                        style =
                            TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 24.sp,
                            ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    ClipIconButton(
                        Modifier.size(24.dp),
                        PainterStateList(painterResource(R.drawable.ico_close)),
                        LoggedClickAction(onClick = { onSettingClose() }),
                    )
                }
                AudioModeScrollableLazyColumn(
                    modifier = contentModifier,
                    state = speedListState,
                ) {
                    playbackSpeedItems(state, onClickA, onSettingClose, this)
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
            // Unlike the speed and audio-language tabs, the sleep-mode rows are built from tabs,
            // audioLanguage and onFlagA rather than from state.
            AudioModeItem.SLEEP_MODE -> {
                val sleepListState = rememberLazyListState()
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickableWithNoEffect { /* consume click */ }
                            .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = tabLabel(selectedTab),
                        style =
                            TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 24.sp,
                            ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    ClipIconButton(
                        Modifier.size(24.dp),
                        PainterStateList(painterResource(R.drawable.ico_close)),
                        LoggedClickAction(onClick = { onSettingClose() }),
                    )
                }
                AudioModeScrollableLazyColumn(
                    modifier = contentModifier,
                    state = sleepListState,
                ) {
                    sleepModeItems(tabs, audioLanguage, onFlagA, onSettingClose, this)
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/*
 * Renders the audio-mode progress row: elapsed time, a seekable track drawn by progressBarContent,
 * and total time. The bar's fraction comes from one of three sources: the live finger position
 * while dragging, a pending seek target after a tap or drag ends, or the playback position
 * otherwise. Tap and drag handlers report the chosen millisecond position through
 * callbacks.onSeekTo. Two effects clear the pending target, either when playback reaches it or
 * after a timeout, so the bar does not snap back to the old position while a seek is in flight.
 */

object AudioModeScreenKt {
    // Audio mode progress bar: the time labels, the track, and the tap and drag seek handling.
    @Composable
    private fun AudioModeProgress(
        type: ContentType,
        positionMs: Long,
        durationMs: Long,
        callbacks: AudioModeCallbacks,
        modifier: Modifier = Modifier
    ) {
        // Elapsed fraction clamped to 0..1. A zero or negative duration yields 0 instead of
        // dividing by it. For example, 30000 of 120000 ms gives 0.25.
        val progress =
            if (durationMs > 0L) {
                (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
            } else {
                0f
            }
        val isDragging = remember { mutableStateOf(false) }
        // Pending seek target as a fraction. It is non-null from the end of a tap or drag until
        // playback reaches it or the timeout clears it.
        val dragOffset = remember { mutableStateOf<Float?>(null) }
        // Fraction under the finger during a drag. It is also written by taps and by the idle sync
        // effect below.
        val dragProgress = remember { mutableFloatStateOf(0f) }
        // Priority order: a live drag wins, then a pending target, then actual playback.
        val currentProgress = if (isDragging.value) {
            dragProgress.floatValue
        } else {
            dragOffset.value ?: progress
        }
        // QVOD content gets a resource color for the fill; every other type is white.
        val progressColor = if (type == ContentType.QVOD) {
            colorResource(R.color.dp_progress_quick_vod)
        } else {
            Color.White
        }
        // While idle, dragProgress follows playback, so a cancelled drag or the next gesture
        // starts from the real position.
        LaunchedEffect(progress) {
            if (!isDragging.value) {
                dragProgress.floatValue = progress
            }
        }
        // Clear the pending seek target once playback has come within a second of it.
        LaunchedEffect(progress, dragOffset.value, durationMs) {
            val targetProgress = dragOffset.value
            if (targetProgress != null) {
                // Without a valid duration the target can never be matched, so it is dropped at
                // once.
                if (durationMs <= 0L) {
                    dragOffset.value = null
                } else if (abs(durationMs * targetProgress - durationMs * progress) <= 1000f) {
                    dragOffset.value = null
                }
            }
        }
        // Drop a pending seek target that playback did not reach in time.
        LaunchedEffect(dragOffset.value) {
            if (dragOffset.value != null) {
                // The effect is keyed on dragOffset, so each new target restarts and gets its own
                // 1200 ms window.
                delay(1200L)
                dragOffset.value = null
            }
        }

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier.padding(bottom = 1.dp),
                text = formatPlaybackTime(positionMs.coerceAtLeast(0L)),
                style = TextStyle(
                    color = WDSColors.wh_trans_70,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
            )
            Spacer(Modifier.width(10.dp))
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f)
                    .height(18.dp)
                    .pointerInput(durationMs) {
                        // Without a duration no tap handler is installed. Because pointerInput is
                        // keyed on durationMs, the handler is installed once a duration arrives.
                        if (durationMs <= 0L) return@pointerInput
                        detectTapGestures { offset ->
                            val value = (offset.x / size.width).coerceIn(0f, 1f)
                            dragProgress.floatValue = value
                            dragOffset.value = value
                            callbacks.onSeekTo((durationMs * value).toLong())
                        }
                    }
                    .pointerInput(durationMs) {
                        if (durationMs <= 0L) return@pointerInput
                        // A drag start clears any pending target so the bar follows the finger. At
                        // the end, the target is set before isDragging goes false, so the
                        // displayed value stays the same instead of flashing the old position. A
                        // cancel restores actual progress.
                        detectDragGestures(
                            onDragStart = { offset ->
                                isDragging.value = true
                                dragOffset.value = null
                                dragProgress.floatValue = (offset.x / size.width).coerceIn(0f, 1f)
                            },
                            onDragEnd = {
                                dragOffset.value = dragProgress.floatValue
                                callbacks.onSeekTo((durationMs * dragProgress.floatValue).toLong())
                                isDragging.value = false
                            },
                            onDragCancel = {
                                isDragging.value = false
                                dragOffset.value = null
                                dragProgress.floatValue = progress
                            }
                        ) { change, _ ->
                            change.consume()
                            // The fraction is clamped, so dragging past either end pins the seek
                            // to 0 or durationMs.
                            dragProgress.floatValue = (change.position.x / size.width).coerceIn(0f, 1f)
                        }
                    },
                contentAlignment = Alignment.CenterStart,
            ) {
                // The current fraction, the dragging state and the BoxWithConstraints scope are
                // passed so the track can size itself to the measured width.
                progressBarContent(currentProgress, durationMs, isDragging, progressColor, this)
            }
            Spacer(Modifier.width(10.dp))
            Text(
                modifier = Modifier.padding(bottom = 1.dp),
                text = formatPlaybackTime(durationMs),
                style = TextStyle(
                    color = WDSColors.wh_trans_70,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.End,
                    lineHeight = 18.sp
                )
            )
        }
    }
}

/*
 * Composable pieces for an audio playback mode: a seek bar laid out inside a BoxWithConstraints, a
 * one-line title and subtitle block, and a mapping from age rating to badge icon. The seek bar
 * takes its width from the enclosing constraints and its position from a 0-to-1 progress value. A
 * Boolean MutableState decides whether the seek preview label is drawn. The small helpers read,
 * write or pass values to Compose MutableState, where a write causes composables that read that
 * state to recompose.
 */

/**
 * Storing null clears the selected item; readers of this state recompose after the write.
 */
private fun setAudioItemState(state: MutableState<AudioModeItem?>, audioModeItem: AudioModeItem?) {
    state.value = audioModeItem
}

private fun noOpUnit() {}

private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun consumeCallbacks2(callbacks: AudioModeCallbacks2) {}

private fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

private fun consumeString(text: String) {}

private fun consumeAudioItem(item: AudioItem) {}

// Audio seek bar: background track, played part and the thumb at the current progress.
@Composable
private fun BoxWithConstraintsScope.seekBarContent(
    progress: Float,
    previewColor: Color,
    state: MutableState<Boolean>,
    trackColor: Color,
) {
    val containerSize = 18.dp
    val previewWidth = 32.dp
    val noPadding = 0.dp
    // The thumb travels over the width minus its own 18dp, so it never runs past the right edge.
    // With maxWidth 300dp, progress 0.5 gives an offset of 141dp, and progress 1.0 gives 282dp, so
    // the thumb spans 282 to 300.
    val progressOffset = maxWidth - containerSize
    val progressWidth = progressOffset * progress

    // The preview label is composed only while the shared flag is true, and it receives the same
    // thumb and width measures as the bar.
    if (readBooleanState(state)) {
        seekPreviewLabel(progress, previewColor, maxWidth, containerSize, previewWidth, noPadding)
    }

    // This row is as tall as the thumb, so the 4dp track and the thumb share one vertical centre
    // line.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .height(containerSize),
        contentAlignment = Alignment.CenterStart,
    ) {
        DrawableResourceBox(
            R.drawable.iv_seekbar_audio_background,
            Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(4.dp),
        )

        // The played part fills a fraction of the full width, while the thumb uses the reduced
        // width. The thumb centre is progress × (W − 18) + 9, so at 0.5 with W = 300 both land at
        // 150dp. Only the left corners are rounded, so the leading end stays square.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth(progress)
                .height(4.dp)
                .clip(RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp, bottomEnd = noPadding, topEnd = noPadding))
                .background(trackColor),
        )

        // Drawn last, so the thumb sits on top of both track layers.
        DrawableResourceBox(
            R.drawable.iv_seekbar_white_dot,
            Modifier
                .align(Alignment.CenterStart)
                .offset(x = progressWidth)
                .size(containerSize),
        )
    }
}

private fun readBooleanStateValue(state: MutableState<Boolean>): Boolean {
    val value = state.value
    return value
}

private fun writeBooleanStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
private fun AudioModeTitleBlock(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank title becomes a single space, so the Text still takes up its 24sp line and
            // the block keeps its height.
            Text(
                text = title.ifBlank { " " },
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    color = Color(0xFFFFFFFF),
                    lineHeight = 24.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = subtitle.ifBlank { " " },
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    color = Color(0xB2FFFFFF),
                    lineHeight = 18.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

private fun noOpUnit2() {}

private fun noOpUnit3() {}

private fun noOpUnit4() {}

// Maps the content's age rating to its badge icon.
private fun ratingIconRes(ratingInfo: RatingInfo): Int {
    // Branches are tried in order. Age 0 gives the all-ages icon, 7 gives 12, 15 gives 15 and 18
    // gives 19. Negative ages match nothing and fall to the else branch, which also gives the
    // all-ages icon.
    return when {
        ratingInfo.age == 0 -> R.drawable.ico_movie_age_all
        ratingInfo.age in 1..12 -> R.drawable.ico_movie_age_12
        ratingInfo.age in 13..15 -> R.drawable.ico_movie_age_15
        ratingInfo.age >= 16 -> R.drawable.ico_movie_age_19
        else -> R.drawable.ico_movie_age_all
    }
}

/*
 * Draws parts of the audio-mode playback screen in Compose: a top bar with a back button, an
 * optional badge, a subtitle and a centered AudioModeBadge, plus a rating and broadcast block read
 * from a RatingInfo. The top bar measures its leading row and its centered box after layout and
 * keeps those widths in remembered state. The subtitle's start offset and maximum width are
 * derived from those widths. The rating block builds the separator and name texts only for names
 * that have text.
 */

@Composable
private fun BoxWithConstraintsScope.AudioModeTopBarContent(
    contentType: ContentType,
    subtitle: String?,
    showSubtitle: Boolean,
    callbacks: AudioModeCallbacks,
) {
    val density = LocalDensity.current
    val isQvod = contentType == ContentType.QVOD
    // Both widths start at 0.dp and are filled in by the onSizeChanged callbacks below. Until then
    // the subtitle bounds are computed as if the row and badge had no width.
    val rightWidthState = remember { mutableStateOf(0.dp) }
    val leftWidthState = remember { mutableStateOf(0.dp) }

    // The subtitle starts after the leading row and must end before the centered badge.
    val subtitleStartPadding = (readDpValue(leftWidthState) + 8f).dp
    // The centered box's left edge is at (maxWidth - badge width) / 2, and an 8 gap before it is
    // kept. Example: maxWidth 360, badge 80 and row 24 give a start of 32 and a max of (360 - 80)
    // / 2 - 8 - 32 = 100.
    val subtitleMaxWidth =
        ((maxWidth.value - readDp(rightWidthState)) / 2f - 8f) - subtitleStartPadding.value
    // Negative room is clamped to 0, which the check below treats as no space, so the subtitle is
    // skipped.
    val safeSubtitleMaxWidth = subtitleMaxWidth.coerceAtLeast(0f).dp

    Row(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .onSizeChanged { storeSizeAsDp(density, leftWidthState, it) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        ClipIconButton(
            modifier = Modifier.size(24.dp),
            icon = PainterStateList(painterResource(R.drawable.ico_player_arrow_back)),
            clickLogger = ClickLogger { hideSheet(callbacks) },
        )

        if (isQvod) {
            // The 8.dp gap before the badge is added only while the subtitle may be shown.
            if (showSubtitle) {
                Spacer(modifier = Modifier.width(8.dp))
            }
            ArtworkBadgeView("quickvod")
        }
    }

    if (subtitle != null && showSubtitle && safeSubtitleMaxWidth.value > 0f) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(x = subtitleStartPadding)
                .widthIn(max = safeSubtitleMaxWidth),
            overflow = TextOverflow.Ellipsis,
            text = subtitle,
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp,
            ),
            maxLines = 1,
        )
    }

    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .onSizeChanged { updateWidthState(density, rightWidthState, it) },
        contentAlignment = Alignment.TopStart,
    ) {
        AudioModeBadge(callbacks = callbacks)
    }
}

// Adds the entry only while enabled and fewer than three entries are collected.
private fun MutableList<Int>.addIfMissing(enabled: Boolean, iconResId: Int) {
    // Because of the cap, call order decides which icons remain: once three are in, later enabled
    // calls are dropped.
    if (enabled && size < 3) {
        add(iconResId)
    }
}

@Composable
private fun RatingInfo.AudioModeRatingBroadcastInfo() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = ratingLabel(ratingCode()),
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                lineHeight = 26.sp,
            ),
        )

        // The whole second row is skipped when both names are empty, leaving only the rating
        // label.
        if (channelName().isNotEmpty() || programName().isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (channelName().isNotEmpty()) {
                    Text(
                        text = channelName(),
                        modifier = if (programName().isNotEmpty()) {
                            // Only the channel is weighted, without fill, so the Row measures the
                            // program text first. The channel then takes the space that remains
                            // and ellipsizes, and the program name keeps its full width.
                            Modifier.weight(1f, fill = false)
                        } else {
                            Modifier
                        },
                        style = fullScreenBroadcastTextStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                // The dot with 4.dp gaps on each side appears only between two non-empty names.
                if (channelName().isNotEmpty() && programName().isNotEmpty()) {
                    Spacer(modifier = Modifier.width(4.dp))
                    DrawableResourceBox(
                        resId = R.drawable.circle_broadcast_inter_text,
                        modifier = Modifier.size(2.dp),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }

                if (programName().isNotEmpty()) {
                    Text(
                        text = programName(),
                        style = fullScreenBroadcastTextStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Shared by the channel and program texts so both names render alike.
 */
private val fullScreenBroadcastTextStyle = TextStyle(
    color = Color(0xFFFFFFFF),
    fontSize = 16.sp,
    fontWeight = FontWeight(400),
    lineHeight = 24.sp,
)

/*
 * Composables for the audio-mode playback screen. The half-opened content picks one of two playpod
 * layouts from a flag and wires the UI state, callbacks and view-model actions into it. The rating
 * view runs a timed show-and-hide sequence driven by the player state holder and reports when it
 * completes. An orientation extension swaps a portrait or landscape state for a flipped one when
 * the screen dimensions call for it.
 */

@Composable
private fun AudioModeHalfOpenedContent(
    uiState: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    model: AudioModeViewModel,
    showFullScreen: Boolean,
    isFlipped: Boolean,
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // In the full-screen branch, touching the play button toggles the view model's web-view
        // buttons; in the half-opened branch, touch and play-button touch are no-ops. Neither
        // branch gets rating layout parameters or a player state holder.
        if (showFullScreen) {
            FullScreenPlaypod(
                bgImage = uiState.bgImage,
                playpodSizeRatio = uiState.playpodSizeRatio,
                ratingLayoutParams = null,
                ratingWidth = 0f,
                onTouch = callbacks.onFrontTouch,
                onTouchPlayBtn = model::toggleWebViewButtons,
                onClickSettings = callbacks.onTabSettings,
                onClickAppSkip = callbacks.onTabSkipIntroOutro,
                isShowAppBtn = uiState.appSkipBtnVisibility,
                isAppSkipEnable = uiState.appSkipBtnEnabled,
                isShowBtn = uiState.playpodWebViewButtonVisibility,
                isVideoSource = uiState.isVideoSource,
                onRatingViewFinished = {},
                playerStateHolder = null,
            )
        } else {
            // Marking focus as no longer needed goes through the view model, so the request is
            // cleared in shared state rather than locally.
            HalfOpenedPlaypod(
                layoutMode = uiState.layoutMode,
                bgImage = uiState.bgImage,
                playpodSizeRatio = uiState.playpodSizeRatio,
                ratingLayoutParams = null,
                ratingWidth = 0f,
                contentTop = uiState.contentTop,
                contentBottom = uiState.contentBottom,
                tabSideSpace = uiState.tabSideSpace,
                configuration = uiState.configuration,
                onTouch = {},
                onTouchPlayBtn = {},
                onClickJoystick = callbacks.onClickJoystick,
                onClickSettings = callbacks.onTabSettings,
                onClickAppSkip = callbacks.onTabSkipIntroOutro,
                isShowAppBtn = uiState.appSkipBtnVisibility,
                isAppSkipEnable = uiState.appSkipBtnEnabled,
                isShowBtn = uiState.playpodWebViewButtonVisibility,
                isVideoSource = uiState.isVideoSource,
                videoProgress = null,
                kantar = null,
                isFlipped = isFlipped,
                onUpdateShouldRequestFocus = { model.updateShouldRequestFocus(false) },
                onRatingViewFinished = {},
                playerStateHolder = null,
            )
        }
    }
}

// Shows the age caution (for ages above 17) and then the rating detail, three seconds each,
// then hides the view and reports that it has finished.
@Composable
private fun AudioModeRatingView(
    posture: DevicePosture,
    playerState: PlayerStateHolder,
    ratingWidth: Float,
    onFinished: () -> Unit,
) {
    // The phase lives in remembered local state starting at HIDDEN; the content can also change it
    // through setScreenState.
    var screenState by remember { mutableStateOf(RatingVisibility.HIDDEN) }
    val data = playerState.ratingInfo
    val ratingLayoutParam = getRatingLayoutParams(posture)
    val maturityRating = playerState.ratingId
    val isVisible = playerState.isRatingVisible

    // Keyed on rating id and visibility: when either changes, the running effect is cancelled,
    // including any pending delay, and the sequence restarts from the beginning.
    LaunchedEffect(maturityRating, isVisible) {
        // Returning here skips onFinished, so a rating that is hidden early never reports
        // completion.
        if (!playerState.isRatingVisible) {
            screenState = RatingVisibility.HIDDEN
            return@LaunchedEffect
        }

        // For age 19 the caution shows for 3 s and then the detail for 3 s, 6 s in total; for age
        // 17 or below only the 3 s detail phase runs.
        if (data.age > 17) {
            screenState = RatingVisibility.AGE_CAUTION
            delay(3000)
        }
        screenState = RatingVisibility.DETAIL
        delay(3000)
        screenState = RatingVisibility.HIDDEN
        // This is reached only when the whole sequence runs without the keys changing.
        onFinished()
    }

    // Both conditions must hold, so clearing the visibility flag starts the 220 ms fade-out at
    // once, before the effect resets the phase.
    AnimatedVisibility(
        visible = playerState.isRatingVisible && screenState != RatingVisibility.HIDDEN,
        enter = fadeIn(animationSpec = tween(220)),
        exit = fadeOut(animationSpec = tween(220)),
    ) {
        AudioModeRatingViewContent(
            ratingLayoutParam = ratingLayoutParam,
            ratingWidth = ratingWidth,
            data = data,
            screenState = screenState,
            setScreenState = { screenState = it },
            this,
        )
    }
}

private fun OrientationState.flipIfNeeded(
    screenWidthPx: Float,
    screenHeightPx: Float,
    density: AudioModeLayout,
    isLockEnabled: Boolean,
): OrientationState {
    // Portrait checks both width and height, while landscape checks only width; any other posture,
    // including Flipped, never flips again.
    val shouldFlip = when (posture) {
        DevicePosture.Portrait -> isBelowMaxWidth(screenWidthPx, screenHeightPx, density)

        DevicePosture.Landscape -> isNarrowerThanMin(screenWidthPx, density)

        else -> false
    }

    // When a flip is needed, a new Flipped state is built with false as its second argument;
    // otherwise the receiver is returned unchanged.
    return if (shouldFlip) {
        OrientationState(DevicePosture.Flipped, false)
    } else {
        this
    }
}
