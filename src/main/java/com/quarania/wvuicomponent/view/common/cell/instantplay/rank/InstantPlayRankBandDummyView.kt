/*
 * Chooses a placeholder rank band layout by window width: only the Compact width class gets the
 * compact variant and ratio, and every other width class falls through to the tablet variant and
 * ratio.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.runtime.Composable
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

@Composable
fun InstantPlayRankBandDummyView(
    windowSizeClass: WDSWindowSizeClass,
) {
    if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        InstantPlayRankBandDummyViewInCompact(RatioType.RATIO_TYPE_INSTANT_PLAYER_RANK_COMPACT)
    } else {
        InstantPlayRankBandDummyViewInTablet(RatioType.RATIO_TYPE_INSTANT_PLAYER_RANK_TABLET)
    }
}
