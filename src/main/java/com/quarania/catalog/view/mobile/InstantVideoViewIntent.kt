/*
 * Groups every request an instant video view can be sent into one sealed hierarchy: parameterless
 * signals are singleton data objects and requests with arguments are data classes, so a `when`
 * over InstantVideoViewIntent can be checked exhaustively and intents compare by value.
 */
package com.quarania.catalog.view.mobile

import com.quarania.wvadplayer.AdSession
import com.quarania.wvadplayer.model.State
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel

sealed class InstantVideoViewIntent {
    data object Visible: InstantVideoViewIntent()
    data object Invisible: InstantVideoViewIntent()
    data object Idle: InstantVideoViewIntent()
    data object Pause: InstantVideoViewIntent()
    data object Stop: InstantVideoViewIntent()
    data object WindowSizeClassChanged: InstantVideoViewIntent()
    data class SetExternalTopComponentOffsetY(
        val offsetY: Int
    ): InstantVideoViewIntent()
    /**
     * Differs from ForcePlayAd only by the auto-start flag; the nullable adSession means a handler
     * must cope with no session.
     */
    data class PrepareAndPlayAd(
        val isAdAutoStartEnabled: Boolean,
        val multiSectionCellType: MultiSectionCellType,
        val adSession: AdSession?
    ): InstantVideoViewIntent()
    data class ForcePlayAd(
        val multiSectionCellType: MultiSectionCellType,
        val adSession: AdSession?
    ): InstantVideoViewIntent()
    /**
     * cellModel defaults to a new CellModel, so callers may pass only the cell type.
     */
    data class PlayVideo(
        val multiSectionCellType: MultiSectionCellType,
        val cellModel: CellModel = CellModel()
    ): InstantVideoViewIntent()
    data object ClearAd: InstantVideoViewIntent()
    /**
     * Carries the index, ad State and auto-start flag together as one value.
     */
    data class CollectAdState(
        val index: Int,
        val adState: State,
        val isAdAutoStartEnabled: Boolean
    ): InstantVideoViewIntent()

    data class PreloadOutstreamAd(
        val adUrlList: List<String>
    ): InstantVideoViewIntent()

    data class SetAdAutoStartEnabled(
        val isEnabled: Boolean
    ): InstantVideoViewIntent()

    data object ReleaseInstantVideoView: InstantVideoViewIntent()

    data class InstantPlayerOptionChanged(
        val isAutoPlayable: Boolean,
        val isWifiAvailable: Boolean
    ): InstantVideoViewIntent()
}
