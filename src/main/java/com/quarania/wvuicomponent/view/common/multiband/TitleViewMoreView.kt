/*
 * Routes a title-with-view-more row to a layout variant chosen by the window's device type,
 * passing along the caller's model, styles and click callback.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.quarania.wvbusiness.definition.MultiSectionViewType
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * The two variants take different inputs: family reaches only the automotive layout, while type,
 * style and secondaryStyle reach only the mobile one, where they become the title and count text
 * styles.
 */
@Composable
fun TitleViewMoreView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    type: MultiSectionViewType = MultiSectionViewType.HOME,
    family: FontFamily? = null,
    model: MultiSectionModel,
    style: TextStyle? = null,
    secondaryStyle: TextStyle? = null,
    onViewMore: () -> Unit = {},
) {
    // Device type codes: 0 is mobile, 3 is automotive; other types render nothing.
    when (windowSizeClass.deviceType) {
        0 ->
            TitleViewMoreViewForMobile(
                modifier = modifier,
                viewType = type,
                model = model,
                titleTextStyle = style,
                countTextStyle = secondaryStyle,
                onViewMoreClick = onViewMore,
            )

        1 -> {}

        // onViewMore is passed unchanged as the automotive variant's function parameter.
        3 ->
            TitleViewMoreViewForAutomotive(
                modifier = modifier,
                model = model,
                family = family,
                function = onViewMore,
            )

        else -> {}
    }
}
