/*
 * Provides helpers for the short-form screen: a circular tap target with a retry icon, caption
 * truncation and a clock-style time formatter. truncateTextToFit searches prefix lengths and calls
 * doesTextFitWithoutOverflow for each. That check measures the same string that
 * buildTruncatedAnnotatedText builds for display, so the measured layout and the shown text match.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R

private val circleBackgroundColor = Color(0x4DFFFFFF)

private val ShortFormHeightDp = 300.dp

private val retryIconSize = 32.dp

@Composable
private fun ShortFormRetryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the outer circle takes clicks, and the icon is centered inside it.
    Box(
        modifier = modifier
            .size(ShortFormHeightDp)
            .background(color = circleBackgroundColor, shape = CircleShape)
            .clickableWithNoEffect { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ico_reroad),
            contentDescription = stringResource(R.string.str_retry),
            modifier = Modifier.size(retryIconSize),
        )
    }
}

/**
 * Binary-searches the longest prefix of [mainText] that, followed by "..." and [tags],
 * still fits into [maxPx] within two lines.
 */
private fun truncateTextToFit(
    mainText: String,
    tags: String,
    style: TextStyle,
    maxPx: Int,
    textMeasurer: TextMeasurer,
): AnnotatedString {
    var high = mainText.length
    var low = 0
    while (low < high) {
        // mid rounds up, so with low < high it is always above low and each pass shrinks the
        // range. For low = 0 and high = 1, mid = 1, and either low or high moves. The loop keeps
        // the largest keep that passed, or 0 if none did.
        val mid = (low + high + 1) / 2
        if (doesTextFitWithoutOverflow(textMeasurer, style, maxPx, mainText, tags, mid)) {
            low = mid
        } else {
            high = mid - 1
        }
    }
    // If even the ellipsis and tags overflow, keep is 0 and the result holds only "..." plus the
    // tags.
    return buildTruncatedAnnotatedText(mainText, tags, low)
}

/** Keeps the first [keep] characters of [mainText], appends "..." and the dimmed [tags]. */
private fun buildTruncatedAnnotatedText(
    mainText: String,
    tags: String,
    keep: Int
): AnnotatedString {
    return buildAnnotatedString {
        // trimEnd keeps a cut at a word boundary from leaving a space before the ellipsis.
        append(insertZeroWidthSpaces(mainText.take(keep).trimEnd()))
        append("...")
        withStyle(SpanStyle(color = Color.White.copy(alpha = 0.7f))) {
            append(tags)
        }
    }
}

/** Whether the truncated text laid out in at most two lines stays within [maxPx]. */
private fun doesTextFitWithoutOverflow(
    textMeasurer: TextMeasurer,
    style: TextStyle,
    maxPx: Int,
    mainText: String,
    tags: String,
    keep: Int
): Boolean {
    // With Clip and maxLines = 2, a third line or extra width sets hasVisualOverflow.
    return !textMeasurer.measure(
        text = buildTruncatedAnnotatedText(mainText, tags, keep),
        style = style,
        overflow = TextOverflow.Clip,
        maxLines = 2,
        constraints = Constraints(maxWidth = maxPx),
    ).hasVisualOverflow
}

private fun formatTimeMillis(ms: Long): String {
    // Negative input shows as 00:00. For example, 3,725,000 ms is 3725 s and shows as 01:02:05,
    // while 125,000 ms shows as 02:05.
    val totalSeconds = (ms / 1000L).coerceAtLeast(0L)
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    // Hours do not wrap, so 100 hours or more prints three or more digits.
    val hours = totalSeconds / 3600
    return if (hours > 0) {
        "%02d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%02d:%02d".format(minutes, seconds)
    }
}
