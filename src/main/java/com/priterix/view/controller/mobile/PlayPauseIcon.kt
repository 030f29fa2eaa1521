/*
 * Composable icon that draws the pause drawable while playing is true and the play drawable when
 * it is false, in a fixed 36 dp square.
 */
package com.priterix.view.controller.mobile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.priterix.R

internal class PlayPauseIcon(
    private val playing: Boolean
) {
    @Composable
    operator fun invoke() {
        // The drawable is chosen only from playing, which is fixed when the object is built, so a
        // new instance is needed to switch images; Crop fills the square and clips any overflow.
        Image(
            painter = painterResource(
                id = if (playing) R.drawable.ic_player_pause else R.drawable.ic_player_play
            ),
            contentDescription = "toggle_play_pause",
            modifier = Modifier.size(36.dp),
            contentScale = ContentScale.Crop,
        )
    }
}
