/*
 * Draws a compact download counter: a large blue current count followed by a smaller grey
 * "/total", with a white download label centred underneath. The caller supplies the count, and
 * nothing here compares it with the total.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R

/**
 * With the default total, a count of 2 renders as "2/4".
 */
@Composable
fun DownloadRemoteCountView(
    count: Int,
    modifier: Modifier = Modifier,
    total: Int = 4
) {
    // The column fills the height it is given and pads the sides and top only, so the label can
    // sit right at the bottom edge.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(
                start = 12.dp,
                top = 15.dp,
                end = 12.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bottom alignment keeps the 14sp total on the same lower edge as the 24sp count instead
        // of centring it.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "$count",
                style = TextStyle(
                    color = Color(0xFF3887FF),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 20.sp
                )
            )
            // The slash is part of this text, so the count text holds only the number.
            Text(
                text = "/$total",
                style = TextStyle(
                    color = Color(0xFF777777),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 20.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The label text comes from the app's string resources, so it follows the device locale.
        Text(
            text = stringResource(R.string.download),
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp
            )
        )
    }
}
