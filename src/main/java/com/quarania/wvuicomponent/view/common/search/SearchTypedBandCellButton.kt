/*
 * Routes a search cell to the composable for its category, passing on the caller's layout, focus,
 * thumbnail, image conversion, font and click-handling settings. Only the popular category is
 * handled at present, and the callee gets every argument unchanged.
 */
package com.quarania.wvuicomponent.view.common.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.SearchCellCategory
import com.quarania.wvbusiness.definition.celltype.SearchCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Some parameters take different names on the callee: selected becomes singleLine, focusRequester
 * becomes requester, cellType becomes type, thumbnailImageSize becomes fixedSize and
 * imageConvertOption becomes option.
 */
@Composable
fun SearchTypedBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    focusRequester: FocusRequester = FocusRequester(),
    cellType: SearchCellType,
    selected: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    textStyle: TextStyle? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // The branch depends on cellType.category, not on cellType itself. Every cell type in the
    // popular category takes the first branch, and any other category falls to the empty else
    // branch and draws nothing.
    when (cellType.category) {
        SearchCellCategory.SEARCH_CELL_TYPE_POPULAR -> {
            // The full cellType is still passed as type, so the callee can see the exact cell type
            // and not only its category.
            SearchPopularBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                requester = focusRequester,
                type = cellType,
                singleLine = selected,
                domainType = domainType,
                fixedSize = thumbnailImageSize,
                option = imageConvertOption,
                fontFamily = fontFamily,
                textStyle = textStyle,
                requestManager = requestManager,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        else -> {}
    }
}
