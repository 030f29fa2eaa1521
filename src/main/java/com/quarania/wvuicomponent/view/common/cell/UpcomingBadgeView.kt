/*
 * Draws a small badge: a translucent dark box with rounded corners, holding one padded row with
 * the upcoming-tag string in bold 10sp text. The caller's modifier is chained before the
 * background, so any size or padding it sets decides the area that gets painted.
 */
package com.quarania.wvuicomponent.view.common.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors

@Composable
fun UpcomingBadgeView(modifier: Modifier = Modifier) {
    // If the caller gives the box more room than the row needs, contentAlignment BottomEnd pins
    // the row to the bottom-end corner.
    Box(
        modifier = modifier.background(
            color = WDSColors.bk_trans_80,
            shape = RoundedCornerShape(4.dp)
        ),
        contentAlignment = Alignment.BottomEnd
    ) {
        // Padding comes before wrapContentSize, so the row measures the text plus 4dp on each
        // side; for example, text 20dp wide gives a 28dp row.
        Row(
            modifier = Modifier
                .padding(4.dp)
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 12sp lineHeight with a 10sp fontSize leaves 2sp of extra line space, and
            // FontWeight(700) is the bold weight.
            Text(
                text = stringResource(id = R.string.tag_upcoming),
                style = TextStyle(
                    color = WDSExColors.color_ff52e37d,
                    fontSize = 10.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 12.sp
                ),
            )
        }
    }
}
