package com.quarania.wvuicomponent.view.common

/**
 * A null content type puts every item in one shared type.
 */
internal class IndexedItemContentType<T : Any>(
    private val items: List<T>
) : (Int) -> Any? {
    // Items have no content type; the list is still indexed so an invalid index fails here.
    override fun invoke(index: Int): Any? = null.also {
        items[index]
    }
}
