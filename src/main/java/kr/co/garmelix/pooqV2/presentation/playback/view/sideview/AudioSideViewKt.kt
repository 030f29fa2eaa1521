/*
 * Shows a side panel for choosing an audio track. It has a 48dp top bar whose close action calls
 * onBack, and below it a scrollable column with one item for each selectable track. Clicking an
 * item passes that ResponseAudio to onAudioSelected. The panel keeps no state of its own: each
 * item's highlight comes straight from the track's isSelected. To change the selection, a caller
 * must supply a new list. The public audioSideBar only forwards its arguments to the private
 * AudioSideBar.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.co.garmelix.pooqV2.data.model.ResponseAudio
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideBarItem
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideViewTopBar
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideViewScrollColumnWithBar

@Composable
fun audioSideBar(
    modifier: Modifier,
    audioList : List<ResponseAudio>,
    onBack: () -> Unit = {},
    onAudioSelected: (audio: ResponseAudio) -> Unit = {},
) {
    // The public function's defaults are the ones that take effect, because every argument is
    // passed through explicitly.
    AudioSideBar(modifier, audioList, onBack, onAudioSelected)
}

@Composable
private fun AudioSideBar(
    modifier: Modifier,
    audioList : List<ResponseAudio>,
    onBack: () -> Unit = {},
    onAudioSelected: (subtitle: ResponseAudio) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SideViewTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            title = "음성 설정",
            textAlign = TextAlign.Start,
            onClose = onBack
        )
        SideViewScrollColumnWithBar(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // Items are listed only when there are at least two tracks, so an empty or
            // single-track list leaves the scroll area blank while the top bar still shows.
            if (audioList.size > 1) {
                audioList.forEachIndexed { index, audio ->
                    if(audio.isSelectable) {
                        // The index is part of the key, so two tracks with the same audioLang
                        // (e.g. "ko_0" and "ko_1") still get distinct keys. Because the index
                        // counts every track, including skipped ones, removing an earlier track
                        // changes the keys of later ones.
                        key("${audio.audioLang}_$index") {
                            SideBarItem(
                                text = audio.desc,
                                isSelected = audio.isSelected,
                                onClick = { onAudioSelected(audio) }
                            )
                        }
                    }
                }
            }
        }
    }
}
