/*
 * Records in isPlayableInLazyColumn whether the item at index may autoplay.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private fun updateIsPlayableInLazyColumn(
    activeInstantPlayableItemIndex: Int?,
    index: Int,
    instantVideoViewState: State<InstantVideoViewState>,
    isPlayableInLazyColumn: MutableState<Boolean>
) {
    // True only when canAutoPlayOnWifi holds and index equals the active item index; a null active
    // index never matches.
    val shouldPlay = instantVideoViewState(instantVideoViewState).canAutoPlayOnWifi()
        && activeInstantPlayableItemIndex == index

    isPlayableInLazyColumn.value = shouldPlay
}
