/*
 * Wraps an element click as a function value that resets the delete popup state, logs tracking
 * data when present, then forwards the element.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState
import com.quarania.wvbusiness.domain.model.catalog.ElementModel

private class ElementClickHandler(
    private val onClick: (ElementModel) -> Unit,
    private val selectionIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
    private val viewModel: CatalogViewModel
) : (ElementModel) -> Unit {
    private fun onElementClick(elementModel: ElementModel) {
        initDeletePopupState(selectionIndex, expanded)
        // Tracking is sent only when an execute model for the click and landing pair exists;
        // onClick runs either way.
        elementModel.getExecuteModelInActionModel("click", "landing")?.let { trkInfo ->
            viewModel.sendOnClickUIEventLog(trkInfo)
        }
        onClick(elementModel)
    }

    override fun invoke(p1: ElementModel) {
        onElementClick(p1)
    }
}
