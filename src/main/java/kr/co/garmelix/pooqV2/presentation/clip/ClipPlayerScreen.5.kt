/*
 * Builds pieces of a clip player screen: seek arrow icons, a canvas-drawn progress track with
 * yellow markers, and a thumbnail overlay whose visibility follows the view model's playback state
 * and the controller's selected quality. The thumbnail overlay reads two flows from
 * ClipPlayerViewModel. It keeps a single remembered visibility flag, which it shares with
 * ThumbnailContent. The progress track is drawn in one pass: the background, then the played
 * portion, then the markers. buildMediaMetadata turns a VodContentModel into a media3
 * MediaMetadata, and several small wrappers forward to logging calls or read and write Compose
 * state holders.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaMetadata
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.content.PosterImageModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.buildSubtitle

// ─── Seek overlay sub-composables ────────────────────────────────────────────

/** << / >> 시크 화살표 아이콘. 각 값으로 아이콘의 크기와 투명도를 정한다. */
@Composable
private fun SeekArrowIcons(isBackward: Boolean, scales: List<Number>) {
    // Each entry in scales becomes one arrow icon, so the list length sets the number of arrows.
    Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
        scales.forEach { p ->
            val progress = p.toFloat()
            // One progress value sets both size and opacity; for example, 0.5 gives a half-size,
            // half-transparent arrow. A value of 0 is drawn with alpha 0 at the floor scale of
            // 0.001.
            Image(
                painter = painterResource(
                    if (isBackward) R.drawable.ico_10_arrow_back
                    else R.drawable.ico_10_arrow_forward
                ),
                contentDescription = null,
                modifier = Modifier.size(12.dp).scale(progress.coerceAtLeast(0.001f)),
                alpha = progress
            )
        }
    }
}


// ─── 커스텀 SeekBar ────────────────────────────

/**
 * 재생 바 (시크바).
 * 마커를 노란 사각형으로 표시한다.
 */
@Composable
private fun ClipProgressTrack(
    modifier: Modifier,
    total: Float,
    position: Float,
    marks: List<Number>,
    playedColor: Color
) {
    // All drawing is handed to drawProgressTrack, with this Canvas's DrawScope as the target.
    Canvas(modifier) {
        drawProgressTrack(total, position, playedColor, marks, this)
    }
}

// ─── Thumbnail 영역 ────────────────────────

fun showClipContent(type: ContentType, model: VodContentModel) {
    // Only forwards its arguments to logPauseClick.
    logPauseClick(type, model)
}

/**
 * Overlays the thumbnail and fades it out according to playback state, with selected quality
 * deciding whether it may hide.
 */
@Composable
private fun ThumbnailView(
    modifier: Modifier,
    isEnabled: Boolean,
    type: DomainType,
    model: PosterImageModel,
    viewModel: ClipPlayerViewModel,
    controller: MediaController,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit
) {
    val inPictureInPicture = viewModel.getInPictureInPicture().collectAsStateWithLifecycle()
    // The comparison ignores case, so "100P" also counts as max quality.
    val isMaxQuality = controller.selectedQuality.lowercase() == "100p"
    val playbackState = viewModel.getPlaybackStateFlow().collectAsStateWithLifecycle()

    // The flag survives recomposition and starts visible, so the thumbnail shows before any
    // playback state arrives.
    val visible = remember { mutableStateOf(true) }
    when {
        // In playback state 1 the overlay hides unless quality is "100p", and becomes visible
        // again if quality switches to "100p".
        playbackState.value == 1 -> {
            if (visible.value) {
                if (!isMaxQuality) visible.value = false
            } else if (isMaxQuality) {
                visible.value = true
            }
        }
        // Playback state 7 brings the overlay back; every other state leaves the flag unchanged.
        playbackState.value == 7 -> {
            if (!visible.value) visible.value = true
        }
    }

    // Appearing is instant, while hiding waits 500 ms and then fades for 1000 ms, so the overlay
    // is fully gone 1500 ms after the flag turns false.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible.value,
        enter = EnterTransition.None,
        exit = fadeOut(
            animationSpec = tween(durationMillis = 1000, delayMillis = 500, easing = FastOutSlowInEasing)
        )
    ) {
        // The same MutableState is passed down, so changes made inside ThumbnailContent drive this
        // AnimatedVisibility.
        ThumbnailContent(
            type = type,
            model = model,
            isMaxQuality = isMaxQuality,
            viewModel = viewModel,
            isEnabled = isEnabled,
            playbackState = playbackState,
            onSecondAction = onSecondAction,
            inPictureInPictureState = inPictureInPicture,
            onFirstAction = onFirstAction,
            controller = controller,
            visibleState = visible,
            scope = this
        )
    }
}

/**
 * Only forwards its arguments to logContentPlay.
 */
fun displayVodContent(type: ContentType, model: VodContentModel) {
    logContentPlay(type, model)
}

private fun isStateTrue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Clears the pending seek target by writing null through setF7State.
 */
private fun resetSeekState(state: MutableState<SeekTarget?>) {
    setF7State(state, null)
}

/**
 * Only forwards the type, model and position to logContentWatchComplete.
 */
fun playClipContentAt(type: ContentType, model: VodContentModel, position: Long) {
    logContentWatchComplete(type, model, position)
}

private fun setBooleanState4(state: MutableState<Boolean>, v: Boolean) { state.value = v }

private fun readIntState(state: MutableIntState): Int {
    return state.intValue
}

private fun setIntState2(state: MutableIntState, v: Int) {
    state.intValue = v
}

/**
 * Hides the controller first, then passes the negated return value of seekToPrevious to
 * setGuideTime with true.
 */
private fun seekToPreviousClip(viewModel: ClipPlayerViewModel, controller: MediaController) {
    viewModel.updateControllerShowing(false)
    viewModel.setGuideTime(-controller.seekToPrevious(), true)
}

private fun readFloatState(state: MutableFloatState): Float {
    return state.floatValue
}

private fun readProgressFloat(state: MutableFloatState): Float {
    return state.floatValue
}

private fun drawProgressTrack(
    total: Float,
    position: Float,
    playedColor: Color,
    marks: List<Number>,
    drawScope: DrawScope
) {
    // The track is 4dp tall and vertically centered in the canvas.
    val trackH = drawScope.run { 4.dp.toPx() }
    val trackY = (drawScope.size.height - trackH) / 2f
    val markW = drawScope.run { 2.dp.toPx() }
    val markMinGap = drawScope.run { 10.dp.toPx() }
    // A total of zero or less yields no progress instead of dividing by zero; for example,
    // position 15000 of total 60000 on a 400px width gives progress 0.25 and playedX 100.
    val progress = if (total > 0f) (position / total).coerceIn(0f, 1f) else 0f
    val playedX = progress * drawScope.size.width

    // 배경 트랙
    drawScope.drawRect(
        color = WDSColors.wh_trans_20,
        topLeft = Offset(0f, trackY),
        size = Size(drawScope.size.width, trackH)
    )
    // 재생 진행 트랙
    if (playedX > 0f) {
        // Skipped when nothing has played yet, so no zero-width rect is drawn.
        drawScope.drawRect(
            color = playedColor,
            topLeft = Offset(0f, trackY),
            size = Size(playedX, trackH)
        )
    }
    // 마커 (재생 위치와 가까운 마커는 그리지 않는다)
    if (total > 0f) {
        marks.forEach { mark ->
            val markX = ((mark.toInt() * 1000f / total).coerceIn(0f, 1f)) * drawScope.size.width
            // Markers within 10dp of the playhead are left out so they do not overlap it.
            if (Math.abs(markX - playedX) > markMinGap) {
                // Each marker is centered on markX, so a marker at either end overhangs the track
                // by 1dp.
                drawScope.drawRect(
                    color = WDSColors.yellow,
                    topLeft = Offset(markX - markW / 2f, trackY),
                    size = Size(markW, trackH)
                )
            }
        }
    }
}

private fun hideController2(viewModel: ClipPlayerViewModel) {
    viewModel.updateControllerShowing(false)
}

private fun setFloatState(state: MutableFloatState, v: Float) {
    state.floatValue = v
}

private fun readStateFlag(state: State<Boolean>): Boolean {
    return state.value
}

// ─── MediaMetadata ────────────────────────────────────────────────────────────

private fun buildMediaMetadata(
    model: VodContentModel,
    type: DomainType,
    hasPrev: Boolean,
    hasNext: Boolean
): MediaMetadata {
    // A null episode title becomes an empty title rather than being left unset.
    val title = model.episodeTitle.orEmpty()
    val subtitle = buildSubtitle(model)
    // Artwork comes only from a non-blank foreground image, resolved through WDSImagePathBuilder
    // for the given domain type; otherwise the URL is empty.
    val posterUrl = model.posterImageModel?.foregroundImage
        ?.takeIf { it.isNotBlank() }
        ?.let { path ->
            WDSImagePathBuilder()
                .domainType(type)
                .imageUrl(path)
                .buildImagePath(true)
        }.orEmpty()

    // Previous and next availability travel in the extras under the keys "hasPrev" and "hasNext".
    val bundle = Bundle().apply {
        putBoolean("hasPrev", hasPrev)
        putBoolean("hasNext", hasNext)
    }

    val builder = MediaMetadata.Builder()
        .setMediaType(MediaMetadata.MEDIA_TYPE_VIDEO)
        .setTitle(title)
        .setDisplayTitle(title)

    // A non-blank subtitle fills both the subtitle and artist fields; a blank one leaves both
    // unset.
    if (subtitle.isNotBlank()) {
        builder.setSubtitle(subtitle)
        builder.setArtist(subtitle)
    }
    // The artwork URI is set only when a poster URL was built.
    if (posterUrl.isNotBlank()) {
        builder.setArtworkUri(Uri.parse(posterUrl))
    }

    return builder
        .setExtras(bundle)
        .build()
}
