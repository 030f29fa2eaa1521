/*
 * Private helpers for the short-form screen's composables. One shows a thumbnail whose image url
 * is derived from the measured box width and loaded with Glide. Another draws a circular overlay
 * badge that shows an icon only when its state holds one. Small readers and writers wrap Compose
 * state holders. The description layout callback stores the width it was measured at and shows
 * either the full text or a truncated one, so the text is rebuilt only on first layout or after a
 * width change.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

// Content of the ShortFormThumbnail box: the image url depends on the measured width.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BoxWithConstraintsScope.shortFormThumbnailContent(url: String) {
    // maxWidth.value is the box's maximum width in dp as a Float; when the returned url is null no
    // image is composed and the box stays empty.
    val imageUrl = rememberCellImageUrl(url, maxWidth.value)
    imageUrl?.let {
        GlideImage(
            model = it,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

// Round badge shown inside the ShortFormOverlay animated visibility.
@Composable
private fun AnimatedVisibilityScope.overlayIconBadge(iconState: MutableState<Int?>) {
    Box(
        modifier = Modifier
            .size(OverlayButtonSize)
            .background(OverlayButtonColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A null icon id leaves only the colored circle, with no image inside.
        readIntegerState(iconState)?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(OverlayIconSize),
            )
        }
    }
}

/**
 * Yields null when no share target is set; otherwise the target maps the playback position in
 * milliseconds to a Uri.
 */
private fun resolveImageUri(
    shareTarget: MutableState<ShareTarget?>,
    positionMs: Long,
): Uri? = readShareTarget(shareTarget)?.uriAt(positionMs)

private fun enableStateFlag(state: MutableState<Boolean>) {
    writeStateFlag(state, true)
}

private fun readBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBooleanState(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun clearOverlayFlag(state: MutableState<Boolean>) {
    writeOverlayFlag(state, false)
}

private fun setOverlayFlag(state: MutableState<Boolean>) {
    writeOverlayFlag(state, true)
}

private fun readLongValue(state: MutableLongState): Long {
    return state.longValue
}

private fun writeLongValue(state: MutableLongState, l1: Long) {
    state.longValue = l1
}

// Rebuilds the displayed text only when it is missing or the available width changed.
private fun onDescriptionTextLayout(
    fullText: String,
    text: String,
    suffix: String,
    style: TextStyle,
    measurer: TextMeasurer,
    displayTextState: MutableState<AnnotatedString?>,
    measuredWidthState: MutableIntState,
    result: TextLayoutResult,
) {
    // Width limit in pixels that the text was laid out against.
    val maxWidth = result.layoutInput.constraints.maxWidth
    // Example: first layout at 300 px stores 300 and builds the text; another pass at 300 changes
    // nothing; a pass at 500 rebuilds it.
    if (readAnnotatedString(displayTextState) == null || readInt(measuredWidthState) != maxWidth) {
        writeInt(measuredWidthState, maxWidth)
        writeAnnotatedString(
            displayTextState,
            if (!result.hasVisualOverflow) {
                AnnotatedString(fullText)
            } else {
                truncateTextToFit(text, suffix, style, maxWidth, measurer)
            },
        )
    }
}

/**
 * Shared writer behind setOverlayFlag and clearOverlayFlag.
 */
private fun writeOverlayFlag(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}
