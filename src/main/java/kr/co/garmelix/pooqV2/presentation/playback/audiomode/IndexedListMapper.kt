/*
 * Maps a list position to a result by reading items[p1] and applying mapper; an index outside the
 * list throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal class IndexedListMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(p1: Int): R {
        return mapper(items[p1])
    }
}
