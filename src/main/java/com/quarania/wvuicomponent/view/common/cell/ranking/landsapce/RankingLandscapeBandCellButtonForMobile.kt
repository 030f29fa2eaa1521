/*
 * Draws one landscape ranking cell for mobile: a dark box of fixed ratio that sends taps and long
 * presses to an ActionInteractor. Inside it sit a landscape thumbnail, an optional rank badge and,
 * when titles are not drawn inside the thumbnail, a column of title lines. ConstraintLayout refs
 * place the thumbnail and badge against the root and the titles against the thumbnail's bottom
 * edge. Any text style left null falls back to a gray default built with the given font family.
 * Two previews render the cell, one from an image URL and one from alt text.
 */
package com.quarania.wvuicomponent.view.common.cell.ranking.landsapce

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * The modifier parameter is applied to the thumbnail rather than to the root. The root's shape
 * comes only from its own aspect ratio and the width its parent gives it. titleMaxLines is passed
 * to both the thumbnail and the title column.
 */
@Composable
fun RankingLandscapeBandCellButtonForMobile(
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
    actionInteractor: ActionInteractor
) {
    // The click handlers sit on the root, so the whole ratio box responds to touch, not only the
    // thumbnail.
    ConstraintLayout(
        modifier = Modifier
            .aspectRatio(ratio = RatioType.RATIO_TYPE_MOBILE_RANK_LANDSCAPE.ratio)
            .combinedClickableWithNoEffect(
                onClick = {
                    actionInteractor.action(ActionType.OnClick)
                },
                onLongClick = {
                    actionInteractor.action(ActionType.OnLongClick)
                }
            )
            .background(color = WDSColors.gray_800),
    ) {
        // All three refs are created on every composition, even when the badge or the title column
        // is skipped; an unused ref places nothing.
        val (
            thumbnailRef,
            rankRef,
            titleRef
        ) = createRefs()

        BandCellThumbnailViewInCard( // 썸네일
            modifier = modifier
                .constrainAs(thumbnailRef) {
                    // The 10dp top margin leaves a strip of the gray background above the
                    // thumbnail. The top-anchored rank badge starts inside that strip.
                    top.linkTo(anchor = parent.top, margin = 10.dp)
                    start.linkTo(anchor = parent.start)
                }
                .aspectRatio(ratio = RatioType.RATIO_TYPE_LANDSCAPE.ratio),
            isTitleInCell = isTitleInCell,
            isNeededToHandleNoYouth = isNeededToHandleNoYouth,
            deviceType = 0,
            domainType = domainType,
            fixedThumbnailImageSize = fixedThumbnailImageSize,
            thumbnailImageConvertOption = thumbnailImageConvertOption,
            fontFamily = fontFamily,
            altTextStyle = altTextStyle,
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            model = model
        )
        // The badge is drawn only when rank parses as an Int; a null or empty rank draws none.
        // Because it is drawn after the thumbnail, it overlaps it at the top-end corner.
        model.rank?.toIntOrNull()?.let { rank ->
            val rankResource = remember(rank) { getImageRankResource(rank) }
            // The badge is always 120dp wide, whatever the cell width. Its content description is
            // the same fixed string for every rank.
            Image(
                modifier = Modifier
                    .constrainAs(rankRef) {
                        top.linkTo(anchor = parent.top)
                        end.linkTo(anchor = parent.end)
                    }
                    .width(120.dp),
                painter = painterResource(id = rankResource),
                contentDescription = "image_content_ranking",
            )
        }
        // When isTitleInCell is true, the thumbnail gets that flag and none of these styles are
        // built. When the title list is empty, nothing is drawn below the thumbnail.
        if (!isTitleInCell && model.titleList.isNotEmpty()) { // 메타 정보 셋을 셀 외부로 그릴 경우
            // remember has no keys here, so each style is computed once, when this branch first
            // composes. It is kept across recompositions until the branch leaves composition.
            val titleTopStyle = remember {
                titleTopTextStyle ?: TextStyle(color = WDSColors.gray_200, fontSize = 14.sp, fontFamily = fontFamily)
            }
            val titleMiddleStyle = remember {
                titleMiddleTextStyle ?: TextStyle(color = WDSColors.gray_200, fontSize = 14.sp, fontFamily = fontFamily)
            }
            // The bottom style falls back to 12sp rather than 14sp. It is passed as restStyle,
            // while the top and middle styles become firstStyle and secondStyle.
            val titleBottomStyle = remember {
                titleBottomTextStyle ?: TextStyle(color = WDSColors.gray_200, fontSize = 12.sp, fontFamily = fontFamily)
            }
            BandCellTitleColumnView( // 메타정보
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // The column is linked to both the thumbnail's bottom and the parent's
                        // bottom, so it is centered vertically in the gap between them.
                        top.linkTo(anchor = thumbnailRef.bottom)
                        bottom.linkTo(anchor = parent.bottom)
                    },
                firstStyle = titleTopStyle,
                secondStyle = titleMiddleStyle,
                restStyle = titleBottomStyle,
                titleMaxLines = titleMaxLines,
                titles = model.titleList
            )
        }
    }
}

@Preview
@Composable
private fun Preview_RankingLandscapeBandCellButtonForMobile() {
    // Uses the RANKING_LANDSCAPE_BAND_3 line limits with a thumbnail URL and rank "1", so both the
    // thumbnail and the first-place badge render.
    RankingLandscapeBandCellButtonForMobile(
        titleMaxLines = MultiSectionCellType.RANKING_LANDSCAPE_BAND_3.titleMaxLines,
        model = CellModel(
            thumbnail = "https://image.media.example/meta/image/202311/1700741598735344931.jpg?timestamp=1701149999194",
            rank = "1",
        ),
        actionInteractor = object : ActionInteractor {
            // The empty body means clicks in the preview trigger nothing.
            override fun action(actionType: ActionType) {
            }
        }
    )
}

@Preview
@Composable
private fun Preview_RankingLandscapeBandCellButtonForMobile_Alt() {
    // The centered Column only frames the cell in the preview.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The model has alt text and a rank but no thumbnail URL, showing the cell built from alt
        // text with a badge on top.
        RankingLandscapeBandCellButtonForMobile(
            titleMaxLines = MultiSectionCellType.RANKING_LANDSCAPE_BAND_3.titleMaxLines,
            model = CellModel(alt = "Test Alt", rank = "1"),
            actionInteractor = object : ActionInteractor {
                override fun action(actionType: ActionType) {
                }
            }
        )
    }
}
