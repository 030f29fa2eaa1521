/*
 * Renders the media area and brand logos of detail screens. The two DetailContentsThumbnail
 * overloads differ only in view model type, so the compiler picks movie or VOD playback from the
 * view model passed in. BrandLogoList lays out logo images in a wrapping row, followed by a gap of
 * the same spacing.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.quarania.domain.model.ActionButtonType
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ui.toLogoPairs
import kr.co.garmelix.pooqV2.presentation.playback.composeMovieVideoView
import kr.co.garmelix.pooqV2.presentation.playback.composeVodVideoView

// Detail composables: the thumbnail wrappers for movie and VOD details, and the brand logo list.
@Composable
fun DetailContentsThumbnail(
    modifier: Modifier = Modifier,
    id: Long,
    viewModel: MovieDetailViewModel,
    onNotes: (NotesVideoViewModel.Action) -> Unit
) {
    composeMovieVideoView(modifier, viewModel)
}

/**
 * Same parameters as the movie overload except the view model type, which alone selects this one.
 */
@Composable
fun DetailContentsThumbnail(
    modifier: Modifier = Modifier,
    id: Long,
    viewModel: VodDetailViewModel,
    onNotes: (NotesVideoViewModel.Action) -> Unit
) {
    composeVodVideoView(modifier, viewModel)
}

@Composable
fun BrandLogoList(modifier: Modifier = Modifier, list: List<BrandLogo> = emptyList()) {
    // An empty list renders nothing, not even the trailing spacer, so no stray gap is left where
    // logos are absent.
    if (list.isNotEmpty()) {
        // One value sets the gap between logos, the gap between wrapped lines, and the trailing
        // spacer height.
        val spacing = 4.dp
        FlowRow(
            modifier = modifier,
            mainAxisSpacing = spacing,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = spacing
        ) {
            // Each pair's first value goes to painterResource as a drawable id, and its second
            // becomes the image's accessibility description.
            val logos: List<Pair<Int, String>> = list.toLogoPairs()
            if (logos.isNotEmpty()) {
                for (logo in logos) {
                    Image(
                        painter = painterResource(id = logo.first),
                        contentDescription = logo.second
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(spacing))
    }
}
