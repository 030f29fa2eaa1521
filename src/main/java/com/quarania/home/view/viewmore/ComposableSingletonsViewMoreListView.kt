/*
 * Holds one composable lambda that shows WeeklyRecommendInfoText with 12 dp top padding and
 * wrapped width, inside an animated visibility scope.
 */
package com.quarania.home.view.viewmore

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.view.common.cell.weekly.WeeklyRecommendInfoText

@Suppress("ClassName")
internal object ComposableSingletonsViewMoreListViewKt {
    /**
     * As a property of an object, the lambda is created once and shared by every use.
     */
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        WeeklyRecommendInfoText(
            Modifier
                .padding(top = 12.dp)
                .wrapContentWidth(),
        )
    }
}
