/*
 * Turns a list index into a value by applying mapper to items[p1]. An out-of-range index throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class IndexedTitleMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(p1: Int): R {
        return mapper(items[p1])
    }
}
