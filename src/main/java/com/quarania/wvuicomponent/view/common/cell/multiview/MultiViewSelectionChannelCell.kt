/*
 * Picks which device-specific selection cell to draw from windowSizeClass.deviceType and passes
 * each one the same model, state, modifier, domainType and interactor. The preview cell skips that
 * choice and always draws the leanback preview.
 */
package com.quarania.wvuicomponent.view.common.cell.multiview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Only the leanback and automotive branches receive focusRequester; the mobile branch drops it.
 * Any deviceType other than 0, 1 or 3, for example 2, reaches else and draws nothing.
 */
@Composable
fun MultiViewSelectionChannelCell(
        model: MultiChannelModel,
        state: MultiViewSelectionChannelCellState,
        windowSizeClass: WDSWindowSizeClass,
        modifier: Modifier = Modifier,
        focusRequester: FocusRequester = FocusRequester(),
        domainType: DomainType = DomainType.RELEASE,
        actionInteractor: ActionInteractor
) = when (windowSizeClass.deviceType) {
    // mobile
    0 -> MultiViewSelectionChannelCellForMobile(
            model = model,
            state = state,
            modifier = modifier,
            domainType = domainType,
            actionInteractor = actionInteractor
    )
    // TV
    1 -> MultiViewSelectionChannelCellForLeanback(
            model = model,
            state = state,
            modifier = modifier,
            focusRequester = focusRequester,
            domainType = domainType,
            actionInteractor = actionInteractor
    )
    // automotive
    3 -> MultiViewSelectionChannelCellForAutomotive(
            model = model,
            state = state,
            modifier = modifier,
            focusRequester = focusRequester,
            domainType = domainType,
            actionInteractor = actionInteractor
    )

    else -> {}
}

@Composable
fun MultiViewSelectionChannelPreviewCell(
        model: MultiChannelModel,
        modifier: Modifier = Modifier,
        domainType: DomainType = DomainType.RELEASE,
) {
    // Only model, modifier and domainType are passed, whatever the device type; there is no state
    // or actionInteractor to forward.
    MultiViewSelectionChannelPreviewCellForLeanback(model, modifier, domainType)
}
