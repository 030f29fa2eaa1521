/*
 * Stretches a Lottie glow made for one fixed button size (type.width by type.height) to whatever
 * size the Box gets, without distorting its rounded ends. The animation is laid out centered at
 * its design size plus 20dp on each side. drawWithContent then draws it three times through clip
 * regions: each end slice is shifted out to the box edge, and the middle slice is stretched
 * sideways.
 */
package com.quarania.wvuicomponent.view.common.ai

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.quarania.wvuicomponent.definition.ai.AiHighlightButtonType

@Composable
fun AiHighlightGlow(
    type: AiHighlightButtonType,
    composition: LottieComposition,
    progress: () -> Float,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.drawWithContent {
        // Matches the 20dp the animation extends past its design size on each side, so the clips
        // keep the glow that falls outside the box.
        val padding = 20.dp.toPx()

        // The content is drawn three times: both rounded ends shifted into place and the middle stretched horizontally.
        val centerWidth = (size.width - type.width.toPx()) / 2
        // Each rounded end is half the height wide; for example, a 300x60 box with a 200x60 type
        // gives endEdge 30 and centerWidth 50.
        val endEdge = size.height / 2

        // Start edge
        clipRect(-padding, -padding, endEdge, size.height + padding, ClipOp.Intersect) {
            // Shifting left by centerWidth moves the centered animation's left end to the box's
            // left edge, from x=50 to x=0 in the example.
            translate(-centerWidth, 0f) {
                this@drawWithContent.drawContent()
            }
        }

        // Glow
        clipRect(endEdge, -padding, size.width - endEdge, size.height + padding, ClipOp.Intersect) {
            // The ratio of the straight middle spans of the box and the design, (300-60)/(200-60)
            // ≈ 1.71 in the example; scaling about the center keeps that span centered.
            val scaleX = (size.width - size.height) / (type.width - type.height).toPx()
            scale(scaleX, 1f, center) {
                this@drawWithContent.drawContent()
            }
        }

        // End edge
        clipRect(
            size.width - endEdge,
            -padding,
            size.width + padding,
            size.height + padding,
            ClipOp.Intersect
        ) {
            // Mirrors the start edge, moving the right end out to the box's right edge.
            translate(centerWidth, 0f) {
                this@drawWithContent.drawContent()
            }
        }
    }, contentAlignment = Alignment.Center) {
        // requiredSize keeps the design size plus padding even under smaller constraints, so the
        // transforms above can rely on fixed dimensions.
        LottieAnimation(
            composition,
            progress,
            modifier = Modifier.requiredSize(type.width + 40.dp, type.height + 40.dp)
        )
    }
}
