package com.quarania.catalog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * 로드 결과 Flow 의 새 값을 받아 플래그를 갱신한다:
 * - [LoadResult.Loaded] → [isEnabled] 현재 값으로 [updatedByLoadFlag] 갱신, [isLoadingLock] 해제
 * - [LoadResult.Failed] → [updatedByLoadFlag], [isLoadingLock] 모두 false
 */
internal fun collectedStateEffect(
    loadResult: LoadResult,
    isEnabled: State<Boolean>,
    updatedByLoadFlag: MutableState<Boolean>,
    isLoadingLock: MutableState<Boolean>,
) {
    // Both outcomes release the loading lock. Only Loaded copies isEnabled into the load flag,
    // read at the time each result arrives.
    when (loadResult) {
        is LoadResult.Loaded -> {
            updatedByLoadFlag.value = isEnabled.value
            isLoadingLock.value = false
        }
        is LoadResult.Failed -> {
            updatedByLoadFlag.value = false
            isLoadingLock.value = false
        }
    }
}
