/*
 * Picks one of three baseball band composables based on the MultiSectionCellType and passes each
 * the same modifier, model and action interactor. Any other cell type draws nothing. Each branch
 * gets a Glide drawable request builder from requestManager?.asDrawable(), which is null when no
 * RequestManager is given.
 */
package com.quarania.wvuicomponent.view.common.cell.baseball

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType.BASEBALL_LANDSCAPE_BAND_3
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType.BASEBALL_LANDSCAPE_BAND_4
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType.BASEBALL_LANDSCAPE_BAND_5
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor

@Composable
fun BaseballTypeBandCellButton(
    modifier: Modifier = Modifier,
    multiSectionCellType: MultiSectionCellType,
    family: FontFamily? = null,
    requestManager: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    // Only the three baseball landscape band types draw anything. Every other value falls to the
    // empty else branch, so an unrelated type leaves an empty slot instead of causing an error.
    when (multiSectionCellType) {
        BASEBALL_LANDSCAPE_BAND_3 -> {
            // Band 3 takes its title line limit from the cell type itself, not from the caller.
            BaseballTeamCalendarBandCellButton(
                modifier,
                titleMaxLines = multiSectionCellType.titleMaxLines,
                thumbnail = requestManager?.asDrawable(),
                model = model,
                actionInteractor = actionInteractor
            )
        }
        BASEBALL_LANDSCAPE_BAND_4 -> {
            // Band 4 is the only branch that uses the font family, and it gets no titleMaxLines.
            BaseballListCalendarBandCellButton(
                modifier,
                family = family,
                thumbnail = requestManager?.asDrawable(),
                model = model,
                actionInteractor = actionInteractor
            )
        }
        BASEBALL_LANDSCAPE_BAND_5 -> {
            // Band 5 reads titleMaxLines from the cell type like band 3, but it takes the drawable
            // builder under the thumbnailBuilder name.
            BaseballTeamRankBandCellButton(
                modifier,
                titleMaxLines = multiSectionCellType.titleMaxLines,
                thumbnailBuilder = requestManager?.asDrawable(),
                model = model,
                actionInteractor = actionInteractor
            )
        }
        else -> {

        }
    }
}
