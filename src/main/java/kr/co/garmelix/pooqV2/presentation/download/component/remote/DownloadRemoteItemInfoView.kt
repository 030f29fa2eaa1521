/*
 * Lays out four left-aligned rows in one column: the content-type badge, then the name, download
 * date and expiry date as given, with no formatting here. All three texts share the grey colour
 * and a 20sp line height. The name is 12sp and the dates are 10sp.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

import com.quarania.wvbusiness.definition.ContentType

import kr.co.garmelix.pooqV2.presentation.download.component.common.DownloadContentBadge

/**
 * Shows a remote item's badge, title, download date and expiry date, stacked top to bottom, in the
 * same text styles as the completed row's info.
 */
@Composable
fun DownloadRemoteItemInfoView(
    contentType: ContentType,
    contentName: String,
    downloadedDate: String,
    expiredDate: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is kept, and fillMaxWidth is added after it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DownloadContentBadge(contentType)

        // This 6dp gap between the badge and the name is the only one in the column, so the three
        // texts sit directly under one another.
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

        // With a 20sp line height, each date line takes 20sp even at 10sp text, and that gives the
        // spacing between rows.
        Text(
            text = downloadedDate,
            style = TextStyle(
                color = Color(0xFFA5A5A5),
                fontSize = 10.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        )

        Text(
            text = expiredDate,
            style = TextStyle(
                color = Color(0xFFA5A5A5),
                fontSize = 10.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        )
    }
}
