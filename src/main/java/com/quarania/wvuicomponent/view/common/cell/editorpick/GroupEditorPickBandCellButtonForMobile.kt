/*
 * Draws a portrait card cell for an editor-pick band: a gray background, an optional thumbnail
 * with a translucent black overlay on top, and a bottom bar with up to three title lines and an
 * optional favorite icon. The public composable builds the card and reports a tap anywhere on it
 * as ActionType.OnClick through the ActionInteractor. The private title bar reads the same
 * CellModel, reports icon taps as ActionType.OnFavorite and flips a favorite flag it keeps itself.
 * The preview passes a two-title model with a thumbnail and an interactor that does nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.editorpick

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.BlurImageView

/**
 * The card's height comes from the width the caller's modifier gives it, through the portrait
 * RatioType ratio, and the whole card takes clicks with no visual effect.
 */
@Composable
fun GroupEditorPickBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    Card(
        modifier = modifier
            .aspectRatio(ratio = RatioType.RATIO_TYPE_PORTRAIT.ratio)
            .clickableWithNoEffect {
                actionInteractor.action(ActionType.OnClick)
            },
        shape = RoundedCornerShape(8.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(WDSColors.gray_700),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image layers are drawn only for a non-null, non-empty thumbnail; for null or ""
            // only the gray_700 background shows behind the titles.
            model.thumbnail.takeIf {
                it.isNullOrEmpty().not()
            }?.let {
                // This remember has no key, so the URL is read on first composition and kept
                // across recompositions, even if a later model carries a different thumbnail.
                val thumbnailList = remember {
                    model.thumbnail?: ""
                }
                BlurImageView(
                    modifier = Modifier
                        .fillMaxSize(),
                    scale = ContentScale.Crop,
                    imageUrl = thumbnailList,
                    thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder
                )
                // Drawn after BlurImageView in the same Box, so the translucent rect covers the
                // whole image area.
                Canvas(
                    modifier = Modifier.fillMaxSize()
                ) {
                    drawRect(color = WDSExColors.color_4d000000)
                }
            }
            // Placed last in the Box so it draws above the image and overlay, pinned to the bottom
            // with 8dp side and 12dp vertical padding.
            GroupEditorPickBandCellButtonBottomTitleBar(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 12.dp)
                    .fillMaxWidth()
                    .align(alignment = Alignment.BottomCenter),
                model = model,
                family = fontFamily,
                titleMaxLines = titleMaxLines,
                actionInteractor = actionInteractor
            )
        }
    }
}


@Composable
private fun GroupEditorPickBandCellButtonBottomTitleBar(
    modifier: Modifier = Modifier,
    model: CellModel,
    family: FontFamily? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    actionInteractor: ActionInteractor,
) {
    // Seeded once from model.isZzim; after that only the icon tap changes it, and a new
    // model.isZzim value is not picked up because remember has no key.
    val isZzim = remember {
        mutableStateOf(model.isZzim)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f gives the text column all the row width the favorite icon leaves free.
        Box(
            modifier = Modifier
                .background(color = Color.Transparent)
                .weight(weight = 1f),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Missing titles become "" through getOrNull, so a short titleList is handled, but
                // titleMaxLines.value is indexed directly and must hold at least three entries. In
                // the preview, titleList has two items, so this line and the next show text and
                // the third shows "".
                Text(
                    text = remember { model.titleList.getOrNull(index = 0)?.text ?: "" },
                    maxLines = titleMaxLines.value[0],
                    style = TextStyle(
                        color = Color.White,
                        fontSize = textDp(value = 16),
                        fontFamily = family,
                    )
                )
                Text(
                    text = remember { model.titleList.getOrNull(index = 1)?.text ?: "" },
                    maxLines = titleMaxLines.value[1],
                    style = TextStyle(
                        color = Color.White,
                        fontSize = textDp(value = 16),
                        fontFamily = family,
                    )
                )
                // The third title is smaller, 12 instead of 16, and gray instead of white.
                Text(
                    text = remember { model.titleList.getOrNull(index = 2)?.text ?: "" },
                    maxLines = titleMaxLines.value[2],
                    style = TextStyle(
                        color = WDSExColors.color_ff717171,
                        fontSize = textDp(value = 12),
                        fontFamily = family,
                    )
                )
            }
        }
        // The icon appears when either favorite action is set on the model; with both null the
        // text column takes the full width.
        if (model.getOnZzim() != null || model.getOffZzim() != null) {
            Image(
                painter = painterResource(
                    id = if (isZzim.value) R.drawable.ic_detail_favor_on else R.drawable.ic_detail_favor_off
                ),
                contentDescription = "image_icon_favorite",
                modifier = Modifier
                    .size(24.dp)
                    .align(alignment = Alignment.Bottom)
                    .clickableWithNoEffect {
                        // The interactor is called first, then the flag flips, which makes the
                        // next composition swap between the on and off drawables.
                        actionInteractor.action(ActionType.OnFavorite)
                        isZzim.value = !isZzim.value
                    }
            )
        }
    }
}


@Composable
@Preview
private fun Preview_GroupEditorPickBandCellButtonForMobile() {
    // Uses the max-line values of GROUP_EDITOR_PICK_BAND_1; fontFamily and the placeholder builder
    // stay null.
    GroupEditorPickBandCellButtonForMobile(
        titleMaxLines = MultiSectionCellType.GROUP_EDITOR_PICK_BAND_1.titleMaxLines,
        model = CellModel(
            thumbnail = "img.example/meta/image/202310/1696395003024425632.jpg",
            titleList = listOf(
                TitleModel(text = "애니"),
                TitleModel(text = "23년 4분기")
            )
        ),
        actionInteractor = object : ActionInteractor {
            override fun action(actionType: ActionType) {

            }
        })
}
