/*
 * Draws the ad player's on-screen controls in Compose, with the layout picked by the
 * AdControllerType variant passed in. AdControllerView dispatches on that variant. The mobile
 * layout stacks an extra area above a Media3 PlayerControlView bound to the controller's player.
 * The sound layout is one bar showing remaining time, a status message and a mute toggle, all read
 * from the view model's state flows. The Web variant draws nothing.
 */
package com.quarania.wvadplayer.controller.view

import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerControlView
import com.quarania.wvadplayer.R
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.TextButton

/**
 * Closed set of controller layouts; each variant selects one branch in AdControllerView.
 */
sealed interface AdControllerType

data object Mobile : AdControllerType

data object Web : AdControllerType

/**
 * A null floatingView is allowed; AdControllerView substitutes a default FloatingView() before
 * drawing.
 */
data class Sound(val floatingView: FloatingView?) : AdControllerType

@Composable
fun AdControllerView(
    model: AdPlayerViewModel,
    controller: AdMediaController,
    type: AdControllerType,
    modifier: Modifier = Modifier
) {
    // Web has no branch of its own and falls into the empty else, so it renders nothing. A new
    // variant added to the interface would also land there silently unless it gets a branch.
    when (type) {
        is Mobile -> MobileController(
            modifier = modifier,
            model = model,
            controller = controller
        )

        is Sound -> SoundController(
            modifier = modifier,
            model = model,
            controller = controller,
            floatingView = type.floatingView ?: FloatingView()
        )

        else -> {}
    }
}

/**
 * PlayerControlView is marked UnstableApi in Media3, so this opt-in is needed to use it.
 */
@OptIn(UnstableApi::class)
@Composable
private fun MobileController(
    modifier: Modifier = Modifier,
    model: AdPlayerViewModel,
    controller: AdMediaController
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Bottom arrangement inside a full-size column pins the extra area and the control bar to
        // the bottom edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {

            MobileControllerAdditionalArea(model = model, controller = controller)

            // Hosts the classic Media3 View inside Compose. The factory runs once when the view is
            // created, and update runs again on recomposition.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                factory = { context ->
                    PlayerControlView(context).apply {
                        player = controller.player.value
                    }
                },
                update = { controllerView ->
                    controllerView.apply {
                        // Reassigning here keeps the view pointed at whatever player the
                        // controller holds at each recomposition, not just the one present at
                        // creation.
                        player = controller.player.value
                    }
                }
            )
        }
    }
}

@Composable
private fun SoundController(
    modifier: Modifier = Modifier,
    model: AdPlayerViewModel,
    controller: AdMediaController,
    floatingView: FloatingView
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // value from these three flows recomposes the bar.
    val remainTime by model.currentRemainTime.collectAsStateWithLifecycle()
    val fullScreenMode by model.fullScreenMode.collectAsStateWithLifecycle()
    val isMuted by model.isMuted.collectAsStateWithLifecycle()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(FloatingController.HEIGHT.dp)
            .padding(all = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // text area
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // icon
            Icon(
                modifier = Modifier
                    .size(16.dp),
                icon = SoundAssets.Sound.SPEAKER,
                contentDescription = R.string.ad_sound_controller_icon
            )

            // time & text

            Text(
                text = buildAnnotatedString {
                    // The trailing space separates the formatted remaining time from the status
                    // message that follows.
                    append(AdMediaUtil.convertSecondsToFormat(remainTime) + " ")

                    // MAXIMIZE selects the message saying the full-screen video will play when the
                    // ad ends. Any other mode selects the plain "ad is playing" message.
                    if (fullScreenMode == AdView.FullScreenMode.MAXIMIZE) {
                        append("광고 재생이 끝나면 전면 영상이 재생됩니다.")
                    } else {
                        append("광고 재생 중입니다.")
                    }
                },
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight(weight = 700)
            )
        }

        // volume button
        AdControllerEtcIconButton(
            icon = if (isMuted) {
                // Both the icon and its content description are chosen from the same isMuted
                // value, so they always match. The click only delegates to
                // controller.volumeControl().
                CoreIconAssets.Util.VOLUME_MUTE
            } else {
                CoreIconAssets.Util.VOLUME_UNMUTE
            },
            contentDescription = if (isMuted) {
                R.string.ad_controller_volume_mute
            } else {
                R.string.ad_controller_volume_unmute
            },
            onClick = { controller.volumeControl() }
        )
    }
}
