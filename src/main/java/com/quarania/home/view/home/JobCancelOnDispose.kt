/*
 * Cancels the job held in the shared reference when the Compose effect leaves composition.
 */
package com.quarania.home.view.home

import androidx.compose.runtime.DisposableEffectResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job

internal class JobCancelOnDispose(
    private val jobForMutation: Ref.ObjectRef<Job?>
) : DisposableEffectResult {

    override fun dispose() {
        jobForMutation.element?.cancel()
    }
}
