/*
 * Sizes of one clip player layout in pixels, read by the pinch and scale helpers: the size of the
 * decoded video (0 while nothing is prepared) and the laid-out size of the video view.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.ui.unit.IntSize

internal fun PlayerViewHolder.videoSize(): IntSize =
    IntSize(videoView.videoView.getVideoWidth(), videoView.videoView.getVideoHeight())

internal fun PlayerViewHolder.viewSize(): IntSize = IntSize(videoView.width, videoView.height)
