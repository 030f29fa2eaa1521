/*
 * Draws a focusable portrait band cell: a column with a thumbnail at the portrait ratio and, if
 * the model has titles, a stack of title lines below it. Focus is tracked locally and passed to
 * the thumbnail, while click and long-click are forwarded to the action interactor as OnClick and
 * OnLongClick. Callers must supply the modifier, title line limit, model and interactor; every
 * other input has a default.
 */
package com.quarania.wvuicomponent.view.common.cell.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * To move focus here from outside, pass your own requester, since the default one is built inside
 * the call and never handed back. isEnabled reaches the thumbnail as isNeededToHandleNoYouth, and
 * a null glide leaves the thumbnail with no placeholder request builder.
 */
@Composable
fun PortraitBandCellButtonForAutomotive(
    modifier: Modifier,
    requester: FocusRequester = FocusRequester(),
    isEnabled: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    glide: RequestManager? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Remembered so the value survives recomposition; it starts false and changes only through
    // onFocusChanged, and the thumbnail reads it.
    var isFocused by remember { mutableStateOf(false) }
    // The caller's modifier comes first, and the focus requester, focus observer, click handlers
    // and transparent background are chained after it. Children stack from the top and align to
    // the start edge.
    Column(
        modifier = modifier
            .focusRequester(requester)
            .onFocusChanged { isFocused = it.isFocused }
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(ActionType.OnClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) })
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Width fills the column and height follows from the portrait ratio, so a wider column
        // gives a taller thumbnail. isTitleInCell is false because titles are drawn below, not on
        // the image. Alt text uses gray_100 at 20sp in the same font family.
        BandCellThumbnailViewInCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(RatioType.RATIO_TYPE_PORTRAIT.ratio),
            isFocused = isFocused,
            isTitleInCell = false,
            isNeededToHandleNoYouth = isEnabled,
            deviceType = 3,
            domainType = type,
            fixedThumbnailImageSize = size,
            thumbnailImageConvertOption = option,
            fontFamily = family,
            altTextStyle = TextStyle(color = WDSColors.gray_100, fontSize = 20.sp, fontFamily = family),
            model = model,
            thumbnailPlaceholderRequestBuilder = glide?.asDrawable(),
            titleMaxLines = titleMaxLines
        )
        // TEXT TITLE, OPERATOR, DISTRIBUTE ORDER
        if (model.titleList.isNotEmpty()) {
            // Skipped when titleList is empty, so such a cell shows only its thumbnail. The first
            // title is 28sp, the second and the rest are 20sp, all gray_200, 8dp below the
            // thumbnail and capped by the same titleMaxLines.
            BandCellTitleColumnView(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp), firstStyle = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = 28.sp,
                    fontFamily = family
                ),
                secondStyle = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = 20.sp,
                    fontFamily = family
                ),
                restStyle = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = 20.sp,
                    fontFamily = family
                ),
                titles = model.titleList,
                titleMaxLines = titleMaxLines
            )
        }
    }
}
