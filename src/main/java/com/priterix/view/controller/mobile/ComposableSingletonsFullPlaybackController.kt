package com.priterix.view.controller.mobile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.priterix.R

/**
 * Composable singletons for FullPlaybackController.
 */
internal object ComposableSingletonsFullPlaybackController {

    /** Lambda 1 of 6 */
    val lambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_player_unlock),
            contentDescription = "button_lock",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop
        )
    }

    /** Lambda 2 of 6 */
    val lambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_gnb_back_w),
            contentDescription = "button_back",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop
        )
    }

    /** Lambda 3 of 6 */
    val lambda3: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_player_lock),
            contentDescription = "button_lock",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop
        )
    }

    /** Lambda 4 of 6 */
    val lambda4: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_player_more),
            contentDescription = "button_more",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop
        )
    }

    /** Lambda 5 of 6 */
    val lambda5: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_player_10_back),
            contentDescription = "button_rw",
            modifier = Modifier.size(36.dp),
            contentScale = ContentScale.Crop
        )
    }

    /** Lambda 6 of 6 */
    val lambda6: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_player_10_play),
            contentDescription = "button_ff",
            modifier = Modifier.size(36.dp),
            contentScale = ContentScale.Crop
        )
    }
}
