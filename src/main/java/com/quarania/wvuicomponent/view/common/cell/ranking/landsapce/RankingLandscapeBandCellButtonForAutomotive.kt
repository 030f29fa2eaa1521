/*
 * Draws one landscape ranking cell for automotive screens: a landscape thumbnail, a rank badge in
 * the top-right corner and, optionally, a column of titles below the thumbnail. The whole
 * ConstraintLayout sends taps and long presses to the ActionInteractor as OnClick and OnLongClick.
 * Most parameters pass straight to BandCellThumbnailView. The isTitleInCell flag goes to the
 * thumbnail view and also decides whether the title column below is drawn.
 */
package com.quarania.wvuicomponent.view.common.cell.ranking.landsapce

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.getImageRankResource
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailView
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * Rank "1" parses to 1, so the preview shows a badge, and its no-op interactor ignores clicks.
 */
@Preview
@Composable
private fun Preview_RankingLandscapeBandCellButtonForAutomotive() {
    RankingLandscapeBandCellButtonForAutomotive(
        titleMaxLines = MultiSectionCellType.RANKING_LANDSCAPE_BAND_1.titleMaxLines,
        model = CellModel(
            thumbnail = "image.media.example/meta/image/202311/1700195555270749600.jpg",
            rank = "1"
        ),
        actionInteractor = object : ActionInteractor {
            override fun action(actionType: ActionType) {}
        }
    )
}

/**
 * titleMaxLines feeds both the thumbnail view and the title column, so one value limits titles in
 * either place.
 */
@Composable
fun RankingLandscapeBandCellButtonForAutomotive(
    modifier: Modifier = Modifier,
    isTitleInCell: Boolean = false,
    isNeededToHandleNoYouth: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleTopTextStyle: TextStyle? = null,
    titleMiddleTextStyle: TextStyle? = null,
    titleBottomTextStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // Only the badge width is fixed, and it does not scale with the thumbnail size.
    val imgRankSize = 120.dp
    // The gray_800 background covers the whole layout, including the 10dp strip above the
    // thumbnail.
    ConstraintLayout(
        modifier = Modifier
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(ActionType.OnClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) }
            )
            .background(color = WDSColors.gray_800)
    ) {

        // The imgRank reference is constrained only when the rank parses, and the title reference
        // only when the title column is drawn.
        val (cell, imgRank, title) = createRefs()
        // The caller's modifier is applied to the thumbnail, not to the layout itself
        BandCellThumbnailView(
            modifier = modifier
                .constrainAs(cell) {
                    // The thumbnail starts 10dp below the top, while the badge links to parent.top
                    // with no margin, so the badge rises 10dp above the thumbnail's top edge.
                    top.linkTo(parent.top, margin = 10.dp)
                    start.linkTo(parent.start)
                }
                .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
            isTitleInCell = isTitleInCell,
            isNeededToHandleNoYouth = isNeededToHandleNoYouth,
            domainType = domainType,
            fixedThumbnailImageSize = fixedThumbnailImageSize,
            thumbnailImageConvertOption = thumbnailImageConvertOption,
            fontFamily = fontFamily,
            altTextStyle = altTextStyle,
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            deviceType = 3,
            model = model
        )
        // A null, empty or non-numeric rank such as "1a" draws no badge.
        model.rank?.toIntOrNull()?.let { rankly ->
            Image(
                painter = painterResource(id = getImageRankResource(rankly)),
                contentDescription = "image_content_ranking",
                modifier = Modifier
                    .constrainAs(imgRank) {
                        // For rank "3", toIntOrNull gives 3, and getImageRankResource(3) supplies
                        // the drawable pinned to the top-right corner.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .width(imgRankSize)
            )
        }
        // With isTitleInCell set to true, no column is drawn even when titles exist, and an empty
        // titleList draws nothing either.
        if (isTitleInCell.not() && model.titleList.isNotEmpty()) {
            // A non-null caller style replaces its default as a whole, so fontFamily is not merged
            // into it. The defaults use 14 for the first two lines and 12 for the rest.
            BandCellTitleColumnView(
                modifier = Modifier.constrainAs(title) {
                    // Linked between the thumbnail's bottom and the parent's bottom, the column
                    // sits vertically between them with the default bias.
                    top.linkTo(cell.bottom)
                    bottom.linkTo(parent.bottom)
                },
                firstStyle = titleTopTextStyle
                    ?: TextStyle(color = WDSColors.gray_200, fontSize = textDp(14), fontFamily = fontFamily),
                secondStyle = titleMiddleTextStyle
                    ?: TextStyle(color = WDSColors.gray_200, fontSize = textDp(14), fontFamily = fontFamily),
                restStyle = titleBottomTextStyle
                    ?: TextStyle(color = WDSColors.gray_200, fontSize = textDp(12), fontFamily = fontFamily),
                titleMaxLines = titleMaxLines,
                titles = model.titleList
            )
        }
    }
}
