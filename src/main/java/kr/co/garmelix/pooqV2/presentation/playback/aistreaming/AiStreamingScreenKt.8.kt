/*
 * Builds two stateless Compose pieces: a picture box that layers a remote image over a bundled
 * placeholder, and a pill-shaped prompt button that passes taps to a callback from the caller.
 * Each redraws only from its arguments. Both leave their icons without a content description.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kr.co.garmelix.pooqV2.R

// The default thumbnail is always drawn; the remote image is layered on top when a URL is given.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AiStreamingRecommendationArtwork(
    imageUrl: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    // Box paints its children in declaration order, so the remote image covers the placeholder.
    // The caller's modifier sets the size that both layers fill.
    Box(modifier = modifier) {
        // The null contentDescription keeps this layer silent for accessibility. It shows through
        // wherever the remote layer draws nothing.
        Image(
            painter = painterResource(id = R.drawable.thumbnail_default_image_horizontal),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // isNotBlank rejects empty or whitespace-only URLs; for " " only the placeholder is drawn
        // and contentDescription goes unused.
        if (imageUrl.isNotBlank()) {
            GlideImage(
                model = imageUrl,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
private fun AiStreamingPromptInputButton(onClick: () -> Unit) {
    // Padding comes after clickable, so the whole 40dp pill, padding included, takes taps. The
    // 999.dp radius is larger than half the height, so each end becomes a full semicircle. Border
    // and background share that shape, so the fill stays inside the gradient outline.
    Row(
        modifier = Modifier
            .height(40.dp)
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF54FFBA),
                            Color(0xFF8CBFFF),
                        ),
                    ),
                ),
                shape = RoundedCornerShape(999.dp),
            )
            .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(999.dp))
            .clickable(onClick = onClick)
            .padding(start = 14.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Arrangement.spacedBy puts a 6dp gap between this icon and the label.
        Image(
            painter = painterResource(id = R.drawable.ico_search_sel),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        // The label comes from a string resource, so its wording follows the device locale.
        Text(
            text = stringResource(id = R.string.ai_streaming_prompt_input),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
