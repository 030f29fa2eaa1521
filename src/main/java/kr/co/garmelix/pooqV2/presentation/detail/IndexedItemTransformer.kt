/*
 * Maps an index to transform(index, item), looking the item up in items on each call.
 */
package kr.co.garmelix.pooqV2.presentation.detail

internal class IndexedItemTransformer(
    private val transform: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(index, items[index])
}
