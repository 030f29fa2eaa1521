/*
 * Cancels the coroutine job held in the shared reference when a Compose disposable effect is
 * disposed; a null job is skipped.
 */
package com.quarania.home.view.viewmore

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class ViewMoreListMutationJobDisposable(private val mutationJob: Ref.ObjectRef<Job?>) :
    DisposableEffectResult {
    override fun dispose() {
        mutationJob.element?.cancel()
    }
}
