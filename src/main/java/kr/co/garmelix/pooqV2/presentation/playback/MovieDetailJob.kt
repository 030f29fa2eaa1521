/*
 * Suspends while collecting the movie detail state, handing each emitted result to a
 * MovieDetailResultCollector built from the same model and player.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import com.priterix.QuaraniaPlayer
import com.priterix.view.controller.viewmodel.GuideViewModel
import kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel

internal suspend fun MovieDetailJob(
    model: MovieDetailViewModel,
    guideViewModel: GuideViewModel,
    player: QuaraniaPlayer
): Unit = model.detailState.collect(MovieDetailResultCollector(guideViewModel, player, model))
