/*
 * Draws a lazy-list row that fills the width at a fixed height and centers a circular progress
 * spinner, colored from the component library's palette.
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

internal class LoadingIndicatorItem(
    private val height: Dp
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // The box's height comes from the constructor value, so the row keeps that height whatever
        // size the spinner is.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            contentAlignment = Alignment.TopStart
        ) {
            // The spinner's own align modifier overrides the box's TopStart default, which places
            // it in the center.
            CircularProgressIndicator(
                modifier = Modifier.align(alignment = Alignment.Center),
                color = WDSExColors.color_ff3887ff
            )
        }
    }
}
