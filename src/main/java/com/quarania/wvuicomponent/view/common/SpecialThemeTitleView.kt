/*
 * Builds a themed header whose minimum height comes from the window width class and whose title
 * block fades and slides in shortly after it first appears. A LaunchedEffect sets a saved
 * visibility flag after a short delay, and that flag drives AnimatedVisibility. Inside, the block
 * stacks an optional tag image, then a title image or the alt text, then one line per subtitle.
 * The laid-out pixel height of the header box goes to the caller through onItemGloballyPositioned
 * on each layout pass.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.isMobile
import kotlinx.coroutines.delay

// 특화관 타이틀 뷰
private const val DELAY_FOR_ANIMATED_TITLE = 200L // 지연 시간 (ms)
/**
 * Length of the enter slide, which runs with linear easing; the fade uses its default spec and the
 * exit is a plain fade.
 */
private const val DURATION_FOR_ANIMATED_TITLE = 400 // 애니메이션 시간 (ms)
/**
 * Share of the title block's own height used as the slide's starting downward offset.
 */
private const val INITIAL_OFFSET_Y_RATE_FOR_ANIMATED_TITLE = 0.02f // 초기 y축 위치 비율

@Composable
fun SpecialThemeTitleView(
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    statusBarHeightDp: Dp,
    tagImgUrl: String,
    titleImgUrl: String,
    titleList: List<String>,
    alt: String,
    onItemGloballyPositioned: (Int) -> Unit,
) {
    // 타이틀.
    var isAnimatedTitleVisible by rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time this view enters composition. The flag is kept by
    // rememberSaveable, so after a restore it is already true and the title shows without a second
    // delay or animation.
    LaunchedEffect(key1 = Unit) {
        delay(DELAY_FOR_ANIMATED_TITLE)
        isAnimatedTitleVisible = true
    }

    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // 가로 크기 등급에 따른 비율 값 사용.
        val isWidthSizeCompact = windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact
        val isWidthSizeMedium = windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Medium
        // Compact and Medium each have their own ratio; every other width class falls through to
        // the upper-expanded ratio.
        val ratioValue = if (isWidthSizeCompact) {
            RatioType.RATIO_TYPE_SPECIAL_THEME_COMPACT.ratio
        } else if (isWidthSizeMedium) {
            RatioType.RATIO_TYPE_SPECIAL_THEME_MEDIUM.ratio
        } else {
            RatioType.RATIO_TYPE_SPECIAL_THEME_UPPER_EXPANDED.ratio
        }
        // Height is the width divided by the ratio. For example, a 360dp wide box with a ratio of
        // 2 gives 180dp.
        val height = maxWidth / ratioValue
        // 모바일이 아닌 경우 상태바 높이를 제외.
        val titleContentHeight = if (windowSizeClass.isMobile()) height else height - statusBarHeightDp

        // On non-mobile windows the status bar height is taken off the height above and given back
        // as top padding on the column, so content starts below the status bar. heightIn sets only
        // a minimum, so taller content grows the box. The reported height is the final size in
        // pixels, not dp.
        Box(
            modifier = Modifier
                .width(maxWidth)
                .heightIn(min = titleContentHeight)
                .onGloballyPositioned { onItemGloballyPositioned(it.size.height) },
        ) {
            // On mobile the block is pinned to the bottom; on other windows it is centred. The
            // slide starts at 2% of the block height and is cut to a whole number by toInt, so a
            // 300px block starts 6px low.
            AnimatedVisibility(
                visible = isAnimatedTitleVisible,
                modifier = Modifier.align(if (windowSizeClass.isMobile()) Alignment.BottomCenter else Alignment.Center),
                enter = fadeIn() + slideInVertically(
                    animationSpec = tween(
                        durationMillis = DURATION_FOR_ANIMATED_TITLE,
                        easing = LinearEasing,
                    ),
                    initialOffsetY = { fullHeight -> (fullHeight * INITIAL_OFFSET_Y_RATE_FOR_ANIMATED_TITLE).toInt() },
                ),
                exit = fadeOut(),
            ) {
                // Uses plain remember, so a failed load is forgotten when this content leaves
                // composition or is recreated, and the title image is then requested again.
                var isTitleImageLoadFailed by remember { mutableStateOf(false) }

                // Mobile gets 48dp side insets and no top padding. Other windows get no side inset
                // but top padding equal to the status bar height.
                Column(
                    modifier = Modifier.padding(
                        start = if (windowSizeClass.isMobile()) 48.dp else 0.dp,
                        top = if (windowSizeClass.isMobile()) 0.dp else statusBarHeightDp,
                        end = if (windowSizeClass.isMobile()) 48.dp else 0.dp,
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Adds an extra 20dp gap above the content on non-mobile windows only.
                    if (!windowSizeClass.isMobile()) {
                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    // The tag image and its 12dp gap appear together, and only when a tag URL is
                    // given.
                    if (tagImgUrl.isNotEmpty()) {
                        LogoImageView(
                            modifier = Modifier.height(16.dp),
                            domainType = domainType,
                            width = 64,
                            requestUrl = tagImgUrl,
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Inside,
                            imageConvertOption = ImageConvertOption.RESIZE,
                        )

                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    // Alt text is shown both when no title URL is given and after LogoImageView
                    // reports a failure through onLoadFailed. That callback sets the flag, which
                    // recomposes this branch into the text. The text is one line and ends with an
                    // ellipsis if it is too long.
                    if (titleImgUrl.isEmpty() || isTitleImageLoadFailed) {
                        Text(
                            text = alt,
                            style = if (windowSizeClass.isMobile()) {
                                TextStyle(
                                    color = Color.White,
                                    fontSize = 28.sp,
                                    fontWeight = FontWeight(700),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 40.sp,
                                )
                            } else {
                                TextStyle(
                                    color = Color.White,
                                    fontSize = 32.sp,
                                    fontWeight = FontWeight(700),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 42.sp,
                                )
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    } else {
                        // special theme 타이틀 width size 에 따라 분기
                        val imgWidth =
                            if (isWidthSizeCompact) {
                                // The width is 200 for Compact, 168 for Medium and 190 for any
                                // other class. The same number sets the dp width here and is
                                // passed as width to LogoImageView below.
                                200
                            } else {
                                if (isWidthSizeMedium) {
                                    168
                                } else {
                                    190
                                }
                            }

                        // The box is 58dp tall for Medium and 66dp tall otherwise.
                        // ContentScale.Inside keeps the image within that box.
                        LogoImageView(
                            modifier = Modifier
                                .width(imgWidth.dp)
                                .height(if (isWidthSizeMedium) 58.dp else 66.dp),
                            domainType = domainType,
                            width = imgWidth,
                            requestUrl = titleImgUrl,
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Inside,
                            imageConvertOption = ImageConvertOption.RESIZE,
                            onLoadFailed = { isTitleImageLoadFailed = true },
                        )
                    }

                    // The gap is added only when at least one subtitle follows, so an empty list
                    // leaves no stray space.
                    if (titleList.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // Each entry becomes its own single-line Text in list order, cut with an
                    // ellipsis when it is too wide.
                    titleList.forEach { title ->
                        Text(
                            text = title,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                    // Adds bottom space only on mobile, where the block is bottom-aligned, so the
                    // last line does not touch the box edge.
                    if (windowSizeClass.isMobile()) {
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
        }
    }
}
