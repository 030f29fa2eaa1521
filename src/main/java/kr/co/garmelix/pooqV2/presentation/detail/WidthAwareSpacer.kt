package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

// Lazy list item content: a vertical gap, smaller on compact-width windows.
internal fun widthAwareSpacer(windowSizeClass: WDSWindowSizeClass): @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(
            height = if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) 24.dp
            else 32.dp,
        ),
    )
}
