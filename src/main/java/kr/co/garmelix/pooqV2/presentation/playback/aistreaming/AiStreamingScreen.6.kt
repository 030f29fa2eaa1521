/*
 * Renders the AI streaming recommendation card and computes how far content must be lifted above a
 * bottom display cut-out. The card shows a thumbnail with a badge and an optional play time over
 * it, and runs the caller's callback when tapped. updateSafeBottomOffset reads the window position
 * of the root view, compares it with a measured bottom edge held in edgeState, and writes the
 * clamped difference to offsetState. The caller supplies a location array of at least two ints,
 * which the helper overwrites.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.content.res.Configuration
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.domain.model.aivod.AiVodRecommendedPromptModel
import kotlin.math.roundToInt
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.util.DeviceInfo

// Card for one recommended prompt: 16:9 thumbnail with the AI badge and an optional
// play time, followed by a title of up to two lines.
@Composable
private fun AiStreamingRecommendationCard(
    model: AiVodRecommendedPromptModel,
    function: () -> Unit
) {
    // Tablets get a wider card; the height follows from the 16:9 thumbnail plus the title.
    Column(
        modifier = Modifier
            .width(if (DeviceInfo.isTablet) 316.dp else 224.dp)
            .clickable { function.invoke() } ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clipping here rounds the corners of every layer drawn inside the box, not only the
        // thumbnail.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            ThumbnailTitleUpdate(
                thumbnail = model.thumbnail,
                title = model.title,
                Modifier.fillMaxSize()
            )
            // Drawn after the thumbnail, so the badge sits on top of it.
            Image(
                painter = painterResource(id = R.drawable.ico_ai_badge),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 4.dp, vertical = 4.dp)
                    .size(49.dp, 22.dp)
            )

            // A null or blank play time shows no label at all.
            model.playtime?.let {
                if (it.isNotBlank()) {
                    // The first padding spaces the label from the corner, the background fills the
                    // area inside it, and the second padding insets the text within that
                    // background.
                    Text(
                        text = it,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(horizontal = 4.dp, vertical = 4.dp)
                            .background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // At the default font scale, two 18 sp lines equal the 36 dp minimum, so one-line titles
        // keep the same height as two-line titles.
        Text(
            text = model.title,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            lineHeight = 18.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.heightIn(min = 36.dp)
        )
    }
}

// Stores how far the measured bottom edge reaches past the root view's visible bottom,
// clamped to the bottom display cut-out inset (only non-zero in landscape).
private fun updateSafeBottomOffset(
    view: View,
    location: IntArray,
    edgeState: MutableFloatState,
    offsetState: MutableIntState,
) {
    val rootView = view.rootView
    val isLandscape = view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Portrait, or a missing inset or cut-out, yields 0, which later clamps the offset to 0.
    val safeBottom = if (isLandscape) {
        rootView.rootWindowInsets
            ?.displayCutout
            ?.safeInsetBottom
            ?: 0
    } else {
        0
    }

    // Only location[1], the window y of the root view's top, is used below.
    rootView.getLocationInWindow(location)

    // For example, a top at 0, a height of 1080 and a cut-out of 40 give a visible bottom of 1040.
    val displayBottomEdge = location[1] + rootView.height - safeBottom

    // Continuing the example, an edge at 1080.4 gives 40.4, which rounds to 40 and stays within
    // 0..40. An edge above the visible bottom goes negative and becomes 0.
    val calculatedOffset = (edgeState.value - displayBottomEdge)
        .roundToInt()
        .coerceIn(0, safeBottom)

    offsetState.value = calculatedOffset
}
