/*
 * Toggles a catalog cell's favorite status. After resetting the delete popup state, it either
 * shows a disabled message when only pending items are shown, or sends the cell's on or off
 * favorite event with the inverted state through CatalogViewModel and then shows a result message.
 * The message is chosen from the cell's isZzim as read before the request.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel

internal class FavoriteToggleHandler(
    private val shouldShowOnlyPending: Boolean,
    private val showMessage: (Int) -> Unit,
    private val selectedCellIndex: MutableIntState,
    private val requestSelectionRefresh: MutableState<Boolean>,
    private val homeCatalog: MutableState<HomeCatalogModel>,
    private val catalogViewModel: CatalogViewModel,
) : (CellModel, String) -> Unit {

    override fun invoke(cellModel: CellModel, homeCatalogModelFetchUrl: String) {
        // The reset comes before every early return, so each exit path leaves the popup state
        // reset.
        initDeletePopupState(selectedCellIndex, requestSelectionRefresh)
        if (shouldShowOnlyPending) {
            showMessage.invoke(R.string.message_wavveon_favorite_disabled)
            return
        }
        // A cell without a contentId returns here, with no request sent and no message shown.
        val contentId = cellModel.contentId ?: return
        val contentType = ContentType.findByType(cellModel.contentType ?: "")
        // The request goes through the cell's on-zzim or off-zzim event; a cell without that event
        // exits silently, with no message shown.
        val eventModel = (if (!cellModel.isZzim) cellModel.getOnZzim() else cellModel.getOffZzim()) ?: return
        // The requested state is the inverse of the cell's current isZzim.
        catalogViewModel.editCellFavoriteStatus(eventModel, !cellModel.isZzim, contentId, homeCatalogModelFetchUrl)
        // The message reflects the state being left. A cell whose isZzim is true gets the off
        // message, and one whose isZzim is false gets the on message.
        val resultId = when (contentType) {
            ContentType.MOVIE -> if (cellModel.isZzim) R.string.message_contents_favorite_off else R.string.message_contents_favorite_on
            else -> if (cellModel.isZzim) R.string.message_contents_favorite_off else R.string.message_contents_favorite_on
        }
        showMessage.invoke(resultId)
    }
}
