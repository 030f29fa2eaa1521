/*
 * Draws a vertical gap whose height depends only on the width size class of the window size class
 * passed in; the class is read each time drawSpacer composes.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

/**
 * 창 너비 크기 클래스에 따라 간격을 그린다. (Compact 24dp, 그 외 32dp)
 */
internal class AdaptiveSpacerItem(private val windowSizeClass: WDSWindowSizeClass) {

    @Composable
    fun LazyItemScope.drawSpacer() {
        // As a member extension, drawSpacer can be called only where both this object and a
        // LazyItemScope are receivers, such as with(spacer) inside an item block.
        Spacer(
            Modifier.height(
                if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 24.dp else 32.dp
            )
        )
    }
}
