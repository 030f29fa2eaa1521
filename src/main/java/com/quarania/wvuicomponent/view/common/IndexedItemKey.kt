/*
 * Turns an (index, item) key function into one that takes only an index, reading the item from the
 * list.
 */
package com.quarania.wvuicomponent.view.common

internal class IndexedItemKey<T : Any>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
