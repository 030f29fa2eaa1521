package com.quarania.catalog

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

/** dispose 시 launch 로 만든 [job] 을 cancel 한다. */
internal class ExecuteJobDisposer(private val job: Job) : DisposableEffectResult {
    override fun dispose() {
        // Cancelling a job that has already finished has no effect.
        job.cancel()
    }
}
