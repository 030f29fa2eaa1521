/*
 * Cancels the given coroutine job when its owning Compose effect is disposed.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.DisposableEffectResult

import kotlinx.coroutines.Job

internal class CatalogColumnJobDisposable(private val job: Job) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
