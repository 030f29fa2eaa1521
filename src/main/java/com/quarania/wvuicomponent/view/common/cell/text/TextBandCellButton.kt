/*
 * Renders a clickable cell that shows a model's titles as centred text, with a pink dot in the
 * top-right corner when the model's top tags include the highlight tag. Focus changes are tracked
 * in local state and switch the background between a light and a dark colour. Clicks are forwarded
 * to the given ActionInteractor as OnClick. Each of the three title styles falls back to a
 * built-in style when the caller passes none.
 */
package com.quarania.wvuicomponent.view.common.cell.text

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * Tag value that is looked up in CellModel.topTagList to decide whether the corner dot is drawn.
 */
private const val TOP_TAG_LIST_ITEM_HIGHLIGHT = "highlight"

@Preview
@Composable
private fun Preview_CategoryRecentlyBandCellButton() {
    // One shared value, so the preview limits each of the three titles to a single line.
    val lines = 1

    // The preview model carries the highlight tag, so the corner dot appears in the preview.
    TextBandCellButton(
        modifier = Modifier,
        model = CellModel(
            titleList = listOf(
                TitleModel("asdTitle1"),
                TitleModel("asd"),
                TitleModel("bottom")
            ),
            topTagList = listOf(TOP_TAG_LIST_ITEM_HIGHLIGHT)
        ),
        titleMaxLines = CellTypeTitleMaxLines(listOf(lines, lines, lines)),
        actionInteractor = object : ActionInteractor {
            // Empty handler, so clicks do nothing in the preview.
            override fun action(actionType: ActionType) {

            }
        }
    )
}

/**
 * fontFamily affects only the fallback styles; a caller-supplied title style is used exactly as
 * given.
 */
@Composable
fun TextBandCellButton(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = FocusRequester(),
    fontFamily: FontFamily? = null,
    model: CellModel,
    title1Style: TextStyle? = null,
    title2Style: TextStyle? = null,
    title3Style: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    actionInteractor: ActionInteractor
) {
    // Starts unfocused and is updated only by onFocusChanged below; the background colour reads it
    // on every recomposition.
    var isFocus by remember { mutableStateOf(false) }

    // focusRequester is attached ahead of onFocusChanged on the same chain, so focus requested
    // through it is reported to the callback that updates isFocus.
    Box(
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged { isFocus = it.isFocused }
            .background(if (isFocus) WDSExColors.color_ffeeeeee else WDSColors.gray_700)
            .clickableWithNoEffect {
                // OnClick is the only action type this cell sends.
                actionInteractor.action(ActionType.OnClick)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // topRightColorTag
        val hasHighlight = remember(model.topTagList) { model.topTagList.contains(TOP_TAG_LIST_ITEM_HIGHLIGHT) }
        // hasHighlight is remembered with topTagList as its key, so it is recomputed whenever
        // the model's top tags change.
        if (hasHighlight) {
            // The 4 dp square sits 8 dp in from the top and right edges, and drawCircle's default
            // radius of half the smaller side draws a 2 dp radius dot that fills it.
            Canvas(
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .width(4.dp)
                    .height(4.dp)
                    .align(Alignment.TopEnd)
            ) {
                drawCircle(
                    color = WDSExColors.color_ffff27a3
                )
            }
        }

        // padding comes after the min-size modifiers, so it sits inside the 86 by 80 dp minimum,
        // leaving at least 70 by 64 dp for the titles.
        BandCellTitleColumnView(
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentSize()
                .widthIn(min = 86.dp)
                .heightIn(min = 80.dp)
                .padding(8.dp),
            titles = model.titleList,
            firstModifier = Modifier.fillMaxWidth(),
            secondModifier = Modifier.fillMaxWidth(),
            restModifier = Modifier.fillMaxWidth(),
            firstStyle = remember {
                // The remember call has no keys, so the style chosen here on first composition is
                // kept on later recompositions.
                title1Style ?: TextStyle(color = WDSColors.gray_200, fontSize = 14.sp, fontFamily = fontFamily, textAlign = TextAlign.Center)
            },
            secondStyle = remember {
                title2Style ?: TextStyle(color = WDSColors.gray_200, fontSize = 14.sp, fontFamily = fontFamily, textAlign = TextAlign.Center)
            },
            restStyle = remember {
                // The fallback restStyle uses 12 sp, smaller than the 14 sp fallbacks used for
                // firstStyle and secondStyle.
                title3Style ?: TextStyle(color = WDSColors.gray_200, fontSize = 12.sp, fontFamily = fontFamily, textAlign = TextAlign.Center)
            },
            titleMaxLines = titleMaxLines
        )
    }
}
