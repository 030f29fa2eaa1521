/*
 * Shows content in a vertically scrolling column with a narrow ColumnScrollbar beside it, both
 * using one ScrollState. The state is created here unless the caller passes one, and it is reset
 * to the top once when the layout first appears.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun SideViewScrollColumnWithBar(
    modifier: Modifier = Modifier,
    width: Dp = 4.dp,
    state: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit
) {
    // LaunchedEffect keyed on Unit runs only when this enters composition, so a caller's state
    // that already holds an offset is also reset to 0, but later recompositions leave the position
    // alone.
    val scope = rememberCoroutineScope()

    /** Show To TOP */
    LaunchedEffect(Unit) { scope.launch { state.scrollTo(0) } }

    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the column the row's remaining width after padding and the bar, so
        // content never sits under the bar.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(state)
        ) { content() }

        // The same state is passed here so the bar follows the column's scroll position.
        ColumnScrollbar(
            modifier = Modifier.fillMaxHeight().width(width).padding(top = 8.dp),
            scrollState = state
        )
    }

}
