/*
 * Draws a full-width, pill-shaped button inside a dark, padded panel and centres the model's title
 * in it. Each tap goes to the supplied ActionInteractor as ActionType.OnClick, and the button
 * holds no state of its own.
 */
package com.quarania.wvuicomponent.view.common.cell.textbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

@Preview
@Composable
private fun Preview_QuaraniaOnExitButtonForMobile() {
    QuaraniaOnExitButtonForMobile(
        model = MultiSectionModel(
            title = "웨이브온 나가기",
        ),
        actionInteractor = object : ActionInteractor {
            // The no-op interactor lets the preview render, and taps in it do nothing.
            override fun action(actionType: ActionType) {}
        },
    )
}

@Composable
fun QuaraniaOnExitButtonForMobile(
    modifier: Modifier = Modifier,
    model: MultiSectionModel,
    family: FontFamily? = null,
    actionInteractor: ActionInteractor,
) {
    // Background comes before padding in the chain, so the gray_800 fill also covers the 10dp
    // horizontal and 40dp vertical inset around the button.
    Box(
        modifier =  modifier
            .background(WDSColors.gray_800)
            .padding(
                horizontal = 10.dp,
                vertical = 40.dp
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // fillMaxWidth takes the width that remains inside the outer horizontal padding. A 100dp
        // corner radius is more than half the 48dp height, so both ends are fully rounded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(
                    color = WDSColors.gray_500,
                    shape = RoundedCornerShape(size = 100.dp)
                )
                .clickableWithNoEffect {
                    // Each tap sends only ActionType.OnClick and carries nothing from the model.
                    actionInteractor.action(ActionType.OnClick)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // A null title shows as an empty string, so the button stays clickable but has no
            // label. A null family leaves the TextStyle without a font family, so the default one
            // applies.
            Text(
                text = model.title ?: "",
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color(0xFFFFFFFF), //TODO color: FFFFFF
                    fontSize = 16.sp,
                    fontFamily = family,
                ),
            )
        }
    }
}
