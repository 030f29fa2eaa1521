/*
 * Renders one catalog row inside a lazy list item by taking the model at a given index from a
 * shared list state and passing it to CatalogRowItem, with the fragment acting as view model store
 * owner and event handler. Selection, expansion and span are MutableStates owned by the caller.
 * The row's callbacks write into them, and the same values come back as props, so every row built
 * on the same holders sees one shared selection. The model and id are copied into remembered state
 * and reloaded by SelectedItemIdLoader when the list's hash changes. Each row's measured height
 * feeds the shared rowHeight.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarania.catalog.view.mobile.CatalogRowItem
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import kotlin.math.min

/**
 * Lazy 목록 항목 안에서 카탈로그 행 UI를 렌더링하는 조각.
 */
internal class CatalogRowItemContent(
    private val catalogList: State<List<HomeCatalogModel>>,
    private val configuration: Configuration,
    private val density: Density,
    private val rowHeight: MutableState<Dp>,
    private val fragment: DetailVodBottomSheetFragment,
    private val windowSizeClass: WDSWindowSizeClass,
    private val listState: LazyListState,
    private val selectedIndex: MutableIntState,
    private val selectedSpan: MutableState<Pair<Int, Int>>,
    private val rowExpanded: MutableState<Boolean>
) {

    @Composable
    fun LazyItemScope.drawCatalogRow(index: Int) {
        // Seeded from the list only at first composition, because remember has no keys here; later
        // list changes arrive only through the LaunchedEffect below.
        val selectedModel = remember {
            mutableStateOf(catalogList.value.getOrNull(index))
        }
        val selectedId = remember {
            mutableStateOf(catalogList.value.getOrNull(index)?.id ?: "")
        }

        // The effect restarts and reloads the model and id when the list's hashCode changes; a new
        // list with an equal hashCode does not trigger a reload.
        LaunchedEffect(catalogList.value.hashCode()) {
            SelectedItemIdLoader(index, catalogList, selectedModel, selectedId).load()
        }

        // key throws away and rebuilds this subtree, including its remembered lambdas, when the
        // model, the id or the screen width in dp changes.
        key(selectedModel.value, selectedId.value, configuration.screenWidthDp) {
            val model = selectedModel.value
            // An index outside the list gives a null model, and nothing is drawn for this item.
            if (model != null) {
                // 측정된 행 높이 중 가장 작은 값을 유지한다
                val onRowPositioned: (LayoutCoordinates) -> Unit = remember(density) {
                    { coordinates ->
                        if (rowHeight.value == 0.dp) {
                            // 0.dp marks rowHeight as not yet measured, so the first measurement
                            // is taken as is, converted from pixels to dp.
                            rowHeight.value = with(density) { coordinates.size.height.toDp() }
                        } else {
                            // Raw dp floats are compared. For example, a stored 180dp and a row
                            // measuring 480px at density 3 (160dp) leave 160dp; a taller row never
                            // raises the value.
                            rowHeight.value = min(rowHeight.value.value, with(density) { coordinates.size.height.toDp().value }).dp
                        }
                    }
                }
                // Passes the shared selectedIndex and rowExpanded holders to the fragment
                // companion's collapseSelectedGridItem; CatalogRowItem calls this through
                // onInitDeletePopupState.
                val collapseSelectedGridItem: () -> Unit = remember {
                    { DetailVodBottomSheetFragment.collapseSelectedGridItem(selectedIndex, rowExpanded) }
                }
                // The chosen global index and expansion flag return to CatalogRowItem as
                // currentColumnIndexToDeleteCell and showDeletePopup, so the row recomposes with
                // them.
                val onClick: (Boolean, Int) -> Unit = remember {
                    { isExpanded, globalItemIndex ->
                        selectedIndex.intValue = globalItemIndex
                        rowExpanded.value = isExpanded
                    }
                }
                // The pair reported on a column change comes back as
                // currentCatalogOffsetWhenDeleted.
                val startFocusedItem: (Int, Int) -> Unit = remember {
                    { first, second -> selectedSpan.value = Pair(first, second) }
                }
                // onGloballyPositioned runs after every layout pass that places this box, so
                // rowHeight is updated on each placement, not only the first.
                Box(Modifier
                    .wrapContentSize()
                    .onGloballyPositioned(onRowPositioned)
                ) {
                    // isEditMode follows the fragment's isAdultValid, while isCatalogVisibility
                    // and isLastCatalog are false for every row.
                    CatalogRowItem(
                        homeCatalogModel = model,
                        currentIndexInCatalog = index,
                        viewModelStoreOwner = fragment,
                        windowSizeClass = windowSizeClass,
                        lazyColumnListState = listState,
                        isEditMode = fragment.isAdultValid,
                        isCatalogVisibility = false,
                        isLastCatalog = false,
                        showDeletePopup = rowExpanded.value,
                        currentColumnIndexToDeleteCell = selectedIndex.intValue,
                        currentCatalogOffsetWhenDeleted = selectedSpan.value,
                        onInitDeletePopupState = collapseSelectedGridItem,
                        onSelectIndex = onClick,
                        onChangeColumn = startFocusedItem,
                        onMoveToDetail = { eventModel -> fragment.onEventModel(eventModel) },
                        onClickMoreImage = { elementModel -> fragment.onElementModel(elementModel) },
                        onClickBandImage = { eventModel -> fragment.onEventModel(eventModel) }
                    )
                }
            }
        }
    }
}
