/*
 * Composables for the audio-only playback screen. A row of sidebar buttons for audio language,
 * playback speed and the sleep timer reads the UI state and two view-model flows, and sends every
 * click to a view-model method. A separate box loads a Lottie asset and uses a spacing that
 * depends on screen orientation.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.view.common.IconSidebarButton
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger

@Composable
private fun AudioModeOptionRow(
    modifier: Modifier = Modifier,
    uiState: AudioModeUiState,
    model: AudioModeViewModel
) {
    // Both flows are collected with lifecycle awareness, so a new emission recomposes the row and
    // collection pauses while the lifecycle is below STARTED.
    val selectedMode by model.selectedModeFlow.collectAsStateWithLifecycle()
    val remainingMillis by model.remainingMillisFlow.collectAsStateWithLifecycle()
    // With zero or one available language the audio button is hidden, since there is nothing to
    // switch between.
    val showAudioButton = uiState.availableAudioLanguages.size > 1
    // While sleep mode is OFF the button shows a fixed label. Otherwise it shows the remaining
    // time as formatted by the model, so the label updates each time remainingMillisFlow emits.
    val sleepButtonText =
        if (selectedMode == SleepMode.OFF) "타이머"
        else model.formatRemaining(remainingMillis)

    // Read in composable scope so formatSpeed can be given a Context when it builds the speed
    // label.
    val context = LocalContext.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        if (showAudioButton) {
            IconSidebarButton(
                modifier = Modifier,
                selected = false,
                onClick = ClickLogger { model.openAudioLanguage() },
                text = stringResource(R.string.button_audio),
                iconResource = PainterStateList(painterResource(R.drawable.ico_player_voice)),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                ),
            )
            // The spacer sits inside the condition, so hiding the audio button also removes its
            // gap and the remaining two buttons stay centred.
            Spacer(Modifier.width(48.dp))
        }

        // The label comes from the current speed in uiState, not from a flow, so it changes only
        // when a new uiState is passed in.
        IconSidebarButton(
            modifier = Modifier,
            selected = false,
            onClick = ClickLogger { model.openPlaybackSpeed() },
            text = model.formatSpeed(context, uiState.currentSpeed.speed),
            iconResource = PainterStateList(painterResource(R.drawable.ico_player_speed)),
            paddingBetweenIcon = 4.dp,
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        )
        Spacer(Modifier.width(48.dp))
        // Clicking only calls requestSleepMode. The label changes later, when selectedModeFlow and
        // remainingMillisFlow emit.
        IconSidebarButton(
            modifier = Modifier,
            selected = false,
            onClick = ClickLogger { model.requestSleepMode() },
            text = sleepButtonText,
            iconResource = PainterStateList(painterResource(R.drawable.ico_player_timer)),
            paddingBetweenIcon = 4.dp,
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        )
    }
}

@Composable
private fun AudioModeDefaultArtwork(
    modifier: Modifier = Modifier,
    uiState: AudioModeUiState
) {
    // Portrait layouts get a larger spacing than landscape ones
    val contentPadding =
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) 40.dp else 30.dp
    // The composition result is remembered across recompositions and handed on unchanged, even
    // while the asset is still loading.
    val compositionResult =
        rememberLottieComposition(LottieCompositionSpec.Asset("lottie/default_audio_thumbnail.json"))
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Any orientation other than portrait, including undefined, gets the 30dp padding.
        DefaultArtworkContent(uiState, contentPadding, compositionResult)
    }
}
