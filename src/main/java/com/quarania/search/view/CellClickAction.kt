/*
 * Handles a click on one search result cell by posting the cell's navigation URL to the view model
 * as a deep link and then logging the click.
 */
package com.quarania.search.view

import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

class CellClickAction(
    private val cellModel: CellModel,
    private val searchViewModel: SearchViewModel
) : ActionInteractor {
    override fun action(actionType: ActionType) {
        if(actionType == ActionType.OnClick) {
            // If the cell has no navigation or no URL, nothing happens, so no click log is sent
            // either.
            cellModel.getOnNavigation()?.url?.let {
                searchViewModel.postMoveByDeepLink(it)
                searchViewModel.sendItemClickSearchResultLog(cellModel)
            }
        }
    }
}
