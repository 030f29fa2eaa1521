/*
 * Maps a multi-section cell type to the text-button composable that draws it and forwards
 * modifier, window size class, model, font family and interactor unchanged. TEXT_BUTTON_BAND_1
 * goes to TextButtonBandCellButton, TEXT_BUTTON_BAND_2 goes to the exit button, and every other
 * cell type draws nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.textbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Composable
fun TextButtonTypedBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    cellType: MultiSectionCellType,
    model: MultiSectionModel,
    family: FontFamily? = null,
    actionInteractor: ActionInteractor,
){
    // Here when is a statement, so unlisted cell types fall into the empty else and do not fail. A
    // new band type needs its own branch here.
    when (cellType) {
        //TODO MultiSectionCellType 상세 참고
        MultiSectionCellType.TEXT_BUTTON_BAND_1 -> {
            TextButtonBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                model = model,
                family = family,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellType.TEXT_BUTTON_BAND_2 -> {
            // This branch can draw nothing, because QuaraniaOnExitButton renders only for one device
            // type.
            QuaraniaOnExitButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                model = model,
                family = family,
                actionInteractor = actionInteractor
            )
        }
        else -> {

        }
    }
}
