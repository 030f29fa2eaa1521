/*
 * Draws one mobile band cell: a landscape thumbnail on top, then an optional column of titles
 * under it. Taps and long presses anywhere on the cell go to the ActionInteractor as OnClick and
 * OnLongClick. The thumbnail receives the font family, image size, convert option and Glide
 * manager. The thumbnail and the title column share titleMaxLines. A preview lays the cell out in
 * a scrolling grid with titles of different lengths.
 */
package com.quarania.wvuicomponent.view.common.cell.landscape

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * enabled is passed on only as the thumbnail's isFocused, so clicks still fire when it is false. A
 * null glide gives the thumbnail a null placeholder request builder.
 */
@Composable
fun LandscapeBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    glide: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // Keying remember on actionInteractor keeps the same lambda across recompositions, so the
    // click modifier gets a stable callback. A new interactor instance builds a new lambda.
    val onClick = remember(actionInteractor) {
        {
            actionInteractor.action(ActionType.OnClick)
        }
    }
    // This follows the same keying as onClick but sends OnLongClick.
    val onLongClick = remember(actionInteractor) {
        {
            actionInteractor.action(ActionType.OnLongClick)
        }
    }

    // The caller's modifier comes first, so a width it sets (300dp in the preview) bounds the
    // whole column. The click handler then covers both the thumbnail and the padded titles.
    Column(
        modifier = modifier
            .combinedClickableWithNoEffect(
                onClick = onClick,
                onLongClick = onLongClick,
            )
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Width fills the cell and height follows from the landscape ratio. At the preview's 300dp
        // width, height is 300dp divided by that ratio. deviceType is always 0 here.
        BandCellThumbnailViewInCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
            isFocused = enabled,
            deviceType = 0,
            domainType = type,
            fixedThumbnailImageSize = size,
            thumbnailImageConvertOption = option,
            fontFamily = family,
            altTextStyle = TextStyle(
                fontFamily = family,
                color = WDSColors.gray_200,
            ),
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = glide?.asDrawable(),
            model = model,
        )

        // With an empty title list the column is skipped entirely, so there is no 6dp gap under
        // the thumbnail.
        if (model.titleList.isNotEmpty()) {
            // The first, second and rest styles are identical here: 12sp gray_200 in the given
            // family. Any visual difference between title lines therefore comes from
            // BandCellTitleColumnView itself.
            BandCellTitleColumnView(
                modifier = Modifier.padding(top = 6.dp),
                firstStyle = TextStyle(
                    fontFamily = family,
                    fontSize = 12.sp,
                    color = WDSColors.gray_200,
                ),
                secondStyle = TextStyle(
                    fontFamily = family,
                    fontSize = 12.sp,
                    color = WDSColors.gray_200,
                ),
                restStyle = TextStyle(
                    fontFamily = family,
                    fontSize = 12.sp,
                    color = WDSColors.gray_200,
                ),
                titleMaxLines = titleMaxLines,
                titles = model.titleList,
            )
        }
    }
}

@Preview
@Composable
private fun Preview_LandscapeBandCellButtonForMobile() {
    // originModel and intactModel hold the same two titles.
    val originModel = CellModel(
        titleList = listOf(
            TitleModel("Title"),
            TitleModel("Title2")
        ),
    )

    val intactModel = CellModel(
        titleList = listOf(
            TitleModel("Title"),
            TitleModel("Title2")
        ),
    )

    // A very long first title tests how it is cut at titleMaxLines.
    val ellipsisModel = CellModel(
        titleList = listOf(
            TitleModel("Title Title Title Title Title Title Title Title Title Title Title taersdtjiropgjosdrigsridojoerisdgjoreigjeiogjioejrg"),
            TitleModel("Title2"),
        ),
    )

    // Three titles, with long first and second ones, test a list longer than the other models.
    val overflowModel = CellModel(
        titleList = listOf(
            TitleModel("Title Title Title Title Title Title Title Title Title Title Title taersdtjiropgjosdrigsridojoerisdgjoreigjeiogjioejrg"),
            TitleModel("Title2 esrptkwerpotogkeopgkeoprgkeropgerg"),
            TitleModel("esjtiowerjgoiejrgioejrgo"),
        ),
    )

    // There are sixteen cells: ten originModel entries followed by six mixed ones.
    val originCellList = listOf(
        originModel, originModel, originModel, originModel, originModel,
        originModel, originModel, originModel, originModel, originModel,
        intactModel, ellipsisModel, overflowModel, originModel, intactModel, ellipsisModel,
    )

    // There are five rows, each fed the same list. The row element itself is ignored.
    LazyColumn {
        items(
            listOf(originCellList, originCellList, originCellList, originCellList, originCellList)
        ) { _ ->
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The 60dp spacer sits inside each item, so it also follows the last cell in a
                // row.
                items(
                    originCellList
                ) { any ->
                    LandscapeBandCellButtonForMobile(
                        modifier = Modifier.width(300.dp),
                        titleMaxLines = MultiSectionCellType.PORTRAIT_BAND_4.titleMaxLines,
                        model = any,
                        actionInteractor = object : ActionInteractor {
                            // The body is empty, so clicks in the preview do nothing.
                            override fun action(actionType: ActionType) {

                            }
                        },
                    )
                    Spacer(modifier = Modifier.width(60.dp))
                }
            }
            // A 30dp gap follows every row, including the last one.
            Spacer(modifier = Modifier.height(30.dp))

        }
    }
}
