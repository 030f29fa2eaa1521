package com.quarania.wvadplayer.controller.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

// Dimmed overlay that toggles the controller visibility when tapped.
@Composable
private fun MobileContainer(modifier: Modifier = Modifier, model: AdPlayerViewModel = viewModel()) {
    val controllerShowing by model.controllerShowing.collectAsStateWithLifecycle()

    Box(modifier = modifier
        .background(Color.Transparent)
        .clickableWithNoEffect { model.updateControllerShowing(!controllerShowing) },
        contentAlignment = Alignment.TopStart
        ) {
        AnimatedVisibility(
            visible = controllerShowing,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Image(
                painter = ColorPainter(WDSColors.bk_trans_50),
                contentDescription = "",
                modifier = modifier,
            )
        }
    }
}


@Composable
internal fun MobileController(
    modifier: Modifier = Modifier,
    model: AdPlayerViewModel = viewModel(),
    controller: AdMediaController,
) {
    val currentSlotLink by model.currentSlotLink.collectAsStateWithLifecycle()

    val isPictureInPictureActive by
        controller.isInPictureInPictureMode().collectAsStateWithLifecycle()

    // isLinkText is false for both a null and an empty link.
    val additionText: String? = currentSlotLink
    val isLinkText: Boolean = !additionText.isNullOrEmpty()
    // Nothing is drawn until isReadySlotLink() holds. It is a plain call, so it is re-checked only
    // when a state collected above changes and this function recomposes.
    if (!model.isReadySlotLink()) return
    if (isPictureInPictureActive) {
        // PIP 모드일 땐 위치해야할 컴포넌트 배치 하지 않음
    } else {
        // Keyed on Unit, so this runs each time this branch enters composition, including after
        // leaving PiP mode, and shows the controller again.
        LaunchedEffect(Unit){
            model.updateControllerShowing(true)
        }
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first, so it sits beneath the later children. Taps they do not consume reach
            // it and toggle controllerShowing.
            MobileContainer(
                modifier = modifier,
                model = model
            )

            MobileStateArea(
                modifier = Modifier.align(Alignment.Center),
                model = model,
                controller = controller
            )

            MobileTopContainer(
                model = model,
                controller = controller,
                isLinkText = isLinkText,
            )

            // Anchored to the bottom, with the additional area stacked above the track area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                MobileControllerAdditionalArea(
                    model = model,
                    controller = controller
                )

                // 9.dp above and below the track.
                MobileControllerTrackArea(
                    modifier = Modifier
                        .padding(top = 9.dp, bottom = 9.dp),
                    model = model,
                    controller = controller
                )
            }
        }
    }
}
