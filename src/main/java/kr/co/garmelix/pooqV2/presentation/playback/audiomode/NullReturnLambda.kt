/*
 * Single shared function value that ignores its argument and always returns null.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

public object NullReturnLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
