/*
 * Handles a view-more tap by resetting the delete popup state and then forwarding the header's
 * viewmore element to onClick.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

private class ViewMoreClickHandler(
    private val selectionIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
    private val headerState: MutableState<HomeCatalogModel?>,
    private val onClick: (ElementModel) -> Unit
) : () -> Unit {
    override fun invoke() {
        initDeletePopupState(selectionIndex, expanded)
        // If the header state is null or has no viewmore element, nothing is forwarded, though the
        // popup reset has already run.
        headerState.value?.getElementModel("viewmore")?.let(onClick)
    }
}
