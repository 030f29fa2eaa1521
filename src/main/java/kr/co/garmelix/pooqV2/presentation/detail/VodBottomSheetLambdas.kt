/*
 * Holds two composable lambdas for items of a lazy list, each emitting one spacer: a full-width
 * spacer 20dp high and a 34dp one with no width modifier. As object fields, each lambda is created
 * once and reused.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object VodBottomSheetLambdas {
    val Lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        )
    }
    val Lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(34.dp)
        )
    }
}
