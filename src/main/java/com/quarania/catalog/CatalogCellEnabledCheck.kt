package com.quarania.catalog

import androidx.compose.runtime.State

internal class CatalogCellEnabledCheck(private val enabledFlag: Boolean, private val index: Int, private val flagState: State<Boolean>, private val listState: State<List<CatalogItem>>) : () -> Boolean {
    /**
     * True only when all three checks hold; && stops at the first false one.
     */
    override fun invoke(): Boolean = enabledFlag && isEnabledFlagOf(flagState) && hasItemWithIndex(getItemListOf(listState), index)
}
