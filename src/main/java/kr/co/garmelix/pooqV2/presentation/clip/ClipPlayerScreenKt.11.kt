/*
 * Draws a thumbnail preview that floats above a seek track while the user scrubs. The player
 * controller is asked for a thumbnail file at the scrub position, and that position is mapped to a
 * horizontal pixel offset along the track. The frame is then placed there, clamped so it stays
 * within the track. Glide loads the image under a remembered cache key, and the measured sizes of
 * the row and the frame are passed back through callbacks so callers can lay out around them.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.signature.ObjectKey
import com.quarania.wavveplayer.player.MediaController
import kotlin.math.roundToInt

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ProgressThumbnailPreview(
    modifier: Modifier = Modifier,
    controller: MediaController,
    cacheKey: String?,
    positionSec: Float,
    durationSec: Float,
    textStyle: TextStyle?,
    trackWidth: Float,
    thumbnailPreviewWidth: Int,
    thumbnailPreviewTopGap: Int,
    onRowMeasured: (IntSize) -> Unit,
    onThumbnailMeasured: (IntSize) -> Unit
) {
    // The key is fixed at first composition and kept across recompositions. When cacheKey is null,
    // the current time is used instead, so each new instance of this composable gets a key no
    // earlier instance used.
    val key = remember {
        cacheKey ?: System.currentTimeMillis().toString()
    }

    // Fractional seconds are dropped before the lookup, so 12.9 seconds asks for the thumbnail at
    // 12. This call runs on every recomposition.
    val previewUri = controller.getThumbnailFilePath(positionSec.toLong())

    // The 76dp box keeps its height even when nothing is drawn inside it, so the space above the
    // track stays the same.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp)
            .padding(bottom = 6.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null path means the controller has no thumbnail for this second, and only the empty
        // box is shown.
        if (previewUri != null) {
            val durationValue = durationSec
            val previewValue = positionSec
            // A position of -1 or a missing textStyle also hides the preview.
            if (previewValue != -1f && textStyle != null) {
                val trackLeft = 0f
                val trackRight = trackWidth

                // The position is mapped from the range 0 to durationSec onto the range trackLeft
                // to trackRight. The result is used as the x coordinate, in pixels, of the current
                // position on the track.
                val progress = remapValue(
                    0F,
                    durationValue,
                    previewValue,
                    trackLeft,
                    trackRight
                )

                // Centre the preview over the current position, kept inside the track.
                val previewWidth = thumbnailPreviewWidth.toFloat()
                // Clamping worked through with previewWidth 120 and trackWidth 400: at progress 20
                // the raw left edge is -40, which becomes 0; at progress 390 it is 330, which
                // becomes 280. If the track is narrower than the preview, the upper bound falls to
                // trackLeft, so the left edge is always 0.
                val previewLeft = (progress - (previewWidth / 2f)).coerceIn(
                    minimumValue = trackLeft,
                    maximumValue = (trackRight - previewWidth).coerceAtLeast(trackLeft),
                )
                // The size reported here is taken after the 52dp side padding, so it is the inner
                // width. The x offset below is measured from that inset edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 52.dp)
                        .onSizeChanged(onRowMeasured),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .offset {
                                // The offset is applied at placement in whole pixels. The vertical
                                // gap is passed through unchanged.
                                IntOffset(
                                    previewLeft.roundToInt(),
                                    thumbnailPreviewTopGap
                                )
                            }
                            .onSizeChanged(onThumbnailMeasured),
                        contentAlignment = Alignment.Center
                    ) {
                        // A 120 by 68 white rounded box with 1dp padding around the 118 by 66
                        // image shows as a 1dp white border.
                        Box(
                            modifier = Modifier
                                .width(120.dp)
                                .height(68.dp)
                                .background(Color.White, RoundedCornerShape(8.dp))
                                .padding(1.dp),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // The signature adds the key to Glide's cache key, so files at the
                            // same path with a different key are loaded fresh.
                            GlideImage(
                                modifier = Modifier
                                    .width(118.dp)
                                    .height(66.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color.Black),
                                model = previewUri,
                                contentDescription = "",
                                requestBuilderTransform = {
                                    it.signature(ObjectKey(key))
                                }
                            )

                            // The time label is drawn over the bottom centre of the image.
                            Text(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(bottom = 3.dp)
                                    .background(
                                        color = Color.Black,
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(3.dp),
                                text = formatElapsedTime(previewValue),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(500),
                                    lineHeight = 18.sp,
                                ),
                            )
                        }

                    }
                }
            }
        }
    }
}
