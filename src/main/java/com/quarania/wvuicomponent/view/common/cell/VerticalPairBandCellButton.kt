/*
 * Stacks the given cell models top to bottom in a column of fixed width and draws each one with
 * BandCellButton. Every cell gets the same display settings, focus requester, label and content
 * slot, and differs only in its model. Each cell's actions go to onCellAction along with that
 * cell's model, or, when onCellAction is null, to the shared interactor.
 */
package com.quarania.wvuicomponent.view.common.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Counted in dp for the gap between stacked cells: three models give two gaps, so the column is
 * 16dp taller than the cells alone.
 */
private const val PADDING_FOR_VERTICAL_PAIR_CELL = 8
@Composable
fun VerticalPairBandCellButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    windowSizeClass: WDSWindowSizeClass,
    cellType: CellType = MultiSectionCellType.ANIME_BOX_BAND,
    width: Dp,
    isVisibleImage: Boolean = false,
    isVisibleTitle: Boolean = false,
    isVisibleSubTitle: Boolean = false,
    isTitleWrapContent: Boolean = true,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageOption: ImageConvertOption? = null,
    label: String? = null,
    titleSize: Dp = 24.dp,
    subtitleSize: Dp = 24.dp,
    topPadding: Dp = 5.dp,
    bottomPadding: Dp = 5.dp,
    fontFamily: FontFamily? = null,
    textStyle: TextStyleModel = TextStyleModel(),
    glide: RequestManager? = null,
    models: List<CellModel>,
    interactor: ActionInteractor = object : ActionInteractor {
        // The default interactor drops every action, so when onCellAction is also null, cell
        // actions have no effect.
        override fun action(actionType: ActionType) {}
    },
    onCellAction: ((CellModel, ActionType) -> Unit)? = null,
    isClickable: Boolean = false,
    isFocusable: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // 세로 pair 셀 사이 간격은 PADDING_FOR_VERTICAL_PAIR_CELL.dp
    Column(
        modifier = modifier.width(width),
        verticalArrangement = Arrangement.spacedBy(space = PADDING_FOR_VERTICAL_PAIR_CELL.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list yields an empty column that still takes the given width. Keying by
        // contentId keeps each cell's composition state tied to its content when the list is
        // reordered, instead of to its position.
        models.forEach { cellModel ->
            key(cellModel.contentId) {
                // fillMaxWidth makes each cell as wide as the column's width argument. Every cell
                // shares one requester, label and content, so these cannot differ per cell.
                BandCellButton(
                    modifier = Modifier.fillMaxWidth(),
                    requester = requester,
                    windowSizeClass = windowSizeClass,
                    cellType = cellType,
                    showHeader = isVisibleImage,
                    showSubtitle = isVisibleTitle,
                    isHighlighted = isVisibleSubTitle,
                    showBorder = isTitleWrapContent,
                    domainType = domainType,
                    thumbnailSize = thumbnailSize,
                    convertOption = imageOption,
                    backgroundColor = label,
                    topPadding = titleSize.value,
                    bottomPadding = subtitleSize.value,
                    startPadding = topPadding.value,
                    endPadding = bottomPadding.value,
                    fontFamily = fontFamily,
                    textStyleModel = textStyle,
                    glideRequest = glide,
                    model = cellModel,
                    actionInteractor = object : ActionInteractor {
                        // A new interactor is built per cell so it can capture that cell's model,
                        // which the outer interactor never receives.
                        override fun action(actionType: ActionType) {
                            // invoke returns a non-null Unit whenever onCellAction is set, so the
                            // elvis branch runs only when onCellAction is null and the two
                            // handlers are never both called.
                            onCellAction?.invoke(cellModel, actionType) ?: interactor.action(actionType)
                        }
                    },
                    isEnabled = isClickable,
                    isVisible = isFocusable,
                    content = content

                )
            }
        }
    }
}
