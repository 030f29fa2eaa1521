package com.quarania.catalog

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** dispose 시 로딩 플래그를 끄고 [jobRef] 의 Job 이 있으면 cancel 한다. */
internal class PlayFlagDisposer(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val isLoadingLock: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        // delayedPlayEffect never clears the lock itself, so disposal must, even with no job.
        isLoadingLock.value = false
        jobRef.element?.cancel()
    }
}
