/*
 * Builds the top of a special-theme screen in Compose: a header image, a top bar, and a body that
 * stacks the two. The header height comes from the available width and the window's aspect ratio,
 * and the image is requested through WDSImagePathBuilder. The top bar shows a back icon and a
 * centered logo. If the logo fails to load, a one-line title replaces it until the logo url
 * changes. SpecialThemeBody draws the header only when a url is given, shifts and fades it by
 * scroll, then draws the content over it. The public show functions pass their arguments unchanged
 * to the private ones.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.ImagePositionOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.view.common.LogoImageView

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.util.UrlUtils

/**
 * Fills the width it is given and takes its height from that width. The image is requested at
 * three times imageWidth and imageHeight, then cropped or aligned into the box by the caller's
 * contentScale and alignment.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun SpecialThemeTopBackground(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType = DomainType.RELEASE,
    contentScale: ContentScale,
    alignment: Alignment,
    imageWidth: Int,
    imageHeight: Int,
    topImage: String
) {
    BoxWithConstraints(modifier = modifier) {
        // Height is the measured width divided by the aspect ratio: a maxWidth of 360.dp with a
        // ratio of 1.5 gives 240.dp.
        val topBoxHeight = maxWidth / windowSizeClass.getAspectRatio()
        // Both sizes are tripled before the request, so 360 by 240 is asked for as 1080 by 720.
        // The crop is anchored at the top and the image is resized.
        val imagePath = WDSImagePathBuilder()
            .width(imageWidth * 3)
            .height(imageHeight * 3)
            .imageUrl(topImage)
            .domainType(domainType)
            .positionOption(ImagePositionOption.TOP)
            .convertOption(ImageConvertOption.RESIZE)
            .buildImagePath()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(topBoxHeight)
        ) {
            // The built path goes through UrlUtils.ensureHttps before it reaches Glide.
            GlideImage(
                model = UrlUtils.ensureHttps(imagePath),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                alignment = alignment,
                contentScale = contentScale
            )
        }
    }
}

@Composable
private fun SpecialThemeTopBar(
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType = DomainType.RELEASE,
    logoMarginTop: Float,
    paddingValue: Dp,
    topAlpha: Float,
    title: String,
    imageUrl: String,
    onBackClick: () -> Unit
) {
    // Changes to topAlpha are animated rather than applied at once. The same animated value tints
    // the bar background and fades the logo or title, so they fade together.
    val alpha by animateFloatAsState(targetValue = topAlpha, label = "specialThemeTopBarAlpha")
    // The background comes before the padding, so it also covers the top margin. The 56.dp height
    // applies inside the padding, so a logoMarginTop of 24 gives a bar 80.dp tall.
    Box(
        modifier = Modifier
            .background(WDSColors.gray_800.copy(alpha = alpha))
            .padding(start = paddingValue, top = logoMarginTop.dp, end = paddingValue)
            .fillMaxWidth()
            .height(56.dp)
    ) {
        // The back icon stays at full opacity, because only the background, logo and title use the
        // animated alpha.
        Image(
            painter = painterResource(R.drawable.icon_24_24_ic_gnb_back_w),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterStart)
                .clickableWithNoEffect { onBackClick() }
        )
        // Only the logo's onLoadFailed callback sets this flag. Once it is set, the logo leaves
        // composition and cannot retry on its own.
        var isLogoLoadError by remember { mutableStateOf(false) }
        // A new logo url gets another chance to load
        LaunchedEffect(imageUrl) {
            isLogoLoadError = false
        }
        // Exactly one of the two branches is composed: the logo while no failure is recorded,
        // otherwise the title.
        if (!isLogoLoadError) {
            // width 78 matches the 78.dp width of the view.
            LogoImageView(
                modifier = Modifier
                    .alpha(alpha)
                    .width(78.dp)
                    .height(26.dp)
                    .align(Alignment.Center),
                domainType = domainType,
                width = 78,
                requestUrl = imageUrl,
                alignment = Alignment.Center,
                imageAlignment = Alignment.Center,
                imageConvertOption = ImageConvertOption.RESIZE,
                contentScale = ContentScale.Inside,
                onLoadFailed = { isLogoLoadError = true }
            )
        } else {
            // Without a logo the title is shown instead
            val width = if (windowSizeClass.isMobile()) {
                // The title box is 240.dp wide on mobile and 570.dp on other windows. Within that
                // width the text stays on one line and ends in an ellipsis.
                240.dp
            } else {
                570.dp
            }
            Box(
                modifier = Modifier
                    .alpha(alpha)
                    .width(width)
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Passes its arguments by position, so they must stay in the same order as
 * SpecialThemeTopBackground's parameters.
 */
@Composable
fun showTopBackground(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    contentScale: ContentScale,
    alignment: Alignment,
    imageWidth: Int,
    imageHeight: Int,
    topImage: String
) {
    SpecialThemeTopBackground(
        modifier,
        windowSizeClass,
        domainType,
        contentScale,
        alignment,
        imageWidth,
        imageHeight,
        topImage
    )
}

/**
 * Passes its arguments by position in the same order as SpecialThemeTopBar's parameters. A swap of
 * the two String parameters, title and imageUrl, would still compile.
 */
@Composable
fun showTopBar(
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    logoMarginTop: Float,
    paddingValue: Dp,
    topAlpha: Float,
    title: String,
    imageUrl: String,
    onBackClick: () -> Unit
) {
    SpecialThemeTopBar(
        windowSizeClass,
        domainType,
        logoMarginTop,
        paddingValue,
        topAlpha,
        title,
        imageUrl,
        onBackClick
    )
}

/**
 * The header background sits behind the catalog: it moves up with scrollOffset and fades with
 * headerAlpha. Without a header image only the content is drawn.
 */
@Composable
fun SpecialThemeBody(
    windowSizeClass: WDSWindowSizeClass,
    headerImageUrl: String?,
    headerAlpha: Float,
    scrollOffset: Float,
    state: SpecialThemeState,
    content: @Composable () -> Unit
) {
    // Children of the Box draw in order, so the header goes under content().
    Box(modifier = Modifier.fillMaxSize()) {
        // A null headerImageUrl skips the header completely and leaves no empty space.
        headerImageUrl?.let {
            // getContentWidth is the image height that goes with getContainerWidth (see getAspectRatio).
            showTopBackground(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        // The header moves up by scrollOffset pixels: an offset of 120 draws it
                        // 120 px higher. graphicsLayer changes only drawing, not layout, so
                        // content() is not moved.
                        translationY = -scrollOffset
                        // The header fades by headerAlpha on its own layer. The content drawn
                        // above it is not affected.
                        alpha = headerAlpha
                    },
                windowSizeClass = windowSizeClass,
                domainType = state.currentDomainType,
                contentScale = ContentScale.Crop,
                alignment = Alignment.TopCenter,
                imageWidth = windowSizeClass.getContainerWidth(),
                imageHeight = windowSizeClass.getContentWidth(),
                topImage = it
            )
        }
        content()
    }
}
