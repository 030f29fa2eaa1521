/*
 * Picks a banner composable from the window's device type: only type 0 draws
 * PpvBannerViewForMobile, passing through the modifier, band model and action interactor.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Every other device type falls to the else branch and draws nothing.
 */
@Composable
fun PpvBannerView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    bandModel: BandModel,
    actionInteractor: ActionInteractor,
    bandView: @Composable () -> Unit
) = when (windowSizeClass.deviceType) {
    // 0: mobile
    0 -> PpvBannerViewForMobile(
        modifier = modifier,
        model = bandModel,
        actionInteractor = actionInteractor
    )
    else -> Unit
}
