package kr.co.garmelix.pooqV2.presentation.specialtheme

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.quarania.wvuicomponent.util.swiperefresh.SwipeRefreshState

object SpecialThemeComposables {
    /**
     * Kept as a value on an object, so one lambda instance is created and reused.
     */
    val composableLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { state: SwipeRefreshState, statusBarHeight: Dp ->
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {}
    }
}
