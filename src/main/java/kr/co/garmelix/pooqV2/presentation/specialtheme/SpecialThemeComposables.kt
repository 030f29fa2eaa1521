/*
 * Holds a shared composable lambda that takes a pull-refresh state and a status bar height and
 * draws an empty top-start Box.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object SpecialThemeComposables {
    /**
     * The opt-in is required because PullRefreshState belongs to the experimental Material API.
     */
    @OptIn(ExperimentalMaterialApi::class)
    val composableLambda: @Composable (PullRefreshState, Dp) -> Unit = { state: PullRefreshState, statusBarHeight: Dp ->
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {}
    }
}
