/*
 * The overlay drawn over the clip player while the clip itself is not shown (an ad, an error) or
 * while the detail screen asks for it, and the autoplay progress it shows. The overlay keeps back
 * and replay at hand: back always, replay once the clip has completed, with the poster behind it.
 * Given an autoplay progress, it shows how far the clip has played and a play button that starts
 * playback through onStartPlayback.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.toolkit.STATE_COMPLETE
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.content.PosterImageModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.ThumbnailImageView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

/**
 * How far the clip has played, from 0 to 1, read from the view model's position and duration.
 * A new clip starts a new progress; with no duration yet the progress is 0.
 */
@Composable
fun rememberAutoplayProgressBar(
    vodContent: VodContentModel?,
    clipPlayerViewModel: ClipPlayerViewModel,
    mediaController: MediaController
): State<Float> {
    val position = clipPlayerViewModel.getPositionFlow().collectAsState()
    val duration = clipPlayerViewModel.getDurationFlow().collectAsState()
    return remember(vodContent, mediaController) {
        derivedStateOf {
            if (duration.value > 0L) (position.value.toFloat() / duration.value).coerceIn(0f, 1f) else 0f
        }
    }
}

/**
 * onReplayPressed answers whether the replay may go on; only then does the clip start again from
 * the beginning. isDeveloper adds the play id, for checking which stream plays.
 */
@Composable
fun ClipPlayerOverlay(
    modifier: Modifier,
    isFullScreen: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    posterImageModel: PosterImageModel? = null,
    clipPlayerViewModel: ClipPlayerViewModel,
    mediaController: MediaController,
    onBackPressed: () -> Unit = {},
    onReplayPressed: () -> Boolean = { true },
    windowSizeClass: WDSWindowSizeClass? = null,
    isDeveloper: Boolean = false,
    autoplayProgressBar: State<Float>? = null,
    onStartPlayback: () -> Unit = {},
) {
    val playbackState = clipPlayerViewModel.getPlaybackStateFlow().collectAsState()
    val isCompleted = playbackState.value == STATE_COMPLETE
    val iconSize = if (isFullScreen) 40.dp else 32.dp

    Box(modifier = modifier) {
        if (isCompleted) {
            val posterUrl = posterImageModel?.foregroundImage ?: posterImageModel?.backgroundImage
            if (!posterUrl.isNullOrEmpty()) {
                ThumbnailImageView(
                    modifier = Modifier.fillMaxSize(),
                    domainType = domainType,
                    thumbnailUrl = posterUrl,
                    contentScale = ContentScale.Crop
                )
            }
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(iconSize)
                    .clickable {
                        if (onReplayPressed()) {
                            mediaController.seekTo(0L, true)
                        }
                    },
                painter = painterResource(R.drawable.ico_ad_player_replay),
                contentDescription = null
            )
        }

        Image(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(12.dp)
                .size(iconSize)
                .clickable { onBackPressed() },
            painter = painterResource(R.drawable.ico_player_arrow_back),
            contentDescription = null
        )

        if (autoplayProgressBar != null) {
            if (!isCompleted) {
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(iconSize)
                        .clickable { onStartPlayback() },
                    painter = painterResource(R.drawable.ico_player_play),
                    contentDescription = null
                )
            }
            LinearProgressIndicator(
                progress = { autoplayProgressBar.value },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(3.dp),
                color = Color.White,
                trackColor = Color.White.copy(alpha = 0.2f)
            )
        }

        if (isDeveloper) {
            Text(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp),
                text = mediaController.getPlayId().orEmpty(),
                color = Color.White,
                fontSize = 10.sp
            )
        }
    }
}
