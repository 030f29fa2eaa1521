/*
 * Serves as a DisposableEffect body: each invocation launches executeJobEffect in the supplied
 * coroutine scope and returns an ExecuteJobDisposer that holds the job, so disposing the effect
 * cancels that fetch.
 */
package com.quarania.catalog

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * DisposableEffect 본문. [executeJobEffect] 를 launch 하고,
 * dispose 시 그 Job 을 cancel 하는 [ExecuteJobDisposer] 를 반환한다.
 */
internal class ExecuteEffectScope(
    private val viewModelScope: CoroutineScope,
    private val executeDataModel: ExecuteDataModel,
    private val viewModel: CatalogViewModel,
    private val executeModel: ExecuteModel,
    private val homeCatalogModel: MutableState<HomeCatalogModel>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // The job belongs to the passed-in scope, not to the composition, so only the returned
        // disposer ties its lifetime to the effect.
        val job: Job = viewModelScope.launch {
            // homeCatalogModel is passed as state, so the catalog is read when the coroutine runs,
            // not when this scope is built.
            executeJobEffect(executeDataModel, viewModel, executeModel, homeCatalogModel)
        }
        return ExecuteJobDisposer(job)
    }
}
