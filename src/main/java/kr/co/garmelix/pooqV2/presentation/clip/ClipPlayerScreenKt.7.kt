/*
 * Builds the clip player's on-screen controls in Compose by filling the slots of the shared
 * ControllerFoundation layout. ClipController passes one lambda per slot: the title, the skip
 * button, the episode scroller and the admin row. Each lambda is built by a small composable here.
 * ControllerFoundation hands each slot its modifier, and the episode slot also gets a Dp size, so
 * placement is decided there while content is decided here. Speed and track changes go straight to
 * the MediaController, sharing goes through the view model with the current Context, and casting
 * swaps the full admin row for a share-only one.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.wavveplayer.player.AdController
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

@Composable
private fun ClipController(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    isCasting: Boolean,
    clipContentModel: VodContentModel,
    controller: MediaController,
    adController: AdController,
    viewModel: ClipPlayerViewModel,
    showComingPopup: Boolean,
    onSettingsClick: () -> Unit,
    onSpeedChange: (Float, Float) -> Unit,
    onTextTrackClick: (Int) -> Unit,
    onAudioTrackClick: (Int) -> Unit,
    onShareClick: (VodContentModel) -> Unit,
    onTouch: (Boolean) -> Unit,
    onAutoPlayPopupCancel: () -> Unit = {},
) {
    // Both track lists are collected with lifecycle awareness, so collection stops while the host
    // lifecycle is below STARTED and resumes with the latest value.
    val textTracks by viewModel.textTracksFlow.collectAsStateWithLifecycle()
    val audioTracks by viewModel.audioTracksFlow.collectAsStateWithLifecycle()
    // Context is read during composition because the share callbacks built below run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    // Arguments after mediaController are positional, so their order must match
    // ControllerFoundation's parameter list. onTextTrackClick and onAudioTrackClick share the type
    // (Int) -> Unit, so swapping them would still compile but bind the wrong handler.
    ControllerFoundation(
        modifier,
        windowSizeClass,

        mediaController = controller,
        isCasting,
        clipContentModel.contentId,
        clipContentModel,
        showComingPopup,
        titleRender = { modifier ->


            ClipTitleText(viewModel, clipContentModel,modifier=modifier)

        },
        skipForwardButton = { modifier ->

            ClipControllerContent(
                viewModel,
                modifier = modifier
            )
        },
        contentSelectButton = { modifier, bigState ->

            clipControllerContent(
                clipContentModel,
                controller,
                viewModel,
                modifier = modifier,
                bigState
            )
        },
        adminButton = { modifier ->

            ClipAdminButtonContent(
                clipContentModel,
                isCasting,
                controller,
                adController,
                viewModel,
                context,
                onSpeedChange,
                modifier = modifier
            )
        },
        viewModel,
        onSettingsClick,
        onTextTrackClick,
        onAudioTrackClick,
        onShareClick,
        onTouch,
        onAutoPlayPopupCancel
    )
}

@Composable
private fun ClipTitleText(
    viewModel: ClipPlayerViewModel,
    contentModel: VodContentModel,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    )
    {
        // The title is limited to one line and ends in an ellipsis when too long, so a long
        // episode title never pushes the controls below it.
        Text(
            text = viewModel.getEpisodeTitleOrEmpty(contentModel),
                    modifier = Modifier,
        style = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
        ), maxLines = 1, overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun ClipControllerContent(
    viewModel: ClipPlayerViewModel, modifier: Modifier

) {
    InteractionIconButton(
        modifier = modifier, viewModel, onSkipEnd = {

        }, onSkipStatus = {

        })
}

/**
 * This name differs from ClipControllerContent only in the case of its first letter, so the two
 * are separate functions: this one builds the episode scroller and passes bigState through.
 */
@Composable
private fun clipControllerContent(
    contentModel: VodContentModel,
    controller: MediaController, viewModel: ClipPlayerViewModel, modifier: Modifier,
    bigState: Dp
) {

    EpisodeSelectScroll(
        modifier = modifier,
        viewModel,
        contentModel,
        controller, bigState)
}

/**
 * The parameter named onSettingsClick here receives ClipController's onSpeedChange and is
 * forwarded unchanged as the settings callback.
 */
@Composable
private fun ClipAdminButtonContent(
    contentModel: VodContentModel,
    isCasting: Boolean,
    controller: MediaController,
    adController: AdController,
    viewModel: ClipPlayerViewModel,
    context: Context,
    onSettingsClick: (Float, Float) -> Unit,
    modifier: Modifier,
) {
    // When not casting, the full control row is built, and speed, text-track and audio-track
    // choices go directly to the local controller. The audio index passes through toInt before
    // selectAudioTrack.
    if (!isCasting) {
        ctrlModifiedInContent(
            modifier,
            viewModel,
            onSettingsClick,
            onSpeedChange = {
                controller.setPlaybackParameters(
                    it
                )
            },
            onTextTrackClick = {
                controller.selectTextTrack(
                    it
                )
            }, onAudioTrackClick = {
                controller.selectAudioTrack(
                    it.toInt()
                )
            }, onAdminBtnClick = {},
            onShareClick = {
                viewModel.shareVideo(context, contentModel)
            }, contentModel
        )
    } else {
        // While casting, only the share control is built, so no speed or track callbacks are wired
        // to the local controller.
        ctrlShareOnly(
            modifier,
            viewModel,
            onShareClick = {
                viewModel.shareVideo(context, contentModel)
            },
            onAdminBtnClick = {}
        )
    }
}
