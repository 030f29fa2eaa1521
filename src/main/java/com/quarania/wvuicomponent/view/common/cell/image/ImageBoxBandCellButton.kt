/*
 * Decides whether to show the box banner image cell: when deviceType is 0 it composes the mobile
 * variant, which draws a rounded grey box around a centred logo, and for any other value nothing
 * is composed.
 */
package com.quarania.wvuicomponent.view.common.cell.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * 박스형 배너 Image Cell
 * **/

@Composable
fun ImageBoxBandCellButton(
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    type: DomainType = DomainType.RELEASE,
    model: CellModel,
    modifier: Modifier = Modifier,
    actionInteractor: ActionInteractor,
) {
    // deviceType 0 = 모바일, 그 외 기기는 표시하지 않음
    if (windowSizeClass.deviceType == 0) {
        // Arguments are passed on as received, so the aspect ratio and logo width come from the
        // same window size class that was checked above.
        ImageBoxBandCellButtonForMobile(
            modifier = modifier,
            windowSizeClass = windowSizeClass,
            model = model,
            type = type,
            actionInteractor = actionInteractor,
        )
    }
}
