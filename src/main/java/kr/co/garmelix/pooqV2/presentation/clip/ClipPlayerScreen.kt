/*
 * Collects helpers for a clip player screen: analytics events for play, pause and completed
 * viewing, a gesture-seek overlay, a picture-in-picture gate and a recursive SurfaceView resize.
 * Each log function builds a metadata map from the content type and model, then reads fixed keys
 * out of it into the matching AmplitudeLogToolkit call, so the key strings here must match the
 * ones the map is built with. The overlay asks a MediaController for thumbnail paths and shows the
 * offset between two positions. canEnterPip checks player, cast and navigation state before it
 * changes anything. resizeSurfaceViews walks a view tree and resets each SurfaceView's layout and
 * surface size.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.app.Activity
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.signature.ObjectKey
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.manager.AmplitudeLogToolkit
import java.util.concurrent.TimeUnit
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.DetailNavigationViewModel
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager
import kr.co.garmelix.pooqV2.presentation.playback.utils.PipActivityTracker

/**
 * Builds the map without a watch duration, and passes the same keys in the same argument order as
 * logContentPlay.
 */
private fun logPauseClick(type: ContentType, model: VodContentModel) {
    val map = buildMetadataMap(type, model)
    AmplitudeLogToolkit.clickPauseButton(
        map.getStringValue("content_id"),
        map.getStringValue("program_id"),
        map.getStringValue("title"),
        map.getStringValue("episode_number"),
        map.getStringValue("media_type"),
        map.getBooleanFromMap("is_purchase_required"),
        map.getBooleanFromMap("is_original"),
        map.getStringValue("cp_name"),
        map.getStringValue("cp_id"),
        map.getStringValue("channel_name"),
        map.getStringValue("channel_id"),
        map.getStringValue("section"),
        map.filterStringList("sub_genre")
    )
}

/**
 * The argument order differs from the play and pause events, with sub_genre fourth and
 * watch_duration near the end, so it cannot be copied from them.
 */
private fun logContentWatchComplete(type: ContentType, model: VodContentModel, durationMs: Long) {
    // The duration goes in as whole seconds; TimeUnit truncates toward zero, so 90_900 ms becomes
    // 90, and a negative input ends at 0, as -1_500 ms gives -1, then coerced to 0.
    val map = buildMetadataMap(
        type,
        model,
        TimeUnit.MILLISECONDS.toSeconds(durationMs).coerceAtLeast(0L).toInt()
    )
    AmplitudeLogToolkit.completeContentWatch(
        map.getStringValue("content_id"),
        map.getStringValue("program_id"),
        map.getStringValue("title"),
        map.filterStringList("sub_genre"),
        map.getBooleanFromMap("is_purchase_required"),
        map.getBooleanFromMap("is_original"),
        map.getStringValue("cp_name"),
        map.getStringValue("cp_id"),
        map.getStringValue("channel_name"),
        map.getStringValue("channel_id"),
        map.getStringValue("media_type"),
        map.getStringValue("episode_number"),
        map.getIntegerFromMap("watch_duration"),
        map.getStringValue("section")
    )
}

/**
 * Draws the seek preview: a label with the signed time offset and, when the controller has a
 * thumbnail for the target position, a framed image below it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun GestureSeekPreviewOverlay(
    modifier: Modifier = Modifier,
    controller: MediaController,
    anchorPositionMs: Long,
    targetPositionMs: Long,
    cacheKey: String?
) {
    // Glide cache signature; without a key the time of the first composition is used
    val signature = remember { cacheKey ?: System.currentTimeMillis().toString() }
    // Looked up on every recomposition, so the thumbnail follows the target as it changes; a null
    // path drops the image and leaves only the label.
    val thumbnailPath = controller.getThumbnailFilePath(targetPositionMs)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The offset is target minus anchor in milliseconds as a Float, so anchor 60_000 and
            // target 75_000 pass 15000f, and seeking backwards gives a negative value.
            Text(
                text = formatSignedTime(targetPositionMs.toFloat() - anchorPositionMs),
                style = TextStyle(
                    fontSize = 24.sp,
                    lineHeight = 38.sp,
                    fontWeight = FontWeight(500),
                    color = Color.White
                )
            )
            if (thumbnailPath != null) {
                // The white background plus 2 dp padding forms a frame; the inner corner radius of
                // 8 dp is the outer 10 dp less that padding, so the curves line up.
                Box(
                    modifier = Modifier
                        .width(180.dp)
                        .height(102.dp)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .padding(2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The remembered signature keys the Glide cache, so a different signature
                    // makes Glide load the same file path afresh instead of reusing its cached
                    // image.
                    GlideImage(
                        model = thumbnailPath,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.Black),
                        requestBuilderTransform = { it.signature(ObjectKey(signature)) }
                    )
                }
            }
        }
    }
}

/**
 * Sends the play event with the same keys and order as the pause event.
 */
private fun logContentPlay(type: ContentType, model: VodContentModel) {
    val map = buildMetadataMap(type, model)
    AmplitudeLogToolkit.playContentWatch(
        map.getStringValue("content_id"),
        map.getStringValue("program_id"),
        map.getStringValue("title"),
        map.getStringValue("episode_number"),
        map.getStringValue("media_type"),
        map.getBooleanFromMap("is_purchase_required"),
        map.getBooleanFromMap("is_original"),
        map.getStringValue("cp_name"),
        map.getStringValue("cp_id"),
        map.getStringValue("channel_name"),
        map.getStringValue("channel_id"),
        map.getStringValue("section"),
        map.filterStringList("sub_genre")
    )
}

// Hides the controller and enters picture-in-picture when every condition allows it
fun canEnterPip(
    activity: Activity,
    playerViewModel: ClipPlayerViewModel,
    detailNavigationViewModel: DetailNavigationViewModel,
    mediaController: MediaController
): Boolean {
    // The checks run in order and stop at the first failure, so nothing changes unless all pass; a
    // null pipRequest value counts as no request.
    if (!PipActivityTracker.isInPipEnabled()) return false
    if (playerViewModel.isPipBlocked(mediaController)) return false
    if (CastManager.getInstance().isConnected) return false
    if (detailNavigationViewModel.pipRequest.value != true) return false

    // The controller is hidden before the switch is attempted and stays hidden even if
    // enterPipMode returns false.
    playerViewModel.updateControllerShowing(false)
    return detailNavigationViewModel.enterPipMode(activity)
}

/**
 * Visits every descendant depth-first; each SurfaceView found, however deeply nested, is set to
 * fill its parent and gets its surface holder resized.
 */
private fun ViewGroup.resizeSurfaceViews(width: Int, height: Int) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is SurfaceView) {
            // Existing params are edited in place and keep their subclass type; only a view with
            // none gets new plain ViewGroup.LayoutParams.
            var layoutParams = child.layoutParams
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // Assigning the params back, even the same object, makes the view take up the changed
            // width and height.
            child.layoutParams = layoutParams
            // setSizeFromLayout right after setFixedSize returns the surface buffer to the view's
            // laid-out size; requestLayout then applies the new params.
            child.holder.setFixedSize(width, height)
            child.holder.setSizeFromLayout()
            child.requestLayout()
        }
        // A SurfaceView is not a ViewGroup, so the recursion only enters containers.
        if (child is ViewGroup) {
            child.resizeSurfaceViews(width, height)
        }
    }
}
