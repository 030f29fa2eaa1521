/*
 * Draws a one-row text-button cell: the model's title fills the width to the left of a small arrow
 * image, and a tap anywhere on the row reports ActionType.OnClick to the supplied interactor. A
 * preview composes it with a sample title.
 */
package com.quarania.wvuicomponent.view.common.cell.textbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

@Preview
@Composable
private fun Preview_TextButtonBandCellButtonForMobile() {
    TextButtonBandCellButtonForMobile(
        modifier = Modifier.fillMaxWidth(),
        model = MultiSectionModel(title = "Title"),
        actionInteractor = object : ActionInteractor {
            // The empty handler lets the preview render without reacting to taps.
            override fun action(actionType: ActionType) {}
        }
    )
}

@Composable
fun TextButtonBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    model: MultiSectionModel,
    family: FontFamily? = null,
    actionInteractor: ActionInteractor
) {
    // Height is set before the click modifier and padding after it, so the whole 48dp row is
    // tappable while 12dp of padding on each side leaves 24dp of height for the content.
    Row(
        modifier = modifier
            .height(48.dp)
            .clickableWithNoEffect {
                actionInteractor.action(ActionType.OnClick)
            }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all the width the 12dp arrow does not take. A null title shows
        // as empty text, and the extra 4dp start padding puts the text 16dp in from the row's
        // edge.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            text = model.title ?: "",
            style = TextStyle(
                color = WDSColors.gray_200,
                fontSize = 16.sp,
                fontFamily = family
            )
        )
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_next_w),
            contentDescription = "ic_arrow_next_w",
            modifier = Modifier
                .size(12.dp)
        )
    }
}
