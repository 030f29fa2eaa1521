/*
 * Draws one ranking cell for mobile: a portrait-ratio thumbnail with a rank badge laid over its
 * lower left corner, inside a ConstraintLayout. The thumbnail is pinned to the top. A fixed 32dp
 * spacer under it sets the cell's bottom edge, and the badge hangs from that edge. Taps and long
 * presses on the whole cell go to the supplied ActionInteractor as OnClick and OnLongClick. A
 * preview at the end renders the cell with rank "1".
 */
package com.quarania.wvuicomponent.view.common.cell.ranking.portrait

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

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
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.getImageRankResource
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard

import kotlin.collections.listOf

@Composable
fun RankingPortraitBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    isTitleInCell: Boolean = false,
    isNeededToHandleNoYouth: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Both lambdas are remembered keyed on actionInteractor, so recompositions with the same
    // interactor pass the same lambda instances to the click modifier; a different interactor
    // yields fresh lambdas.
    val onClick = remember(actionInteractor) { { actionInteractor.action(ActionType.OnClick) } }
    val onLongClick = remember(actionInteractor) { { actionInteractor.action(ActionType.OnLongClick) } }

    ConstraintLayout(
        modifier = modifier
            .combinedClickableWithNoEffect(
                onClick = onClick,
                onLongClick = onLongClick,
            )
            .background(Color.Transparent)
    ) {
        // Each child gets its own ref, and the constrainAs blocks below position the children only
        // relative to the parent or to each other through these refs.
        val (thumbnailImgRef, spacerRef, rankRef) = createRefs()

        // Only the top and start edges are constrained, so the height comes from aspectRatio
        // applied to whatever width the thumbnail resolves to.
        BandCellThumbnailViewInCard(
            modifier =
            Modifier
                .constrainAs(thumbnailImgRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .aspectRatio(RatioType.RATIO_TYPE_PORTRAIT.ratio),
            deviceType = 0,
            domainType = domainType,
            fixedThumbnailImageSize = fixedThumbnailImageSize,
            thumbnailImageConvertOption = thumbnailImageConvertOption,
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            isTitleInCell = isTitleInCell,
            isNeededToHandleNoYouth = isNeededToHandleNoYouth,
            fontFamily = fontFamily,
            altTextStyle = altTextStyle,
            model = model
        )

        // The spacer spans from the thumbnail's bottom to the parent's bottom, so the cell's
        // height is the thumbnail height plus 32dp; that strip is where the badge extends below
        // the thumbnail.
        Spacer(
            modifier = Modifier
                .constrainAs(spacerRef) {
                    top.linkTo(thumbnailImgRef.bottom)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
                .height(32.dp)
        )

        // The badge appears only when rank is non-null and non-empty; otherwise the cell is just
        // the thumbnail and the spacer.
        model.rank?.let {
            if (it.isNotEmpty()) {
                // The badge is 72dp tall and bottom-aligned to the parent, and only 32dp of the
                // cell lies below the thumbnail, so its upper 40dp covers the thumbnail's
                // bottom-left area. Being declared after the thumbnail, it draws on top. The
                // resource lookup is remembered per rank string, so rank "1" resolves
                // getImageRankResource(1) once and reuses it.
                Image(
                    painter = painterResource(
                        id = remember(it) { getImageRankResource(it.toInt()) }
                    ),
                    contentDescription = "image_content_ranking",
                    modifier = Modifier
                        .constrainAs(rankRef) {
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                        .height(72.dp),
                    alignment = Alignment.BottomStart
                )
            }
        }
    }
}

/**
 * The preview supplies only the required arguments plus a model with a thumbnail and rank "1". Its
 * interactor ignores every action, so clicks in the preview do nothing.
 */
@Preview
@Composable
private fun Preview_RankingPortraitBandCellButtonForMobile() {
    RankingPortraitBandCellButtonForMobile(
        titleMaxLines = MultiSectionCellType.RANKING_PORTRAIT_BAND_3.titleMaxLines,
        model = CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            rank = "1"
        ),
        actionInteractor = object :ActionInteractor {
            override fun action(actionType: ActionType) {

            }
        }
    )
}
