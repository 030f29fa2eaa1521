/*
 * Draws one remote download row inside DownloadBaseAnimatedItemView, which receives onActionClick
 * as its onClick. When isSelectable is true, a radio box bound to downloadUiModel.isChecked comes
 * first and reports taps through onSelect. The info view takes the leftover width, and a count
 * view follows it at the end.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.remote

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kr.co.garmelix.pooqV2.presentation.download.component.DownloadRadioBox
import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadBaseAnimatedItemView
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

@Composable
fun DownloadRemoteItemView(
    downloadUiModel: DownloadUiModel,
    modifier: Modifier = Modifier,
    isSelectable: Boolean = false,
    onSelect: () -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    // The row is passed in as itemContent, so the caller's modifier styles the row and not the
    // animated wrapper.
    DownloadBaseAnimatedItemView(
        itemContent = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(Color(0xFF1B1B1B))
                    .padding(horizontal = 12.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spacer is added only with the radio box, so rows that can't be selected
                // start right at the 12dp padding.
                if(isSelectable) {
                    DownloadRadioBox(
                        checked = downloadUiModel.isChecked,
                        onSelectChange = onSelect,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    Spacer(Modifier.width(16.dp))
                }

                // weight(1f) gives this view all width left after the radio box and count view,
                // which keeps the count at the trailing edge.
                DownloadRemoteItemInfoView(
                    contentType = downloadUiModel.contentType,
                    contentName = downloadUiModel.contentName,
                    downloadedDate = downloadUiModel.downloadedDate,
                    expiredDate = downloadUiModel.expiredDate,
                    modifier = Modifier.weight(1f)
                )
                // The count is always the constant 1, not a value read from downloadUiModel.
                DownloadRemoteCountView(
                    count = 1,
                )
            }
        },
        onClick = onActionClick
    )
}
