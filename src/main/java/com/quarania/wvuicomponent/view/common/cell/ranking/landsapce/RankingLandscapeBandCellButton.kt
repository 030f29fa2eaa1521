package com.quarania.wvuicomponent.view.common.cell.ranking.landsapce

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * 랭킹 가로 밴드 셀버튼 컴포넌트
 *
 * @param modifier Modifier for styling.
 * @param windowSizeClass WDSWindowSizeClass whose device type selects the layout.
 * @param requester FocusRequester object, used by the leanback layout.
 * @param type DomainType.
 * @param size FixedThumbnailImageSize.
 * @param option ImageConvertOption.
 * @param style Text Style.
 * @param titleMaxLines CellTypeTitleMaxLines
 * @param model CellModel.
 * @param actionInteractor ActionInteractor for handling user actions.
 */
@Composable
fun RankingLandscapeBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    isBandFirstItem: Boolean = false,
    isAdultCell: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    style: TextStyle? = null,
    firstStyle: TextStyle? = null,
    secondStyle: TextStyle? = null,
    thirdStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    glide: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // Device type: 0 = mobile, 1 = leanback, 3 = automotive; other values render nothing.
    when (windowSizeClass.deviceType) {
        // Arguments are positional and must keep the mobile function's parameter order. Reordering
        // them here or in the callee would still compile wherever neighbouring types match. The
        // requester is not passed, so focus requests have no effect on mobile.
        0 -> RankingLandscapeBandCellButtonForMobile(
            modifier,
            isBandFirstItem,
            isAdultCell,
            type,
            size,
            option,
            family,
            style,
            firstStyle,
            secondStyle,
            thirdStyle,
            titleMaxLines,
            glide?.asDrawable(),
            model,
            actionInteractor,
        )

        // Arguments are positional, so they must follow the leanback function's own parameter
        // order. Here glide comes before titleMaxLines, unlike the other two branches. The rank
        // styles (firstStyle, secondStyle, thirdStyle) are not passed, so on leanback only style
        // reaches the text.
        1 -> RankingLandscapeBandCellButtonForLeanback(
            modifier,
            requester,
            isBandFirstItem,
            isAdultCell,
            type,
            size,
            option,
            family,
            style,
            glide?.asDrawable(),
            titleMaxLines,
            model,
            actionInteractor,
        )

        // This takes the same argument list in the same order as the mobile branch. When a
        // parameter is added to one of these two, the other needs matching care. The requester is
        // unused here as well.
        3 -> RankingLandscapeBandCellButtonForAutomotive(
            modifier,
            isBandFirstItem,
            isAdultCell,
            type,
            size,
            option,
            family,
            style,
            firstStyle,
            secondStyle,
            thirdStyle,
            titleMaxLines,
            glide?.asDrawable(),
            model,
            actionInteractor,
        )
    }
}
