/*
 * Lays out the info block for one item in the downloading list: a content-type badge, a title of
 * at most two lines, a progress row and a status line, stacked with fixed gaps. The caller passes
 * the current DownloadingState, which decides two things: whether the progress row shows a waiting
 * label instead of a percentage, and which status message appears under the bar. The private
 * DownloadingProgressContainer pairs that label with a bar that stretches to fill the row.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.downloading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priterix.offline.data.toolkit.formatFileSize
import com.priterix.offline.definition.Resolution
import com.quarania.wvbusiness.definition.ContentType

import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadContentBadge
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState

/**
 * The caller's modifier styles only the outer Column, and fillMaxWidth is always chained after it.
 * progress is expected as a percentage from 0 to 100, not a fraction.
 */
@Composable
fun DowningItemInfoView(
    contentName: String,
    progress: Float,
    fileSize: Long,
    quality: Resolution,
    contentType: ContentType,
    modifier: Modifier = Modifier,
    downloadingState: DownloadingState
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Badge
        DownloadContentBadge(contentType)

        Spacer(modifier = Modifier.height(6.dp))

        // Title
        Text(
            text = contentName,
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2

        )

        Spacer(modifier = Modifier.height(2.dp))

        // progress
        DownloadingProgressContainer(
            modifier = Modifier.fillMaxWidth(),
            progress = progress,
            isWaiting = downloadingState == DownloadingState.WAITING
        )

        Spacer(modifier = Modifier.height(2.dp))

        // The status line always starts with quality.name. The formatted fileSize is added only
        // for QUEUE, PAUSE and DOWNLOADING. WAITING, STOPPED, FAILURE and any state not listed
        // (the else branch) show no size.
        Text(
            text = when (downloadingState) {
                DownloadingState.WAITING -> "${quality.name} 화질 파일"
                // QUEUE and PAUSE produce the same text, so the user cannot tell these two states
                // apart from this line.
                DownloadingState.QUEUE -> "${quality.name} 화질 파일 다운로드 대기 (${formatFileSize(fileSize)})"
                DownloadingState.PAUSE -> "${quality.name} 화질 파일 다운로드 대기 (${formatFileSize(fileSize)})"
                DownloadingState.DOWNLOADING -> "${quality.name} 화질 파일 다운로드 중 (${formatFileSize(fileSize)})"
                DownloadingState.STOPPED -> "${quality.name} 화질 파일 다운로드 대기"
                DownloadingState.FAILURE -> "${quality.name} 화질 파일 다운로드 실패"
                else -> "${quality.name} 화질 파일 다운로드 대기"
            },
            style = TextStyle.Default.copy(
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                lineBreak = LineBreak.Paragraph.copy(
                    strategy = LineBreak.Strategy.HighQuality
                )

            ),
            softWrap = true
        )
    }
}

/**
 * When isWaiting is true, the label shows the waiting text, but the bar still draws the progress
 * value. Otherwise toInt truncates the number, so a progress of 42.9 shows "42%" while the bar
 * fills to 0.429.
 */
@Composable
private fun DownloadingProgressContainer(modifier: Modifier = Modifier, progress: Float, isWaiting: Boolean = false) {
    // The label keeps its natural width, and weight(1f) gives the bar all the width left after the
    // label and the 8dp gap.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (isWaiting) "대기중" else "${progress.toInt()}%",
            style = TextStyle(
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            )
        )
        // progress is a percentage (0..100)
        LinearProgressIndicator(
            progress = progress / 100,
            modifier = Modifier.weight(1f),
            color = Color(0xFF1351F9),
            trackColor = Color(0xFF404042)
        )
    }
}
