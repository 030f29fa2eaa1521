/*
 * Reports whether a catalog cell is enabled, as a predicate with no arguments.
 */
package com.quarania.catalog

import androidx.compose.runtime.State
import com.quarania.catalog.view.mobile.homeCatalogList
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

internal class CatalogCellEnabledCheck(private val enabledFlag: Boolean, private val index: Int, private val flagState: State<Boolean>, private val listState: State<List<HomeCatalogModel>>) : () -> Boolean {
    /**
     * True only when both flags are set and index lies within the indices of
     * homeCatalogList(listState); for example, index 3 with three items is false.
     */
    override fun invoke(): Boolean = enabledFlag && flagState.value && index in homeCatalogList(listState).indices
}
