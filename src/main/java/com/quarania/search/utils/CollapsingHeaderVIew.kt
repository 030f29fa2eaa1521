/*
 * Places a header above a main area inside one vertically scrolling column, so scrolling first
 * moves the header out of view. BoxWithConstraints supplies the available height, and the main
 * area is fixed to exactly that height. The scroll state is passed to mainContent so it can react
 * to the offset.
 */
package com.quarania.search.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CollapsingHeaderView(
    modifier: Modifier = Modifier,
    headerContent: @Composable BoxScope.() -> Unit,
    mainContent: @Composable BoxScope.(ScrollState) -> Unit
) {
    BoxWithConstraints {
        val scrollState: ScrollState = rememberScrollState()
        // Because the main box is as tall as the viewport, the content overflows by the header's
        // height, and that is how far the column can scroll.
        val viewportHeight = maxHeight

        // The caller's modifier goes on the scrolling column, not on the outer constraints box.
        Column(
            modifier = modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                headerContent()
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(viewportHeight),
                contentAlignment = Alignment.TopStart
            ) {
                mainContent(scrollState)
            }
        }
    }
}
