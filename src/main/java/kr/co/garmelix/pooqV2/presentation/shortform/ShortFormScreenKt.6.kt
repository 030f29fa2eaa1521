/*
 * Draws short-form video imagery with Compose and Glide: a full-size thumbnail for an item, and a
 * small seek preview card that floats above a scrub bar. The seek preview wraps its content in
 * BoxWithConstraints so the content can read the width it was given and slide a fixed 160×90 dp
 * card sideways to follow the playback position. The frame image comes from a function the caller
 * passes in, keyed by the current millisecond. Glide caches that image under a signature key the
 * caller also chooses, while the full thumbnail keys its cache on its own model string.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.signature.ObjectKey

private val paddingMedium = 8.dp
private val circleBackgroundColor = Color.Black.copy(alpha = 0.4f)
private val actionIconSize = kr.co.garmelix.pooqV2.ui.components.Dimens.ICON_SL
private val seekPreviewWidth = 160.dp
private val seekPreviewHeight = 90.dp
/**
 * Used as padding inside the white card, which leaves a 1 dp white border; the inner clip uses
 * cornerRadius minus this value so the inner and outer corners stay concentric.
 */
private val hairlineWidth = 1.dp
private val cornerRadius = 12.dp
private val bottomGradientHeight = 44.dp
private val cornerLarge = 12.dp

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside AnimatedVisibility
 * content; it fills the parent with the item's thumbnail.
 */
@Composable
private fun AnimatedVisibilityScope.AnimatedThumbnail(
    item: ShortFormItem,
) {
    val model = item.thumbnail
    ShortFormThumbnail(
        model = model,
        modifier = Modifier.fillMaxSize(),
    )
}

@Composable
private fun ShortFormSeekPreview(
    currentMs: Long,
    durationMs: Long,
    signatureKey: String,
    thumbnailProvider: (Long) -> Uri?,
    modifier: Modifier = Modifier,
) {
    // Only the height is fixed here; the width comes from the caller's modifier, and the content
    // centres the card across that width.
    BoxWithConstraints(modifier = modifier.height(seekPreviewHeight)) {
        ShortFormSeekPreviewContent(
            currentMs = currentMs,
            durationMs = durationMs,
            signatureKey = signatureKey,
            thumbnailProvider = thumbnailProvider,
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BoxWithConstraintsScope.ShortFormSeekPreviewContent(
    currentMs: Long,
    durationMs: Long,
    signatureKey: String,
    thumbnailProvider: (Long) -> Uri?,
) {
    // A zero or negative duration gives a fraction of 0, which avoids dividing by zero and pins
    // the card to the left; for example, 30000 of 60000 ms gives 0.5.
    val progressFraction = if (durationMs > 0L) {
        (currentMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
    } else {
        0f
    }
    // Centre the preview on the seek position, kept inside the available width.
    val maxWidth = this.maxWidth
    // Example: with maxWidth 360 dp, maxOffset is 200 dp. At 0.5 the centred offset is 180 − 80 =
    // 100 dp. At 0.05 it is 18 − 80 = −62 dp, which is clamped to 0. When the width is under 160
    // dp, maxOffset is 0 and the card stays at the start.
    val maxOffset = (maxWidth - seekPreviewWidth).coerceAtLeast(0.dp)
    val centeredOffset = (maxWidth * progressFraction) - (seekPreviewWidth / 2)
    val offsetX = centeredOffset.coerceIn(0.dp, maxOffset)

    Box(
        modifier = Modifier
            .offset(x = offsetX)
            .size(width = seekPreviewWidth, height = seekPreviewHeight)
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color.White)
            .padding(hairlineWidth),
        contentAlignment = Alignment.TopStart,
    ) {
        // The provider is called on every recomposition with the current position; if it returns
        // null, only the black background and the time label are shown.
        val uri = thumbnailProvider(currentMs)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius - hairlineWidth))
                .background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            if (uri != null) {
                GlideImage(
                    model = uri,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                ) {
                    // The signature becomes part of Glide's cache key, so the same Uri with a new
                    // signatureKey is loaded again instead of reusing a stale cached frame.
                    it.signature(ObjectKey(signatureKey))
                }
            }
            // A 44 dp strip fades from transparent to 60% black so the white time label stays
            // readable over bright frames.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(bottomGradientHeight)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.6f),
                            ),
                        ),
                    ),
                contentAlignment = Alignment.BottomCenter,
            ) {
                Text(
                    text = currentMs.formatTimeUnitMillis(),
                    modifier = Modifier.padding(
                        start = cornerLarge,
                        end = cornerLarge,
                        bottom = cornerLarge,
                    ),
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp,
                    ),
                )
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ShortFormThumbnail(
    model: String,
    modifier: Modifier = Modifier,
) {
    // The black background shows behind the cropped image while it loads or if it fails.
    BoxWithConstraints(
        modifier = modifier.background(Color.Black),
    ) {
        GlideImage(
            model = model,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        ) {
            // The cache signature is the model string itself, so every use of the same thumbnail
            // string shares one cache entry.
            it.signature(ObjectKey(model))
        }
    }
}
