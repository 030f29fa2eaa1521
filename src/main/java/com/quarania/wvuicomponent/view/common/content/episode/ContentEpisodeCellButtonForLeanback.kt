/*
 * Declares a leanback episode cell composable that takes the same inputs as the automotive
 * variant, except that it takes title and info text styles in place of a title line limit. Its
 * body is empty, so calling it emits no UI and never reaches the action interactor.
 */
package com.quarania.wvuicomponent.view.common.content.episode

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption

/**
 * Both text styles are nullable, and like the other inputs, neither is read by the body.
 */
@Composable
fun ContentEpisodeCellButtonForLeanback(
    modifier: Modifier,
    focusRequester: FocusRequester,
    fontFamily: FontFamily?,
    domainType: DomainType,
    thumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption: ImageConvertOption?,
    requestManager: RequestManager?,
    model: CellModel,
    titleFontStyle: TextStyle?,
    infoFontStyle: TextStyle?,
    actionInteractor: ActionInteractor,
) {

}
