/*
 * Builds parts of a short-form video screen: a factory that creates a QuaraniaVideoView wired to a
 * controller, callbacks and a restriction listener; a seekable progress bar; small state
 * accessors; and a text helper. The progress bar turns progress and duration into a fill fraction
 * and draws a track, a fill and a knob, which appears only while playing. It reports its window
 * bounds to the caller. Tap and drag detectors run side by side, and both turn a touch x position
 * into a playback position. They call the seek callbacks in start, seek, end order. The callbacks
 * are read through updated-state holders so the long-lived gesture coroutine always sees current
 * values.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.RestrictionListener
import com.quarania.wavveplayer.player.QuaraniaVideoView
import com.quarania.wvuicomponent.resource.color.WDSColors
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.domain.model.SnsShareType
import kr.co.garmelix.pooqV2.presentation.detail.ShareDialogWithDim
import kr.co.garmelix.pooqV2.presentation.detail.ShareItem


private val largeSize = 240.dp
private val borderWidth = 3.dp
private val cornerRadius2 = 16.dp
private val knobSize = 13.dp
/**
 * Together with barHeight these give the bar's touch area height: 10 dp above the visible line, 2
 * dp for the line and 1 dp below, so 13 dp in all.
 */
private val paddingSmallAlias = 10.dp
private val paddingMediumAlias = 1.dp
private val barHeight = 2.dp

internal fun setupVideoView(
    controller: MediaController,
    callbacks: PlayerCallbacks,
    restrictionListener: RestrictionListener,
    context: Context,
): QuaraniaVideoView {
    // The cache, controller, video callback and restriction listener are all attached before the
    // view is returned, so callers get a fully wired view.
    return QuaraniaVideoView(context = context).apply {
        useMultiThumbnailCache()
        setMediaController(controller)
        setVideoCallback(callbacks)
        setRestrictionListener(restrictionListener)
    }
}

@Composable
internal fun ShortFormProgressBar(
    progress: Long,
    duration: Long,
    isPlaying: Boolean,
    isDraggingEnabled: Boolean,
    onBoundsChanged: (Rect) -> Unit,
    onSeekStart: () -> Unit,
    onSeek: (Long) -> Unit,
    onSeekEnd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Example: progress 30000 and duration 120000 give 0.25. Progress past the duration clamps to
    // 1. A zero or negative duration gives 0 and avoids dividing by zero.
    val fraction = if (duration > 0) {
        (progress.toFloat() / duration.toFloat()).coerceIn(0f, 1f)
    } else 0f

    // pointerInput(Unit) never restarts, so its lambdas would keep the first values they saw;
    // these holders let the gestures read the latest enabled flag, duration and callbacks.
    val draggingEnabledState = rememberUpdatedState(isDraggingEnabled)
    val durationState = rememberUpdatedState(duration)
    val onSeekStartState = rememberUpdatedState(onSeekStart)
    val onSeekState = rememberUpdatedState(onSeek)
    val onSeekEndState = rememberUpdatedState(onSeekEnd)

    // The touch area is taller than the drawn line, so touches just above the line still seek;
    // bounds are reported again on every layout pass.
    Box(
        modifier = modifier
            .height(paddingSmallAlias + barHeight + paddingMediumAlias)
            .onGloballyPositioned { coords ->
                onBoundsChanged(coords.boundsInWindow())
            }
            .pointerInput(Unit) {
                // Maps a horizontal touch position to a playback position within the duration.
                fun seekPosition(x: Float): Long {
                    // size is the touch area in pixels. Example: width 400, x 100 gives ratio
                    // 0.25, and with duration 120000 that is 30000. Touches outside the area clamp
                    // to 0 or to the full duration.
                    val ratio = (x / size.width).coerceIn(0f, 1f)
                    return (ratio * durationState.value.toFloat()).toLong()
                }

                // coroutineScope keeps pointerInput suspended while both launched detectors listen
                // at the same time.
                coroutineScope {
                    launch {
                        detectTapGestures(
                            onTap = { offset ->
                                if (draggingEnabledState.value) {
                                    // A tap sends a start, one seek and then an end at once.
                                    onSeekStartState.value()
                                    onSeekState.value(seekPosition(offset.x))
                                    onSeekEndState.value()
                                }
                            },
                        )
                    }

                    launch {
                        detectDragGestures(
                            onDragStart = { offset ->
                                if (draggingEnabledState.value) {
                                    // Start is sent before the first seek, so the caller always
                                    // sees start first.
                                    onSeekStartState.value()
                                    onSeekState.value(seekPosition(offset.x))
                                }
                            },
                            onDrag = { change, _ ->
                                if (draggingEnabledState.value) {
                                    // Consuming the move stops other pointer handlers from acting
                                    // on the same drag.
                                    change.consume()
                                    onSeekState.value(seekPosition(change.position.x))
                                }
                            },
                            onDragEnd = {
                                if (draggingEnabledState.value) {
                                    // Both end and cancel close the seek. If dragging was disabled
                                    // partway through a drag, no end is sent.
                                    onSeekEndState.value()
                                }
                            },
                            onDragCancel = {
                                if (draggingEnabledState.value) {
                                    onSeekEndState.value()
                                }
                            },
                        )
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(top = paddingSmallAlias)
                .height(barHeight),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(borderWidth)
                    .clip(RoundedCornerShape(cornerRadius2))
                    .background(Color.White.copy(alpha = 0.2f)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The fill covers the given fraction of the track and uses the primary color while
                // playing, white otherwise.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction)
                        .fillMaxHeight()
                        .background(
                            if (isPlaying) WDSColors.primary_100 else Color.White,
                        ),
                )
            }

            if (isPlaying) {
                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Subtracting the knob width keeps the knob inside the bar at both ends.
                    // Example: maxWidth 300 dp and fraction 0.5 give 287 × 0.5 = 143.5 dp.
                    val knobOffsetX = (maxWidth - knobSize) * fraction
                    Box(
                        modifier = Modifier
                            .offset(x = knobOffsetX, y = 0.dp)
                            .size(knobSize)
                            .clip(CircleShape)
                            .background(Color.White),
                    )
                }
            }
        }
    }
}

/**
 * These thin accessors read or write Compose state; a read during composition subscribes that
 * composition to later changes.
 */
internal fun isFlagSet(source: MutableState<Boolean>): Boolean {
    return source.value
}

private fun setProgress(target: MutableLongState, value: Long) {
    target.longValue = value
}

internal fun readProgress(source: MutableLongState): Long {
    return source.longValue
}

/**
 * A U+200B is appended after every character, including the last, so "ab" becomes four characters.
 * That doubled length matches the builder's starting capacity. Empty input gives an empty string.
 * The zero-width spaces let text wrap between any two characters.
 */
internal fun insertZeroWidthSpaces(text: String): String {
    return buildString(text.length * 2) {
        text.forEach { char ->
            append(char)
            append('\u200B')
        }
    }
}

/*
 * Provides helpers for the short-form screen: a circular tap target with a retry icon, caption
 * truncation and a clock-style time formatter. truncateTextToFit searches prefix lengths and calls
 * doesTextFitWithoutOverflow for each. That check measures the same string that
 * buildTruncatedAnnotatedText builds for display, so the measured layout and the shown text match.
 */
private val circleBackgroundColor = Color(0x4DFFFFFF)

private val ShortFormHeightDp = 300.dp

private val retryIconSize = 32.dp

@Composable
internal fun ShortFormRetryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the outer circle takes clicks, and the icon is centered inside it.
    Box(
        modifier = modifier
            .size(ShortFormHeightDp)
            .background(color = circleBackgroundColor, shape = CircleShape)
            .clickableWithNoEffect { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ico_reroad),
            contentDescription = stringResource(R.string.str_retry),
            modifier = Modifier.size(retryIconSize),
        )
    }
}

/**
 * Binary-searches the longest prefix of [mainText] that, followed by "..." and [tags],
 * still fits into [maxPx] within two lines.
 */
internal fun truncateTextToFit(
    mainText: String,
    tags: String,
    style: TextStyle,
    maxPx: Int,
    textMeasurer: TextMeasurer,
): AnnotatedString {
    var high = mainText.length
    var low = 0
    while (low < high) {
        // mid rounds up, so with low < high it is always above low and each pass shrinks the
        // range. For low = 0 and high = 1, mid = 1, and either low or high moves. The loop keeps
        // the largest keep that passed, or 0 if none did.
        val mid = (low + high + 1) / 2
        if (doesTextFitWithoutOverflow(textMeasurer, style, maxPx, mainText, tags, mid)) {
            low = mid
        } else {
            high = mid - 1
        }
    }
    // If even the ellipsis and tags overflow, keep is 0 and the result holds only "..." plus the
    // tags.
    return buildTruncatedAnnotatedText(mainText, tags, low)
}

/** Keeps the first [keep] characters of [mainText], appends "..." and the dimmed [tags]. */
private fun buildTruncatedAnnotatedText(
    mainText: String,
    tags: String,
    keep: Int
): AnnotatedString {
    return buildAnnotatedString {
        // trimEnd keeps a cut at a word boundary from leaving a space before the ellipsis.
        append(insertZeroWidthSpaces(mainText.take(keep).trimEnd()))
        append("...")
        withStyle(SpanStyle(color = Color.White.copy(alpha = 0.7f))) {
            append(tags)
        }
    }
}

/** Whether the truncated text laid out in at most two lines stays within [maxPx]. */
private fun doesTextFitWithoutOverflow(
    textMeasurer: TextMeasurer,
    style: TextStyle,
    maxPx: Int,
    mainText: String,
    tags: String,
    keep: Int
): Boolean {
    // With Clip and maxLines = 2, a third line or extra width sets hasVisualOverflow.
    return !textMeasurer.measure(
        text = buildTruncatedAnnotatedText(mainText, tags, keep),
        style = style,
        overflow = TextOverflow.Clip,
        maxLines = 2,
        constraints = Constraints(maxWidth = maxPx),
    ).hasVisualOverflow
}

internal fun formatTimeMillis(ms: Long): String {
    // Negative input shows as 00:00. For example, 3,725,000 ms is 3725 s and shows as 01:02:05,
    // while 125,000 ms shows as 02:05.
    val totalSeconds = (ms / 1000L).coerceAtLeast(0L)
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    // Hours do not wrap, so 100 hours or more prints three or more digits.
    val hours = totalSeconds / 3600
    return if (hours > 0) {
        "%02d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%02d:%02d".format(minutes, seconds)
    }
}

/*
 * Shows a full-screen vertical pager of short-form items driven by the view model's UI state, with
 * a share dialog layered on top. The collected state supplies the items, the starting page and
 * whether swiping is locked. The pager reports its settled page and its current page back to the
 * view model through two effects. Each page is drawn by verticalPagerItem, which gets the same
 * state holder and a shared selected-item slot, and a non-null item from that slot opens the share
 * dialog.
 */
@Composable
fun ShortFormScreen(
    viewModel: ShortFormViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = ::noOpPlayerTap,
    onDismiss: () -> Unit = ::noOpMoreClick,
    onShareResult: (SnsShareType, ShortFormShareData) -> Unit = ::noOpShare,
    onShareItem: (ShortFormShareData) -> Unit = ::noOpShareData,
    onShortFormItem: (ShortFormItem) -> Unit = ::noOpItemAction,
    onRectChange: (android.graphics.Rect) -> Unit = ::ignoreBounds,
) {
    // The State object is kept, not just its value, so each page receives the holder rather than a
    // snapshot.
    val uiStateHolder = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    // initialPage is only used when the pager state is first created, so later changes to
    // uiState.initialPage do not move the pager.
    val pagerState = rememberPagerState(
        initialPage = uiState.initialPage,
    ) {
        // The count is read from the current items each time, so the pager grows or shrinks with
        // the list.
        uiState.items.size
    }
    // Shared between the pages and the dialog below; null means no dialog is shown.
    val selectedItemState = remember { mutableStateOf<ShortFormItem?>(null) }
    val isPageDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // While the user drags, the settled/current page is used; otherwise the page being scrolled to.
    val activePage = if (isPageDragged) pagerState.settledPage else pagerState.targetPage
    // For example, while dragging from page 3 past halfway toward page 4, currentPage becomes 4
    // but activePage stays 3 until scrolling stops; after release both follow targetPage.
    val currentPage = if (isPageDragged) pagerState.currentPage else pagerState.targetPage

    // Runs only when a new page settles, so intermediate pages passed during a scroll are not
    // sent.
    LaunchedEffect(pagerState.settledPage) {
        viewModel.setInitialPage(pagerState.settledPage)
    }

    // Also keyed on items.size, so onPageChanged is sent again for the same page whenever the list
    // length changes.
    LaunchedEffect(currentPage, uiState.items.size) {
        viewModel.onPageChanged(currentPage)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // With no items, neither the pager nor the dialog is composed, leaving only the black
        // background.
        if (uiState.items.isNotEmpty()) {
            // atMost(1) stops a fling from skipping past the next page. beyondBoundsPageCount 1
            // composes one neighbour on each side ahead of time. Swipes are disabled while
            // isPagerLocked is true.
            VerticalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = 1,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    pagerSnapDistance = PagerSnapDistance.atMost(1),
                ),
                userScrollEnabled = !uiState.isPagerLocked,
            ) { page ->
                    verticalPagerItem(
                        pagerState = pagerState,
                        currentPage = activePage,
                        centerPage = currentPage,
                        model = viewModel,
                        onPlayerTap = onBack,
                        onMoreClick = onDismiss,
                        onItemAction = onShortFormItem,
                        onRectChange = onRectChange,
                        uiState = uiStateHolder,
                        selectedItem = selectedItemState,
                        pagerScope = this,
                        pageIndex = page,
                    )
                }

            // The share input is rebuilt on each recomposition from the current uiState and the
            // selected item.
            currentItem(selectedItemState)
                ?.let { item ->
                    val buildShareInput = ShortFormShareHelper.create(ShortFormItemUtils.buildShareInput(uiState, item))
                    // show is always true because the surrounding let already decides
                    // visibility; dismiss, share and the Instagram action each receive
                    // selectedItemState.
                    ShareDialogWithDim(
                        show = true,
                        onDismiss = { clearSelectedItem(selectedItemState) },
                        onShare = { type ->
                            shareAndClearSelection(onShareResult, buildShareInput, selectedItemState, type)
                        },
                        items = listOf(
                            ShareItem(
                                iconRes = R.drawable.ico_share_instagram,
                                labelRes = R.string.str_instagram,
                                description = stringResource(R.string.str_instagram),
                                onClick = { handleShareDataAndClearSelection(onShareItem, buildShareInput, selectedItemState) },
                            ),
                        ),
                    )
                }
        }
    }
}
