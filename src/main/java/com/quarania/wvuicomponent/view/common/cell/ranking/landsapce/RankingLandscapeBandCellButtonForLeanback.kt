/*
 * Draws one landscape ranking cell for a focus-driven band: a thumbnail and, while unfocused, a
 * spacer and a rank badge image. A remembered boolean mirrors the focus state reported on the
 * outer layout. It is passed into the thumbnail and decides whether the lower elements are
 * composed, so gaining or losing focus recomposes the cell with or without the badge. Clicks and
 * long clicks are forwarded to the action interactor as action types.
 */
package com.quarania.wvuicomponent.view.common.cell.ranking.landsapce

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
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

/**
 * The caller's modifier styles only the thumbnail. Focus handling, click handling and the
 * transparent background sit on a modifier built inside this function for the outer layout, so
 * callers cannot replace them.
 */
@Composable
fun RankingLandscapeBandCellButtonForLeanback(
    modifier: Modifier = Modifier,
    focuseRequester: FocusRequester = FocusRequester(),
    isTitleInCell: Boolean = false,
    isNeededToHandleNoYouth: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // The focus flag starts false, so the first composition shows the spacer and badge. It is
    // remembered so it survives the recompositions caused by its own changes.
    val focus = remember {
        mutableStateOf(false)
    }

    // The click lambdas are remembered with the interactor as key, so they are rebuilt only when a
    // different interactor instance is passed.
    val colorModifier = Modifier
        .focusRequester(focuseRequester)
        .onFocusChanged {
            // The flag is written on every focus event, including focus loss, so it follows focus
            // in both directions.
            focus.value = it.isFocused
        }
        .combinedClickableWithNoEffect(
            onClick = remember(actionInteractor) {
                { actionInteractor.action(ActionType.OnClick) }
            },
            onLongClick = remember(actionInteractor) {
                { actionInteractor.action(ActionType.OnLongClick) }
            }
        ).background(
            Color.Transparent
        )
    ConstraintLayout(
        modifier = colorModifier
    ) {
        // The spacer and badge references are linked only while unfocused; when focused, only the
        // thumbnail reference is constrained.
        val (bandCellThumbnailViewRef, thumbSpacer, rank) = createRefs()
        // Arguments are positional, so their order must match the thumbnail's parameter list. The
        // live focus flag is passed so the thumbnail restyles when focus changes.
        BandCellThumbnailViewInCard(
            modifier = modifier
                .constrainAs(bandCellThumbnailViewRef) {
                    // This 14dp top margin pairs with the 14dp spacer below. When unfocused, the
                    // thumbnail has equal room above and below; when focused, the room below is
                    // gone.
                    top.linkTo(parent.top, margin = 14.dp)
                    start.linkTo(parent.start)
                }
                .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
            focus.value,
            isTitleInCell,
            isNeededToHandleNoYouth,
            1,
            domainType,
            ContentScale.Crop,
            fixedThumbnailImageSize,
            thumbnailImageConvertOption,
            fontFamily,
            altTextStyle,
            null,
            null,
            null,
            titleMaxLines,
            thumbnailPlaceholderRequestBuilder,
            model
        )

        // Spacer and rank badge are shown only while the cell is not focused
        if (!focus.value) {
            // Its top is linked to the thumbnail and its bottom to the parent, so the layout's
            // height grows by this 14dp gap.
            Spacer(
                modifier = Modifier
                    .constrainAs(thumbSpacer) {
                        top.linkTo(bandCellThumbnailViewRef.bottom)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .height(14.dp)
            )

            // A null, empty or non-numeric rank draws no badge. The badge is pinned bottom-start,
            // 120dp wide, so it can overlap the thumbnail's lower edge above the spacer.
            model.rank?.toIntOrNull()?.run {
                // Inside run, this is the parsed Int, so "03" and "3" both become 3 and pick the
                // same badge resource.
                Image(
                    modifier = Modifier
                        .constrainAs(rank) {
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                        .width(120.dp),
                    painter = painterResource(id = getImageRankResource(this)),
                    contentDescription = "image_content_ranking"
                )
            }
        }
    }
}
