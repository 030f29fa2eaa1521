/*
 * Draws a pill-shaped AI highlight button that plays its Lottie animation once for each button
 * type, then switches its border to a gradient. AiHighlightButton loads the composition from the
 * type's raw animation resource and passes it to AiHighlightAnimatedButton. That function runs a
 * single playthrough and records in saveable state whether it has finished.
 * AiHighlightButtonContent draws the icon and label, shrinking the label to fit the button height.
 * It overlays AiHighlightGlow only while that same composition is playing.
 */
package com.quarania.wvuicomponent.view.common.ai

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ai.AiHighlightButtonType
import com.quarania.wvuicomponent.definition.ai.AiBorderGradient
import com.quarania.wvuicomponent.resource.color.WDSColors

@Composable
fun AiHighlightButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: AiHighlightButtonType = AiHighlightButtonType.LiveDetail
) {
    // The composition is null while the raw resource is still loading; the animated button waits
    // until it is non-null before playing.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(type.animationRes)
    )
    AiHighlightAnimatedButton(type, composition, onClick, modifier, enabled)
}

@Composable
fun AiHighlightAnimatedButton(
    type: AiHighlightButtonType,
    composition: LottieComposition?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val animation = rememberLottieAnimatable()
    // Keyed on type, so a new type resets the flag and the animation plays again; being saveable,
    // the flag survives configuration changes and the animation does not replay after a rotation.
    var hasPlayed by rememberSaveable(type) { mutableStateOf(false) }

    // The effect restarts when the composition changes from null to loaded, so the first run
    // returns early and the second run plays.
    LaunchedEffect(type, composition) {
        if (composition == null) return@LaunchedEffect
        if (!hasPlayed) {
            // animate suspends until the single iteration ends; if the effect is cancelled first,
            // hasPlayed stays false and the next launch plays it again.
            animation.animate(composition, iterations = 1)
            hasPlayed = true
        }
    }

    // The glow is only passed on while this animatable is playing this exact composition, so a run
    // of an older composition draws no glow.
    val glowComposition = if (animation.isPlaying && animation.composition == composition) composition else null

    AiHighlightButtonContent(
        type = type,
        highlighted = hasPlayed,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        glowComposition = glowComposition,
        glowProgress = { animation.progress }
    )
}

@Composable
fun AiHighlightButtonContent(
    type: AiHighlightButtonType,
    highlighted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    glowComposition: LottieComposition? = null,
    glowProgress: () -> Float = { 0f }
) {
    val baseDensity = LocalDensity.current
    // 풀플레이어는 시스템 글꼴 배율을 무시하도록 fontScale 강제 1f
    val buttonDensity = if (type == AiHighlightButtonType.FullPlayer) {
        // Only the font scale changes; pixel density is kept, so dp sizes such as height and
        // padding stay the same.
        Density(baseDensity.density, 1f)
    } else {
        baseDensity
    }
    CompositionLocalProvider(LocalDensity provides buttonDensity) {
        val shape = RoundedCornerShape(100.dp)
        val text = stringResource(R.string.ai_highlight_button_title)
        val textMeasurer = rememberTextMeasurer()
        val styleIfUnchanged = TextStyle(
            fontSize = type.fontSize,
            fontWeight = FontWeight.Bold,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
        // The label is measured once with the unscaled style, on one line, to get its natural
        // pixel height under buttonDensity.
        val textBoxSize = textMeasurer.measure(text, styleIfUnchanged, softWrap = false, maxLines = 1).size
        // 텍스트가 버튼 높이 안에 들어가도록 글자 크기를 줄임 (확대는 하지 않음)
        val textScale =
            (with(LocalDensity.current) { type.height.toPx() } - 2f) / textBoxSize.height.coerceAtLeast(1)
        // Worked example: a height of 48px minus 2 gives 46; a 50px text box gives 0.92 and the
        // font shrinks, while a 40px box gives 1.15, which is capped at 1. coerceAtLeast(1) keeps
        // an empty measurement from dividing by zero.
        val scaled = textScale.coerceAtMost(1f)
        val textStyle = styleIfUnchanged.copy(
            fontSize = type.fontSize * scaled
        )
        // The gradient border appears only after the single playthrough has completed; before that
        // the border is a faint translucent white.
        val borderBrush = if (highlighted) AiBorderGradient else SolidColor(WDSColors.wh_trans_10)

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // clip comes before background, border and clickable, so the fill and the press
            // indication stay inside the pill. padding comes last, so the click area covers the
            // whole pill.
            Row(
                modifier = Modifier
                    .widthIn(min = type.width)
                    .height(type.height)
                    .clip(shape)
                    .background(color = type.backgroundColor)
                    .border(width = 1.dp, shape = shape, brush = borderBrush)
                    .clickable(
                        enabled = enabled,
                        role = Role.Button,
                        onClick = onClick
                    )
                    .padding(horizontal = type.horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(
                    4.dp,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(id = R.drawable.ic_ai_streaming),
                    contentDescription = null
                )
                // softWrap and maxLines match the measurement above, so the scaled label keeps the
                // height that was computed.
                Text(
                    text = text,
                    style = textStyle,
                    color = Color.White,
                    softWrap = false,
                    maxLines = 1
                )
            }
            // Drawn after the Row in the same Box so it sits on top; matchParentSize sizes it to
            // the Box without changing the Box's own measured size.
            if (glowComposition != null) {
                AiHighlightGlow(
                    type = type,
                    composition = glowComposition,
                    progress = glowProgress,
                    modifier = Modifier.matchParentSize()
                )
            }
        }
    }
}
