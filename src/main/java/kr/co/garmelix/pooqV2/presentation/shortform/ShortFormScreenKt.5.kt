/*
 * Draws the overlay that sits above a playing short-form clip: a dark gradient at the top and at
 * the bottom, a delayed seeking spinner, a brief play/pause feedback icon, a back button, and a
 * bottom column that ends in the progress bar. The player state comes in as parameters (position,
 * duration, seeking, playing, visibility), and user actions go back out through callbacks. The
 * overlay keeps only short-lived UI state such as loader timing, icon visibility and whether the
 * title is expanded. That state is driven by LaunchedEffect blocks keyed on the incoming flags, so
 * any change to a key cancels the running block and starts it again. showInfo switches the bottom
 * column between a preview strip and the title/share/poster row, while the progress bar is always
 * composed.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.os.SystemClock
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.calculateWindowSizeClassByContext
import com.quarania.wvuicomponent.util.isMobile
import kotlinx.coroutines.delay
import kr.co.garmelix.pooqV2.R

// Part of the short-form screen's top-level declarations: the overlay that sits above a
// playing short-form item, with its info column, actions, seek bar and audio icon.
@Composable
private fun ShortFormOverlay(
    item: ShortFormItem,
    model: VodContentModel?,
    positionMs: Long,
    durationMs: Long,
    isSeeking: Boolean,
    isPlaying: Boolean,
    isVisible: Boolean,
    showInfo: Boolean,
    showSeekBar: Boolean,
    onSeekChange: (Long) -> Unit,
    onSeekStart: () -> Unit,
    onSeekEnd: (Long) -> Unit,
    onSeekStop: () -> Unit,
    onPreviewSeek: (Long) -> Unit,
    onBack: () -> Unit,
    onShare: () -> Unit,
    onPosterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // These two values work as a pair: the start time is stamped at the moment the loader becomes
    // visible, so the hide branch can measure how long it has been on screen.
    var showSeekingLoader by remember { mutableStateOf(false) }
    var seekingStartTime by remember { mutableLongStateOf(0L) }
    val context = LocalContext.current
    // The window size class is used only to choose the spacing of the title row between mobile and
    // tablet values.
    val windowSizeClass = calculateWindowSizeClassByContext(context)
    // One remembered measurer serves onTextLayout, which measures the suffix and candidate
    // substrings apart from the Text's own layout.
    val measurer = rememberTextMeasurer()

    // Both flags are keys, so any change cancels a pending delay: a seek that ends within 1 s
    // never shows the spinner, because the coroutine is cancelled before it sets
    // showSeekingLoader.
    LaunchedEffect(isSeeking, isVisible) {
        if (isSeeking && isVisible) {
            delay(1000L)
            // uptimeMillis is monotonic, so the elapsed time computed on hide is not affected by
            // wall-clock changes.
            seekingStartTime = SystemClock.uptimeMillis()
            showSeekingLoader = true
        } else if (showSeekingLoader) {
            // The value is the time the loader has already been visible; for example, shown at
            // 10,000 ms uptime and stopped at 10,150 ms gives 150, so the code waits 250 ms more
            // before hiding it.
            val minimumVisibleDuration = SystemClock.uptimeMillis() - seekingStartTime
            if (minimumVisibleDuration < 400L) {
                delay(400L - minimumVisibleDuration)
            }
            showSeekingLoader = false
        }
    }

    // Children draw in order, so the back button and bottom column added later sit above the
    // gradients and the centered spinner and icon.
    Box(modifier = modifier) {
        // ────────────────────────────────────────
        // 그라디언트
        // ────────────────────────────────────────
        // top
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(thumbnailWidth)
                .align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 0.4f),
                            Color.Transparent,
                        ),
                    ),
                ),
        )
        // below
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(bottomGradientHeight2)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.4f),
                        )
                    )
                )
        )

        // ────────────────────────────────────────
        // 탐색 인디케이터
        // ────────────────────────────────────────
        if (showSeekingLoader) {
            // The Lottie asset loops forever while showSeekingLoader is true and leaves the
            // composition as soon as the flag goes false.
            LottieAnimation(
                composition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/loading_white.json")).value,
                iterations = LottieConstants.IterateForever,
                modifier = Modifier
                    .size(fabSize)
                    .align(Alignment.Center),
            )
        }

        // These are remembered inside the Box content, so they persist across recompositions of
        // the overlay while it stays in the tree.
        var audioIconResId by remember { mutableStateOf<Int?>(null) }
        var showAudioIcon by remember { mutableStateOf(false) }
        var hasReceivedPlaybackState by remember { mutableStateOf(false) }

        // Each visibility change hides any icon still showing and re-arms the flag, so the first
        // playback state seen after becoming visible does not flash the icon.
        LaunchedEffect(isVisible) {
            showAudioIcon = false
            hasReceivedPlaybackState = false
        }

        // The first run after becoming visible only records that a playback state arrived; only
        // later changes of isPlaying show the icon. For example, a page that becomes visible while
        // playing shows nothing, and a later pause shows the play icon.
        LaunchedEffect(isPlaying, isVisible) {
            // While hidden, the flag and icon state are left untouched until the reset effect
            // above runs on the next visibility change.
            if (!isVisible) return@LaunchedEffect

            if (!hasReceivedPlaybackState) {
                hasReceivedPlaybackState = true
                return@LaunchedEffect
            }

            // 재생을 일시 멈춤 할 때 뜨는 아이콘
            audioIconResId = if (isPlaying) {
                // The icon follows the new state: playing shows the pause icon and paused shows
                // the play icon.
                R.drawable.ico_audio_player_pause
            } else {
                R.drawable.ico_audio_player_play
            }
            showAudioIcon = true
            // Another isPlaying change within these 3 s cancels the delay and restarts the window
            // with the new icon.
            delay(3_000L)
            showAudioIcon = false
        }

        // 재생 시작/일시정지 피드백 아이콘 (중앙 1회 노출)
        AnimatedVisibility(
            visible = showAudioIcon && !isSeeking,
            modifier = Modifier.align(Alignment.Center),
            enter = EnterTransition.None,
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 320,
                    easing = LinearEasing
                )
            )
        ) {
            // The icon is shown only while showAudioIcon is true and no seek is in progress. It
            // appears with no transition and fades out linearly over 320 ms.
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .background(
                        color = Color.Black.copy(alpha = 0.4f),
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The fallback to the play icon covers the initial null resource id.
                Image(
                    painter = painterResource(audioIconResId ?: R.drawable.ico_audio_player_play),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                )
            }
        }

        // ────────────────────────────────────────
        // 뒤로가기 버튼
        // ────────────────────────────────────────
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
                .height(iconSizeLarge)
                .padding(start = horizontalPadding),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The container is offset by the vertical safe-drawing insets and is iconSizeLarge
            // tall, with the image centered vertically at horizontalPadding from the start edge; a
            // tap goes to onBack.
            Image(
                painter = painterResource(R.drawable.ic_ai_streaming_back),
                contentDescription = null,
                modifier = Modifier
                    .size(ShortFormWidthDp)
                    .clickableWithNoEffect { onBack() },
            )
        }

        // ────────────────────────────────────────
        // 하단 영역
        // ────────────────────────────────────────
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
                .padding(start = horizontalPadding, end = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // In info mode the column holds only the preview strip above the progress bar, and the
            // title row below is skipped by the opposite check.
            if (showInfo) {
                // A null contentId is passed to the preview as an empty string.
                val safeContentId2 = item.contentId ?: ""

                // ────────────────────────────────────────
                // 미리보기
                // ────────────────────────────────────────
                seekPreview(positionMs, durationMs, safeContentId2, onPreviewSeek, Modifier.fillMaxWidth())
            }

            // Title mode shows a flexible title column beside a fixed-width column for share and
            // poster, bottom-aligned so their lower edges line up.
            if (!showInfo) {
                // 제목 row (제목 flex + 공유 고정)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        if (windowSizeClass.isMobile()) titleRowSpacingMobile else titleRowSpacingTablet
                    ),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // 제목 + 부제 (flex)
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // ── 14 : 제목 - 20
                        val episodeTitle = model?.episodeTitle?.takeIf { it.isNotBlank() }
                        // A null or blank episode title renders nothing, so the season title moves
                        // up.
                        if (episodeTitle != null) {
                            val overflowSuffix = stringResource(R.string.str_more_view)
                            // Every title state is keyed on episodeTitle, so a new title resets
                            // expansion and forces the truncated text to be measured again.
                            var isExpanded by remember(episodeTitle) { mutableStateOf(false) }
                            // hasOverflow holds the truncated text with its suffix once it has
                            // been computed; null means it is not yet measured or the text fits.
                            var hasOverflow by remember(episodeTitle) { mutableStateOf<AnnotatedString?>(null) }
                            var firstLineChar by remember(episodeTitle) { mutableIntStateOf(0) }
                            // The title is converted once per title. All substring indices below
                            // refer to this converted string, which is also what the collapsed
                            // Text lays out, so the indices stay consistent.
                            val safeEpisodeTitle = remember(episodeTitle) { episodeTitle.insertZeroWidthSpaces() }
                            val titleStyle = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 20.sp,
                            )
                            // The expanded state shows up to five lines with an ellipsis, and
                            // tapping collapses it again.
                            if (isExpanded) {
                                Text(
                                    text = safeEpisodeTitle,
                                    maxLines = 5,
                                    style = titleStyle,
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier.clickableWithNoEffect { isExpanded = false },
                                )
                            } else {
                                // The first collapsed pass renders the whole converted title
                                // clipped at two lines. If the layout overflows, the truncated
                                // string stored by onTextLayout causes a recomposition with that
                                // text.
                                val displayText = hasOverflow ?: AnnotatedString(safeEpisodeTitle)
                                Text(
                                    text = displayText,
                                    maxLines = 2,
                                    style = titleStyle,
                                    overflow = TextOverflow.Clip,
                                    modifier = Modifier
                                        .clickableWithNoEffect { isExpanded = true },
                                    onTextLayout = { layoutResult ->
                                        // 넘치면 마지막 줄을 잘라 말줄임과 더보기 문구를 붙인다.
                                        if (hasOverflow == null && layoutResult.hasVisualOverflow) {
                                            firstLineChar = layoutResult.getLineEnd(0, visibleEnd = true)
                                            // With maxLines set to 2, lineCount counts only the
                                            // laid-out lines, so an overflowing title gives
                                            // lastLine = 1.
                                            val lastLine = layoutResult.lineCount - 1
                                            val lastLineStart = layoutResult.getLineStart(lastLine)
                                            val suffix = "… $overflowSuffix"
                                            // For example, a 300 px wide text with a suffix
                                            // measuring 60 px leaves 240 px for the kept part of
                                            // the last line.
                                            val availableWidth = layoutResult.size.width -
                                                measurer.measure(suffix, titleStyle).size.width
                                            // With visibleEnd true, trailing whitespace at the end
                                            // of the line is not counted in the starting end
                                            // index.
                                            var end = layoutResult.getLineEnd(lastLine, visibleEnd = true)
                                            // The loop drops one character at a time from the end
                                            // of the last line until the measured width fits or it
                                            // reaches the line start. Each step calls measure, so
                                            // the cost grows with the number of characters
                                            // removed.
                                            while (
                                                end > lastLineStart &&
                                                measurer.measure(
                                                    safeEpisodeTitle.substring(lastLineStart, end),
                                                    titleStyle,
                                                ).size.width > availableWidth
                                            ) {
                                                end--
                                            }
                                            // Once hasOverflow is non-null, the guard skips later
                                            // layouts, so truncation is computed only once per
                                            // title.
                                            hasOverflow = buildAnnotatedString {
                                                // This keeps the first line whole and the trimmed
                                                // last line, then appends the ellipsis and the
                                                // localized more-view label.
                                                append(safeEpisodeTitle.substring(0, end))
                                                append(suffix)
                                            }
                                        }
                                    },
                                )
                            }
                        }

                        // ── seasonTitle ──
                        val seasonTitle = model?.seasonTitle?.takeIf { it.isNotBlank() }
                        // The season title is one bold line with an ellipsis and is omitted when
                        // it is null or blank.
                        if (seasonTitle != null) {
                            val seasonTitleStyle = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 20.sp,
                            )
                            Text(
                                text = seasonTitle,
                                style = seasonTitleStyle,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }

                    // 공유 + 상세 포스터
                    Column(
                        modifier = Modifier.width(infoColumnWidth),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // ico_share
                        Column(
                            modifier = Modifier.clickableWithNoEffect { onShare() },
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The share icon and its label sit in one clickable column, so a tap
                            // on either one calls onShare.
                            Image(
                                painter = painterResource(R.drawable.ico_share), contentDescription = null, modifier = Modifier.size(shareIconSize)
                            )
                            Text(
                                text = stringResource(R.string.share),
                                maxLines = 1,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 16.sp,
                                ),
                            )
                        }

                        // The poster receives the model as given, possibly null, and forwards its
                        // taps to onPosterClick.
                        shortFormDetailPoster(
                            model = model,
                            onClick = onPosterClick,
                        )
                    }
                }
            } // end if(!showInfo)

            // ────────────────────────────────────────
            // 하단 seek bar
            // ────────────────────────────────────────
            ShortFormProgressBar(
                positionMs,
                durationMs,
                showInfo,
                showSeekBar,
                onSeekChange,
                onSeekStart,
                onSeekEnd,
                onSeekStop,
                Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Despite its name, this value sets the height of the top gradient, which fades from 40% black to
 * transparent.
 */
private val thumbnailWidth = 120.dp
/**
 * Height of the bottom gradient, which fades from transparent to 40% black behind the title and
 * seek bar.
 */
private val bottomGradientHeight2 = 240.dp
