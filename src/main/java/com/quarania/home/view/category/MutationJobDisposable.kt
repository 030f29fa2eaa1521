/*
 * Cancels the collector's Job when its effect is disposed, reading it from the shared holder; if
 * no job was stored, nothing happens.
 */
package com.quarania.home.view.category

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class MutationJobDisposable(
    private val mutationJob: Ref.ObjectRef<Job?>,
) : DisposableEffectResult {
    override fun dispose() {
        mutationJob.element?.cancel()
    }
}
