/*
 * Renders the playback speed side panel: a top bar whose close action calls onBack, then one
 * selectable row per entry in speeds. The current speed is read from the view model's speedLive,
 * so the highlight recomposes when that value changes. Row labels come from
 * model.formatPlaybackSpeed using the composition's context. A tap only passes the PlaybackSpeed
 * to onSpeedSelected, and nothing is drawn without a model.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.priterix.utils.PlaybackSpeed
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideBarItem
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideViewScrollColumnWithBar
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideViewTopBar

/**
 * 재생 속도 설정 사이드바 콘텐츠입니다.
 */
@Composable
fun PlaybackRateSideBar(
    modifier: Modifier,
    model: PlayerViewModel?,
    speeds: Array<PlaybackSpeed>,
    onSpeedSelected: (PlaybackSpeed) -> Unit,
    onBack: () -> Unit,
) {
    // Returning here draws nothing at all, not even the top bar, so a null model leaves no way to
    // close the panel from inside it.
    if (model == null) return

    // The state holds null until speedLive has a value, and no row is highlighted during that
    // time.
    val selectedSpeed = model.speedLive.observeAsState()
    val context = LocalContext.current

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SideViewTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            title = "재생속도 설정",
            textAlign = TextAlign.Start,
            onClose = onBack,
        )
        SideViewScrollColumnWithBar(modifier = Modifier.fillMaxSize()) {
            speeds.forEachIndexed { index, speed ->
                key("${speed.toString()}_$index") {
                    // Only the numeric speed field is compared, so a row is marked when its value
                    // equals the observed speed.
                    val isSelected = speed.speed == selectedSpeed.value
                    SideBarItem(
                        text = model.formatPlaybackSpeed(context, speed.speed),
                        isSelected = isSelected,
                        onClick = { onSpeedSelected(speed) },
                    )
                }
            }
        }
    }
}
