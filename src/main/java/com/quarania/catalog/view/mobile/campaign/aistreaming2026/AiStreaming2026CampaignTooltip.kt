/*
 * Renders a full-width dark strip holding a white speech bubble with the campaign message and a
 * downward-pointing tail beneath it. The public entry point passes straight to the header, which
 * pads the strip and places the bubble. The bubble then sizes itself to its widest child. One
 * isMobile flag drives both the strip's alignment and the tail's alignment, so the tail sits under
 * the bubble's left side on mobile and under its middle otherwise.
 */
package com.quarania.catalog.view.mobile.campaign.aistreaming2026

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.catalog.R
import com.quarania.wvuicomponent.resource.color.WDSColors

@Composable
fun AiStreaming2026CampaignTooltip(isMobile: Boolean) {
    CampaignTooltipHeader(isMobile = isMobile)
}

@Composable
private fun CampaignTooltipHeader(isMobile: Boolean) {
    // The bubble is top-left on mobile and centered on wider layouts; the extra 2dp bottom padding
    // leaves room below the tail.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(WDSColors.gray_800)
            .padding(horizontal = 12.dp)
            .padding(bottom = 2.dp),
        contentAlignment = if (isMobile) Alignment.TopStart else Alignment.TopCenter
    ) {
        CampaignTooltipBubble(isMobile = isMobile)
    }
}

@Composable
private fun CampaignTooltipBubble(
    isMobile: Boolean,
) {
    // IntrinsicSize.Max makes the column as wide as its widest child, so the fillMaxWidth text box
    // and tail row share the bubble's width instead of spanning the strip; long messages are still
    // capped by the strip and wrap.
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Turning off font padding lets the 12dp padding and 20sp line height alone set the box
        // height.
        Text(
            text = stringResource(R.string.ai_streaming_2026_campaign_message),
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(4.dp))
                .padding(12.dp),
            color = Color.Black,
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            )
        )

        // Speech-bubble tail pointing down, under the message box
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .offset(y = (-1).dp),
            contentAlignment = if (isMobile) Alignment.TopStart else Alignment.TopCenter
        ) {
            // Rotated 180 degrees to point down, while the parent's -1dp offset pulls it one dp up
            // to overlap the box's bottom edge.
            Image(
                painter = painterResource(id = R.drawable.ic_ai_streaming_2026_campaign_tail),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 15.5885.dp, height = 9.dp)
                    .rotate(180f),
            )
        }
    }
}

/**
 * The 320dp preview at double font scale checks wrapping in the narrowest case.
 */
@Preview(name = "2026 Campaign - Mobile", widthDp = 375)
@Preview(name = "2026 Campaign - Mobile Large Font", widthDp = 320, fontScale = 2f)
@Composable
private fun CampaignTooltipMobilePreview() {
    CampaignTooltipHeader(isMobile = true)
}

/**
 * Tablet widths exercise the centered layout.
 */
@Preview(name = "2026 Campaign - Tablet", widthDp = 768)
@Preview(name = "2026 Campaign - Tablet Landscape", widthDp = 1024)
@Composable
private fun CampaignTooltipTabletPreview() {
    CampaignTooltipHeader(isMobile = false)
}
