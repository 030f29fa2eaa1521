/*
 * Reads items[i] and returns transform applied to that index and item.
 */
package kr.co.garmelix.pooqV2.presentation.detail

internal class IndexedItemMapper(
    private val transform: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) {
    operator fun invoke(i: Int): Any? {
        return transform.invoke(i, items[i])
    }
}
