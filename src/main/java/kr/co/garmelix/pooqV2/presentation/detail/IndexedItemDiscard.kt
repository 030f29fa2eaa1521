/*
 * Reads items at index only for its bounds check, then always returns null.
 */
package kr.co.garmelix.pooqV2.presentation.detail

internal class IndexedItemDiscard(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
