/*
 * Maps a list index to transform(items[index]); an index outside the list throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

class ListIndexMapper(
    private val transform: (MultiViewChannel) -> Any?,
    private val items: List<MultiViewChannel>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
