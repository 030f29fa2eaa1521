/*
 * Maps an index to transform applied to the item at that index; an out-of-range index throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

public class ListItemMapperLambda(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    public override operator fun invoke(p1: Int): Any? {
        return transform(items[p1])
    }
}
