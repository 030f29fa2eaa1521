/*
 * Draws a banner that lays caller-supplied content underneath a colored overlay whose texts and
 * colors all come from the band model's buttonInfo. Inside the overlay, a guide title and an
 * optional pill button are centered in a flexible upper area, and an optional notice line sits at
 * the bottom. Clicking the button sends ActionType.OnClick to the given ActionInteractor. The
 * banner keeps no state of its own, and the private button composable is used only by the banner.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.common.ButtonInfoModel
import com.quarania.wvbusiness.domain.model.common.ButtonInfoTitleModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.getStyleText
import com.quarania.wvuicomponent.util.parseColor

/**
 * Pill-shaped button with a fixed WDSExColors fill. The color parameter tints only the label, and
 * onClick runs on every tap.
 */
@Composable
private fun PpvBannerButton(
    text: String,
    color: Color,
    family: FontFamily? = null,
    onClick: () -> Unit
) {
    // The 100.dp corner radius is larger than half the button height, so both ends of the
    // background are fully rounded.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(
                WDSExColors.color_ff1351f9, RoundedCornerShape(100.dp)
            )
            .clickableWithNoEffect { onClick() }, contentAlignment = Alignment.TopStart
    ) {
        // The Text's align(Alignment.Center) overrides the Box's TopStart alignment, and the
        // padding decides how big the pill is.
        Text(
            text = text.getStyleText(), modifier = Modifier
                .padding(vertical = 12.dp, horizontal = 24.dp)
                .align(Alignment.Center),
            style = TextStyle(
                color = color,
                fontSize = 14.sp,
                fontFamily = family,
            )
        )
    }
}

/**
 * Content is placed under the overlay, and each piece of the overlay appears only when its model
 * field is present.
 */
@Composable
fun PpvBannerViewForMobile(
    modifier: Modifier = Modifier,
    family: FontFamily? = null,
    model: BandModel,
    actionInteractor: ActionInteractor,
    content: @Composable () -> Unit = {}
) {
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so drawing content first lets the overlay column paint
        // over it.
        content()

        // The overlay is at least 196.dp tall. parseColor receives the WDSExColors fallback for
        // when the cover color is missing.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 196.dp)
                .background(
                    parseColor(
                        model.buttonInfo?.coverColor,
                        WDSExColors.color_B3000000
                    )
                )
        ) {
            // weight(1f) gives this column whatever height the notice leaves free, so the guide
            // and button are centered in the space above the notice.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.weight(1f)
            ) {
                // A missing guide title becomes an empty string, so the Text and its spacing are
                // still laid out.
                val title = model.buttonInfo?.guide?.title ?: ""
                val color = model.buttonInfo?.guide?.color
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = parseColor(color, Color.White),
                        fontSize = 20.sp,
                        fontFamily = family,
                        textAlign = TextAlign.Center
                    )
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The button is drawn only when the destination has a title. Otherwise only the
                // guide text stays in the upper area.
                model.buttonInfo?.destination?.title?.let {
                    PpvBannerButton(
                        text = it.getStyleText(),
                        color = parseColor(model.buttonInfo?.destination?.color, Color.White),
                        family = family
                    ) {
                        // Only the action type is passed on, with no model data, so the interactor
                        // must already know which band was clicked.
                        actionInteractor.action(ActionType.OnClick)
                    }
                }
            }

            // The notice is drawn only when it has a title. It falls back to gray_200 and keeps
            // 10.dp clear of the overlay's bottom edge.
            model.buttonInfo?.notice?.title?.let {
                Text(
                    text = it.getStyleText(),
                    color = parseColor(model.buttonInfo?.notice?.color, WDSColors.gray_200),
                    modifier = Modifier.padding(bottom = 10.dp)
                )
            }
        }
    }
}


/**
 * The preview fills every buttonInfo field with sample colors and Korean strings, so all parts of
 * the banner are shown.
 */
@Preview
@Composable
private fun Preview_PpvBannerViewForMobile() {
    PpvBannerViewForMobile(
        model = BandModel(
            buttonInfo = ButtonInfoModel(
                coverColor = "#B2000000",
                destination = ButtonInfoTitleModel(
                    title = "영화 플러스 바로가기",
                    color = "#ffffff"
                ),
                guide = ButtonInfoTitleModel(
                    title = "더 많은 영화를 보고싶으시다면",
                    color = "#f0f0f0"
                ),
                notice = ButtonInfoTitleModel(
                    title = "프리미엄관의 영화는 개별 구매 후 시청 가능합니다.",
                    color = "#f0f0f0"
                )
            )
        ),
        actionInteractor = object : ActionInteractor {
            // A no-op interactor, so taps in the preview do nothing.
            override fun action(actionType: ActionType) {}
        },
    )
}
