/*
 * Looks up items[index] and returns the result of transform on it; an index out of range throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

class ListIndexSelector(
    private val transform: (MultiViewChannel) -> Any?,
    private val items: List<MultiViewChannel>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
