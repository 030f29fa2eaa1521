/*
 * Shows a list of cell models as a horizontally scrolling, snapping row of band cells inside an
 * animated content transition. The constructor fixes the layout, the cell type and the navigation
 * callbacks. invoke takes the AnimatedContentScope and the current target list, remembers a list
 * state and a snap fling behavior built on it, and then lays out one BandCellButton per model.
 * Each cell's actions are routed back to the detail or player callback with that cell's model.
 */
package com.quarania.wvuicomponent.view.common.cell.weekly

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

private class WeeklyBandAnimatedContent(
    private val userScrollEnabled: Boolean,
    private val horizontalPaddingDp: Float,
    private val calculatedBandWidth: Float,
    private val onMoveToDetail: (CellModel) -> Unit,
    private val onMoveToPlayer: (CellModel) -> Unit,
    private val windowSizeClass: WDSWindowSizeClass,
    private val domainType: DomainType,
    private val fixedThumbnailImageSize: FixedThumbnailImageSize,
    private val multiSectionCellType: MultiSectionCellType,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, targetCellModelList: List<CellModel>) = with(scope) {
        val listState = rememberLazyListState()

        // The provider is rebuilt only when listState changes. Its lambda ignores its arguments
        // and returns the horizontal padding in whole pixels, so a fling always settles an item at
        // the same inset as the first item's start padding. For example, 16dp at density 2.5 gives
        // 40px.
        val snapLayoutInfoProvider = remember(listState) {
            SnapLayoutInfoProvider(listState) { _, _, _ ->
                val paddingPx = horizontalPaddingDp.dp.toPx().toInt()
                paddingPx
            }
        }
        val snapFlingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

        // Items are spaced 8dp apart. The outer inset comes from per-item padding, not content
        // padding, and the snap offset above matches that padding.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            userScrollEnabled = userScrollEnabled,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            flingBehavior = snapFlingBehavior,
        ) {
            // An empty list composes no items. The first item gets start padding and the last gets
            // end padding, so a single item gets both.
            items(targetCellModelList.size) {
                val cellModel = targetCellModelList[it]

                // Keying by the model's hash and contentId makes a cell's composed state follow
                // its data rather than its index when the list changes.
                key(cellModel.hashCode(), cellModel.contentId) {
                    BandCellButton(
                        modifier = Modifier
                            .padding(
                                start = if (it == 0) horizontalPaddingDp.dp else 0.dp,
                                end = if (it == targetCellModelList.lastIndex) horizontalPaddingDp.dp else 0.dp
                            )
                            .width(calculatedBandWidth.dp),
                        windowSizeClass = windowSizeClass,
                        multiSectionCellType = multiSectionCellType,
                        domainType = domainType,
                        fixedThumbnailImageSize = fixedThumbnailImageSize,
                        imageConvertOption = ImageConvertOption.RESIZE,
                        cellModel = cellModel,
                        interactor = object : ActionInteractor {
                            override fun action(actionType: ActionType) {
                                // OnClick and OnContentDetailClick both go to the detail callback,
                                // OnPlayerClick goes to the player callback, and every other
                                // action is ignored.
                                when (actionType) {
                                    ActionType.OnClick, ActionType.OnContentDetailClick -> onMoveToDetail(
                                        cellModel
                                    )

                                    ActionType.OnPlayerClick -> onMoveToPlayer(cellModel)

                                    else -> Unit
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}
