/*
 * Draws one row of a mobile search popular list. The row has a thumbnail on the left and, to its
 * right, an optional rank followed by a column of titles, all read from one CellModel. The whole
 * row is the focus and click target. Its focus state is kept in local Compose state and passed
 * down into the thumbnail, while clicks and long clicks go to the ActionInteractor as ActionType
 * values. All text styles share the caller's font family, and a preview renders the row with
 * sample data and a no-op interactor.
 */
package com.quarania.wvuicomponent.view.common.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.definition.celltype.SearchCellType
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
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * titleMaxLines, model and actionInteractor have no defaults and must be supplied. The other
 * parameters fall back to the release domain, the default mobile band thumbnail size and null
 * styling options, leaving those choices to the child views. requestManager, when given, supplies
 * the thumbnail's placeholder request through asDrawable(); when null, no placeholder builder is
 * passed.
 */
@Composable
fun SearchPopularBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    isHighlighted: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    style: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // Starts unfocused and is kept across recompositions by remember. The thumbnail reads this
    // value, so each focus change recomposes the thumbnail with the new state.
    val isFocused = remember { mutableStateOf(false) }
    // The caller's modifier comes first, and padding is applied before the click modifier. As a
    // result, taps in the 12dp side insets and 8dp top and bottom insets fall outside the
    // clickable area.
    val cellModifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 8.dp)
        .focusRequester(requester) // Focus를 받아야 하는 cell이 있다면 이 focusRequester를 사용할 것
        .onFocusChanged {
            isFocused.value = it.isFocused
        } // Focus를 체크하고 상태를 변경
        .combinedClickableWithNoEffect(
            onClick = { actionInteractor.action(ActionType.OnClick) },
            onLongClick = { actionInteractor.action(ActionType.OnLongClick) }) // 외부에서 onClick과 onLongClick 이벤트를 받기 위함
        .background(Color.Transparent) // View가 배경 색을 가지게 함

    // The weights add up to 1, so the two children share the padded width. For example, a
    // 360dp-wide row leaves 336dp after the 24dp of horizontal padding. The thumbnail gets about
    // 105.5dp (0.314) and the text column about 230.5dp (0.686). The thumbnail's height then
    // follows from its aspect ratio.
    Row(
        modifier = cellModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        //region ::: Thumbnail
        Box(
            modifier = Modifier
                .weight(0.314f)
                .aspectRatio(RatioType.RATIO_TYPE_MOBILE_SEARCH_POPULAR_THUMBNAIL.ratio),
            contentAlignment = Alignment.TopStart
        ) {
            // The thumbnail takes its focus state from the whole cell rather than its own, so
            // focusing anywhere on the row redraws the thumbnail as focused.
            BandCellThumbnailViewInCard(
                modifier = Modifier.fillMaxSize(),
                isFocused = isFocused.value,
                isTitleInCell = false,
                isNeededToHandleNoYouth = isHighlighted,
                deviceType = 0,
                domainType = type,
                contentScale = ContentScale.FillBounds,
                fixedThumbnailImageSize = size,
                thumbnailImageConvertOption = option,
                fontFamily = family,
                altTextStyle = style,
                titleMaxLines = titleMaxLines,
                thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                model = model,
            )
        }
        //endregion


        Row(
            modifier = Modifier
                .weight(0.686f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This fixed gap separates the text column from the thumbnail whether or not a rank is
            // shown.
            Spacer(modifier = Modifier.width(12.dp))
            //region ::: Rank
            model.rank?.let { rank ->
                if (rank.isNotEmpty()) {
                    // The rank shows only when it is non-null and non-empty. For example, rank "1"
                    // is drawn in gray_200 at 16sp and followed by a 10dp gap. With null or "",
                    // both the text and the gap are skipped, so the titles start right after the
                    // 12dp spacer.
                    Text(
                        text = rank,
                        style = TextStyle(
                            color = WDSColors.gray_200,
                            fontSize = 16.sp,
                            fontFamily = family
                        )
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
            //endregion

            //region ::: Title
            if (model.titleList.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                // The first title is drawn in white at 14, the second in gray_400 at 14, and the
                // rest in gray_200 at 12. Each is cut to titleMaxLines, and the column fills
                // whatever width is left after the rank. The column is not drawn at all when
                // titleList is empty.
                BandCellTitleColumnView(
                    modifier = Modifier.fillMaxWidth(),
                    firstStyle = TextStyle(
                        color = Color.White,
                        fontSize = 14.textDp,
                        fontFamily = family
                    ),
                    secondStyle = TextStyle(
                        color = WDSColors.gray_400,
                        fontSize = 14.textDp,
                        fontFamily = family
                    ),
                    restStyle = TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 12.textDp,
                        fontFamily = family
                    ),
                    titleMaxLines = titleMaxLines,
                    titles = model.titleList
                )
            }
            //endregion
        }
    }
}

@Composable
@Preview
private fun Preview_SearchPopularBandCellButtonForMobile() {
    val title1 = TitleModel(text = "title")
    val title2 = TitleModel(text = "title2")
    val title3 = TitleModel(text = "title3")

    // Sets rank "1" and three titles, so the preview shows the rank text and all three title
    // styles at once.
    val model = CellModel(
        thumbnail = "image.cdn.example/meta/image/202311/1699601480246144112.jpg",
        rank = "1",
        titleList = listOf(title1, title2, title3)
    )
    // Only the three required arguments are passed, so every other parameter uses its default.
    SearchPopularBandCellButtonForMobile(
        titleMaxLines = SearchCellType.POPULAR_CELL.titleMaxLines,
        model = model,
        actionInteractor = object : ActionInteractor
        {
            // Left empty, so clicks and long clicks in the preview have no effect.
            override fun action(actionType: ActionType) {
            }
        }
    )
}
