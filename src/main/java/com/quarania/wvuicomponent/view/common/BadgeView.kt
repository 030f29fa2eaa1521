/*
 * Two small Compose badges. AdBadge shows the ad string in translucent white on a translucent
 * black rounded box. BetaBadge shows the beta string in black on a solid rounded chip, set in the
 * QuaraniaPado font. In both, the caller's modifier comes first in the chain and the badge's own
 * background and padding follow, so padding added by the caller sits outside the coloured area, as
 * the previews show.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.resource.font.QuaraniaPado

@Composable
fun AdBadge(modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the 4dp horizontal and 2dp vertical inset
    // lies inside the shaded box. Center alignment keeps the text centred if the caller makes the
    // box larger.
    Box(
        modifier = modifier
            .background(
                color = Color.Black.copy(alpha = 0.4f),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        // With font padding turned off and a fixed 14sp line height, the text height comes from
        // the line height rather than from font metrics.
        Text(
            text = stringResource(R.string.common_ad),
            style = TextStyle(
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF1B1B1B)
@Composable
private fun AdBadgePreview() {
    AdBadge(modifier = androidx.compose.ui.Modifier.padding(16.dp))
}

@Composable
fun BetaBadge(modifier: Modifier = Modifier) {
    // Clip comes before background so the fill gets rounded corners. Padding comes after
    // background so the 3dp inset stays inside the chip. maxLines keeps it to one line.
    Text(
        modifier = modifier
            .clip(shape = RoundedCornerShape(4.dp))
            .background(color = Color(0xFF52FFD7))
            .padding(3.dp),
        text = stringResource(R.string.common_beta),
        color = Color.Black,
        maxLines = 1,
        style = TextStyle(
            fontFamily = QuaraniaPado,
            fontSize = 10.sp,
            lineHeight = 10.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1B1B1B)
@Composable
private fun BetaBadgePreview() {
    BetaBadge(modifier = androidx.compose.ui.Modifier.padding(16.dp))
}
