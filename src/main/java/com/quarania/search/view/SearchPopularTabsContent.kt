/*
 * Draws one Tab per title and marks as selected the tab whose index equals the pager's current
 * page, showing it in white and the rest in gray. Clicking an unselected tab moves the pager to
 * that page in the caller's coroutine scope. Each title writes its laid-out text width, in dp,
 * into tabWidths at its own index, so tabWidths must already hold one entry per tab.
 */
package com.quarania.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.resource.color.WDSColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun SearchPopularTabsContent(
    tabs: List<String?>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    localDensity: Density,
    tabWidths: SnapshotStateList<Dp>,
) {
    tabs.forEachIndexed { index, title ->
        val isSelected = pagerState.currentPage == index
        Tab(
            selected = isSelected,
            onClick = {
                if (!isSelected) {
                    // scrollToPage suspends, so it runs in the given scope and jumps without
                    // animation.
                    coroutineScope.launch {
                        pagerState.scrollToPage(index)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(WDSColors.gray_800),
            selectedContentColor = Color.White,
            content = {
                Text(
                    text = title!!,
                    color = if (isSelected) Color.White else WDSColors.gray_200,
                    // Record the measured text width of this tab
                    onTextLayout = remember(localDensity, index) {
                        {
                            // The callback is remembered per density and index, so recomposition
                            // reuses it, and a title 300 px wide at density 2 is stored as 150.dp.
                            tabWidths[index] = with(localDensity) { it.size.width.toDp() }
                        }
                    }
                )
            }
        )
    }
}
