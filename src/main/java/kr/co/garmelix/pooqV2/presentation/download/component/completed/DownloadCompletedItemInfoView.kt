/*
 * Shows the text details of a finished download, stacked top to bottom and aligned to the left: a
 * content-type badge, the content name, the status text, then a row with the quality and the file
 * size. The composable holds no state, so the caller supplies every value shown. All text shares
 * one grey colour, weight and 20sp line height. Only the name uses 12sp; the other lines use 10sp.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.completed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priterix.offline.data.toolkit.formatFileSize
import com.priterix.offline.definition.Resolution
import com.quarania.wvbusiness.definition.ContentType

import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadContentBadge
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadStatus

/**
 * The caller's modifier is applied only to the outer column, with fillMaxWidth added after it.
 */
@Composable
fun DownloadCompletedItemInfoView(
    contentType: ContentType,
    contentName: String,
    fileStatus: DownloadStatus,
    quality: Resolution,
    fileSize: Long,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DownloadContentBadge(contentType)
        
        // This 6dp gap is the only explicit spacing in the column; the lines of text below are
        // spaced only by their 20sp line height.
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = contentName,
            style = TextStyle(
                color = Color(0xFFA5A5A5),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        )

        // The status is shown through its description property, not through its name.
        Text(
            text = fileStatus.description,
            style = TextStyle(
                color = Color(0xFFA5A5A5),
                fontSize = 10.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The resolution's name property is shown as it is, with no separate display label.
            Text(
                text = quality.name,
                style = TextStyle(
                    color = Color(0xFFA5A5A5),
                    fontSize = 10.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp,
                )
            )
            // The formatted size is wrapped in parentheses and placed 4dp after the quality text.
            Text(
                text = "(${formatFileSize(fileSize)})",
                style = TextStyle(
                    color = Color(0xFFA5A5A5),
                    fontSize = 10.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp,
                )
            )
        }

    }
}
