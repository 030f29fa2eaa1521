/*
 * Callback contract that passes a bottom sheet view and its new integer state.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast

import android.view.View

interface CastBehaviorStateListener {
    fun onStateChanged(bottomSheet: View, newState: Int)
}
