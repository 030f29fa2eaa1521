/*
 * Shows one content cell as a vertical stack: a rounded card with a landscape thumbnail, and below
 * it a row with the titles and an optional CTA icon. Taps go to the ActionInteractor. The
 * thumbnail sends OnPlayerClick, the text row sends OnContentDetailClick, and a long press on
 * either sends OnLongClick. If titleStyle or subtitleStyle is null, the text falls back to default
 * styles built from fontFamily. A private preview renders the cell with a sample CellModel and an
 * interactor that does nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.myview

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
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
import com.quarania.wvuicomponent.view.common.CtaIconView
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
@param titleMaxLines e.g. MultiSectionCellType.MY_VIEW_BAND.titleMaxLines
 */
@Composable
fun MyViewBandCellButtonForAutomotive(
    modifier: Modifier = Modifier,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    isNeededToHandleNoYouth: Boolean = false,
    fontFamily: FontFamily? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // The caller's modifier is applied only to this outer Column, and the children start from a
    // fresh Modifier. So any size the caller sets limits the whole cell, not just one part.
    Column(
        modifier = modifier.background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card fills the cell width. That width then sets the thumbnail height through the
        // aspect ratio below. The 8dp rounded shape gives the image its corners.
        Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp)) {
            // The whole thumbnail area is one tap target. A short tap and a long press send
            // different ActionTypes, and the interactor decides what each one does.
            Box(modifier = Modifier
                .fillMaxWidth()
                .combinedClickableWithNoEffect(
                    onClick = {
                        actionInteractor.action(ActionType.OnPlayerClick)
                    },
                    onLongClick = {
                        actionInteractor.action(ActionType.OnLongClick)
                    }
                ),
                contentAlignment = Alignment.TopStart) {
                // aspectRatio sets the height from the filled width using
                // RATIO_TYPE_LANDSCAPE.ratio. The gray_700 background fills that box wherever the
                // image does not cover it.
                MyViewThumbnailView(
                    modifier = Modifier
                        .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio)
                        .background(
                            WDSColors.gray_700
                        ),
                    type = domainType,
                    option = thumbnailImageConvertOption,
                    thumbnailSize = fixedThumbnailImageSize,
                    showNoYouth = isNeededToHandleNoYouth,
                    thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                    model = model,
                    altTextStyle = TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = textDp(12)
                    ),
                    deviceType = 3
                )
            }
        }
        // The row sits 20dp below the card and has its own click handlers. A tap on the text
        // therefore opens the detail action instead of the player, while a long press sends the
        // same OnLongClick as the card.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .combinedClickableWithNoEffect(
                onClick = {
                    actionInteractor.action(ActionType.OnContentDetailClick)
                },
                onLongClick = {
                    actionInteractor.action(ActionType.OnLongClick)
                }
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The title column is built only when titleList has entries. With an empty list, the
            // row holds at most the CTA icon, and it still keeps its 20dp top padding.
            if (model.titleList.isNotEmpty()) {
                // weight(1f) gives the titles all the width left after the 36dp icon, with 20dp of
                // padding kept before it. Both default styles are the same (gray_200, 14, line
                // height 38sp). fontFamily is used only inside these defaults, so it has no effect
                // on a style the caller passes in.
                BandCellTitleColumnView(
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .weight(1f)
                        .background(Color.Transparent),
                    titles = model.titleList,
                    firstModifier = Modifier
                        .padding(bottom = 8.dp)
                        .fillMaxWidth(),
                    secondModifier = Modifier.fillMaxWidth(),
                    firstStyle = titleStyle ?: TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = textDp(14),
                        fontFamily = fontFamily,
                        lineHeight = 38.sp
                    ),
                    secondStyle = subtitleStyle ?: TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = textDp(14),
                        fontFamily = fontFamily,
                        lineHeight = 38.sp
                    ),
                    titleMaxLines = titleMaxLines
                )
            }
            // The icon is skipped when getOnDetail() returns null or its cta is null.
            val cta = model.getOnDetail()?.cta
            if (cta != null) {
                CtaIconView(
                    modifier = Modifier.size(36.dp), ctaIconType = cta
                )
            }
        }
    }
}

@Composable
@Preview
private fun Preview_MyViewBandCellButtonForAutomotive() {
    // The sample has a progress value and two titles. The first title is long enough to wrap, so
    // the preview shows it under the MY_VIEW_BAND titleMaxLines setting.
    val model = CellModel(
        thumbnail = "img.example/meta/image/202311/1700195555270749600.jpg",
        progress = "0.5",
        titleList = listOf(
            TitleModel("1. 남자친구 준하의 외도@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"),
            TitleModel("67분 남음")
        ),
    )
    // Only the required arguments are passed, so every other parameter uses its default, such as
    // DomainType.RELEASE. Taps in the preview reach an empty action and do nothing.
    MyViewBandCellButtonForAutomotive(
        titleMaxLines = MultiSectionCellType.MY_VIEW_BAND.titleMaxLines,
        model = model,
        actionInteractor = object : ActionInteractor {
            override fun action(actionType: ActionType) {
            }
        })
}
