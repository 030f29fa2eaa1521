/*
 * Draws a banner whose cover color, guide text, action button and notice all come from the
 * buttonInfo of a BandModel, with each color string passed to parseColor along with a fallback
 * color. An outer Column paints the cover and holds a weighted inner Column that centers the guide
 * title and the button, with the notice placed below it at the bottom. The button exists only when
 * a destination title is present. It takes the caller's FocusRequester so the caller can move
 * focus onto it, and a click forwards ActionType.OnClick to the ActionInteractor. A preview builds
 * sample models with an interactor that does nothing.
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
 * Pill-shaped button: a 100.dp corner radius is more than half of its height, which is 14.sp text
 * plus 24.dp of vertical padding, so both ends come out fully round.
 */
@Composable
private fun PpvBannerButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    fontFamily: FontFamily? = null,
    onClick: () -> Unit
) {
    // wrapContentSize comes before background and clickableWithNoEffect, so the colored pill and
    // the click area both match the size of the padded text.
    Box(
        modifier =
            modifier
                .wrapContentSize()
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(100.dp)
                )
                .clickableWithNoEffect { onClick() }
    ) {
        // The padding sits inside the background, so it sets the size of the pill rather than the
        // space around it.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(horizontal = 20.dp, vertical = 12.dp)
                    .align(Alignment.Center),
            style =
                TextStyle(
                    color = textColor,
                    fontSize = 14.sp,
                    fontFamily = fontFamily
                )
        )
    }
}

@Composable
fun PpvBannerViewForLeanback(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    fontFamily: FontFamily? = null,
    model: BandModel,
    actionInteractor: ActionInteractor
) {
    // Remembered across recompositions and updated from the button's focus callback.
    var isButtonFocus by remember {
        mutableStateOf(false)
    }
    // The vertical padding is applied outside the cover Column, so the 10.dp gaps above and below
    // are not painted with the cover color.
    Box(modifier = modifier.wrapContentSize().padding(vertical = 10.dp)) {
        // The cover is at least 210.dp tall, and WDSExColors.color_B3000000 is the fallback given
        // to parseColor for coverColor.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 210.dp)
                    .background(parseColor(model.buttonInfo?.coverColor, WDSExColors.color_B3000000)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this Column all the height the notice leaves unused, so the title
            // and button are centered in that space while the notice stays at the bottom.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A missing guide title becomes an empty string, and the Text is still laid out
                // above the button.
                val title = model.buttonInfo?.guide?.title ?: ""
                val colorProp = model.buttonInfo?.guide?.color
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    style =
                        TextStyle(
                            color = parseColor(colorProp, Color.White),
                            fontSize = 20.sp,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Center
                        )
                )

                Spacer(Modifier.height(4.dp))

                // When destination or its title is null, no button is drawn and the requester is
                // not attached to any node.
                model.buttonInfo?.destination?.title?.let {
                    val colorProp = model.buttonInfo?.destination?.color
                    PpvBannerButton(
                        modifier = Modifier
                            .focusRequester(requester)
                            .onFocusChanged {
                                // Stores the focus state each time the button gains or loses
                                // focus.
                                isButtonFocus = it.isFocused
                            },
                        text = it.getStyleText(),
                        textColor = parseColor(colorProp, Color.White),
                        backgroundColor = WDSExColors.color_ff1351f9,
                        fontFamily = fontFamily,
                        onClick = {
                            actionInteractor.action(ActionType.OnClick)
                        }
                    )
                }
            }

            // The notice is drawn only when it has a title, and its bottom padding keeps it 10.dp
            // above the cover's lower edge.
            model.buttonInfo?.notice?.title?.let {
                Text(
                    modifier = Modifier.padding(bottom = 10.dp),
                    text = it.getStyleText(),
                    color = parseColor(
                        model.buttonInfo?.notice?.color,
                        WDSColors.gray_200
                    )
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview_PpvBannerViewForLeanback() {
    // Each ButtonInfoTitleModel is built from a title and a color string, which the banner reads
    // as title and color.
    val guide = ButtonInfoTitleModel("더 많은 영화를 보고싶으시다면", "#f0f0f0")
    val destination = ButtonInfoTitleModel("영화 플러스 바로가기", "#ffffff")
    val noti = ButtonInfoTitleModel("프리미엄관의 영화는 개별 구매 후 시청 가능합니다.", "#f0f0f0")
    val coverModel = ButtonInfoModel(
        "#B2000000",
        guide = guide,
        destination = destination,
        notice = noti,
    )
    PpvBannerViewForLeanback(
        model = BandModel(buttonInfo = coverModel),
        actionInteractor = object : ActionInteractor {
            // Left empty, so clicking the button in the preview has no effect.
            override fun action(actionType: ActionType) {
            }
        }
    )
}
