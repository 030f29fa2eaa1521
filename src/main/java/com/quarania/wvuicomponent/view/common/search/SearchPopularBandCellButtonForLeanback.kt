/*
 * Draws one search result cell whose titles appear only while it holds focus. A Column owns the
 * focus and click handling, and a remembered focus flag is written by onFocusChanged. That flag
 * picks the color of three title styles and is passed, with those styles and the model, to
 * BandCellThumbnailViewInCard. Clicks and long clicks go to the ActionInteractor without any model
 * data. A preview lays out sample cells in a horizontal grid of three rows.
 */
package com.quarania.wvuicomponent.view.common.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard

/**
 * The caller's modifier is applied to the thumbnail, not to the outer Column, so size or padding
 * passed in shapes the thumbnail inside the clickable area. A null glideRequestManager yields a
 * null placeholder builder through the safe call.
 */
@Composable
fun SearchPopularBandCellButtonForLeanback(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = FocusRequester(),
    isFocusable: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    titleTextStyle: TextStyle? = null,

    glideRequestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // The flag starts false, so titles are transparent until focus arrives. Writing it from
    // onFocusChanged triggers recomposition, which rebuilds the three styles with the new color.
    val isFocused = remember { mutableStateOf(false) }

    // The focusRequester sits on the Column, so requesting focus targets the whole cell and its
    // click handlers. The actions carry only ActionType.OnClick or OnLongClick, so each interactor
    // instance must already know which cell it serves.
    Column(
        modifier = Modifier
            .focusRequester(focusRequester)
            .onFocusChanged { isFocused.value = it.isFocused }
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(ActionType.OnClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) },
            )
            .background(Color.Transparent),
    ) {
        // Texts are only visible while the cell is focused
        val topTextStyle = TextStyle(
            color = if (isFocused.value) WDSColors.gray_900 else Color.Transparent,
            fontFamily = fontFamily,
            fontSize = 14.sp
        )
        // The middle and bottom lines share 12 sp, while the top line is 14 sp. All three switch
        // color together from the same flag.
        val middleTextStyle = TextStyle(
            color = if (isFocused.value) WDSColors.gray_900 else Color.Transparent,
            fontFamily = fontFamily,
            fontSize = 12.sp
        )
        val bottomTextStyle = TextStyle(
            color = if (isFocused.value) WDSColors.gray_900 else Color.Transparent,
            fontFamily = fontFamily,
            fontSize = 12.sp
        )

        // The landscape aspectRatio is chained after the caller's modifier. The max-lines list has
        // one entry per title line, each set to 1, matching the three title styles.
        BandCellThumbnailViewInCard(
            modifier = modifier
                .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
            isFocused = isFocused.value,
            isTitleInCell = true,
            isNeededToHandleNoYouth = isFocusable,
            deviceType = 1,
            domainType = domainType,
            fixedThumbnailImageSize = thumbnailImageSize,
            thumbnailImageConvertOption = convertOption,
            fontFamily = fontFamily,
            altTextStyle = titleTextStyle,
            titleTopTextStyle = topTextStyle,
            titleMiddleTextStyle = middleTextStyle,
            titleBottomTextStyle = bottomTextStyle,
            titleMaxLines = CellTypeTitleMaxLines(listOf(1, 1, 1)),
            thumbnailPlaceholderRequestBuilder = glideRequestManager?.asDrawable(),
            model = model,
        )
    }
}

@Preview
@Composable
private fun Preview_SearchPopularBandCellButtonForMobile() {
    // This model has alt text and no thumbnail, while model2 has a thumbnail and no alt, so the
    // preview shows both cases side by side.
    val model = CellModel(
        alt = "test",
        titleList = listOf(
            TitleModel(text = "title"),
            TitleModel(text = "title2"),
            TitleModel(text = "title3")
        )
    )

    val model2 = CellModel(
        thumbnail = "https://images.example/meta/image/202311/1700741598735344931.jpg?timestamp=1701149999194",
        titleList = listOf(
            TitleModel(text = "title"),
            TitleModel(text = "title2"),
            TitleModel(text = "title3")
        )
    )

    // Ten items in three fixed rows fill column by column as 3, 3, 3 and 1, giving four columns.
    val items = listOf(model, model2, model, model2, model, model2, model, model2, model, model2)
    LazyHorizontalGrid(
        rows = GridCells.Fixed(3)
    ) {
        items(items) { item ->
            SearchPopularBandCellButtonForLeanback(
                model = item,
                actionInteractor = object : ActionInteractor {
                    // This interactor does nothing, so clicks in the preview have no effect.
                    override fun action(actionType: ActionType) {
                    }
                }
            )
        }
    }
}
