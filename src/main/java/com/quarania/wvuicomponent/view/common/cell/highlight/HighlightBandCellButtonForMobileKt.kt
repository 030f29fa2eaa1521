/*
 * Chooses between the compact and tablet layouts of a highlight band cell by the window's width
 * size class, and forwards the caller's model, styling inputs and callbacks to the chosen
 * composable. Only the Compact width takes the compact variant; every other width class goes to
 * the tablet variant, which is the only one that also receives the whole windowSizeClass.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * Only windowSizeClass, model and onClickInnerBand must be supplied; both Boolean flags default to
 * false, domainType to RELEASE, and the font family and Glide request manager to null.
 */
@Composable
fun HighlightBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    model: CellTopModel,
    isHighlighted: Boolean = false,
    fontFamily: FontFamily? = null,
    domainType: DomainType = DomainType.RELEASE,
    glideManager: RequestManager? = null,
    isEnabled: Boolean = false,
    onClickInnerBand: (CellModel) -> Unit,
    onClick: () -> Unit = {}
) {
    // The choice is made on every recomposition, so a window resized across the Compact boundary
    // switches to the other variant.
    when (windowSizeClass.widthSizeClass) {
        // Each branch passes the same inputs under that callee's own parameter names, so a change
        // to either callee's signature has to be mirrored in its branch here.
        WDSWindowWidthSizeClass.Compact ->
            HighlightBandCellButtonForMobileInCompact(
                modifier = modifier,
                requestManager = glideManager,
                fontFamily = fontFamily,
                isSkeletonState = isHighlighted,
                domainType = domainType,
                cellTopModel = model,
                isAdultProfile = isEnabled,
                onCellClick = onClickInnerBand,
                onClick = onClick
            )

        else ->
            HighlightBandCellButtonForMobileInTablet(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                requestManager = glideManager,
                family = fontFamily,
                fillWidth = isHighlighted,
                type = domainType,
                model = model,
                showShadow = isEnabled,
                onEnableChange = onClickInnerBand,
                onTabViewMoreChange = onClick
            )
    }
}
