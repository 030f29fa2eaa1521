package com.quarania.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.domain.model.common.FilterModel
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.IconSidebarButton
import com.quarania.wvuicomponent.view.common.TotalCountView

private const val DELAY_MILLIS_FOR_CLEAR_IN_ON_VALUE_CHANGE = 100L

@Composable
private fun FilterHeader(
    modifier: Modifier,
    totalCount: Int,
    list: List<FilterModel>,
    onFilterClick: (FilterModel) -> Unit,
) {
    // SpaceBetween keeps the total count at the start edge and pushes the filter buttons to the
    // end edge.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TotalCountView(
            titleFontSize = 16.sp,
            totalCount = totalCount,
            countFontSize = 16.sp,
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Every button, the last one included, is followed by a 16dp spacer. An empty list
            // leaves only the count.
            list.forEach { item ->
                IconSidebarButton(
                    isSelected = false,
                    text = item.title.orEmpty(),
                    iconPainterStateList = PainterStateList(painterResource(R.drawable.icon_12_12_ic_open_g_dark)),
                    textColorStateList = ColorStateList(WDSColors.Gray_200),
                    fontSize = 14.sp,
                    onClick = { onFilterClick(item) },
                )
                Spacer(Modifier.width(16.dp))
            }
        }
    }
}

/**
 * content 에서 header() extension 을 사용하면 header 항목이 추가 된다.
 *
 */
@Composable
fun FilterListFoundation(
    windowSizeClass: WDSWindowSizeClass,
    modifier: Modifier = Modifier,
    gridState: LazyGridState,
    count: Int,
    filterModelList: List<FilterModel>,
    onFilterClick: (FilterModel) -> Unit,
    columns: (WDSWindowSizeClass) -> Int = { 3 },
    content: LazyGridScope.() -> Unit,
) {
    // The count that columns returns goes to GridCells.Fixed, which rejects zero or negative
    // values. The default gives 3 columns for every window size class.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns(windowSizeClass)),
        modifier = modifier,
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = {

            header {
                // The header is added before content() runs, so it is always the first grid item,
                // ahead of anything the caller adds.
                FilterHeader(
                    modifier = Modifier.fillMaxWidth(),
                    totalCount = count,
                    list = filterModelList,
                    onFilterClick = onFilterClick,
                )
            }

            content()
        },
    )
}
