/*
 * Fetches the element at i, throwing if out of range, and returns transform's result for it.
 */
package kr.co.garmelix.pooqV2.presentation.detail

internal class IndexedItemTransform(
    private val transform: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) {
    operator fun invoke(i: Int): Any? {
        return transform.invoke(i, items[i])
    }
}
