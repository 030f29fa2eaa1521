/*
 * Draws a clickable landscape ranking cell for a live band on mobile. It shows a full-width
 * thumbnail on top, then a row with an optional rank image and the cell's titles. Clicks and long
 * clicks on the whole column go to the supplied ActionInteractor as ActionType.OnClick and
 * ActionType.OnLongClick. Image-loading and styling options pass straight through to
 * BandCellThumbnailViewInCard, while rank and titleList from the CellModel decide what the lower
 * row shows. A private preview renders one sample cell with compact rank spacing.
 */
package com.quarania.wvuicomponent.view.common.cell.ranking.landsapce

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.AgeTagType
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
import com.quarania.wvuicomponent.util.getLiveImageRankResource
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * The sample has rank "1" and two titles, so both the rank image and the title column appear. No
 * RequestManager is given, so the thumbnail receives a null placeholder builder.
 */
@Preview
@Composable
private fun Preview_RankingLandscapeLiveBandCellButtonForMobile() {
    // isAgeTagVisible is left at its false default below, so this tag reaches the thumbnail only
    // inside the model while isNeededToHandleNoYouth stays false.
    val ageTagType =  AgeTagType.AGE_19
    val titleList =  listOf(TitleModel("title 1"), TitleModel("title 2"))

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RankingLandscapeLiveBandCellButtonForMobile(
            isCompactRank = true,
            titleMaxLines = MultiSectionCellType.RANKING_LANDSCAPE_BAND_3.titleMaxLines,
            model = CellModel(
                alt = "Test Alt",
                ageTag = ageTagType,
                rank = "1",
                titleList = titleList,
            ),
            actionInteractor = object :ActionInteractor {
                // Interactions are ignored in the preview.
                override fun action(actionType: ActionType) {
                }
            },
        )
    }
}

/**
 * isCompactRank only chooses the gap after the rank image, 4.dp when true and 8.dp when false.
 * isAgeTagVisible is forwarded as isNeededToHandleNoYouth. titleMaxLines feeds both the thumbnail
 * and the title column. When requestManager is null, no placeholder request builder is made.
 */
@Composable
fun RankingLandscapeLiveBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    isCompactRank: Boolean,
    isAgeTagVisible: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // The click handlers sit on the outer Column, so a tap anywhere on the thumbnail or the lower
    // row fires the same action. The caller's modifier is applied before these handlers.
    Column(
        modifier = modifier
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(ActionType.OnClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) }
            )
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Width fills the parent and height follows from the landscape ratio, so the thumbnail
        // scales with the cell width.
        BandCellThumbnailViewInCard(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
            isNeededToHandleNoYouth = isAgeTagVisible,
            deviceType = 0,
            domainType = domainType,
            fixedThumbnailImageSize = thumbnailSize,
            thumbnailImageConvertOption = convertOption,
            fontFamily = fontFamily,
            altTextStyle = TextStyle(
                color = WDSColors.gray_200,
                fontFamily = fontFamily,
            ),
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            model = model,
        )
        // The row sits 6.dp below the thumbnail and centers the 34.dp-high rank image and the
        // titles vertically against each other.
        Row(
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The rank image and its spacer are drawn only when rank is a decimal integer string:
            // "1" works, while null, "" or "1st" draw neither.
            model.rank?.toIntOrNull()?.let { rank ->
                Image(
                    painter = painterResource(id = getLiveImageRankResource(rank)),
                    contentDescription = "",
                    modifier = Modifier
                        .height(height = 34.dp),
                    contentScale = ContentScale.FillHeight,
                )

                // The gap exists only together with the image, so a cell without a valid rank
                // starts its titles at the row's left edge.
                Spacer(
                    modifier = Modifier.width(if (isCompactRank) 4.dp else 8.dp)
                )
            }

            // With an empty titleList the row holds only the rank image. If rank is also
            // unparsable, the row is empty but still adds its 6.dp top padding.
            if (model.titleList.isNotEmpty()) {
                // Both styles are identical, so first and second titles render alike at 12.sp in
                // gray_200 with the caller's font family, which may be null.
                BandCellTitleColumnView(
                    titles = model.titleList,
                    titleMaxLines = titleMaxLines,
                    firstStyle = TextStyle(
                        fontSize = 12.sp,
                        color = WDSColors.gray_200,
                        fontFamily = fontFamily,
                    ),
                    secondStyle = TextStyle(
                        fontSize = 12.sp,
                        color = WDSColors.gray_200,
                        fontFamily = fontFamily,
                    ),
                )
            }
        }
    }
}
