/*
 * Builds the full-screen black overlay that offers replay of an AI stream, plus a status-dependent
 * bottom area. That area is a return-to-live thumbnail card while the stream status is live, or a
 * continue-watching episode row otherwise when the state has one. A local flag, keyed to the
 * session id, opens a share dialog that replaces the whole overlay while shown. User input leaves
 * only through the AiStreamingActions callbacks and the shareStream, returnToLive and
 * addEpisodeItems helpers.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.definition.LandscapeArtworksFixedThumbnailImageSize
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import com.quarania.wvuicomponent.view.common.cell.ArtworkBadgeView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ShareDialogWithDim
import kotlin.math.ceil

/**
 * Opaque black behind the whole overlay, so nothing underneath shows through.
 */
private val Background = Color(0xFF000000)

/**
 * Picks its layout from uiState alone: the header and replay icon are always drawn, and the bottom
 * area depends on streamInfo status and hasContinueWatching. The list is passed untouched to
 * addEpisodeItems.
 */
@Composable
private fun AiStreamingEndedContent(
    uiState: AiStreamingUiState,
    list: List<Any>,
    actions: AiStreamingActions,
) {
    val context = LocalContext.current
    // Keyed on sessionId, so switching to a new session starts with the dialog closed, while
    // ordinary recompositions keep whatever was set.
    var showShareDialog by remember(uiState.sessionId) { mutableStateOf(false) }
    // Composed before the early return below, so the dialog itself keeps rendering after the flag
    // hides the rest of the overlay.
    ShareDialogWithDim(
        isShow = showShareDialog,
        onDismissRequest = { showShareDialog = false },
        onShareClick = { type ->
            shareStream(uiState, context, type)
        },
    )
    // While the share dialog is shown, the ended content is not composed.
    if (showShareDialog) return

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The trailing slot is filled only when status is AiStreamingEnded. A live or null status
        // passes null, so the header gets no share button.
        AiStreamingHeader(
            title = uiState.title,
            modifier = Modifier.align(Alignment.TopStart),
            onBack = actions::onClose,
            trailing = if (uiState.streamInfo?.status is AiStreamingEnded) {
                { ShareButton { showShareDialog = true } }
            } else {
                null
            },
        )
        // The replay icon is clickable with indication set to null, so tapping it calls onReplay
        // without a ripple.
        Image(
            painter = painterResource(R.drawable.ico_ai_player_replay),
            contentDescription = stringResource(R.string.ai_streaming_replay),
            modifier = Modifier
                .align(Alignment.Center)
                .size(48.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = actions::onReplay,
                ),
        )
        // Live status is checked first and wins over continue watching. If neither branch matches,
        // only the header and replay icon appear.
        if (uiState.streamInfo?.status is AiStreamingLive) {
            val imageUrl = uiState.liveThumbnailUrl
            // The use case is created and run on every recomposition of this branch. Its result is
            // one of the remember keys below.
            val domainType = GetCurrentDomainTypeUseCase().execute()
            val density = LocalDensity.current.density
            // The path is rebuilt only when the URL, domain type or density changes.
            val artworkImageUrl = remember(imageUrl, domainType, density) {
                // A blank thumbnail URL skips the builder, and the artwork receives an empty
                // string.
                if (imageUrl.isBlank()) {
                    ""
                } else {
                    val size = LandscapeArtworksFixedThumbnailImageSize()
                    // Density is rounded up before scaling. For example, a width of 160 at density
                    // 2.625 becomes 160 × 3 = 480, then truncated by toInt.
                    val widthDpValue = size.width * ceil(density)
                    WDSImagePathBuilder()
                        .width(widthDpValue.toInt())
                        .imageUrl(imageUrl)
                        .domainType(domainType)
                        .convertOption(ImageConvertOption.RESIZE)
                        .buildImagePath(true)
                }
            }

            // A fixed 224×125 dp card in the bottom-right corner. Clip and border use the same 8
            // dp rounded shape, so the white outline follows the clipped corners. Tapping it calls
            // returnToLive.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(20.dp)
                    .size(224.dp, 125.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, Color.White, RoundedCornerShape(8.dp))
                    .clickable(onClick = { returnToLive(actions) }),
            ) {
                // Title is null, so the artwork is drawn as an image only.
                aiStreamingRecommendationArtwork(
                    imageUrl = artworkImageUrl,
                    title = null,
                    modifier = Modifier.fillMaxSize(),
                )
                // Stacked above the artwork, this fades from transparent at the top to 65% black
                // at the bottom, behind the return label.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.65f),
                                ),
                            ),
                        ),
                )
                // Drawn after the gradient so the badge sits on top in the upper-left corner.
                ArtworkBadgeView(
                    strText = "live",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp),
                )
                // Drawn last, so it sits over the gradient at the card's bottom center.
                Text(
                    text = stringResource(R.string.ai_streaming_return_live),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 12.dp),
                    color = Color(0xFFEDEDED),
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            }
        } else if (uiState.hasContinueWatching) {
            // Vertical safe-drawing insets keep the row clear of system bars. The extra 40 dp
            // bottom padding lifts it further from the edge.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
                    .padding(bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.ai_streaming_continue_watching_title),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                )
                // The 20 dp horizontal content padding lines the first item up with the title's 20
                // dp padding, while still letting items scroll to the screen edges.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The row's LazyListScope is passed explicitly as the last argument, so the
                    // helper adds its items into this row.
                    addEpisodeItems(list, actions, this)
                }
            }
        }
    }
}
