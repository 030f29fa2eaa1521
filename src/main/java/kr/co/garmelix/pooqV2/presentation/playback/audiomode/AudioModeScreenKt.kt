/*
 * Draws the audio-mode artwork by branching on the state of a Glide subcomposition request.
 * Nothing is drawn while loading. On failure, a default artwork fills the caller's box with the
 * given shape. On success, the image gets a box sized to its own aspect ratio, centred, clipped,
 * and optionally overlaid with a preview.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideSubcompositionScope
import com.bumptech.glide.integration.compose.RequestState
import com.quarania.wvuicomponent.resource.color.WDSColors

private val broadcastTextStyle = TextStyle(
    color = WDSColors.wh_trans_70,
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    lineHeight = 18.sp
)

@Composable
@OptIn(ExperimentalGlideComposeApi::class)
private fun ArtworkSubcomposition(
    scope: BoxScope,
    shape: RoundedCornerShape,
    uiState: AudioModeUiState,
    glideScope: GlideSubcompositionScope
) {
    when (glideScope.state) {
        RequestState.Loading -> Unit
        // `matchParentSize` is a `BoxScope` extension, so it must run inside `with(scope)`, which
        // makes the fallback take the caller's box size.
        RequestState.Failure -> AudioModeDefaultArtwork(with(scope) { Modifier.matchParentSize() }.clip(shape), uiState)
        is RequestState.Success -> {
            val intrinsicSize = glideScope.painter.intrinsicSize
            // Falls back to a square ratio when the image has no usable intrinsic size.
            val imageRatio = if (
                intrinsicSize == Size.Unspecified ||
                !intrinsicSize.width.isFinite() ||
                !intrinsicSize.height.isFinite() ||
                intrinsicSize.width <= 0f ||
                intrinsicSize.height <= 0f
            ) {
                1f
            } else {
                intrinsicSize.width / intrinsicSize.height
            }
            // A landscape or square image fills the width and a portrait one fills the height. For
            // example, 1600x900 gives 1.78 and is width-filled with height equal to width divided
            // by 1.78, while 600x900 gives 0.67 and is height-filled.
            val artworkModifier = if (imageRatio >= 1f) {
                Modifier.fillMaxWidth().aspectRatio(imageRatio)
            } else {
                Modifier.fillMaxHeight().aspectRatio(imageRatio)
            }
            // The outer full-size box centres the ratio-sized box, so any leftover space is split
            // evenly on both sides.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Box(
                    modifier = artworkModifier.clip(shape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // `FillBounds` does not distort here because the box already has the image's
                    // ratio. `matchParentSize` keeps the image from influencing that size.
                    Image(
                        painter = glideScope.painter,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // The preview sits inside the clipped box, so it is pinned to the artwork's
                    // bottom edge and cut by its rounded corners.
                    if (uiState.isArtworkOverlayVisible()) {
                        AudioModePreview(
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            uiState
                        )
                    }
                }
            }
        }
    }
}
