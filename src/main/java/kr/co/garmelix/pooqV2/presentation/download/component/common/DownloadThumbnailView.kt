/*
 * Shows a 118 by 66 dp rounded thumbnail for a downloaded item, with an optional progress bar
 * along its bottom edge. The image model is the checked URL, or a bundled offline drawable when
 * that check yields an empty string. Progress is downloaded over total bytes, cut to whole-percent
 * steps by calculatePercent.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvuicomponent.resource.color.WDSColors
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.download.model.checkUrl

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DownloadThumbnailView(
    thumbnailUrl: String,
    downloadedBytes: Long,
    totalBytes: Long,
    modifier: Modifier = Modifier,
    showProgress: Boolean = true,
) {
    // Density is read here so the dp sizes below can be turned into pixel counts for Glide's
    // override.
    val density = LocalDensity.current
    // Glide loads the image at three times the displayed size
    val resolvedWidth = remember { with(density) { (118.dp * 3).toPx() } }
    val resolvedHeight = remember { with(density) { (66.dp * 3).toPx() } }

    // Clipping on the Box rounds the corners of both the image and the progress bar drawn inside
    // it.
    Box(
        modifier = modifier
            .width(118.dp)
            .height(66.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        GlideImage(
            model = thumbnailUrl.checkUrl().ifEmpty { R.drawable.img_offline_base_thumbnail },
            contentDescription = "thumbnail",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        ) {
            // The pixel sizes are cut to Int because override takes whole pixels.
            it.override(resolvedWidth.toInt(), resolvedHeight.toInt())
        }

        if (showProgress) {
            LinearProgressIndicator(
                progress = downloadedBytes.calculatePercent(totalBytes),
                modifier = Modifier.align(Alignment.BottomCenter),
                color = WDSColors.primary_100,
                trackColor = WDSColors.bk_trans_30
            )
        }
    }
}

// Progress as a fraction in whole-percent steps; 0 when the total is zero
private fun Long.calculatePercent(total: Long): Float {
    val percent = try {
        // With 512 of 1024 bytes this is 51200 / 1024 = 50, giving 0.5; Long division drops
        // remainders, so 999 of 1000 gives 0.99, and a zero total throws ArithmeticException,
        // which the catch turns into 0.
        this * 100 / total
    } catch (e: Exception) {
        return 0f
    }
    return percent / 100f
}
