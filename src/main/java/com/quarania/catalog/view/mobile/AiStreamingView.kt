/*
 * Renders the AI streaming promotion band: a campaign tooltip above a looping Lottie background,
 * with a rotating headline, a request input and a set of prompt suggestions on top.
 * AiStreamingBandView cleans the model's titles and prompts once per input list, then hands them
 * to either a mobile or a tablet layout. The mobile layout pages prompts three at a time with a
 * dot indicator. The tablet layout shows them as one scrolling row of chips. Taps on the input or
 * on a prompt are only forwarded to the caller's callbacks; no state leaves this file.
 */
package com.quarania.catalog.view.mobile

import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quarania.catalog.R
import com.quarania.catalog.view.mobile.campaign.aistreaming2026.AiStreaming2026CampaignTooltip
import com.quarania.wvbusiness.domain.model.aistreaming.AiStreamingPromptModel
import com.quarania.wvbusiness.domain.model.aistreaming.AiStreamingPromptsModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.ai.AiStreamingRequestInput
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The hold and slide durations work as a pair: the rotation loop waits their sum between switches,
 * so each title stays still for the full hold after its slide ends.
 */
private const val AI_STREAMING_TITLE_HOLD_MILLIS = 1800L
private const val AI_STREAMING_TITLE_SLIDE_MILLIS = 200
private const val AI_STREAMING_PROMPTS_PER_PAGE = 3
/**
 * Three pages of three, so at most nine prompts are ever shown, and the mobile pager never has
 * more than three pages.
 */
private const val AI_STREAMING_MAX_PROMPT_COUNT =
    AI_STREAMING_PROMPTS_PER_PAGE * AI_STREAMING_PROMPTS_PER_PAGE

/**
 * Horizontal two-stop gradient exposed at internal visibility so other views in the module can
 * share it.
 */
internal val AiGradient = Brush.horizontalGradient(
    listOf(
        Color(0xFFAFFFC8),
        Color(0xFF98C5FF)
    )
)

/**
 * Entry point for the band. The tooltip is always drawn first, and exactly one of the mobile or
 * tablet layouts follows, chosen by isMobile; isWide only matters for the tablet layout.
 */
@Composable
fun AiStreamingBandView(
    modifier: Modifier = Modifier,
    isMobile: Boolean,
    isWide: Boolean,
    data: AiStreamingPromptsModel,
    onClickRequestInput: () -> Unit,
    onClickPrompt: (AiStreamingPromptModel) -> Unit
) {
    // Keyed on the list itself, so the filtering reruns only when a new title list arrives. A null
    // list becomes empty, and blank entries are dropped so the rotator never shows an empty line.
    val titles = remember(data.titleList) {
        data.titleList.orEmpty().filter { it.isNotBlank() }
    }
    // A prompt is kept only if both text and query are non-blank, then the list is capped at nine.
    // For example, twelve valid prompts become the first nine, and a prompt with a blank query is
    // skipped even if its text is set.
    val prompts = remember(data.prompts) {
        data.prompts.orEmpty()
            .filter { !it.text.isNullOrBlank() && !it.query.isNullOrBlank() }
            .take(AI_STREAMING_MAX_PROMPT_COUNT)
    }
    Column(modifier = modifier.fillMaxWidth()) {
        AiStreaming2026CampaignTooltip(isMobile = isMobile)
        if (isMobile) {
            AiStreamingBandForMobile(
                titles = titles,
                prompts = prompts,
                onClickRequestInput = onClickRequestInput,
                onClickPrompt = onClickPrompt
            )
            // Leaves the Column here so the tablet layout is not also composed below the mobile
            // one.
            return@Column
        }

        AiStreamingBandForTablet(
            isWide = isWide,
            titles = titles,
            prompts = prompts,
            onClickRequestInput = onClickRequestInput,
            onClickPrompt = onClickPrompt
        )
    }
}

/**
 * Tablet variant: a centred column of title, input and a horizontal chip row over the background
 * animation.
 */
@Composable
private fun AiStreamingBandForTablet(
    isWide: Boolean,
    titles: List<String>,
    prompts: List<AiStreamingPromptModel>,
    onClickRequestInput: () -> Unit,
    onClickPrompt: (AiStreamingPromptModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(WDSColors.gray_800)
    ) {
        // matchParentSize lets the column's content decide the box height while the animation only
        // fills it. clipToBounds keeps a FillHeight or FillWidth scale from drawing outside the
        // band.
        AiStreamingLottieBackground(
            raw = R.raw.t_ai_main_bg,
            scale = if (isWide) ContentScale.FillWidth else ContentScale.FillHeight,
            modifier = Modifier
                .matchParentSize()
                .clipToBounds()
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RotatingAiStreamingTitle(
                titles = titles
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The input is used as an entry button here. Its value is always empty, both the field
            // tap and the AI button call onClickRequestInput, and the icon callback is a no-op
            // while the icon is hidden.
            AiStreamingRequestInput(
                prompt = "",
                enabled = true,
                showAiBorder = false,
                actionContentDescription = stringResource(R.string.ai_streaming_open_request_description),
                onPromptChange = { },
                onClick = onClickRequestInput,
                modifier = Modifier
                    .widthIn(min = 400.dp)
                    .fillMaxWidth(0.4f),
                onSubmit = onClickRequestInput,
                hint = stringResource(com.quarania.wvuicomponent.R.string.ai_streaming_band_request_hint)
            )

            AiStreamingTabletPrompts(
                prompts = prompts,
                onClickPrompt = onClickPrompt
            )
        }
    }
}

/**
 * Mobile variant: same structure as the tablet one, with 12dp side padding, a fixed FillWidth
 * background and paged prompt cards instead of chips.
 */
@Composable
private fun AiStreamingBandForMobile(
    titles: List<String>,
    prompts: List<AiStreamingPromptModel>,
    onClickRequestInput: () -> Unit,
    onClickPrompt: (AiStreamingPromptModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(WDSColors.gray_800)
    ) {
        AiStreamingLottieBackground(
            raw = R.raw.m_ai_main_bg,
            scale = ContentScale.FillWidth,
            modifier = Modifier
                .matchParentSize()
                .clipToBounds()
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RotatingAiStreamingTitle(
                titles = titles,
                modifier = Modifier.padding(horizontal = 12.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            AiStreamingRequestInput(
                prompt = "",
                enabled = true,
                showAiBorder = false,
                actionContentDescription = stringResource(R.string.ai_streaming_open_request_description),
                onPromptChange = { },
                onClick = onClickRequestInput,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                onSubmit = onClickRequestInput,
                hint = stringResource(com.quarania.wvuicomponent.R.string.ai_streaming_band_request_hint)
            )

            AiStreamingMobilePrompts(
                prompts = prompts,
                onClickPrompt = onClickPrompt
            )
        }
    }
}

/**
 * Loads the raw Lottie file and loops it forever. Until the composition finishes loading, the
 * delegated composition value is null.
 */
@Composable
private fun AiStreamingLottieBackground(
    @RawRes raw: Int,
    scale: ContentScale,
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(raw))
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
        alignment = Alignment.Center,
        contentScale = scale
    )
}

/**
 * Shows one title at a time and slides to the next on a timer. Nothing is drawn when the list is
 * empty.
 */
@Composable
private fun RotatingAiStreamingTitle(
    titles: List<String>,
    modifier: Modifier = Modifier
) {
    // The early return happens before any remember or effect, so an empty list adds no state or
    // coroutine.
    if (titles.isEmpty()) return

    // Keyed on titles, so a new list restarts at index 0. This keeps currentIndex inside the new
    // list's bounds when it is shorter than the old one.
    var currentIndex by remember(titles) { mutableIntStateOf(0) }

    // Restarts with the same key as the index, so a new list also gets a fresh timer.
    LaunchedEffect(titles) {
        // One title has nothing to rotate to, so no loop is started.
        if (titles.size < 2) return@LaunchedEffect

        // The first title gets only the hold time because it does not slide in. With three titles
        // the switches happen at 1800, 3800 and 5800 ms, and the last one wraps back to index 0
        // through the modulo.
        delay(AI_STREAMING_TITLE_HOLD_MILLIS)
        while (true) {
            currentIndex = (currentIndex + 1) % titles.size
            delay(AI_STREAMING_TITLE_HOLD_MILLIS + AI_STREAMING_TITLE_SLIDE_MILLIS)
        }
    }

    // The target is the title string, not the index. Two identical neighbouring titles therefore
    // produce no visible slide.
    AnimatedContent(
        targetState = titles[currentIndex],
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 24.dp)
            .clipToBounds(),
        transitionSpec = {
            (slideInVertically(tween(AI_STREAMING_TITLE_SLIDE_MILLIS)) { it } togetherWith
                slideOutVertically(tween(AI_STREAMING_TITLE_SLIDE_MILLIS)) { -it })
                .using(null)
        },
        contentAlignment = Alignment.Center,
        label = "aiStreamingTitle"
    ) { title ->
        Text(
            text = title,
            color = WDSColors.wh_trans_90,
            style = TextStyle(
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.06.sp,
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Tablet prompts as a horizontally scrolling row of pill chips, with 6dp gaps and 16dp edge
 * padding.
 */
@Composable
private fun AiStreamingTabletPrompts(
    prompts: List<AiStreamingPromptModel>,
    onClickPrompt: (AiStreamingPromptModel) -> Unit
) {
    // Returning before the Spacer means an empty list also removes the 20dp gap under the input.
    if (prompts.isEmpty()) return

    Spacer(modifier = Modifier.height(20.dp))
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 38.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Items are addressed by index, and each click passes the model at that same index to
        // onClickPrompt.
        items(prompts.size) { index ->
            AiStreamingPromptChip(
                model = prompts[index],
                onClick = { onClickPrompt(prompts[index]) }
            )
        }
    }
}

/**
 * Mobile prompts paged three per page, with a dot indicator when there is more than one page.
 */
@Composable
private fun AiStreamingMobilePrompts(
    prompts: List<AiStreamingPromptModel>,
    onClickPrompt: (AiStreamingPromptModel) -> Unit
) {
    if (prompts.isEmpty()) return

    // Splits prompts into pages of three. For example, seven prompts give pages of 3, 3 and 1, and
    // nine give three full pages.
    val pages = remember(prompts) { prompts.chunked(AI_STREAMING_PROMPTS_PER_PAGE) }
    // The page count is read through a lambda from pages, so it follows a change in the prompt
    // list.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val coroutineScope = rememberCoroutineScope()
    // A single page turns off swiping and skips the indicator below.
    val isPager = pages.size > 1

    Spacer(modifier = Modifier.height(12.dp))
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp),
        pageSpacing = 8.dp,
        userScrollEnabled = isPager
    ) { page ->
        val slotsPerPage = AI_STREAMING_PROMPTS_PER_PAGE
        // The slot count is min(prompt count, 3). With seven prompts every page has three rows,
        // and the last page holds one real card and two null ones, so page heights match. With two
        // prompts there is one page of two rows and no padding.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Short pages are padded with empty cards up to the slot count.
            repeat(minOf(prompts.size, slotsPerPage)) { index ->
                val model = pages[page].getOrNull(index)
                // getOrNull returns null for padding slots, and the card then renders disabled and
                // blank. The click lambda also ignores null.
                AiStreamingPromptCard(
                    modifier = Modifier.fillMaxWidth(),
                    model = model,
                    onClick = {
                        model?.let(onClickPrompt)
                    }
                )
            }
        }
    }

    // currentPage comes from the pager state, so the highlighted dot follows swipes as well as dot
    // taps.
    if (isPager) {
        Spacer(modifier = Modifier.height(16.dp))
        AiStreamingPageIndicator(
            count = pages.size,
            currentPage = pagerState.currentPage,
            onClick = { page ->
                coroutineScope.launch {
                    // scrollToPage is a suspend call, so it runs in the remembered scope. It jumps
                    // straight to the page without an animated scroll.
                    pagerState.scrollToPage(page)
                }
            }
        )
    }
}

/**
 * One prompt row showing the query and a link icon. A null model gives an empty, non-clickable
 * card of the same height, used to pad short pages.
 */
@Composable
private fun AiStreamingPromptCard(
    modifier: Modifier = Modifier,
    model: AiStreamingPromptModel?,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .heightIn(min = 46.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(WDSColors.wh_trans_5)
            .clickable(onClick = onClick, enabled = model != null)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = model?.query.orEmpty(),
            modifier = Modifier.weight(1f),
            color = WDSColors.wh_trans_80,
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 18.sp
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The spacer and icon exist only for a real prompt, so padding cards stay empty.
        model?.let {
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                modifier = Modifier.size(12.dp),
                painter = painterResource(R.drawable.ic_ai_streaming_link),
                contentDescription = null
            )
        }
    }
}

@Composable
private fun AiStreamingPageIndicator(
    count: Int,
    currentPage: Int,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Guards the indicator on its own, even though the caller only shows it for more than one
    // page.
    if (count <= 1) return

    Row(
        modifier = modifier.height(6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The selected dot is a 20dp-wide pill and the others are 6dp circles. Only unselected
        // dots are clickable, so tapping the current page does nothing.
        repeat(count) { page ->
            val isSelected = currentPage == page
            Box(
                modifier = Modifier
                    .width(if (isSelected) 20.dp else 6.dp)
                    .height(6.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(
                        if (isSelected) Color.White else WDSColors.wh_trans_20
                    )
                    .clickable(
                        enabled = !isSelected,
                        onClick = { onClick(page) }
                    )
            )
        }
    }
}

/**
 * Pill chip showing a prompt's query on one line, used by the tablet row and at internal
 * visibility elsewhere in the module.
 */
@Composable
internal fun AiStreamingPromptChip(
    model: AiStreamingPromptModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Text(
        text = model.query.orEmpty(),
        modifier = modifier
            .heightIn(min = 38.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(WDSColors.wh_trans_10)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = WDSColors.wh_trans_80,
        style = TextStyle(
            fontSize = 12.sp,
            lineHeight = 18.sp
        ),
        maxLines = 1
    )
}

/**
 * Builds sample data for the previews. The nine prompts equal the display cap.
 */
private fun aiStreamingPreviewData(): AiStreamingPromptsModel {
    val aiStreamingTitles = listOf(
        "골프, 웨이브에서는 내 맘대로",
        "긴 경기, 짧게 줄여서 보세요",
        "보고 싶은 장면을 찾아드려요",
        "원하는 경기, 원하는 선수만",
        "패션도 인터뷰도 웨이브 골프"
    )
    val aiStreamingDescriptions = listOf(
        "긴 라운드 다 안 보셔도 돼요.\n" +
                "원하는 시간으로 AI가 요약해드려요.",
        "그 선수의 그 샷,\n보고 싶은 선수의 보고 싶은 장면을 요청해보세요."
    )

    val aiStreamingPrompts = listOf(
        "유현조 선수 경기에서 드라이버샷 장면만 보여줘",
        "박현경 선수의 장거리 퍼팅 성공 장면을 보고 싶어",
        "이번 시즌 KLPGA 홀인원 장면 모아줘",
        "2026 한국여자오픈 하이라이트 보여줘",
        "벙커샷을 잘하는 선수들의 플레이를 모아줘",
        "이번 시즌 KLPGA 이글 장면만 보여줘",
        "유현조 선수 경기 모음 보여줘",
        "장거리 퍼팅 명장면 모아줘",
        "박현경 2026 시즌 패션 모아줘",
    ).map {
        // Query, text and title all hold the same string, so every sample passes the non-blank
        // filter in AiStreamingBandView.
        AiStreamingPromptModel(
            query = it,
            text = it,
            title = it
        )
    }

    return AiStreamingPromptsModel(
        titleList = aiStreamingTitles,
        descriptionList = aiStreamingDescriptions,
        prompts = aiStreamingPrompts
    )
}

// Prompt counts for the previews: every count from one prompt up to the nine-prompt display cap.
private class AiStreamingPromptCountPreviewProvider : PreviewParameterProvider<Int> {
    override val values: Sequence<Int> = (1..9).asSequence()
}

/**
 * The mobile preview is rendered at normal font scale and at double font scale, to check
 * truncation and card heights.
 */
@Preview(
    name = "AI Streaming Band - Mobile",
    showBackground = true,
    widthDp = 375,
    backgroundColor = 0xFF1B1B1B
)
@Preview(
    name = "AI Streaming Band - Mobile Large Font",
    showBackground = true,
    widthDp = 375,
    fontScale = 2f,
    backgroundColor = 0xFF1B1B1B
)
/**
 * Takes the first promptCount sample prompts, so each count from the provider shows a different
 * page split and padding case.
 */
@Composable
private fun AiStreamingBandViewMobilePreview(
    @PreviewParameter(AiStreamingPromptCountPreviewProvider::class) promptCount: Int
) {
    val previewModel = aiStreamingPreviewData()
    AiStreamingBandView(
        isMobile = true,
        isWide = false,
        data = previewModel.copy(
            prompts = previewModel.prompts.orEmpty().take(promptCount)
        ),
        onClickRequestInput = {},
        onClickPrompt = {}
    )
}

@Preview(
    name = "AI Streaming Band - Tablet",
    showBackground = true,
    widthDp = 1024,
    backgroundColor = 0xFF1B1B1B
)
@Preview(
    name = "AI Streaming Band - Tablet Large Font",
    showBackground = true,
    widthDp = 1024,
    fontScale = 2f,
    backgroundColor = 0xFF1B1B1B
)
/**
 * Passes all nine prompts in a single chip row, at normal and double font scale, on a 1024dp-wide
 * band.
 */
@Composable
private fun AiStreamingBandViewTabletPreview() {
    AiStreamingBandView(
        isMobile = false,
        isWide = true,
        data = aiStreamingPreviewData(),
        onClickRequestInput = {},
        onClickPrompt = {}
    )
}
