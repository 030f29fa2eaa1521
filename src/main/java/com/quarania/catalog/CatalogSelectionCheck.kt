/*
 * Returns true only when pair.first equals index and pair.second is not -1.
 */
package com.quarania.catalog

internal class CatalogSelectionCheck(private val pair: Pair<Int, Int>, private val index: Int) : () -> Boolean {
    override fun invoke(): Boolean = if (pair.first == index) pair.second != -1 else false
}
