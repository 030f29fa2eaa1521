/*
 * Subscribes to the view model's load-result flow and applies each emitted result to the update
 * and loading flags through collectedStateEffect.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.collectLatest

/** 뷰모델의 로드 결과 Flow 를 구독해 값마다 [collectedStateEffect] 를 실행한다. */
internal suspend fun loadStateEffect(
    viewModel: InstantVideoViewModel,
    isEnabled: State<Boolean>,
    updatedByLoadFlag: MutableState<Boolean>,
    isLoadingLock: MutableState<Boolean>,
) {
    // collectLatest cancels an unfinished handler whenever a newer result arrives.
    viewModel.loadResultStore().readAll().collectLatest { loadResult ->
        collectedStateEffect(loadResult, isEnabled, updatedByLoadFlag, isLoadingLock)
    }
}
