/*
 * Draws the TV controller's shadow frame: a 180 dp image across the top, a weighted spacer, and a
 * 180 dp image across the bottom, filling the whole area. TvContainer composes it inside
 * AnimatedVisibility, so both shadows fade in and out with the controller.
 */
package com.quarania.wvadplayer.controller.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarania.wvadplayer.R

@Composable
internal fun ControllerPlayShadow(animatedVisibilityScope : AnimatedVisibilityScope) {//위아래 play shadow들
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.shadow_play_top),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
        )
        // Taking all leftover height pushes the bottom image to the lower edge and leaves the
        // middle of the picture uncovered.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.shadow_play_bottom),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
        )

    }
}
