/*
 * Cancels the job held in a shared reference when the disposable effect is disposed; an empty
 * reference does nothing.
 */
package com.quarania.home.view.category

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class DisposeEffectHandler(private val mJobRef: Ref.ObjectRef<Job?>): DisposableEffectResult {
    override fun dispose() {
        mJobRef.element?.let { mJob->
            mJob.cancel()
        }
    }
}
