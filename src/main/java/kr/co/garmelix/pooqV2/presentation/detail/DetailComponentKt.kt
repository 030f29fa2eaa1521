/*
 * Draws a 40dp-high row of tabs built from the given landing tab types, with RECOMMEND always
 * appended after them. The selected position lives in saveable state that starts at 0. On first
 * composition, the tab at that position is reported through onTabSelected. Tapping a tab changes
 * the position, calls scrollAction and then reports the tapped tab. The chosen tab is marked with
 * a colored bar under its title.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.domain.model.LandingTabType
import kr.co.garmelix.pooqV2.R

@Composable
fun ContentsTabLayout(
    modifier: Modifier = Modifier,
    tabs: List<LandingTabType> = emptyList(),
    scrollAction: () -> Unit,
    onTabSelected: (LandingTabType) -> Unit = {}
) {
    // For example, [A, B] becomes [A, B, RECOMMEND]. An empty input becomes [RECOMMEND, NONE],
    // where RECOMMEND sits at index 0 and NONE is only a blank filler.
    val tabList =
        when (tabs.isEmpty()) {
            true -> listOf(LandingTabType.RECOMMEND, LandingTabType.NONE)
            else -> tabs + listOf(LandingTabType.RECOMMEND)
        }
    // Because rememberSaveable keeps the index across recreation, a restored selection points at
    // the same position instead of going back to 0.
    val selectedItemIndex = rememberSaveable { mutableStateOf(0) }

    // Keyed on Unit, this runs once each time the row enters composition. It reports whatever tab
    // the possibly restored index points at, so the caller can sync its content.
    LaunchedEffect(key1 = Unit) {
        onTabSelected(tabList[selectedItemIndex.value])
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    )
    {
        tabList.forEachIndexed { index, singleTab ->
            if (singleTab == LandingTabType.NONE) {
                // NONE only takes up the remaining width as an empty slot
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                }

            } else {
                // Keying remember on every captured value rebuilds the lambda when the tab, index
                // or callbacks change, so a click never uses stale ones.
                val callback =
                    remember(selectedItemIndex, index, scrollAction, onTabSelected, singleTab) {
                        {
                            // The index is set first so the underline moves right away; the scroll
                            // and the selection report follow.
                            selectedItemIndex.value = index
                            scrollAction()
                            onTabSelected(singleTab)
                        }
                    }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .align(alignment = Alignment.Bottom)
                        .clickable(
                            onClick = callback
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier.padding(bottom = 2.dp),
                        text = singleTab.title,
                        color = Color.White,
                        fontSize = 14.sp
                    )
                    // Unselected tabs still draw the 4dp bar in transparent, so every tab keeps
                    // the same height and all titles stay level.
                    Box(
                        modifier = Modifier
                            .size(width = 56.dp, height = 4.dp)
                            .background(colorResource(if (selectedItemIndex.value == index) R.color.primary_10_temp else R.color.transparent)),
                        contentAlignment = Alignment.TopStart,
                        content = {})
                }
            }
        }
    }
}
