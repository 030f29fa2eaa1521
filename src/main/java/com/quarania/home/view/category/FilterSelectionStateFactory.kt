/*
 * Creates a fresh Compose state for the selected filter, held as index, filter and chosen item,
 * starting at null so nothing is selected.
 */
package com.quarania.home.view.category

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel

internal object FilterSelectionStateFactory : () -> MutableState<Triple<Int, CatalogFilterModel, CatalogFilterItemModel>?> {
    override fun invoke(): MutableState<Triple<Int, CatalogFilterModel, CatalogFilterItemModel>?> {
        return mutableStateOf(null)
    }

}
