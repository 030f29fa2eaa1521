/*
 * Lists the parcelable states of instant video playback, and only Play carries any data.
 */
package com.quarania.catalog

import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.reactor.State
import kotlinx.parcelize.Parcelize

sealed class InstantVideoViewState : State() {
    @Parcelize
    data object Initialize : InstantVideoViewState()

    /**
     * Play holds the CellModel being played, so the state alone tells what to show.
     */
    @Parcelize
    data class Play(val cellModel: CellModel) : InstantVideoViewState()

    @Parcelize
    data object Pause : InstantVideoViewState()

    @Parcelize
    data object Stop : InstantVideoViewState()
}
