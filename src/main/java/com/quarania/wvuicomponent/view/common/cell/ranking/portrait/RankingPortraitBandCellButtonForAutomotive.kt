/*
 * Draws one portrait ranking cell for automotive screens: a focusable, clickable ConstraintLayout
 * holding a thumbnail, with a 40 dp spacer and a rank image below it while the cell is not
 * focused. Focus changes update a remembered flag. That flag is passed to
 * BandCellThumbnailViewInCard and also decides whether the spacer and rank image are drawn. Clicks
 * and long clicks are passed to actionInteractor as ActionType values, with no other data.
 */
package com.quarania.wvuicomponent.view.common.cell.ranking.portrait

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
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
 * The caller's modifier sizes the thumbnail, not the outer layout. The outer layout gets only the
 * focus and click modifiers built below.
 */
@Composable
fun RankingPortraitBandCellButtonForAutomotive(
    modifier: Modifier,
    requester: FocusRequester = FocusRequester(),
    isTitleInCell: Boolean = false,
    isNeededToHandleNoYouth: Boolean = true,
    domainType: DomainType = DomainType.RELEASE,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    altTextStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    //focus
    var isFocused by remember { mutableStateOf(false) }
    // Writing isFocused from onFocusChanged triggers recomposition, so the thumbnail and the rank
    // overlay follow focus. The remembered state keeps the value across recompositions.
    val focusModifier = Modifier.focusRequester(requester).onFocusChanged { focusState -> isFocused = focusState.isFocused }

    // Both gestures send only an ActionType to actionInteractor. What happens next is left to the
    // interactor.
    val rankingCellModifier = focusModifier
        .combinedClickableWithNoEffect(
            onClick = {
                actionInteractor.action(actionType = ActionType.OnClick)
            },
            onLongClick = {
                actionInteractor.action(actionType = ActionType.OnLongClick)
            }).background(Color.Transparent)

    ConstraintLayout(modifier = rankingCellModifier) {
        // The lockIcon reference is used for the Spacer below the thumbnail.
        val (thumbnailBox, lockIcon, rankImage) = createRefs()

        // deviceType is passed as the fixed value 3. The portrait ratio sets the height from
        // whatever width the caller's modifier gives.
        BandCellThumbnailViewInCard(modifier = modifier
            .constrainAs(thumbnailBox) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .aspectRatio(RatioType.RATIO_TYPE_PORTRAIT.ratio),
            isFocused = isFocused,
            isTitleInCell = isTitleInCell,
            isNeededToHandleNoYouth = isNeededToHandleNoYouth,
            deviceType = 3,
            domainType = domainType,
            fixedThumbnailImageSize = fixedThumbnailImageSize,
            thumbnailImageConvertOption = thumbnailImageConvertOption,
            fontFamily = fontFamily,
            altTextStyle = altTextStyle,
            titleMaxLines = titleMaxLines,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            model = model)

        // When the cell is focused, the spacer and rank image are left out. The layout then
        // shrinks to the thumbnail's height, so focusing a cell changes its total height.
        if (!isFocused) {
            Spacer(
                Modifier
                    .constrainAs(lockIcon) {
                        // The spacer links its top to the thumbnail's bottom and its bottom to the
                        // parent's bottom. When unfocused, this makes the layout the thumbnail
                        // height plus 40 dp.
                        top.linkTo(thumbnailBox.bottom)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .height(height = 40.dp)
            )

            // rank is parsed from a string. A null or non-numeric rank, such as "A", draws no
            // image. A rank of "3" gives getImageRankResource(3).
            model.rank?.toIntOrNull()?.let {
                Image(
                    painter = painterResource(
                        id = getImageRankResource(it)
                    ),
                    contentDescription = "image_content_ranking",
                    modifier = Modifier
                        .constrainAs(rankImage) {
                            // The image is pinned to the parent's bottom-start corner. It is 96 dp
                            // tall and the spacer is 40 dp, so the image overlaps the bottom 56 dp
                            // of the thumbnail.
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                        .width(width = 140.dp)
                        .height(height = 96.dp),
                )
            }


        }
    }
}
