/*
 * A stateless singleton function that ignores its argument and always returns null.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

internal object NullResultLambda3 : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
