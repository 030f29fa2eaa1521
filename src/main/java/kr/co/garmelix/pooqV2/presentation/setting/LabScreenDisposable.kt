/*
 * Removes the given lifecycle observer when disposed, so a DisposableEffect undoes its addObserver
 * registration when it leaves composition.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LabScreenDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
