/*
 * Draws a clickable one-line filter label in white 12sp text, followed by a small down-arrow icon.
 * Tapping anywhere on the row calls onClickFilter, and a long title shrinks and ends in an
 * ellipsis so the arrow stays visible.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect

@Composable
fun FilterItem(
    modifier: Modifier = Modifier,
    title: String,
    onClickFilter: () -> Unit
) {
    val textStyle = TextStyle(
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        lineHeight = 18.sp,
    )

    // The caller's modifier comes first in the chain, so its size and padding apply to the whole
    // row, arrow included.
    Row(
        modifier = modifier
            .clickableWithNoEffect {
                onClickFilter()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight with fill = false lets the title take only its own width, up to what is left
        // after the spacer and icon, so a long title is cut off rather than pushing the arrow out
        // of the row.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = title,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = textStyle
        )

        Spacer(modifier = Modifier.width(2.dp))

        Image(
            painter = painterResource(R.drawable.ico_arrow_down_white_ver2),
            contentDescription = "image_icon_arrow_down",
            modifier = Modifier
                .size(12.dp)
        )
    }
}
