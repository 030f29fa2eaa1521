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
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.customer.NoticeListModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import java.util.concurrent.atomic.AtomicLong

// Resets the delete popup: an index of -1 means no item is selected.
fun initDeletePopupState(index: MutableIntState, visible: MutableState<Boolean>) {
    // Skips both writes when the popup is already hidden with no selection. A visible popup with
    // index -1, or a hidden one that still holds an index, is still reset.
    if (deletePopupIndex(index) == -1 && !isDeletePopupVisible(visible)) {
        return
    }
    // The index is always cleared before visibility is turned off, so after this call the state is
    // -1 and false whichever one was set.
    setDeletePopupIndex(index, -1)
    setDeletePopupVisible(visible, false)
}

private fun emptyAction0() {
}

private fun emptyAction4() {
}

private fun emptyAction6() {
}

private fun emptyAction8() {
}

private fun emptyAction10() {
}

private fun emptyAction18() {
}

private fun emptyAction20(i: Int) {
}

private fun emptyAction12() {
}

private fun emptyAction14() {
}

private fun emptyAction16() {
}

/**
 * Reading the State value during composition makes the caller recompose when the catalog list is
 * replaced.
 */
fun homeCatalogList(homeCatalogList: State<List<HomeCatalogModel>>): List<HomeCatalogModel> {
    return homeCatalogList.value
}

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

fun noticeList(noticeList: State<NoticeListModel>): NoticeListModel {
    return noticeList.value
}

fun multiBandResults(multiBandResults: State<HashMap<String, DataResponse<MultiBandModel>>>): HashMap<String, DataResponse<MultiBandModel>> {
    return multiBandResults.value
}

private fun isVisible(visible: State<Boolean>): Boolean {
    return visible.value
}

private fun emptyStringAction(str: String) {
}

fun isDeletePopupVisible(visible: MutableState<Boolean>): Boolean {
    return visible.value
}

fun setDeletePopupVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

/**
 * -1 means no item is selected, as set by initDeletePopupState.
 */
fun deletePopupIndex(index: MutableIntState): Int {
    return index.intValue
}

/**
 * Callers use -1 to clear the selection. Any other value is stored as given, with no range check.
 */
fun setDeletePopupIndex(index: MutableIntState, value: Int) {
    index.intValue = value
}

fun intPair(pair: MutableState<Pair<Int, Int>>): Pair<Int, Int> {
    return pair.value
}

fun setIntPair(pair: MutableState<Pair<Int, Int>>, value: Pair<Int, Int>) {
    pair.value = value
}

/**
 * Each call builds a new AdAgent, so callers that need one shared agent must keep the result.
 */
private fun createAdAgent(context: Context): AdAgent {
    return AdAgent(context)
}

fun instantVideoViewState(state: State<InstantVideoViewState>): InstantVideoViewState {
    return state.value
}

private fun stringList(list: State<List<String>>): List<String> {
    return list.value
}

fun intValue(value: MutableState<Int>): Int {
    return value.value
}

fun setIntValue(value: MutableState<Int>, newValue: Int) {
    value.value = newValue
}

/**
 * Goes through initDeletePopupState, so it does nothing when the popup is already closed with no
 * selection.
 */
private fun dismissDeletePopup(index: MutableIntState, visible: MutableState<Boolean>) {
    initDeletePopupState(index, visible)
}
