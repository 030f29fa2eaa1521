/*
 * Shared function value that discards any argument and returns null.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

public object NullSinkLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
