/*
 * Draws a static placeholder for the tablet rank band as a pager of gray rounded boxes. It opens
 * on the middle of three pages, so the padding lets both neighbours peek in at the edges.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.resource.color.WDSColors

@Composable
fun InstantPlayRankBandDummyViewInTablet(
    ratioType: RatioType,
) {
    // Starting at page 1 of 3 leaves one page on each side of the centred page, so both edges show
    // a neighbouring box.
    val pagerState = rememberPagerState(
        initialPage = 1,
        pageCount = { 3 },
    )

    HorizontalPager(
        modifier = Modifier
            .fillMaxWidth(),
        state = pagerState,
        contentPadding = PaddingValues(20.dp, 0.dp),
        beyondViewportPageCount = 1,
        pageSpacing = 8.dp,
        userScrollEnabled = false,
        key = {
            it
        }
    ) {
        // The box height comes from the full page width divided by the given ratio, so it sizes
        // itself with no fixed height.
        Box(
            modifier = Modifier
                .background(
                    color = WDSColors.gray_700,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
                .aspectRatio(ratioType.ratio)
        )
    }
}
