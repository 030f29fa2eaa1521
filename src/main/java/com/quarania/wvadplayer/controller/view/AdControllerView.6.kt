package com.quarania.wvadplayer.controller.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel

// TV ad controller: top container, additional area, track and button areas,
// and the QR code area when the current slot has a link.
@Composable
internal fun TVController(
    modifier: Modifier,
    model: AdPlayerViewModel = viewModel(),
    controller: AdMediaController,
) {
    val currentSlotLink by model.currentSlotLink.collectAsStateWithLifecycle()
    // A null and an empty link both count as no link, so the link button and the QR area are left
    // out.
    val hasLink = !currentSlotLink.isNullOrEmpty()

    // The link state is read before this check, so a new link value recomposes this function and
    // readiness is checked again.
    if (!model.isReadySlotLink()) return

    // Kept across recompositions so all areas share the same focus targets.
    val (goToLink, controlButton, track, qrCode) = remember { FocusRequester.createRefs() }

    // Initial focus goes to the link button when a link exists, otherwise to the track.
    LaunchedEffect(Unit) {
        // Runs only on first composition; a link that appears later does not move initial focus.
        if (hasLink) {
            goToLink.safeRequestFocus()
        } else {
            track.safeRequestFocus()
        }
        model.updateControllerShowing(true)
    }

    Box(modifier = modifier.background(Color.Transparent)) {
        TvContainer(model)
        TVTopContainer(model, controller)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, end = 40.dp, bottom = 18.dp)
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TVControllerAdditionalArea(model, hasLink, controller, goToLink, controlButton, track)
            TVControllerTrackArea(Modifier.padding(top = 10.dp), model)
            TVControlButtonArea(
                Modifier
                    .height(78.dp)
                    .padding(top = 2.dp),
                model,
                controller,
                goToLink,
                controlButton,
                track,
                hasLink
            )
        }
        // Drawn last in the Box, so the QR area sits above the other children.
        if (hasLink) {
            TVQRCodeArea(
                Modifier
                    .width(290.dp)
                    .height(392.dp),
                currentSlotLink,
                qrCode,
                goToLink,
                model,
                controller
            )
        }
    }
}
