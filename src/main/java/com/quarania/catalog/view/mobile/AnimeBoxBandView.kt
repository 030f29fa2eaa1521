/*
 * Renders a horizontally scrolling band of anime cells inside a width-aware box, measuring band
 * width, padding and spacing from the window size class and the box's maxWidth. With a non-null
 * list, it draws either stacked column cells or single cells, depending on
 * shouldUseDoubleLineAnimeBoxBand. Every cell routes its click actions back to the caller's detail
 * or player callbacks. When the list is null, it draws a non-scrollable row of empty CellModel
 * placeholders instead. Both rows share one LazyListState, so scroll position and the arrow flag
 * read from the same state.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.quarania.catalog.getCatalogHorizontalPaddingDp
import com.quarania.catalog.getCatalogItemMarginDp
import com.quarania.catalog.utils.getHorizontalArrangementForSpecialBand
import com.quarania.catalog.utils.shouldUseDoubleLineAnimeBoxBand
import com.quarania.catalog.utils.toVerticalPairColumnList
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.fixedBandColumnSizeInMobile
import com.quarania.wvuicomponent.definition.fixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.getBandWidthByWindowSizeClass
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton
import com.quarania.wvuicomponent.view.common.cell.VerticalPairBandCellButton

/**
 * 애니박스 밴드
 */
@Composable
fun AnimeBoxBandView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    multiSectionCellType: MultiSectionCellType,
    type: DomainType = DomainType.RELEASE,
    isNeededToAddTopSpacer: Boolean,
    cellModelList: List<CellModel>?,
    onMoveToDetail: (CellModel, EventModel) -> Unit,
    onMoveToPlayer: (CellModel, EventModel) -> Unit,
) {
    // BoxWithConstraints is what supplies maxWidth to the band-width calculation below, so the
    // cell width follows the space the caller actually gives this view.
    BoxWithConstraints(
        modifier = modifier
    ) {
        /** REGION: LazyState 및 Padding,Margin 설정 */
        val lazyListState = rememberLazyListState()
        // The horizontal padding is used twice: as the row's content padding and as the snap
        // offset. Keeping both on this one value keeps snapped cells aligned with the padded start
        // edge.
        val horizontalPaddingValue = windowSizeClass.getCatalogHorizontalPaddingDp()
        val itemMargin = windowSizeClass.getCatalogItemMarginDp()
        // 밴드 넓이
        val bandWidth = multiSectionCellType.getBandWidthByWindowSizeClass(
            windowSizeClass,
            maxWidth.value,
            8
        ).second
        /** 썸네일 사이즈 */
        val thumbnailSize = multiSectionCellType.fixedThumbnailImageSizeInMobile(windowSizeClass)
        /** 아이템 간격 가변 */
        val isShowArrow by remember {
            // derivedStateOf limits recomposition to the moments when the combined flag flips, not
            // every scroll frame. The flag is true as soon as content overflows in either
            // direction.
            derivedStateOf {
                lazyListState.canScrollBackward || lazyListState.canScrollForward
            }
        }
        // The arrangement depends on isShowArrow, so item spacing can change once the row becomes
        // scrollable. It is recomputed whenever that derived flag changes.
        val horizontalArrangement = multiSectionCellType.getHorizontalArrangementForSpecialBand(
            windowSizeClass,
            isShowArrow
        )
        /** Fling 처리 */
        val density = LocalDensity.current
        val snapLayoutInfoProvider = remember(lazyListState) { SnapLayoutInfoProvider(lazyListState, object : SnapPosition {
            override fun position(layoutSize: Int, itemSize: Int, beforeContentPadding: Int, afterContentPadding: Int, itemIndex: Int, itemCount: Int): Int =
                with(density) { horizontalPaddingValue.toPx().toInt() }
        }) }
        // The snap provider is remembered against lazyListState. Its lambda ignores its arguments
        // and always returns the padding in pixels, so a fling settles with an item at that fixed
        // offset from the row's start.
        val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

        Column {
            // The optional top gap reuses the item margin, so it matches the vertical spacing used
            // elsewhere for the same window size class.
            if (isNeededToAddTopSpacer) {
                Spacer(modifier = Modifier.height(itemMargin))
            }
            // A null list means the data has not been supplied; the else branch shows
            // placeholders. An empty non-null list takes this branch and simply produces a row
            // with no items.
            if (cellModelList != null) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth(),
                    state = lazyListState,
                    contentPadding = PaddingValues(horizontal = horizontalPaddingValue),
                    horizontalArrangement = horizontalArrangement,
                    flingBehavior = flingBehavior,
                    userScrollEnabled = true,
                ) {
                    // The layout choice depends on window size class, list size and cell type
                    // together. The same list can therefore render as stacked columns on one
                    // window size and as single cells on another.
                    if (shouldUseDoubleLineAnimeBoxBand(
                            windowSizeClass,
                            cellModelList.size,
                            multiSectionCellType
                        )
                    ) {
                        // 애니박스 md 많을때
                        val itemList = cellModelList.toVerticalPairColumnList()
                        // Each element of the regrouped list is one row item, handed whole to
                        // VerticalPairBandCellButton. Its hash code is the composition key, so
                        // items are matched by content rather than by position.
                        items(itemList.size) { index ->
                            key(itemList[index].hashCode()) {
                                // The handler is remembered against both callbacks, so it is
                                // rebuilt only when the caller passes new lambdas. It receives the
                                // tapped CellModel, because one item holds several cells.
                                val actionFunction: (CellModel, ActionType) -> Unit =
                                    remember(onMoveToDetail, onMoveToPlayer) {
                                        { cellModel: CellModel, actionType: ActionType ->
                                            when (actionType) {
                                                // OnClick and OnPlayerClick both read onNavigation
                                                // but lead to different callbacks;
                                                // OnContentDetailClick reads onDetail. When the
                                                // chosen event is null, nothing is called.
                                                ActionType.OnClick -> {
                                                    cellModel.getOnNavigation()?.let {
                                                        onMoveToDetail(cellModel, it)
                                                    }
                                                }

                                                ActionType.OnContentDetailClick -> {
                                                    cellModel.getOnDetail()?.let {
                                                        onMoveToDetail(cellModel, it)
                                                    }
                                                }

                                                ActionType.OnPlayerClick -> {
                                                    cellModel.getOnNavigation()?.let {
                                                        onMoveToPlayer(cellModel, it)
                                                    }
                                                }

                                                else -> {}
                                            }
                                        }
                                    }
                                // Width is passed as bandCellWidth. The single-cell branch instead
                                // applies the same width through a Modifier.
                                VerticalPairBandCellButton(
                                    windowSizeClass = windowSizeClass,
                                    cellType = multiSectionCellType,
                                    domainType = type,
                                    width = bandWidth.dp,
                                    thumbnailSize = thumbnailSize,
                                    imageOption = ImageConvertOption.RESIZE,
                                    models = itemList[index],
                                    onCellAction = actionFunction,
                                )
                            }
                        }
                    } else {
                        // In single-line mode there is one row item per CellModel, read by index
                        // from the incoming list.
                        items(cellModelList.size) { index ->
                            val cellModel = remember(cellModelList[index]) {
                                // The cell at this index is captured again whenever it changes, and
                                // held in state. The interactor reads it through
                                // cellModel.value.
                                mutableStateOf(cellModelList[index])
                            }
                            // The key combines hash code and contentId. If either changes, the
                            // keyed subtree is recreated instead of reused.
                            key(cellModel.value.hashCode(), cellModel.value.contentId) {
                                Box {
                                    // The interactor is a fresh object on each recomposition. Its
                                    // branches map actions to callbacks the same way as the paired
                                    // branch.
                                    val interactor = object : ActionInteractor {
                                        override fun action(actionType: ActionType) {
                                            when (actionType) {
                                                ActionType.OnClick -> {
                                                    cellModel.value.getOnNavigation()?.let {
                                                        onMoveToDetail(cellModel.value, it)
                                                    }
                                                }

                                                ActionType.OnContentDetailClick -> {
                                                    cellModel.value.getOnDetail()?.let {
                                                        onMoveToDetail(cellModel.value, it)
                                                        // The return leaves action() once the callback has
                                                        // run. When onDetail is null, let is skipped and the
                                                        // else-free when simply ends.
                                                        return
                                                    }
                                                }

                                                ActionType.OnPlayerClick -> {
                                                    cellModel.value.getOnNavigation()?.let {
                                                        onMoveToPlayer(cellModel.value, it)
                                                        return
                                                    }
                                                }

                                                else -> {}
                                            }
                                        }
                                    }
                                    // Cell width is applied as a modifier here, so BandCellButton
                                    // is sized by its parent constraint rather than by a width
                                    // parameter.
                                    BandCellButton(
                                        modifier = Modifier.width(bandWidth.dp),
                                        windowSizeClass = windowSizeClass,
                                        cellType = multiSectionCellType,
                                        domainType = type,
                                        thumbnailSize = thumbnailSize,
                                        convertOption = ImageConvertOption.RESIZE,
                                        model = cellModel.value,
                                        actionInteractor = interactor,
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // The placeholder count is (columns + 1) * 2. For example, 3 columns gives 8 empty
                // cells, and the extra column lets the skeleton fill past the visible edge.
                val itemList =
                    (0 until ((multiSectionCellType.fixedBandColumnSizeInMobile(
                        windowSizeClass
                    ) + 1) * 2))
                        .toList().map {
                            // Each placeholder is a default CellModel. The list is then regrouped
                            // the same way as the double-line data, so the skeleton matches that
                            // layout.
                            CellModel()
                        }.toVerticalPairColumnList()
                // The placeholder row disables user scrolling, passes no fling behavior and uses a
                // fixed 8.dp gap instead of the computed arrangement. It shares lazyListState with
                // the real row.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = lazyListState,
                    contentPadding = PaddingValues(horizontal = horizontalPaddingValue),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    userScrollEnabled = false,
                ) {
                    // Placeholders are keyed by index because default CellModels give no
                    // distinguishing content. No action handler is passed, so these cells wire up
                    // no callbacks.
                    items(itemList.size) { index ->
                        key(index) {
                            VerticalPairBandCellButton(
                                windowSizeClass = windowSizeClass,
                                cellType = multiSectionCellType,
                                domainType = type,
                                width = bandWidth.dp,
                                models = itemList[index],
                            )
                        }
                    }
                }
            }
        }
    }
}
