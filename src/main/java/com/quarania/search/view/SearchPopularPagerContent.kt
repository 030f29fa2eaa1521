/*
 * Fills one page of a pager with the popular search list stored at that page's index. The caller's
 * click and keyboard-hiding callbacks are passed straight through to SearchPopularListView. The
 * page number must be a valid index into popularSearchList, or the list lookup throws.
 */
package com.quarania.search.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.search.PopularListModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Composable
internal fun PagerScope.SearchPopularPagerContent(
    page: Int,
    popularSearchList: List<PopularListModel>,
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    onHideIME: () -> Unit,
    onMoveByDeepLink: (CellModel, Int) -> Unit,
) {
    SearchPopularListView(
        modifier = Modifier.fillMaxWidth(),
        windowSizeClass = windowSizeClass,
        model = popularSearchList[page],
        type = domainType,
        onItemClick = onMoveByDeepLink,
        onHideIME = onHideIME,
    )
}
