/*
 * Shows a label and a numeric count side by side on one background, centred horizontally and
 * vertically, with a preview that supplies only the count.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * Only count has no default; colour and font size can be set separately for the label and the
 * count.
 */
@Composable
fun TotalCountView(
    modifier: Modifier = Modifier,
    backgroundColor: Color = WDSColors.gray_800,
    label: String = "검색결과",
    labelFontSize: TextUnit = 16.sp,
    labelColor: Color = Color.White,
    count: Int,
    countFontSize: TextUnit = 16.sp,
    countColor: Color = WDSColors.primary_200,
) {
    Row(modifier = modifier
        .background(backgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = label,
            color = labelColor,
            fontSize = labelFontSize
        )
        // Keeps a fixed 4 dp gap between the two texts, so the row reads as the label, 4 dp of
        // space, then the number such as 11.
        Spacer(Modifier.width(4.dp))
        Text(
            text = count.toString(),
            color = countColor,
            fontSize = countFontSize
        )
    }
}

/**
 * Uses every default with count 11, so it renders the default label followed by 11 on the default
 * background.
 */
@Preview
@Composable
fun TotalCountViewPreview() {
    TotalCountView(count = 11)
}
