/*
 * Lays out the audio-mode player's control row in Compose: five icon buttons spread evenly across
 * a Row, each wrapping its click handler in a ClickLogger. Icons are picked from AudioModeUiState
 * on every recomposition, so the play/pause and next images follow that state. Clicks go to
 * top-level helpers that take either the view model with the UI state or the AudioModeCallbacks.
 * The centre and forward buttons also build a logger model from the view model with the content
 * id, episode and an action string. A small helper reads a MutableState holding a number as an
 * Int.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.resource.PainterStateList
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger

/**
 * Buttons run left to right in declaration order: episode list, the ico_audio_player_10_back icon,
 * the centred play/pause, the ico_audio_player_10_go icon and next. SpaceEvenly gives equal gaps
 * between and around them whatever the row width.
 */
@Composable
private fun AudioModeControlRow(
    uiState: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    model: AudioModeViewModel
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ClipIconButton(
            modifier = Modifier.size(24.dp),
            painterState = PainterStateList(painterResource(R.drawable.ico_player_list)),
            clickLogger = ClickLogger(onClick = { onEpisodeSelected(model, uiState) }),
        )

        ClipIconButton(
            modifier = Modifier.size(28.dp),
            painterState = PainterStateList(painterResource(R.drawable.ico_audio_player_10_back)),
            clickLogger = ClickLogger(onClick = { closeOverlay(callbacks) }),
        )

        // A 100dp corner radius is more than half the 60dp side, so the rounded shape becomes a
        // full circle, and the 32dp icon sits centred inside it.
        Box(
            modifier = Modifier
                .size(60.dp)
                .background(
                    color = Color(0x1affffff),
                    shape = RoundedCornerShape(100.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The pause image shows while uiState.isPlaying() is true, otherwise the play image.
            // The logger model is built during composition with the fixed action type "play" for
            // both images.
            ClipIconButton(
                modifier = Modifier.size(32.dp),
                painterState = PainterStateList(
                    painterResource(
                        if (uiState.isPlaying()) R.drawable.ico_audio_player_pause else R.drawable.ico_audio_player_play,
                    ),
                ),
                clickLogger = ClickLogger(
                    loggerModel = model.buildPlayerLogger(
                        contentId = uiState.contentId(),
                        actionType = "play",
                        episode = uiState.episode(),
                    ),
                    onClick = { onAudioModeDismissed(callbacks) },
                ),
            )
        }

        // The logger model is rebuilt on each recomposition from the current content id and
        // episode, so it follows changes to either.
        ClipIconButton(
            modifier = Modifier.size(28.dp),
            painterState = PainterStateList(painterResource(R.drawable.ico_audio_player_10_go)),
            clickLogger = ClickLogger(
                loggerModel = model.buildSkipLogger(
                    contentId = uiState.contentId(),
                    actionType = "next_skip",
                    episode = uiState.episode(),
                ),
                onClick = { skipForward(callbacks) },
            ),
        )

        // When uiState.hasNext() is false only the image switches to the disabled variant, and the
        // click still calls playNext.
        ClipIconButton(
            modifier = Modifier.size(24.dp),
            painterState = PainterStateList(
                painterResource(
                    if (uiState.hasNext()) R.drawable.ico_player_next else R.drawable.ico_player_next_disable,
                ),
            ),
            clickLogger = ClickLogger(onClick = { playNext(callbacks) }),
        )
    }
}

/**
 * Casting through Number accepts Int, Long, Float or Double values. toInt() truncates fractions,
 * so 3.9 becomes 3, and a value that is not a Number, including null, throws.
 */
private fun readIntState3(state: MutableState<*>): Int {
    return (state.value as Number).toInt()
}
