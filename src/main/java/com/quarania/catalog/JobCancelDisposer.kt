package com.quarania.catalog

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** dispose 시 [jobRef] 에 담긴 Job 이 있으면 cancel 한다. */
internal class JobCancelDisposer(private val jobRef: Ref.ObjectRef<Job?>) : DisposableEffectResult {
    override fun dispose() {
        // The ref may still hold null if no job was stored.
        jobRef.element?.cancel()
    }
}
