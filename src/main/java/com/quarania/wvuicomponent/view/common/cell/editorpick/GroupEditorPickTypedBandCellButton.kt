/*
 * Renders a group editor pick band cell button, but only when the cell type is one of the seven
 * group editor pick band entries. It passes every argument on to GroupEditorPickBandCellButton,
 * renaming size, option and family to that function's parameter names. The only value it derives
 * is the title's maximum line count, which comes from the cell type. Any other cell type produces
 * no UI at all.
 */
package com.quarania.wvuicomponent.view.common.cell.editorpick

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * The cell type picks both whether anything is drawn and how many lines the title may take. The
 * caller's FocusRequester is handed on unchanged, so focus requests made through it reach the
 * rendered button.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GroupEditorPickTypedBandCellButton(
    modifier: Modifier = Modifier,
    cellType: CellType,
    requester: FocusRequester = FocusRequester(),
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    textStyleModel: TextStyleModel,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // The empty else branch means a cell type outside the listed band entries emits nothing, so
    // the caller's slot stays empty instead of failing.
    when (cellType) {
        // Inside this branch cellType is known to be one of these MultiSectionCellType entries, so
        // the cast below succeeds. The seven bands reach GroupEditorPickBandCellButton the same
        // way and differ only in the titleMaxLines their entry carries.
        MultiSectionCellType.GROUP_EDITOR_PICK_BAND_1,
        MultiSectionCellType.GROUP_EDITOR_PICK_BAND_2,
        MultiSectionCellType.GROUP_EDITOR_PICK_BAND_3,
        MultiSectionCellType.GROUP_EDITOR_PICK_BAND_4,
        MultiSectionCellType.GROUP_EDITOR_PICK_BAND_5,
        MultiSectionCellType.GROUP_EDITOR_PICK_BAND_6,
        MultiSectionCellType.GROUP_EDITOR_PICK_BAND_7 -> GroupEditorPickBandCellButton(
            modifier = modifier,
            requester = requester,
            windowSizeClass = windowSizeClass,
            domainType = domainType,
            thumbnailImageSize = size,
            imageConvertOption = option,
            fontFamily = family,
            textStyleModel = textStyleModel,
            titleMaxLines = (cellType as MultiSectionCellType).titleMaxLines,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            model = model,
            actionInteractor = actionInteractor,
        )
        else -> {}
    }
}
