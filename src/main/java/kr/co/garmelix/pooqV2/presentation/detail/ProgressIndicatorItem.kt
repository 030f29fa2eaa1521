/*
 * Lazy-list item that shows a circular progress spinner inside a full-width box of the given fixed
 * height.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.quarania.wvuicomponent.resource.color.WDSExColors

internal class ProgressIndicatorItem(private val height: Dp) {
    @Composable
    fun LazyItemScope.drawItem() {
        // The box lays its content out top-start, but the indicator overrides that with
        // align(Center). As a result, the spinner sits in the middle of the box both horizontally
        // and vertically.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(height),
            contentAlignment = Alignment.TopStart) {
            // Only the spinner's colour is set here; its size and stroke keep the library
            // defaults.
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center),
                color = WDSExColors.color_ff3887ff)
        }
    }
}
