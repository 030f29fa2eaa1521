/*
 * Draws one row of the in-progress download list inside DownloadBaseAnimatedItemView, which gets
 * the row as itemContent and onSwipeAction as its onClick. The row shows, left to right, an
 * optional selection radio, the thumbnail, the info column and a pause/continue control. The
 * single isEditMode flag shows the radio and hides the control, so the two never appear together.
 * DownloadClickContainer picks both the icon and the label from downloadingState. DOWNLOADING
 * gives the pause pair, and every other state gives the download/continue pair.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.downloading

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priterix.offline.domain.model.download.MilliSecond
import com.quarania.wvuicomponent.extension.clickableWithNoEffect

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadBaseAnimatedItemView
import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadThumbnailView
import kr.co.garmelix.pooqV2.presentation.download.component.DownloadRadioBox
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState

/**
 * The caller's modifier is applied only to the inner Row, not to the animated wrapper. onSelect
 * fires only in edit mode and onDownloadClick only outside it.
 */
@Composable
fun DownloadingItemView(
    downloadUiModel: DownloadUiModel,
    showButton: Boolean = false,
    modifier: Modifier = Modifier,
    isEditMode: Boolean = false,
    onSelect: () -> Unit = {},
    onDownloadClick: () -> Unit = {},

    onSwipeAction: () -> Unit = {},
) {
    // The Row's height(IntrinsicSize.Min) sizes it to its tallest child's minimum intrinsic
    // height. That gives a finite height for fillMaxHeight in the control's Spacer to resolve
    // against.
    DownloadBaseAnimatedItemView(
        itemContent = {
            Row(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .background(Color(0xFF1B1B1B))
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The radio is centred vertically, unlike the rest of the row, which is
                // top-aligned. Its trailing 12dp spacer appears only with it, so the thumbnail
                // stays flush with the padding outside edit mode.
                if (isEditMode) {
                    DownloadRadioBox(
                        checked = downloadUiModel.isChecked,
                        onSelectChange = onSelect,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // Both byte counts are fixed at zero through MilliSecond.create(0L), whatever
                // downloadUiModel holds. The model's percentDownload reaches only the info view
                // below.
                DownloadThumbnailView(
                    thumbnailUrl = downloadUiModel.thumbnailUrl,
                    downloadedBytes = MilliSecond.create(0L).value,
                    totalBytes = MilliSecond.create(0L).value,
                    modifier = Modifier,
                    false,
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the info column whatever width remains after the radio,
                // thumbnail, spacers and control. This keeps the control pinned to the right edge
                // and lets long names shrink instead of pushing it off.
                DowningItemInfoView(
                    contentName = downloadUiModel.contentName,
                    progress = downloadUiModel.percentDownload,
                    fileSize = downloadUiModel.totalSize,
                    quality = downloadUiModel.quality,
                    contentType = downloadUiModel.contentType,
                    modifier = Modifier.weight(1f),
                    downloadingState = downloadUiModel.downloadingState,
                )
                Spacer(modifier = Modifier.width(20.dp))
                if (!isEditMode) {
                    DownloadClickContainer(
                        downloadingState = downloadUiModel.downloadingState,
                        showButton = showButton,
                        onClick = onDownloadClick,
                        modifier = Modifier.align(Alignment.Top),
                    )
                }
            }
        },
        onClick = onSwipeAction,
    )
}

@Composable
private fun DownloadClickContainer(
    downloadingState: DownloadingState,
    showButton: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // widthIn(min = 45.dp) keeps at least 45dp reserved even when showButton is false. Toggling
    // the button then leaves the info column's width unchanged.
    Box(
        modifier =
            modifier
                .widthIn(min = 45.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only this branch is clickable. When showButton is false, onClick is never reachable from
        // this container.
        if (showButton) {
            Column(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .clickableWithNoEffect {
                            onClick.invoke()
                        },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // Example: a row whose state is DOWNLOADING shows ico_pause with download_pause. A
                // row in any other state shows ico_download with download_continue. The two
                // when-checks must stay in step or the icon and label will disagree.
                val imageRes =
                    if (downloadingState == DownloadingState.DOWNLOADING) {
                        R.drawable.ico_pause
                    } else {
                        R.drawable.ico_download
                    }
                // The 28dp top spacer and 8dp gap fix the icon and label offsets inside the
                // top-aligned column.
                Spacer(modifier = Modifier.height(28.dp))
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = "download",
                    modifier =
                        Modifier
                            .size(16.dp),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text =
                        stringResource(
                            id =
                                if (downloadingState == DownloadingState.DOWNLOADING) {
                                    R.string.download_pause
                                } else {
                                    R.string.download_continue
                                },
                        ),
                    style =
                        TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            lineHeight = 18.sp,
                        ),
                    overflow = TextOverflow.Clip,
                )
            }
        } else {
            // With no button, this spacer fills the Box to the row's height at its 45dp minimum
            // width.
            Spacer(modifier = Modifier.fillMaxHeight())
        }
    }
}
