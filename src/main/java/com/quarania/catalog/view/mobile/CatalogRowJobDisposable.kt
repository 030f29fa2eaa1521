/*
 * Cancels the held job when the Compose effect that returned it is disposed.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.DisposableEffectResult

import kotlinx.coroutines.Job

internal class CatalogRowJobDisposable(private val job: Job) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
