/*
 * Lets a DisposableEffect cancel a coroutine Job when the effect is disposed.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.runtime.DisposableEffectResult

import kotlinx.coroutines.Job

class JobDisposable(private val job: Job) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
