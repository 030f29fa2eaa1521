/*
 * Draws a static placeholder for the compact rank band: a three-page horizontal pager that can't
 * be scrolled, with identical gray rounded cards each holding the default horizontal thumbnail
 * drawable, followed by fixed empty space. The only input is ratioType, which sets each card's
 * aspect ratio and so the placeholder's height.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.resource.color.WDSColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InstantPlayRankBandDummyViewInCompact(ratioType: RatioType) {
    // Starting on page 1 of 3 puts a page on either side. With 20dp content padding and 8dp
    // spacing, a 360dp-wide pager shows a 320dp card plus 12dp (20 − 8) of each neighbour at the
    // edges.
    val pagerState = rememberPagerState(initialPage = 1) { 3 }
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // userScrollEnabled = false keeps the pager pinned on the middle page, so the peeking
        // neighbours stay fixed.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 20.dp),
            beyondViewportPageCount = 1,
            pageSize = PageSize.Fill,
            pageSpacing = 8.dp,
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false
        ) {
            // aspectRatio sets height as width divided by ratio. For example, a ratio of 1.5 on a
            // 320dp card gives about 213dp. Clip runs before background, so the gray fill gets the
            // 8dp rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(WDSColors.gray_700)
                    .aspectRatio(ratioType.ratio)
            ) {
                // The image has no size modifier and scales with Fit. Wherever the drawable
                // doesn't cover the card, the gray background shows through.
                Image(
                    painter = painterResource(id = R.drawable.thumbnail_default_image_horizontal),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                )
            }
        }
        // Together with the column's 16dp bottom padding, this leaves 80dp of empty space below
        // the cards.
        Spacer(modifier = Modifier.height(64.dp))
    }
}
