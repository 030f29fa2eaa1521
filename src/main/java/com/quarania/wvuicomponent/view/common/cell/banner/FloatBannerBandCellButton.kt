/*
 * Draws a full-width, 48dp banner band with a horizontal gradient and rounded top corners, holding
 * a centered group of an optional 16dp icon and a one-line title. Any tap on the band is passed to
 * the given ActionInteractor as ActionType.OnClick. The gradient's two colors come from the
 * model's startColor and endColor, each parsed by parseColor together with a WDSExColors color. A
 * private preview renders the band with sample data and an interactor that does nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.parseColor
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

@Composable
fun FloatBannerBandCellButton(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    option: ImageConvertOption? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    family: FontFamily? = null,
    actionInteractor: ActionInteractor,
) {
    // Keyed on both color strings, so parsing runs again only when either one changes. The first
    // color sits at the left edge and the second at the right.
    val bandColors = remember(model.startColor, model.endColor) { listOf(parseColor(model.startColor, WDSExColors.color_0075eb), parseColor(model.endColor, WDSExColors.color_00b1ab)) }

    // The brush is rebuilt on every recomposition, but from the remembered list, so the colors
    // stay the same until a key changes.
    val brush = Brush.horizontalGradient(bandColors)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(brush, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp ))
            .clickableWithNoEffect {
                // The click modifier is on the outer band, so taps on the icon, the title or the
                // empty gradient area all send this one action.
                actionInteractor.action(ActionType.OnClick)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Wrapping its content keeps the icon and the title together as one unit, which the outer
        // Row then centers horizontally.
        Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

            // When bannerIcon is null, both the icon and its 8dp spacer are skipped, so the title
            // is centered alone with no leading gap.
            model.bannerIcon?.let {
                ThumbnailImageView(
                    modifier = Modifier.size(16.dp),
                    domainType = type,
                    thumbnailUrl = it,
                    imageConvertOption = remember { option ?: ImageConvertOption.CROP },
                    fixedThumbnailImageSize = object : FixedThumbnailImageSize {
                        override val width: Int
                            get() = 16
                    },
                    contentScale = ContentScale.Fit,
                    thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                    contentDescription = "floating_banner_icon"
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            // The title is held to one line and ends with an ellipsis when it is too long for the
            // band.
            Text(
                modifier = Modifier,
                text = remember(model.titleList) {
                    // Only the first title is shown. An empty titleList gives an empty string
                    // rather than an index error.
                    model.titleList.getOrNull(0)?.text ?: ""
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = family,
                    textAlign = TextAlign.Center
                )
            )
        }

    }
}

@Preview
@Composable
private fun Preview_FloatingBannerBandCellButton() {
    val model = CellModel(
        titleList = listOf(TitleModel(text = "첫달 100원에 무제한 이용하기")),
        bannerIcon = "img.example/service30/crm/icon_ticket.png",
    )

    Column {
        // The preview leaves startColor and endColor unset and passes an interactor whose action
        // does nothing, so taps have no effect there.
        FloatBannerBandCellButton(
            model = model,
            actionInteractor = object : ActionInteractor {
                override fun action(actionType: ActionType) {
                }
            }
        )
    }
}
