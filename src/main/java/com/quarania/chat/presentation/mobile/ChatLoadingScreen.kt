/*
 * Shows a looping loading animation centred on the screen. ChatLoadingIndicator loads a Lottie
 * asset and plays it forever at a square size. ChatLoadingScreen fills the space its parent gives
 * it and centres a 40dp indicator in it. The previews wrap the screen in a fixed-size box painted
 * with the theme's screen background, one narrow and one wide.
 */
package com.quarania.chat.presentation.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quarania.chat.presentation.common.theme.ChatColorScheme
import com.quarania.chat.presentation.common.theme.LocalChatTheme

/**
 * LottieCompositionSpec.Asset resolves this path against the app's assets folder. The colours come
 * from the file itself, because no tint is applied anywhere here.
 */
private const val CHAT_LOADING_ANIMATION = "lottie/loading_white.json"

/**
 * Lottie white 파일을 기준으로 테마와 무관하게 강제 white 색상 유지.
 */
@Composable
fun ChatLoadingIndicator(
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // The composition is null until the asset has been parsed, so the indicator shows nothing for
    // the first frames.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(CHAT_LOADING_ANIMATION))

    // The size call is added after the caller's modifier, so the indicator always ends up a square
    // of the given size.
    LottieAnimation(
        composition = composition,
        modifier = modifier.size(size),
        iterations = LottieConstants.IterateForever,
    )
}

@Composable
fun ChatLoadingScreen(
    modifier: Modifier = Modifier
) {
    // The column fills its bounds and centres on both axes. In the 360×480dp preview, the 40dp
    // indicator's top-left corner lands at (160, 220).
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ChatLoadingIndicator(
            size = 40.dp
        )
    }
}

// ── 프리뷰 ─────────────────────────────────────────────────────────────────

/**
 * [width]/[height] 를 지정하면 Wide(태블릿)·Narrow(폰) 모두 동일하게 렌더링됩니다.
 */
@Composable
private fun ChatLoadingScreenPreviewContainer(
    width  : Dp = 360.dp,
    height : Dp = 480.dp,
) {
    // The background is taken from the active chat theme, so the preview matches the app's screen
    // colour.
    val theme = LocalChatTheme.current
    val colors: ChatColorScheme = theme.colors
    // TopStart alignment has no visible effect, because ChatLoadingScreen fills the whole box.
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .background(color = colors.screenBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        ChatLoadingScreen()
    }
}

/**
 * **Narrow 미리보기** — 폰 기준 기본 크기 (360×480dp).
 */
@Preview(name = "ChatLoadingScreen", backgroundColor = 0xFF101010, showBackground = true)
@Composable
private fun ChatLoadingScreenPreview() {
    ChatLoadingScreenPreviewContainer()
}

/**
 * **Wide 미리보기** — 태블릿 기기(1280×800dp)에서 800×600dp 컨테이너.
 */
@Preview(
    name = "ChatLoadingScreen - Tablet",
    backgroundColor = 0xFF101010,
    showBackground = true,
    device = "spec:id=reference_tablet,shape=Normal,width=1280,height=800,unit=dp,dpi=240",
)
@Composable
private fun ChatLoadingScreenTabletPreview() {
    // In this 800×600dp container, the indicator's top-left corner lands at (380, 280).
    ChatLoadingScreenPreviewContainer(
        width = 800.dp,
        height = 600.dp,
    )
}
