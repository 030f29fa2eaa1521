/*
 * Draws a portrait band cell for mobile as a column, with a thumbnail on top and, when the model
 * has titles, a title column under it. Taps and long presses go to the ActionInteractor as OnClick
 * and OnLongClick. The optional image and font arguments are passed through to the thumbnail view,
 * and the font family also goes into every title style. The preview sets two cells side by side
 * with equal weights.
 */
package com.quarania.wvuicomponent.view.common.cell.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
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
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * Only titleMaxLines, model and actionInteractor must be given. With requestManager left null, the
 * safe call hands the thumbnail a null placeholder request builder. titleMaxLines goes to both the
 * thumbnail and the title column.
 */
@Composable
fun PortraitBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    requestManager: RequestManager? = null,

    titleMaxLines: CellTypeTitleMaxLines,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Only its ratio field is read, as the aspectRatio of the thumbnail below.
    val normalThumbnailRatio = RatioType.RATIO_TYPE_PORTRAIT

    // The caller's modifier is applied first, so its size and weight constraints hold before click
    // handling from combinedClickableWithNoEffect is added. Children stack from the top and are
    // aligned to the start edge.
    Column(
        modifier = modifier
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(ActionType.OnClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) },
            )
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fills the width and takes its height from the portrait ratio through aspectRatio, so the
        // caller must bound the width, as the preview does with weight. The enabled flag is passed
        // on as isFocused.
        BandCellThumbnailViewInCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(normalThumbnailRatio.ratio),
            isFocused = enabled,
            deviceType = 0,
            domainType = type,
            fixedThumbnailImageSize = size,
            thumbnailImageConvertOption = option,
            fontFamily = family,
            altTextStyle = TextStyle(color = WDSColors.gray_100, fontSize = 12.sp, fontFamily = family),
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            model = model,
            titleMaxLines = titleMaxLines
        )

        // With an empty titleList only the thumbnail is drawn, and the 4dp top gap of the title
        // column is left out as well.
        if (model.titleList.isNotEmpty()) {
            // The first two titles get 14 textDp and the rest get 12 textDp, all in gray_200. The
            // three styles are handed over separately, so changing one size leaves the others as
            // they are.
            BandCellTitleColumnView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                firstStyle = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = textDp(14),
                    fontFamily = family
                ),
                secondStyle = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = textDp(14),
                    fontFamily = family
                ),
                restStyle = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = textDp(12),
                    fontFamily = family
                ),
                titleMaxLines = titleMaxLines,
                titles = model.titleList,
            )
        }
    }
}

/**
 * Renders two cells in a Row for the layout preview. Both use the PORTRAIT_BAND_5 title line
 * limit.
 */
@Preview
@Composable
private fun Preview_PortraitBandCellButtonForMobile() {
    // Its first title is much longer than the second cell's titles, so the two cells show how a
    // long title is handled beside short ones under the same line limit.
    val dummy1 = CellModel(
        titleList = listOf(
            TitleModel(
                text = "Title Title Title Title Title Title Title Title Title Title Title"
            ),
            TitleModel(
                text = "Title2"
            ),
        )
    )

    // Uses short titles as a baseline beside the long title of dummy1.
    val dummy2 = CellModel(
        titleList = listOf(
            TitleModel(
                text = "Title1"
            ),
            TitleModel(
                text = "Title2"
            ),
        )
    )

    // Giving each cell weight 1f splits the row width evenly, which provides the bounded width
    // that the thumbnail's aspectRatio needs.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        PortraitBandCellButtonForMobile(
            modifier = Modifier.weight(1f),
            model = dummy1,
            titleMaxLines = MultiSectionCellType.PORTRAIT_BAND_5.titleMaxLines,
            actionInteractor = object : ActionInteractor {
                // Does nothing, so clicks and long presses in the preview have no effect.
                override fun action(actionType: ActionType) {
                }
            }
        )

        // Keeps a fixed 10dp between the cells, and the weighted cells share the width that
        // remains.
        Spacer(modifier = Modifier.width(10.dp))

        PortraitBandCellButtonForMobile(
            modifier = Modifier.weight(1f),
            model = dummy2,
            titleMaxLines = MultiSectionCellType.PORTRAIT_BAND_5.titleMaxLines,
            actionInteractor = object : ActionInteractor {
                // Does nothing, like the first cell's interactor.
                override fun action(actionType: ActionType) {
                }
            }
        )
    }
}
