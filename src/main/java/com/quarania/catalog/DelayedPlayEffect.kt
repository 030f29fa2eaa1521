package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.common.CellModel
import kotlinx.coroutines.delay

/**
 * 로딩 플래그를 켜고 800ms 뒤, 셀 모델이 있으면 [InstantVideoViewState.Play] 를 post 한다.
 */
internal suspend fun delayedPlayEffect(
    isLoadingLock: MutableState<Boolean>,
    cellModel: MutableState<CellModel?>,
    viewModel: InstantVideoViewModel,
) {
    isLoadingLock.value = true
    delay(800L)
    // Read after the 800 ms wait, so a model set meanwhile is used; null posts nothing.
    cellModel.value?.let {
        viewModel.postInstantVideoViewState(InstantVideoViewState.Play(it))
    }
}
