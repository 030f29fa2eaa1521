/*
 * Function object that ignores its argument and always returns null.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

object NullInvoker : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
