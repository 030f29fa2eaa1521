/*
 * Turns a multi-section cell type into a portrait band cell button. It accepts only the seven
 * portrait band values and forwards each one to the overload that takes an explicit title line
 * limit. That limit is read from the cell type itself. Any other cell type draws nothing. The two
 * overloads share a name and are told apart by their parameter lists.
 */
package com.quarania.wvuicomponent.view.common.cell.portrait

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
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
 * Callers reach this overload by passing cellType. The window size class still decides which
 * device variant renders.
 */
@Composable
fun PortraitBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    cellType: MultiSectionCellType,
    isScreenActivated : Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    requestManager : RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // For example, PORTRAIT_BAND_3 forwards with PORTRAIT_BAND_3.titleMaxLines as the limit, while
    // a non-portrait type falls to else and emits no UI.
    when (cellType) {
        // The call below resolves to the titleMaxLines overload because its ninth positional
        // argument is the title line limit and it has no cellType argument. The positional list
        // must follow that overload's parameter order.
        MultiSectionCellType.PORTRAIT_BAND_1,
        MultiSectionCellType.PORTRAIT_BAND_2,
        MultiSectionCellType.PORTRAIT_BAND_3,
        MultiSectionCellType.PORTRAIT_BAND_4,
        MultiSectionCellType.PORTRAIT_BAND_5,
        MultiSectionCellType.PORTRAIT_BAND_6,
        MultiSectionCellType.PORTRAIT_BAND_7 -> PortraitBandCellButton(
            modifier,
            windowSizeClass,
            requester,
            isScreenActivated,
            domainType,
            fixedThumbnailImageSize,
            imageConvertOption,
            fontFamily,
            cellType.titleMaxLines,
            requestManager,
            model,
            actionInteractor
        )
        else -> { /* No action */ }
    }
}
