/*
 * Draws one cell of a horizontal catalog band and is invoked once per index from a lazy row. It
 * keeps the cell's model in remembered state that is refreshed from cellModelList. From that model
 * and shared state it works out whether the cell is the instant-play target and whether it can be
 * deleted by long press. While the cell is deletable, scrolling of the column or row shuts the
 * delete popup. It renders a BandCellButton whose interactor shares cellModelToDelete and
 * indexToDelete with the host. When the popup is open for this index, it overlays DeleteCellPopup,
 * whose delete action hides the popup, reports the row offset and then calls onClickToDelete.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.DeleteCellPopup
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

/**
 * Item content for one horizontal lazy row; the row's items() invokes it with the cell index.
 */
class CatalogCellRowItemContent(
    // CatalogCellRowViewByCellListData
    private val cellModelList: List<CellModel>,
    private val onHandleDeletePopupVisibility: (Boolean, Int) -> Unit,
    private val isInstantPlayHomeBand: Boolean,
    private val currentPlayableIndex: MutableState<Int>,
    private val isLazyColumnScrollInProgress: State<Boolean>,
    private val isLazyRowScrollInProgress: State<Boolean>,
    private val horizontalPaddingDp: Dp,
    private val calculatedBandWidth: Float,
    private val isLoadingToPlayInstantVideoView: Boolean,
    private val isInstantVideoViewVisible: Boolean,
    private val instantVideoView: @Composable (BoxScope.() -> Unit),
    private val windowSizeClass: WDSWindowSizeClass,
    private val uiType: MultiSectionCellType,
    private val domainType: DomainType,
    private val fixedThumbnailImageSize: FixedThumbnailImageSize,
    private val isDeleteCellPopupVisible: Boolean,
    private val onHandleCurrentCatalogOffsetWhenDeleted: (Int, Int) -> Unit,
    private val currentIndexInColumn: Int,
    private val lazyRowListState: LazyListState,
    private val onClickToDelete: (CellModel, EventModel) -> Unit,
    private val onClickToFavorite: (CellModel, String) -> Unit,
    private val fetchUrl: String,
    private val onMoveToDetail: (CellModel, EventModel) -> Unit,
    private val cellModelToDelete: MutableState<CellModel>,
    private val indexToDelete: MutableIntState,
    private val onMoveToPlayer: (CellModel, EventModel) -> Unit,
) {
    /**
     * Declared as an operator so an instance can be called like a function with the item scope and
     * cell index.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The remember has no key, so it keeps the first model read for this slot until the effect
        // below replaces it; index must be within cellModelList or the read throws.
        val cellModel = remember { mutableStateOf(cellModelList[index]) }
        // 목록이 바뀌면 현재 위치의 셀 데이터로 갱신
        LaunchedEffect(cellModelList.hashCode()) {
            // The effect restarts only when the list's hash changes, so a new list whose hash is
            // unchanged leaves the held model as it is.
            cellModel.value = cellModelList[index]
        }

        // The derived state re-evaluates when currentPlayableIndex changes, but readers are
        // notified only when the boolean result flips; isInstantPlayHomeBand and index are
        // captured at the first remember. Example: in an instant-play band, currentPlayableIndex 2
        // makes only the item at index 2 true.
        val isCurrentPlayable = remember {
            derivedStateOf {
                if (
                    isInstantPlayHomeBand &&
                    currentPlayableIndex.value == index
                ) {
                    true
                } else {
                    false
                }
            }
        }

        // LongPress Delete
        val isLongPressDeletable = remember(cellModel.value) {
            // Recomputed when the cell changes: deletable only with a non-empty URL plus a non-empty JSON body or
            // body list; a null onLongPressDelete gives false.
            cellModel.value.getOnLongPressDelete()?.let {
                !it.url.isNullOrEmpty() &&
                        (it.bodyJson?.isEmpty == false || // JsonObject::isEmpty
                                !it.bodyList.isNullOrEmpty())
            } ?: false
        }

        // 롱프레스 삭제 가능한 셀이 스크롤 중인지 여부
        val isScrolling = remember(isLongPressDeletable) {
            // Only deletable cells read the column and row scroll flags, so for any other cell the
            // result stays false.
            derivedStateOf {
                if (isLongPressDeletable) {
                    isLazyColumnScrollInProgress.value || isLazyRowScrollInProgress.value
                } else {
                    false
                }
            }
        }

        // The effect relaunches each time the flag flips, including at first composition. Whenever
        // the flag is false at that point, it asks the host to hide the delete popup and passes -1
        // as the index.
        LaunchedEffect(isScrolling.value) {
            if (!isScrolling.value) {
                onHandleDeletePopupVisibility(false, -1)
            }
        }

        // 자동 재생 isInstantPlayHomeBand && isCurrentPlayable
        val isPlayable = isInstantPlayHomeBand && isCurrentPlayable.value

        // Keying on both the model's hash and its contentId discards the remembered state inside
        // when a different cell occupies this slot.
        key(cellModel.value.hashCode(), cellModel.value.contentId) {
            Box {
                // Only the first item gets start padding and only the last gets end padding, so a
                // one-item list gets both. The button is enabled only while the playable cell's
                // instant video is loading, and non-playable cells get an empty content lambda.
                BandCellButton(
                    modifier = Modifier
                        .padding(
                            start = if (index == 0) horizontalPaddingDp else 0.dp,
                            end = if (index == cellModelList.lastIndex) horizontalPaddingDp else 0.dp
                        )
                        .width(calculatedBandWidth.dp),
                    model = cellModel.value,
                    isEnabled = isPlayable && isLoadingToPlayInstantVideoView,
                    isVisible = if(isPlayable) isInstantVideoViewVisible else false,
                    content = if(isPlayable) instantVideoView else {{}},
                    actionInteractor = CatalogCellRowActionInteractor(
                        isAbleToDeleteCell = isLongPressDeletable,
                        index = index,
                        onHandleDeletePopupVisibility = onHandleDeletePopupVisibility,
                        currentIndexInColumn = currentIndexInColumn,
                        onClickToFavorite = { cellModel, _ -> onClickToFavorite(cellModel, fetchUrl) },
                        fetchUrl = fetchUrl,
                        cellModelState = cellModel,
                        onMoveToDetail = onMoveToDetail,
                        cellModelToDeleteState = cellModelToDelete,
                        indexToDeleteState = indexToDelete,
                        onMoveToPlayer = onMoveToPlayer
                    ),
                    windowSizeClass = windowSizeClass,
                    cellType = uiType,
                    domainType = domainType,
                    thumbnailSize = fixedThumbnailImageSize,
                    convertOption = ImageConvertOption.RESIZE,
                )

                // The popup appears only on the item whose index matches indexToDelete, which is
                // shared state written through the action interactor.
                if (isDeleteCellPopupVisible && indexToDelete.value == index) {
                    // Density converts the -38dp vertical offset into whole pixels; for example,
                    // density 2.0 gives -76.
                    val density = LocalDensity.current
                    // On delete, the popup is hidden first. The column index and the row's first
                    // visible item index are then reported, and only after that is the stored
                    // target passed to onClickToDelete.
                    DeleteCellPopup(
                        modifier = Modifier.run {
                            if (index == 0) {
                                // Example: a band width of 160 and a padding of 16 give a minimum
                                // width of 192dp for the first item.
                                val fixedPaddingWidth = calculatedBandWidth.dp + 2 * horizontalPaddingDp
                                widthIn(min = fixedPaddingWidth)
                            } else {
                                widthIn(min = calculatedBandWidth.dp)
                            }
                        },
                        offsetX = 0,
                        offsetY = with(density) { (-38).dp.toPx().toInt() },
                        onClickToCancel = { onHandleDeletePopupVisibility(false, -1) },
                        onClickToDelete = {
                            onHandleDeletePopupVisibility(false, -1)
                            onHandleCurrentCatalogOffsetWhenDeleted.invoke(
                                currentIndexInColumn, lazyRowListState.firstVisibleItemIndex
                            )

                            val target = cellModelToDelete.value
                            // Deletes the cell stored in cellModelToDelete, not this item's
                            // cellModel. Nothing happens if it has no delete event.
                            target.getOnLongPressDelete()?.let {
                                onClickToDelete.invoke(target, it)
                            }
                        }
                    )
                }

            }
        }
    }
}
