/*
 * Chooses a device-specific My View band cell layout from windowSizeClass.deviceType and forwards
 * the shared inputs to it, including the cell type's title line limit. If a Glide RequestManager
 * is given, the layout also receives that manager's asDrawable() builder. Each variant takes a
 * different subset of the inputs. Device types other than 0, 1 and 3 render nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.myview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * A null requestManager passes a null drawable builder to every variant. sizeInfo defaults to the
 * mobile band thumbnail size on every device type.
 */
@Composable
internal fun MyViewBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    cellType: MultiSectionCellType,
    requester: FocusRequester = FocusRequester(),
    domainType: DomainType,
    sizeInfo: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    isVisibleCellInfo: Boolean = false,
    hasCornerMarkInfo: Boolean = true,
    family: FontFamily? = null,
    myViewTitleStyle: TextStyle? = null,
    myViewSubTitleStyle: TextStyle? = null,
    myViewDetailStyle: TextStyle? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // deviceType: 0 mobile, 1 leanback, 3 automotive
    when (windowSizeClass.deviceType) {
        // Mobile is the only variant that receives hasCornerMarkInfo. It ignores requester and the
        // subtitle and detail styles.
        0 -> {
            MyViewBandCellButtonForMobile(
                modifier, domainType, sizeInfo, option, isVisibleCellInfo, hasCornerMarkInfo, family,
                myViewTitleStyle, cellType.titleMaxLines, requestManager?.asDrawable(), model, actionInteractor
            )
        }
        // Leanback is the only variant that receives requester, so a caller-supplied
        // FocusRequester takes effect only here. It gets all three text styles but not
        // hasCornerMarkInfo.
        1 -> {
            MyViewBandCellButtonForLeanback(
                modifier, domainType, requester, sizeInfo, option, isVisibleCellInfo, family,
                myViewTitleStyle, myViewSubTitleStyle, myViewDetailStyle, cellType.titleMaxLines,
                requestManager?.asDrawable(), model, actionInteractor
            )
        }
        // Automotive ignores myViewTitleStyle, requester and hasCornerMarkInfo. A deviceType of 2
        // skips this branch and falls to the empty else.
        3 -> {
            MyViewBandCellButtonForAutomotive(
                modifier, domainType, sizeInfo, option, isVisibleCellInfo, family, myViewSubTitleStyle,
                myViewDetailStyle, cellType.titleMaxLines, requestManager?.asDrawable(), model, actionInteractor
            )
        }
        else -> { }
    }
}
