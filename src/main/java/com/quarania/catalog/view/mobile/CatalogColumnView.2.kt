package com.quarania.catalog.view.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quarania.catalog.getCatalogHorizontalPaddingDp
import com.quarania.catalog.getElementModel
import com.quarania.catalog.isCatalogTitleVisible
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvuicomponent.definition.fixedBandColumnSizeInMobile
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Cell count comes from sectionType and window size, not from catalog items.
 */
@Composable
internal fun CatalogCellRowViewByDummyData(
    modifier: Modifier = Modifier,
    wdswsc: WDSWindowSizeClass,
    lazyListState: LazyListState,
    horizontalSpace: Float,
    domainType: DomainType = DomainType.RELEASE,
    homeCatalogModel: HomeCatalogModel,
    sectionType: MultiSectionCellType
) {
    val horizontalPadding = getCatalogHorizontalPaddingDp(wdswsc)
    // One more cell than fixedBandColumnSizeInMobile returns is rendered, and this same count is
    // passed to every item as itemCount.
    val bandColumnSize = fixedBandColumnSizeInMobile(sectionType, wdswsc) + 1
    // Keyless remember runs the lookup once for this composition slot, so a later homeCatalogModel
    // does not refresh the title element.
    val titleElement = remember{
        homeCatalogModel.getElementModel("title")
    }

    // The header is drawn only when the title is visible and a "title" element exists. Otherwise
    // the row shows alone.
    if (homeCatalogModel.isCatalogTitleVisible() && titleElement != null) {
        TitleViewMoreViewInCatalog(
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    bottom = 8.dp
                ).fillMaxWidth()
                .background(Color.Transparent)
                , element = titleElement
        )
    }

    // User scrolling is off, so the row moves only through lazyListState.
    LazyRow(
        modifier = modifier, state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false,
    ) {
        items(bandColumnSize) { index ->
            CatalogCellRowItemViewByDummyData(
                index = index,
                horizontalPadding = horizontalPadding,
                itemCount = bandColumnSize,
                wdswsc = wdswsc,
                horizontalSpace = horizontalSpace,
                sectionType = sectionType,
                domainType = domainType
            )
        }
    }
}
