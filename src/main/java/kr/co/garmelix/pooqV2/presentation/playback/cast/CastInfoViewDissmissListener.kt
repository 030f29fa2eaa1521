/*
 * Callback contract with a single no-argument hook, called when a view closes.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast

interface CastInfoViewDissmissListener {
    fun onClose()
}
