/*
 * Draws parts of the audio-mode playback screen in Compose: a top bar with a back button, an
 * optional badge, a subtitle and a centered AudioModeBadge, plus a rating and broadcast block read
 * from a RatingInfo. The top bar measures its leading row and its centered box after layout and
 * keeps those widths in remembered state. The subtitle's start offset and maximum width are
 * derived from those widths. The rating block builds the separator and name texts only for names
 * that have text.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.view.common.cell.ArtworkBadgeView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo

@Composable
private fun BoxWithConstraintsScope.AudioModeTopBarContent(
    contentType: ContentType,
    subtitle: String?,
    showSubtitle: Boolean,
    callbacks: AudioModeCallbacks,
) {
    val density = LocalDensity.current
    val isQvod = contentType == ContentType.QVOD
    // Both widths start at 0.dp and are filled in by the onSizeChanged callbacks below. Until then
    // the subtitle bounds are computed as if the row and badge had no width.
    val rightWidthState = remember { mutableStateOf(0.dp) }
    val leftWidthState = remember { mutableStateOf(0.dp) }

    // The subtitle starts after the leading row and must end before the centered badge.
    val subtitleStartPadding = (readDpValue(leftWidthState) + 8f).dp
    // The centered box's left edge is at (maxWidth - badge width) / 2, and an 8 gap before it is
    // kept. Example: maxWidth 360, badge 80 and row 24 give a start of 32 and a max of (360 - 80)
    // / 2 - 8 - 32 = 100.
    val subtitleMaxWidth =
        ((maxWidth.value - readDp(rightWidthState)) / 2f - 8f) - subtitleStartPadding.value
    // Negative room is clamped to 0, which the check below treats as no space, so the subtitle is
    // skipped.
    val safeSubtitleMaxWidth = subtitleMaxWidth.coerceAtLeast(0f).dp

    Row(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .onSizeChanged { storeSizeAsDp(density, leftWidthState, it) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        ClipIconButton(
            modifier = Modifier.size(24.dp),
            icon = PainterStateList(painterResource(R.drawable.ico_player_arrow_back)),
            clickLogger = ClickLogger { hideSheet(callbacks) },
        )

        if (isQvod) {
            // The 8.dp gap before the badge is added only while the subtitle may be shown.
            if (showSubtitle) {
                Spacer(modifier = Modifier.width(8.dp))
            }
            ArtworkBadgeView("quickvod")
        }
    }

    if (subtitle != null && showSubtitle && safeSubtitleMaxWidth.value > 0f) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(x = subtitleStartPadding)
                .widthIn(max = safeSubtitleMaxWidth),
            overflow = TextOverflow.Ellipsis,
            text = subtitle,
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp,
            ),
            maxLines = 1,
        )
    }

    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .onSizeChanged { updateWidthState(density, rightWidthState, it) },
        contentAlignment = Alignment.TopStart,
    ) {
        AudioModeBadge(callbacks = callbacks)
    }
}

// Adds the entry only while enabled and fewer than three entries are collected.
private fun MutableList<Int>.addIfMissing(enabled: Boolean, iconResId: Int) {
    // Because of the cap, call order decides which icons remain: once three are in, later enabled
    // calls are dropped.
    if (enabled && size < 3) {
        add(iconResId)
    }
}

@Composable
private fun RatingInfo.AudioModeRatingBroadcastInfo() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = ratingLabel(ratingCode()),
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                lineHeight = 26.sp,
            ),
        )

        // The whole second row is skipped when both names are empty, leaving only the rating
        // label.
        if (channelName().isNotEmpty() || programName().isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (channelName().isNotEmpty()) {
                    Text(
                        text = channelName(),
                        modifier = if (programName().isNotEmpty()) {
                            // Only the channel is weighted, without fill, so the Row measures the
                            // program text first. The channel then takes the space that remains
                            // and ellipsizes, and the program name keeps its full width.
                            Modifier.weight(1f, fill = false)
                        } else {
                            Modifier
                        },
                        style = broadcastTextStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                // The dot with 4.dp gaps on each side appears only between two non-empty names.
                if (channelName().isNotEmpty() && programName().isNotEmpty()) {
                    Spacer(modifier = Modifier.width(4.dp))
                    DrawableResourceBox(
                        resId = R.drawable.circle_broadcast_inter_text,
                        modifier = Modifier.size(2.dp),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }

                if (programName().isNotEmpty()) {
                    Text(
                        text = programName(),
                        style = broadcastTextStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Shared by the channel and program texts so both names render alike.
 */
private val broadcastTextStyle = TextStyle(
    color = Color(0xFFFFFFFF),
    fontSize = 16.sp,
    fontWeight = FontWeight(400),
    lineHeight = 24.sp,
)
