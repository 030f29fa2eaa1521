/*
 * Chooses the mobile or leanback form of a grouped editor-pick band cell from
 * windowSizeClass.deviceType. The leanback form gets every argument. The mobile form gets a
 * subset. Both forms share the font, title line limit, placeholder request builder, model and
 * action interactor. The when has no else, so a device type with no matching branch produces an
 * empty composition.
 */
package com.quarania.wvuicomponent.view.common.cell.editorpick

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Unlike the circle cell, this one has no defaults for windowSizeClass, domainType, textStyleModel
 * or titleMaxLines, so callers must always give them. Text styles arrive as one TextStyleModel
 * rather than as separate first, second and third styles.
 */
@Composable
fun GroupEditorPickBandCellButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    thumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    imageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    textStyleModel: TextStyleModel,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // device type 0 uses the mobile layout, 1 and 3 the leanback layout; others draw nothing
    when(windowSizeClass.deviceType){
        0 -> {
            // The mobile layout gets only modifier, fontFamily, titleMaxLines, thumbnailPlaceholderRequestBuilder, model and
            // actionInteractor. requester, domainType, thumbnailImageSize, imageConvertOption and
            // textStyleModel are ignored on this path.
            GroupEditorPickBandCellButtonForMobile(
                modifier = modifier,
                fontFamily = fontFamily,
                titleMaxLines = titleMaxLines,
                thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        // Only this path uses requester, as focusRequester. The default FocusRequester is created
        // inside the call and cannot be reached by the caller. A caller that wants to move focus
        // onto this cell must pass its own requester.
        1, 3 -> {
            // Arguments are renamed for the leanback form. thumbnailImageSize becomes
            // fixedThumbnailImageSize and imageConvertOption becomes thumbnailImageConvertOption.
            // The domain type and text style model pass through unchanged, along with the shared
            // arguments.
            GroupEditorPickBandCellButtonForLeanback(
                modifier = modifier,
                focusRequester = requester,
                domainType = domainType,
                fixedThumbnailImageSize = thumbnailImageSize,
                thumbnailImageConvertOption = imageConvertOption,
                fontFamily = fontFamily,
                textStyleModel = textStyleModel,
                titleMaxLines = titleMaxLines,
                thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                model = model,
                actionInteractor = actionInteractor
            )
        }
    }
}
