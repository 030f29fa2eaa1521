/*
 * Draws a top-right overlay with cast and close icon buttons and forwards each tap to the caller
 * through its two callbacks, keeping no state of its own. A preview shows the bar with callbacks
 * that do nothing.
 */
package com.priterix.view.controller

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.priterix.R
import com.priterix.utils.PlayerCommand

/**
 * Fills a black background with the bar, using no-op callbacks so taps in the preview do nothing.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewStatusControls(
) {
    StatusbarController(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        onCastClicked = {},
        onCommand = {},
    )
}


/**
 * The caller's modifier sets the overlay's size and position, and the "StatusbarController" test
 * tag is added after it.
 */
@Composable
fun StatusbarController(
    modifier: Modifier = Modifier,
    onCastClicked: () -> Unit,
    onCommand: (Int) -> Unit
) {
    // TopStart is the default for children, but the Row overrides it with TopEnd, so the buttons
    // stay at the top right of whatever area the modifier gives.
    Box(
        modifier = modifier
            .testTag("StatusbarController"),
        contentAlignment = Alignment.TopStart
    ) {
        // top status bar: cast and close buttons
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .testTag("TopStatus"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Casting gets its own callback instead of a PlayerCommand value through onCommand.
            IconButton(onClick = onCastClicked) {
                // The contentDescription strings "cast" and "close" are what accessibility
                // services announce, and UI tests can match on them.
                Image(
                    painter = painterResource(R.drawable.ico_cast),
                    contentDescription = "cast",
                    modifier = Modifier.size(24.dp)
                )
            }
            // Closing is not a separate callback: it sends the Int value of
            // PlayerCommand.COMMAND_FINISHED through onCommand, so the caller's onCommand handler
            // must recognise that value to end playback.
            IconButton(onClick = { onCommand.invoke(PlayerCommand.COMMAND_FINISHED.value) }) {
                Image(
                    painter = painterResource(R.drawable.ico_detail_close),
                    contentDescription = "close",
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
