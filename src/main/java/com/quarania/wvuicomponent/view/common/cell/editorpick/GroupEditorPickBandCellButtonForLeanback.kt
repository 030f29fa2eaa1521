/*
 * Renders a focusable landscape card for a leanback (TV) editor-pick band. The card shows a
 * blurred, darkened copy of the cell thumbnail as a backdrop, then a sharp thumbnail and a title
 * column in a row on top. Focus events feed a local flag that adds or removes the border. Clicks
 * are forwarded to the interactor as a bare OnClick action. Title styles come from the text style
 * model, with built-in defaults for any style it leaves null.
 */
package com.quarania.wvuicomponent.view.common.cell.editorpick

import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.BlurTransformation
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.ThumbnailImageView
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

@Composable
fun GroupEditorPickBandCellButtonForLeanback(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    domainType: DomainType,
    fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailImageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    textStyleModel: TextStyleModel,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Focus state is kept per composition only and is not hoisted, so callers cannot read it and
    // it resets when the card leaves the composition.
    var isFocused by remember { mutableStateOf(false) }
    // A null stroke means the Card draws no border, so only the focused card gets the 2dp light
    // outline.
    val borderStroke = if (isFocused) BorderStroke(2.dp, WDSExColors.color_ffeeeeee) else null

    // The aspect ratio is applied before the caller's own size constraints are resolved, so the
    // card's height always follows its width by the landscape ratio. The focusRequester lets the
    // caller move focus onto this card programmatically.
    Card(
        modifier = modifier
            .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio)
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Each focus change writes the flag, which recomposes the card and recalculates
                // borderStroke above.
                isFocused = it.isFocused
            }
            .clickableWithNoEffect {
                // No model data is attached to the action, so the interactor must already know
                // which cell it belongs to.
                actionInteractor.action(ActionType.OnClick)
            },
        shape = RoundedCornerShape(6.dp),
        border = borderStroke
    ) {
        // Children are drawn in declaration order, so the blurred image sits at the bottom, the
        // overlay above it, and the row with the content on top.
        Box(
            contentAlignment = Alignment.CenterStart,
        ) {
            // Blurred background built from the same thumbnail
            ThumbnailImageView(
                modifier = Modifier.fillMaxSize(),
                thumbnailUrl = model.thumbnail ?: "",
                contentScale = ContentScale.Crop,
                thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                transformations = BlurTransformation(context = LocalContext.current, scale = 5, radius = 50, thumbnailImage = model.thumbnail)
            )

            // Dark overlay over the blurred background
            Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
                drawRect(WDSExColors.color_66000000)
            })

            // Vertical centring keeps the thumbnail and titles aligned on the card's middle line,
            // whatever their heights.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The start padding is applied first, so the fraction is taken from the width left
                // after it. For example, a 1000dp row gives 0.3 × 970 = 291dp, and the height then
                // follows from the group editor pick ratio.
                Box(
                    modifier = Modifier
                        .padding(start = 30.dp)
                        .fillMaxWidth(0.3f)
                        .aspectRatio(RatioType.RATIO_TYPE_GROUP_EDITOR_PICK_LEANBACK.ratio),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null thumbnail becomes an empty URL, which leaves the loading and
                    // placeholder handling to ThumbnailImageView. CROP is used when no convert
                    // option is supplied.
                    ThumbnailImageView(
                        modifier = Modifier.fillMaxSize(),
                        domainType = domainType,
                        thumbnailUrl = model.thumbnail ?: "",
                        fixedThumbnailImageSize = fixedThumbnailImageSize,
                        imageConvertOption = thumbnailImageConvertOption ?: ImageConvertOption.CROP,
                        thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                        contentDescription = "image_group_editor_pick_thumbnail"
                    )
                }

                // The column is measured after the thumbnail, so it only gets the width the row
                // has left.
                Column(
                    modifier = Modifier.padding(start = 30.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val titleList = model.titleList
                    // Each fallback applies on its own, so the model can override one style and
                    // keep the defaults for the rest. A null fontFamily falls back to the default
                    // family.
                    val titleTopTextStyle = textStyleModel.titleTopTextStyle ?: TextStyle(
                        color = Color.White, fontSize = textDp(value = 16), fontFamily = fontFamily
                    )
                    val titleMiddleTextStyle = textStyleModel.titleMiddleTextStyle ?: TextStyle(
                        color = Color.White, fontSize = textDp(value = 16), fontFamily = fontFamily
                    )
                    val titleBottomTextStyle = textStyleModel.titleBottomTextStyle ?: TextStyle(
                        color = WDSExColors.color_ff717171, fontSize = textDp(value = 12), fontFamily = fontFamily
                    )
                    // The three resolved styles are passed as firstStyle, secondStyle and
                    // restStyle, and the 16dp padding insets the titles further inside the column.
                    BandCellTitleColumnView(titles = titleList,
                        firstStyle = titleTopTextStyle,
                        secondStyle = titleMiddleTextStyle,
                        restStyle = titleBottomTextStyle,
                        titleMaxLines = titleMaxLines,
                        modifier = Modifier.padding(16.dp))
                }
            }

        }
    }
}
