/*
 * Draws the mobile menu band cell as a rounded gray_700 card that sends tap and long press to the
 * ActionInteractor and shows the model's titles inside. BandCellTitleColumnView draws the titles
 * with three styles: one for the first title, one for the second, and one for the rest. The titles
 * are centered in a box with a minimum height of 80dp. When the title list is empty, only the
 * clickable card background is drawn.
 */
package com.quarania.wvuicomponent.view.common.cell.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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

import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * The caller's modifier comes before the background and click handling in the chain. Any padding
 * or size passed in therefore applies outside the gray rounded shape.
 */
@Composable
internal fun MenuBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    family: FontFamily? = null,
    titleMaxLines : CellTypeTitleMaxLines,
    model : CellModel,
    actionInteractor: ActionInteractor,
) {
    // Both gestures call the same interactor and differ only in the ActionType passed. The
    // caller's interactor decides what a tap or a long press does.
    Column(
        modifier =
            modifier
                .background(WDSColors.gray_700, RoundedCornerShape(8.dp))
                .combinedClickableWithNoEffect(
                    onClick = { actionInteractor.action(actionType = ActionType.OnClick) },
                    onLongClick = { actionInteractor.action(actionType = ActionType.OnLongClick) }
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // With an empty titleList the Column has no children. Its size then comes only from the
        // caller's modifier, and it may collapse to zero.
        if(model.titleList.isNotEmpty()){
            // heightIn(80.dp) sets only a minimum height. If the title column is taller than 80dp,
            // the box grows to fit it.
            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(80.dp)
                .background(Color.Transparent),
                contentAlignment = Alignment.TopStart,
                ){
                // align(Center) overrides the box's TopStart contentAlignment for this child, so
                // the titles sit centered inside the 80dp minimum. titleMaxLines is passed through
                // unchanged. For example, the first title shows as 12sp gray_200 and the second as
                // 14sp white with a 2dp top gap.
                BandCellTitleColumnView(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .heightIn(32.dp)
                        .padding(8.dp),
                    firstModifier = Modifier.fillMaxWidth(),
                    secondModifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp),
                    restModifier = Modifier.fillMaxWidth(),
                    firstStyle = TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 12.sp,
                        fontFamily = family,
                        textAlign = TextAlign.Center
                    ),
                    secondStyle = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = family,
                        textAlign = TextAlign.Center
                    ),
                    restStyle = TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 14.sp,
                        fontFamily = family,
                        textAlign = TextAlign.Center
                    ),
                    titleMaxLines = titleMaxLines,
                    titles = model.titleList
                )
            }
        }
    }
}

/**
 * Three titles are used, so the first, second and rest styles each appear once.
 */
@Composable
@Preview
private fun Preview_MenuBandCellButtonForMobile(){
    // Takes its line limits from the MENU_BAND_2 cell type. Modifier and family are left at their
    // defaults, so the text uses the default font.
    MenuBandCellButtonForMobile(
        titleMaxLines = MultiSectionCellType.MENU_BAND_2.titleMaxLines,
        model = CellModel(
            titleList = listOf(
                TitleModel(text = "Title1"),
                TitleModel(text = "Title2"),
                TitleModel(text = "Title3")
            )),
        actionInteractor = object : ActionInteractor {
            // A no-op interactor, so taps and long presses in the preview trigger nothing.
            override fun action(actionType: ActionType) {
                // nothing
            }
        }
    )
}
