/*
 * Calls action with the index and the item at it, and returns action's result.
 */
package kr.co.garmelix.pooqV2.presentation.detail

internal class IndexedItemInvoker(
    private val action: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = action(index, items[index])
}
