/*
 * Renders a focusable category cell whose background and title colors swap when it gains or loses
 * focus. A remembered boolean, updated by onFocusChanged, drives both colors, and a click is
 * passed to actionInteractor as ActionType.OnClick. The cell shows the first title in the model,
 * plus a small dot when the model's first top tag matches the highlight value.
 */
package com.quarania.wvuicomponent.view.common.cell.category

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.textDp

/**
 * Only the first entry of topTagList is compared, so this tag later in the list shows no dot.
 */
private const val TOP_TAG_LIST_ITEM_HIGHLIGHT = "highlight"

/**
 * A caller can pass requester to move focus onto this cell from outside; when family is null, Text
 * falls back to its default font.
 */
@Composable
fun CategoryBandCellButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    family: FontFamily? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // Starts false, so the cell shows its unfocused colors until the first focus event arrives.
    var state by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .focusRequester(requester)
            .onFocusChanged {
                // Changing state recomposes the cell. Focused gives a light background with
                // gray_700 text, and unfocused gives a gray_700 background with white text.
                state = it.isFocused
            }
            .background(
                if (state) WDSExColors.color_ffeeeeee else WDSColors.gray_700
            )
            .clickableWithNoEffect { actionInteractor.action(ActionType.OnClick) },
        contentAlignment = Alignment.TopStart,
    ) {
        // A "highlight" top tag shows a small dot in the top-end corner
        if (model.topTagList?.firstOrNull() == TOP_TAG_LIST_ITEM_HIGHLIGHT) {
            // A 4dp square, inset 8dp from the top and end edges.
            Canvas(
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .width(4.dp)
                    .height(4.dp)
                    .align(Alignment.TopEnd),
            ) {
                // With no radius or center given, drawCircle uses half the smaller side, so this
                // draws a 2dp-radius dot that fills the 4dp square.
                drawCircle(
                    color = WDSExColors.color_ffff27a3,
                )
            }
        }
        // A null or empty titleList shows an empty string, and a long title is cut to one line
        // with an ellipsis.
        Text(
            text = model.titleList?.firstOrNull()?.text ?: "",
            modifier = Modifier.align(Alignment.Center),
            color = if (state) WDSColors.gray_700 else Color.White,
            fontSize = textDp(14),
            fontFamily = family,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
