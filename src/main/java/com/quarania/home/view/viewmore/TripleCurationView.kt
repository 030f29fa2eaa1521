/*
 * Draws the header of a curation screen: a full-bleed background image with a fading gradient and
 * stacked titles, plus a top bar whose opacity follows scrolling. Callers first turn a window size
 * class into a TripleCurationLayout with getTripleCurationLayout. Its background and header
 * heights size the hero and place the title block. The first two TitleModels become single-line
 * titles, and the third becomes the subtitle. The same title list, joined into one line, is the
 * top bar title. rememberTripleCurationToolbarRevealProgress turns the grid scroll position into a
 * 0..1 value that suits the top bar's alpha.
 */
package com.quarania.home.view.viewmore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.home.R
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.view.common.AdBadge

private const val TRIPLE_CURATION_PREVIEW_IMAGE_URL =
    "https://dev-image.example/operation/image/manualband/202608/1787278376373046223.jpg"

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun TripleCurationBackgroundImageView(
    modifier: Modifier = Modifier,
    backgroundImageUrl: String,
) {
    GlideImage(
        model = backgroundImageUrl.withHttps(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun TripleCurationHeroView(
    modifier: Modifier = Modifier,
    backgroundImageUrl: String,
    titleModelList: List<com.quarania.wvbusiness.domain.model.common.TitleModel>,
    showAdBadge: Boolean,
    layout: TripleCurationLayout,
    horizontalPaddingDp: Dp,
    alpha: Float,
) {
    // Titles come only from the first two models; the subtitle is read separately from the third.
    val titleTextList = titleModelList.getTripleCurationTitleTextList()
    // Index 2 is taken even when one of the first two titles was blank and dropped, so the
    // subtitle is always the third model; with fewer than three models it is empty and is not
    // drawn.
    val subtitle = titleModelList.getOrNull(2)?.text.orEmpty()
    // The unbounded wrapContentHeight lets requiredHeight force the full background height even
    // when the parent offers less, and the box stays anchored to the top. The alpha applies to
    // everything in the hero, image and text alike.
    Box(
        modifier = modifier
            .alpha(alpha)
            .wrapContentHeight(align = Alignment.Top, unbounded = true)
            .requiredHeight(layout.backgroundHeightDp)
            .background(WDSColors.gray_900),
        contentAlignment = Alignment.TopStart,
    ) {
        // With an empty URL no image request is made, and only the Gray_900 background shows under
        // the gradient.
        if (backgroundImageUrl.isNotEmpty()) {
            TripleCurationBackgroundImageView(
                modifier = Modifier.fillMaxSize(),
                backgroundImageUrl = backgroundImageUrl,
            )
        }

        // The gradient fades the image into the same Gray_900 as the box background, so the lower
        // part behind the text blends into the page.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, WDSColors.gray_900),
                    ),
                ),
        )

        // The bottom padding puts the text 24dp above the header boundary rather than the image
        // bottom. On mobile that is 476 - 392 + 24 = 108dp from the bottom, so the text ends 368dp
        // from the top.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = horizontalPaddingDp,
                    bottom = layout.backgroundHeightDp - layout.headerHeightDp + 24.dp,
                )
                .widthIn(max = 300.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The badge and its 8dp gap are added together, so no empty gap is left when there is
            // no badge.
            if (showAdBadge) {
                AdBadge()
                Spacer(modifier = Modifier.height(8.dp))
            }

            titleTextList.forEach { title ->
                Text(
                    text = title,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 34.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            if (subtitle.isNotEmpty()) {
                // The 12dp gap is added only when a title sits above it, so a subtitle-only hero
                // starts flush with the top of the column.
                if (titleTextList.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                Text(
                    text = subtitle,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }

    }
}

@Preview(
    name = "Triple Curation - Mobile",
    widthDp = 360,
    heightDp = 800,
    showBackground = true,
)
@Composable
private fun TripleCurationMobilePreview() {
    // Each preview passes the same size as its @Preview frame, so the computed layout matches what
    // is drawn.
    TripleCurationPreview(size = DpSize(width = 360.dp, height = 800.dp))
}

@Preview(
    name = "Triple Curation - Tablet",
    widthDp = 1280,
    heightDp = 800,
    showBackground = true,
)
@Composable
private fun TripleCurationTabletPreview() {
    TripleCurationPreview(size = DpSize(width = 1280.dp, height = 800.dp))
}

@Composable
private fun TripleCurationPreview(
    size: DpSize,
) {
    // Zero padding makes the size class depend only on the given size.
    val layout = WDSWindowSizeClass.calculateFromSize(
        0,
        size,
        PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    ).getTripleCurationLayout()
    val titleModelList = listOf(
        com.quarania.wvbusiness.domain.model.common.TitleModel(text = "맛, 보다."),
        com.quarania.wvbusiness.domain.model.common.TitleModel(text = "새로운 냉장고로"),
        com.quarania.wvbusiness.domain.model.common.TitleModel(text = "눈이 즐거운 미식의 세계,\n직접 열어 맛보세요"),
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(WDSColors.gray_800),
        contentAlignment = Alignment.TopStart,
    ) {
        TripleCurationHeroView(
            modifier = Modifier.fillMaxWidth(),
            backgroundImageUrl = TRIPLE_CURATION_PREVIEW_IMAGE_URL,
            titleModelList = titleModelList,
            showAdBadge = true,
            layout = layout,
            horizontalPaddingDp = layout.horizontalPaddingDp,
            alpha = 1f,
        )

        // An alpha of 0 shows the top bar in its unscrolled state: icons visible, no background
        // and no title.
        TripleCurationTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            onBackPressed = {},
            onShareClick = {},
            horizontalPaddingDp = layout.horizontalPaddingDp,
            topPaddingDp = 24.dp,
            title = titleModelList.getTripleCurationTopBarTitle(),
            alpha = 0f,
        )
    }
}

@Composable
fun TripleCurationTopBar(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onShareClick: () -> Unit,
    horizontalPaddingDp: Dp,
    topPaddingDp: Dp,
    title: String,
    alpha: Float,
) {
    // The background reaches at most 90% black when alpha is 1. The top padding is applied before
    // the 56dp height, so the bar is topPaddingDp + 56dp tall and its children are centered in the
    // lower 56dp band. The two back and share icons ignore alpha and stay fully visible.
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = alpha * 0.9f))
            .padding(top = topPaddingDp)
            .height(56.dp)
            .padding(horizontal = horizontalPaddingDp),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.icon_24_24_ic_gnb_back_w),
            contentDescription = "뒤로가기",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterStart)
                .clickableWithNoEffect { onBackPressed() },
        )

        // The 48dp side padding keeps the centered title clear of the 24dp icons at each edge.
        // Fading it with alpha makes it appear together with the background.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 48.dp)
                .alpha(alpha),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Image(
            painter = painterResource(R.drawable.icon_24_24_ic_share_w),
            contentDescription = "공유",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterEnd)
                .clickableWithNoEffect { onShareClick() },
        )
    }
}

/**
 * Returns the preferred orientation's URL, falling back to the other orientation. For example,
 * with portrait preferred, a blank portrait URL and a non-blank landscape URL, the landscape one
 * is returned. A null receiver or two blank URLs give an empty string, which the hero treats as
 * having no image.
 */
fun CellTopModel?.getTripleCurationBackgroundImageUrl(usePortraitBackground: Boolean): String {
    val candidates = if (usePortraitBackground) {
        listOf(this?.bgImagePortrait, this?.bgImageLandscape)
    } else {
        listOf(this?.bgImageLandscape, this?.bgImagePortrait)
    }

    return candidates
        .firstOrNull { imageUrl ->
            !imageUrl.isNullOrBlank()
        }
        .orEmpty()
}

fun WDSWindowSizeClass.getTripleCurationLayout(): TripleCurationLayout {
    // Mobile uses fixed sizes whatever the window width is.
    if (isMobile()) {
        return TripleCurationLayout(
            backgroundHeightDp = 476.dp,
            headerHeightDp = 392.dp,
            horizontalPaddingDp = 12.dp,
            usePortraitBackground = true,
        )
    }

    // Every non-mobile class uses a 16:9 height (0.5625 is 9/16); orientation changes only where
    // the header boundary falls.
    val isPcLandscape = windowSize.width > windowSize.height
    val tabletBackgroundHeight = windowSize.width * if (isPcLandscape) 0.5625f else (9f / 16f)
    // For example, a 1280x800 window is landscape: height 720dp, header 720 * 215/360 = 430dp, so
    // the title sits 720 - 430 + 24 = 314dp above the image bottom.
    val titleBottomPaddingRatio = if (isPcLandscape) {
        215f / 360f
    } else {
        220f / 360f
    }
    return TripleCurationLayout(
        backgroundHeightDp = tabletBackgroundHeight,
        headerHeightDp = tabletBackgroundHeight * titleBottomPaddingRatio,
        horizontalPaddingDp = 16.dp,
        usePortraitBackground = false,
    )
}

/**
 * take(2) runs before blank titles are filtered out, so a blank first title is dropped and not
 * replaced by the third. Multi-line text becomes one line: "A \n  B" becomes "A B".
 */
private fun List<com.quarania.wvbusiness.domain.model.common.TitleModel>.getTripleCurationTitleTextList(): List<String> {
    return take(2).mapNotNull { titleModel ->
        titleModel.text
            ?.lineSequence()
            ?.joinToString(" ") { line -> line.trim() }
            ?.trim()
            ?.takeIf { text ->
                text.isNotEmpty()
            }
    }
}

/**
 * The top bar shows both titles on one line, separated by a space. With no non-blank titles it
 * gets an empty string.
 */
fun List<com.quarania.wvbusiness.domain.model.common.TitleModel>.getTripleCurationTopBarTitle(): String {
    return getTripleCurationTitleTextList().joinToString(separator = " ")
}

/**
 * Returns 0..1 toolbar reveal progress: fully shown once the first item scrolled away,
 * otherwise ramps up over the second half of [thresholdDp].
 */
@Composable
fun rememberTripleCurationToolbarRevealProgress(
    lazyGridState: LazyGridState,
    thresholdDp: Dp,
): Float {
    val density = LocalDensity.current

    // Keying remember on the grid state, threshold and density rebuilds the derived state when any
    // of them changes. derivedStateOf makes readers recompose only when the computed value
    // changes, not on every scroll pixel.
    return remember(
        lazyGridState,
        thresholdDp,
        density,
    ) {
        derivedStateOf {
            if (lazyGridState.firstVisibleItemIndex > 0) {
                1f
            } else {
                // For example, a 100dp threshold at density 2 gives 200px and a 100px transition.
                // A scroll offset of 150px gives 0.5, 100px or less gives 0, and 200px or more
                // gives 1.
                val transitionDistance = with(density) { thresholdDp.toPx() } / 2f
                // A zero threshold would make the division below by zero, so the progress stays 0
                // until the first item scrolls away.
                if (transitionDistance == 0f) {
                    0f
                } else {
                    (
                        (lazyGridState.firstVisibleItemScrollOffset - transitionDistance) /
                            transitionDistance
                        ).coerceIn(
                            minimumValue = 0f,
                            maximumValue = 1f,
                        )
                }
            }
        }
    }.value
}
