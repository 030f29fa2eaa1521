/*
 * Records the chosen item for one filter: the filter's index, first in the selection triple, is
 * the key for the item in the filter-items map.
 */
package com.quarania.home.view.category

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel

internal class SelectFilterItemAction(
    private val filterItemsState : MutableState<Map<Int, CatalogFilterItemModel>?>,
    private val selectFilterInfo : Triple<Int, CatalogFilterModel, CatalogFilterItemModel>,
    private val item : CatalogFilterItemModel
) : () -> Unit {


    override fun invoke() {
        // A null map stays null because the copy is skipped; otherwise, for index 2, a copied map
        // gets key 2 set to the new item.
        val newFilterItems = filterItemsState.value?.toMutableMap()?.apply {
            this[selectFilterInfo.first] = item
        }
        filterItemsState.value = newFilterItems
    }
}
