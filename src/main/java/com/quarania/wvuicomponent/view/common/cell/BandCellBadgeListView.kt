/*
 * Draws a vertical stack of badge labels for a cell. The list composable drops empty strings and
 * passes each remaining tag, top list first and then bottom list, to the badge composable. The
 * badge composable looks up a CellTagType for the tag and draws nothing for INVALID or LIVE.
 * deviceType picks the padding, corner radius, font size and colors: the helpers have explicit
 * cases for 0, 1 and 3, and any other value gets zero padding and square corners.
 */
package com.quarania.wvuicomponent.view.common.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.definition.CellTagType
import com.quarania.wvuicomponent.util.textDp

@Composable
fun BandCellBadgeListView(
    modifier: Modifier = Modifier,
    family: FontFamily? = null,
    topTagList: List<String>,
    bottomTagList: List<String>,
    deviceType: Int
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Each tag that passes the filter adds a 4dp spacer after it, including the last one. The
        // spacer is added even when the badge returns early, so a skipped INVALID or LIVE tag
        // still leaves a gap.
        topTagList.filter { it.isNotEmpty() }.forEach { tag ->
            BandCellBadgeView(
                tag = tag,
                family = family,
                deviceType = deviceType
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Bottom tags follow the top tags in the same column with the same spacing, and a tag that
        // is in both lists is drawn twice.
        bottomTagList.filter { it.isNotEmpty() }.forEach { tag ->
            BandCellBadgeView(
                tag = tag,
                family = family,
                deviceType = deviceType
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
fun BandCellBadgeView(
    tag: String,
    family: FontFamily? = null,
    deviceType: Int
) {
    // Looked up once per tag for this composition slot; if a different tag later arrives at the same slot,
    // the type is looked up again.
    val tagType = remember(tag) {
        CellTagType.findByTagName(tag)
    }

    // Returning here adds no badge, but the caller has already queued its spacer.
    if (tagType == CellTagType.INVALID || tagType == CellTagType.LIVE) {
        return
    }

    // The background is applied before the padding, so the colored shape covers the padded area.
    // The font size is 16 only for deviceType 3 and 10 otherwise, while the line height stays at
    // 24.
    Text(
        text = stringResource(tagType.stringRes),
        modifier = Modifier
            .background(
                color = tagType.getBgColor(deviceType),
                shape = getBadgeViewRoundedCornerShape(deviceType)
            )
            .padding(
                vertical = getVerticalPadding(deviceType),
                horizontal = getHorizontalPadding(deviceType),
            ),
        color = tagType.getFontColor(deviceType),
        fontSize = if(deviceType == 3) 16.textDp() else 10.textDp(),
        fontWeight = FontWeight.W500,
        fontFamily = family,
        textAlign = TextAlign.Center,
        lineHeight = 24.textDp(),
    )
}

@Preview(showBackground = true)
@Composable
fun BandCellBadgeViewPreview() {
    BandCellBadgeListView(
        topTagList = arrayListOf("quickvod"),
        bottomTagList = arrayListOf("won"),
        deviceType = 0
    )
}

/**
 * For example, deviceType 1 gives 6dp horizontal and 1.5dp vertical padding.
 */
private fun getHorizontalPadding(deviceType: Int) : Dp {
    return when(deviceType) {
        0-> 4.dp
        1-> 6.dp
        3-> 8.dp
        else -> 0.dp
    }
}

private fun getVerticalPadding(deviceType: Int) : Dp {
    return when(deviceType) {
        0-> 4.dp
        1-> 1.5.dp
        3-> 4.dp
        else -> 0.dp
    }
}

/**
 * deviceType 1 and any unlisted type both get square corners.
 */
private fun getBadgeViewRoundedCornerShape(deviceType: Int) : RoundedCornerShape {
    return when(deviceType) {
        0 -> RoundedCornerShape(4.dp)
        1 -> RoundedCornerShape(0.dp)
        3 -> RoundedCornerShape(8.dp)
        else -> RoundedCornerShape(0.dp)
    }
}
