/*
 * Resolves a tag string to a CellTagType and draws it as a rounded, single-line pill, using the
 * type's artwork background color and string resource. A LIVE type also gets a pulsing white dot
 * before its text. Sizes, corners, horizontal padding and text all grow with one scale factor,
 * which artworkBadgeScale supplies. Two previews draw the same tag list at normal and automotive
 * scale.
 */
package com.quarania.wvuicomponent.view.common.cell

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.definition.CellTagType
import com.quarania.wvuicomponent.extension.withSpaceLetterSpacing
import com.quarania.wvuicomponent.resource.font.QuaraniaPado

/**
 * 아트워크 위 태그 뱃지.
 *
 * 태그 종류([CellTagType])별 배경색이 다르고, 라이브 태그는 좌측에 깜빡이는 점([LiveBadgeDotView])이 추가된다.
 * 배경색이 없는 태그는 아무것도 그리지 않는다.
 *
 * @param tag 태그 문자열(예: `"live"`, `"quickvod"`)
 * @param scale 치수 배율 — 디바이스 타입 3은 `1.6`([artworkBadgeScale]), 그 외는 `1.0`
 * @param modifier 최상위 [Row]에 적용
 * @see LiveBadgeDotView
 * @see artworkBadgeScale
 */
@Composable
fun ArtworkBadgeView(
    tag: String,
    modifier: Modifier = Modifier,
    scale: Float = 1.0f,
) {
    val type = CellTagType.findByTagName(tag)
    // Returning here emits nothing, not even an empty box, so the caller's modifier (padding,
    // offsets) is never applied and the badge takes up no layout space.
    val bgColor = type.artworkBgColor ?: return

    // Only the horizontal padding scales; vertical padding stays 3.dp, so at scale 1.6 the pill
    // gets 4.8dp horizontal padding and 6.4dp corners but still 3dp top and bottom.
    Row(
        modifier = modifier
            .wrapContentSize()
            .background(bgColor, RoundedCornerShape((4.dp * scale)))
            .padding(horizontal = (3.dp * scale), vertical = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot and its 3.dp * scale gap are added only for LIVE; every other type starts
        // directly with its text.
        if (type == CellTagType.LIVE) {
            LiveBadgeDotView(scale)
            Spacer(modifier = Modifier.width(3.dp * scale))
        }

        // fontSize equals lineHeight, and includeFontPadding is off, so the line box hugs the
        // glyphs and the pill height is about text size plus 6dp (16sp text at scale 1.6);
        // softWrap false with maxLines 1 keeps the label from wrapping.
        Text(
            text = stringResource(id = type.getStringRes()).withSpaceLetterSpacing((-0.08).em),
            color = Color.White,
            softWrap = false,
            maxLines = 1,
            style = TextStyle(
                fontSize = 10.sp * scale,
                fontWeight = FontWeight.Normal,
                fontFamily = QuaraniaPado,
                lineHeight = 10.sp * scale,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                ),
            ),
        )
    }
}

@Composable
private fun ArtworkBadgePreviewSamples(scale: Float) {
    // Each tag is resolved through ArtworkBadgeView, so a tag whose type has no artwork color
    // appears as nothing in the column.
    val tags = listOf(
        "quickvod", "new", "audible", "live", "upcoming",
        "won", "event", "free", "discount", "recommend", "reserve",
    )
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        tags.forEach { tag ->
            ArtworkBadgeView(tag = tag, scale = scale)
        }
    }
}

@Preview(name = "Mobile / TV", showBackground = true, backgroundColor = 0xFF252525)
@Composable
private fun ArtworkBadgeViewPreview() {
    ArtworkBadgePreviewSamples(
        scale = 1f,
    )
}

@Preview(name = "Automotive", showBackground = true, backgroundColor = 0xFF252525)
@Composable
private fun ArtworkBadgeViewForAutomotivePreview() {
    // Device type 3 gives 1.6, so this preview shows the enlarged badge.
    ArtworkBadgePreviewSamples(
        scale = artworkBadgeScale(3),
    )
}

@Composable
private fun LiveBadgeDotView(scale: Float) {
    // The transition is remembered per dot, so its pulse restarts from fully opaque whenever the
    // dot re-enters composition.
    val infiniteTransition = rememberInfiniteTransition()

    // Alpha runs 1 to 0 in 1000 ms and back in Reverse, so one full blink lasts 2 seconds.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse,
        ),
    )

    // alpha comes before background in the chain, so the white fill fades with the animation; the
    // dot is 4dp across, or 6.4dp at scale 1.6.
    Box(
        modifier = Modifier
            .size(4.dp * scale)
            .alpha(alpha)
            .background(Color.White, CircleShape),
    )
}

/** 디바이스 타입 3만 뱃지를 1.6배로 키운다. */
fun artworkBadgeScale(deviceType: Int): Float = if (deviceType == 3) 1.6f else 1.0f
