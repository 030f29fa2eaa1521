/*
 * Acts as a dispose callback that cancels whatever job the shared reference holds when the effect
 * leaves composition; a null reference does nothing.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

private class JobCancelEffect(
    private val jobRef: Ref.ObjectRef<Job?>,
) : DisposableEffectResult {
    override fun dispose() {
        jobRef.element?.cancel()
    }
}
