/*
 * Draws one row of the completed-downloads list by passing a Row to DownloadBaseAnimatedItemView
 * as itemContent, with onActionClick handed over as that wrapper's own onClick. All shown data
 * comes from a single DownloadUiModel, which feeds the thumbnail and the info view. isSelectMode
 * swaps the row's controls: a leading radio box bound to isChecked appears only in select mode,
 * and a trailing menu icon appears only outside it, so the two are never shown together.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.completed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.download.component.DownloadRadioBox
import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadBaseAnimatedItemView
import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadThumbnailView
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

/**
 * The caller's modifier is applied to the inner Row rather than the animated wrapper, ahead of the
 * row's fixed background, click handling and padding.
 */
@Composable
fun DownloadCompletedItemView(
    downloadUiModel: DownloadUiModel,
    modifier: Modifier = Modifier,
    isSelectMode: Boolean = false,
    onClick: () -> Unit = {},
    onOptionClick: () -> Unit = {},
    onSelect: () -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    DownloadBaseAnimatedItemView(
        itemContent = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(Color(0xFF1B1B1B))
                    .clickableWithNoEffect { onClick() }
                    .padding(
                        start = 12.dp,
                        top = 12.dp,
                        end = 10.dp,
                        bottom = 12.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The radio box reports through onSelect, while taps elsewhere on the row still
                // reach onClick through the Row's clickable, even in select mode.
                if (isSelectMode) {
                    DownloadRadioBox(
                        checked = downloadUiModel.isChecked,
                        onSelectChange = onSelect,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }

                // The thumbnail's progress inputs are filled with the unwrapped playback position
                // and playback duration values.
                DownloadThumbnailView(
                    thumbnailUrl = downloadUiModel.thumbnailUrl,
                    downloadedBytes = downloadUiModel.playCurrentPosition.value,
                    totalBytes = downloadUiModel.playDuration.value,
                )

                Spacer(modifier = Modifier.width(12.dp))

                // A weight of 1f lets the info view take all width left over by the fixed-size
                // items, which pushes the menu icon to the row's end.
                DownloadCompletedItemInfoView(
                    contentType = downloadUiModel.contentType,
                    contentName = downloadUiModel.contentName,
                    fileStatus = downloadUiModel.status,
                    quality = downloadUiModel.quality,
                    fileSize = downloadUiModel.totalSize,
                    modifier = Modifier.weight(1f),
                )

                // The icon is centered on its own, while the Row aligns its other children to the
                // top.
                if (isSelectMode.not()) {
                    Image(
                        painter = painterResource(R.drawable.ic_menu),
                        contentDescription = "option",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickableWithNoEffect { onOptionClick() },
                    )
                }
            }
        },
        onClick = onActionClick,
    )
}
