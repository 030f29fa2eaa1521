// Another version's item builder of CatalogColumnView, kept out of the build: it hands the rows to
// catalogItemContent, which no file holds; CatalogColumnView builds its rows with catalogColumnItem.
package com.quarania.catalog.view.mobile

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarania.catalog.CatalogViewModel
import com.quarania.wvadplayer.AdAgent
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import java.util.concurrent.atomic.AtomicLong

/**
 * Adds the catalog rows to a lazy list and passes every argument, positionally and in declaration
 * order, to catalogItemContent, so a change to this parameter list must keep that call's order.
 * The State, MutableState, MutableIntState and AtomicLong arguments are passed as holders, so rows
 * see their current values whenever they read them. Plain values such as hashCode, modifierId,
 * isTransitLoading, fullFrameHeight, useDarkIcon, cfg, context and the callbacks are fixed when
 * this scope is built. They reach the rows only when catalogItems runs again. Being private, it
 * can only be called from this file.
 */
private fun LazyListScope.catalogItems(
    homeCatalogList: State<List<HomeCatalogModel>>,

    cfg: Configuration,
    orientation: State<Int>,
    catalogViewModel: CatalogViewModel,
    hashCode: Int?,
    instantVideoViewModel: InstantVideoViewModel,
    instantVideoViewState: State<InstantVideoViewState>,
    wdsWindowSizeClassState: WDSWindowSizeClass,
    modifierId: Long,
    context: Context?,

    nextItem: MutableState<String>,
    adAgent: AdAgent,
    domainType: DomainType,
    onGoBrowser: (String, String?, Any?) -> Unit,
    functionId: AtomicLong,
    invokeHandleFunctionItemClick: (Any?) -> Unit,

    showDeletePopup: MutableIntState,
    visible: MutableState<Boolean>,
    handleFunctionItemClick: (Any?) -> Unit,

    catalogListState: LazyListState,
    transitionPair: (Any?) -> Unit,
    isTransitLoading: Boolean,
    itemClick: (Any?) -> Unit,
    currentPosition: MutableState<String>,
    fullFrameHeight: Float,
    useDarkIcon: Boolean,

    onRefreshCatalogMylist: () -> Unit,
    onChangeCurrentPositionItem: (Any?) -> Unit,
    onOpenProfileSetting: () -> Unit,
    onBackClickForProfilePopup: () -> Unit,
    onBackClickForMultiMenu: () -> Unit,
    onSetQuickMenu: () -> Unit,
    deleteAllNotice: () -> Unit,
    onClickProfileSetting: () -> Unit,
    onClickAllCategory: () -> Unit,
    onClickSetting: () -> Unit,

    isPortrait: State<Boolean>,
) {
    // The row count is the catalog list size read at the time the scope is built, so an empty
    // catalog gives zero rows. Every row shares the one content lambda built from these arguments.
    items(
        count = homeCatalogList(homeCatalogList).size,
        itemContent = catalogItemContent(
            homeCatalogList,
            cfg,
            orientation,
            catalogViewModel,
            hashCode,
            instantVideoViewModel,
            instantVideoViewState,
            wdsWindowSizeClassState,
            modifierId,
            context,
            nextItem,
            adAgent,
            domainType,
            onGoBrowser,
            functionId,
            invokeHandleFunctionItemClick,
            showDeletePopup,
            visible,
            handleFunctionItemClick,
            catalogListState,
            transitionPair,
            isTransitLoading,
            itemClick,
            currentPosition,
            fullFrameHeight,
            useDarkIcon,
            onRefreshCatalogMylist,
            onChangeCurrentPositionItem,
            onOpenProfileSetting,
            onBackClickForProfilePopup,
            onBackClickForMultiMenu,
            onSetQuickMenu,
            deleteAllNotice,
            onClickProfileSetting,
            onClickAllCategory,
            onClickSetting,
            isPortrait,
        )
    )
}
