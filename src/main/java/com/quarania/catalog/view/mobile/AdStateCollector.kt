/*
 * Turns the latest ad player state for one list item into a view-model intent or a forced ad
 * index. When this item is the active instant-playable one and the view state is an outstream
 * band, RESUME, PAUSE, COMPLETE and ERROR each map to an auto-start flag sent with CollectAdState.
 * Otherwise only a RESUME the user did not request, or an ERROR, is acted on.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * 광고 상태 수집 (활성 아웃스트림 밴드 여부에 따라 처리 분기)
 */
class AdStateCollector(
    private val adState: State<com.quarania.wvadplayer.model.State?>?,
    private val activeInstantPlayableItemIndex: Int?,
    private val index: Int,
    private val instantVideoViewModel: InstantVideoViewModel,
    private val instantVideoViewState: State<InstantVideoViewState>,
    private val forceAdPlayableItemIndexState: MutableState<Int>,
) {
    suspend fun invoke() {
        // A null state holder or a null current state leaves nothing to collect, so the call
        // returns with no side effects.
        val adStateValue = adState?.value ?: return

        if(activeInstantPlayableItemIndex != null && activeInstantPlayableItemIndex == index && instantVideoViewState.value.isOutstreamBand()){
            // The when yields the auto-start flag, or null for any other state so that no intent
            // is sent; e.g. PAUSE with auto-start enabled and userRequest true yields true.
            when (adStateValue) {
                is com.quarania.wvadplayer.model.State.RESUME -> true
                is com.quarania.wvadplayer.model.State.PAUSE ->
                    if (instantVideoViewState.value.isAdAutoStartEnabled) {
                        adStateValue.userRequest
                    } else {
                        false
                    }

                is com.quarania.wvadplayer.model.State.COMPLETE,
                is com.quarania.wvadplayer.model.State.ERROR -> {
                    instantVideoViewState.value.isAdAutoStartEnabled
                }

                else -> null
            }?.let { needsToPlayInstantContent ->
                instantVideoViewModel.sendIntent(
                    InstantVideoViewIntent.CollectAdState(
                        index = index,
                        adState = adStateValue,
                        isAdAutoStartEnabled = needsToPlayInstantContent,
                    )
                )
            }
        }else{
            when (adStateValue) {

                is com.quarania.wvadplayer.model.State.RESUME -> {
                    // A RESUME not caused by the user marks this index as the forced ad item,
                    // which blocks InstantVideoPlayRequest while the value is not -1.
                    if(!adStateValue.userRequest){
                        forceAdPlayableItemIndexState.value = index
                    }
                }
                is com.quarania.wvadplayer.model.State.ERROR -> {
                    instantVideoViewModel.sendIntent(
                        InstantVideoViewIntent.CollectAdState(
                            index = index,
                            adState = adStateValue,
                            isAdAutoStartEnabled = instantVideoViewState.value.isAdAutoStartEnabled,
                        )
                    )
                }

                else -> {}
            }
        }

    }
}
