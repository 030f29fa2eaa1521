/*
 * Draws text as a filled string over a soft glow built from the outline of each glyph, using
 * Android paints on a Compose Canvas. The text is measured twice with the same settings apart from
 * font size: the fill layout supplies the baseline, and the stroke layout supplies the per-glyph
 * paths for the glow. The canvas is sized to whichever layout is larger. For each glyph, a blurred
 * radial gradient running from strokeColor to transparent is painted first, and the fill text is
 * then drawn on top.
 */
package com.quarania.wvuicomponent.view.common

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.math.max

/**
 * StackedShadowText는 Compose Canvas의 DrawScope 내부에서 직접 그리는 버전입니다.
 * 각 글자를 개별적으로 그리면서 shadow의 shader를 편집합니다.
 */
@Composable
fun StackedShadowText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    strokeColor: Color = Color.Unspecified,
    // The paints below turn the size into pixels, which an unspecified size cannot give, so the
    // default is Compose's own default text size.
    fontSize: TextUnit = 14.sp,
    strokeFontSize: TextUnit = fontSize,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    shadowBlurRadius: Float = 20f,
    strokeWidth: Float = 4f,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val fontFamilyResolver = LocalFontFamilyResolver.current

    val textStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign ?: TextAlign.Unspecified,
        lineHeight = lineHeight,
    )
    // Only the font size differs from the fill style, so with strokeFontSize 18.sp against
    // fontSize 14.sp, the glow outlines come from larger glyphs than the fill.
    val strokeTextStyle = textStyle.copy(fontSize = strokeFontSize)

    // The measurement is cached, so onTextLayout runs only when this block reruns: on first
    // composition or when a key changes, not on every recomposition.
    val result = remember(textStyle, softWrap, maxLines, overflow, text) {
        textMeasurer
            .measure(
                text = text,
                style = textStyle,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
            )
            .also(onTextLayout)
    }
    // This layout supplies the glyph paths for the glow and is never passed to onTextLayout.
    val strokeResult = remember(strokeTextStyle, softWrap, maxLines, overflow, text) {
        textMeasurer
            .measure(
                text = text,
                style = strokeTextStyle,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
            )
    }

    // 기본적으로 사용할 `android.graphics.Paint`입니다.
    val textPaint = remember(color, textStyle) {
        Paint().apply {
            isAntiAlias = true
            this.color = color.toArgb()
            textSize = with(density) { textStyle.fontSize.toPx() }
            // Null weight and style fall back to normal. The cast throws if the resolver's value
            // is not an Android Typeface.
            typeface = fontFamilyResolver.resolve(
                fontFamily, fontWeight ?: FontWeight.Normal, fontStyle ?: FontStyle.Normal
            ).value as Typeface
        }
    }

    // 기본적으로 stroke 용으로 사용할 `android.graphics.Paint`입니다.
    val strokePaint = remember(strokeColor, textStyle, strokeWidth) {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            this.color = strokeColor.toArgb()
            textSize = with(density) { textStyle.fontSize.toPx() }
            typeface = fontFamilyResolver.resolve(
                fontFamily, fontWeight ?: FontWeight.Normal, fontStyle ?: FontStyle.Normal
            ).value as Typeface
        }
    }

    // 기본적으로 text shadow 용으로 사용할 `android.graphics.Paint`입니다.
    val shadowPaint = remember(shadowBlurRadius) {
        Paint().apply {
            isAntiAlias = true
            // The blur radius is in pixels and feathers the edges of every glyph path drawn with
            // this paint.
            maskFilter = BlurMaskFilter(shadowBlurRadius, BlurMaskFilter.Blur.NORMAL)
        }
    }
    // Both pixel sizes are converted to dp, so the canvas holds the larger layout; a 120 px wide
    // fill beside a 150 px stroke layout gives a 150 px canvas.
    val width = with(density) { max(result.size.width, strokeResult.size.width).toDp() }
    val height = with(density) { max(result.size.height, strokeResult.size.height).toDp() }

    // true이면 글자별 shadow 대신 stroke paint로 텍스트를 그립니다.
    val drawStrokeOnly = false
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val canvasDraw = remember(
            result, strokeResult, text, textPaint, strokePaint, shadowPaint, strokeColor
        ) {
            // The draw lambda is rebuilt only when a key changes. It mutates the shared
            // shadowPaint on every draw pass.
            fun DrawScope.() {
                drawIntoCanvas {
                    if (drawStrokeOnly) {
                        it.nativeCanvas.drawText(text, 0f, result.firstBaseline, strokePaint)
                    } else {
                        for (i in text.indices) {
                            // Each index covers one UTF-16 char of the stroke layout, in the same
                            // pixel space as the canvas origin.
                            val path = strokeResult.getPathForRange(i, i + 1)
                            val rect = path.getBounds()
                            // The glyph is skipped only when both dimensions are non-positive, as
                            // with a space, whose path has empty bounds.
                            if (rect.width <= 0f && rect.height <= 0f) continue
                            val colors = listOf(strokeColor, Color.Transparent)
                            // The shader is replaced for each glyph on the one shared paint, so it
                            // must be set right before that glyph's drawPath. For bounds of 20×30
                            // px, the radius is 45 px, fading from strokeColor at the glyph centre
                            // to transparent.
                            shadowPaint.shader = RadialGradientShader(
                                center = rect.center,
                                radius = max(rect.width, rect.height) * 1.5f,
                                colors = colors
                            )
                            it.nativeCanvas.drawPath(path.asAndroidPath(), shadowPaint)
                        }
                    }
                    // The fill is drawn after the glow so it stays on top. It is a single run at x
                    // 0 on the fill layout's first baseline.
                    it.nativeCanvas.drawText(text, 0f, result.firstBaseline, textPaint)
                }
            }
        }
        // The canvas is fixed to the measured size and centred in the Box.
        Canvas(
            modifier = Modifier
                .align(Alignment.Center)
                .width(width)
                .height(height),
            onDraw = canvasDraw
        )
    }
}
