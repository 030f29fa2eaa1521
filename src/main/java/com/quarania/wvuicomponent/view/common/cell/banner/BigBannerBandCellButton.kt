/*
 * Picks a big banner band cell by the device type in the window size class and passes the shared
 * cell inputs on. Mobile gets a drawable Glide request builder, the window size class and the
 * background flag; leanback gets the raw request manager and the focus requester instead.
 */
package com.quarania.wvuicomponent.view.common.cell.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * The requester default is a new FocusRequester on each call, so leanback focus can only be driven
 * from outside when the caller passes one.
 */
@Composable
fun BigBannerBandCellButton(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    requestManager: RequestManager? = null,
    hasBackground: Boolean = false,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Device type values: 0 = mobile, 1 = leanback; other devices render nothing here
    when (windowSizeClass.deviceType) {
        0 -> {
            // With no requestManager the safe call passes null rather than a builder.
            BigBannerBandCellButtonForMobile(modifier, windowSizeClass, type, size, requestManager?.asDrawable(), hasBackground, model, actionInteractor)
        }
        1 -> {
            // hasBackground is not passed here, so it has no effect on leanback.
            BigBannerBandCellButtonForLeanback(modifier, requester, type, size, requestManager, model, actionInteractor)
        }
        3 -> {
        }
        else -> {
        }
    }
}
