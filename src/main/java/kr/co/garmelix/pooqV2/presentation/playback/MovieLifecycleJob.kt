/*
 * Suspends while collecting the movie view model's lifecycle events, giving each one to a
 * MovieLifecycleCollector that stops the trailer on pause.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import com.priterix.QuaraniaPlayer
import com.priterix.view.controller.viewmodel.GuideViewModel
import kr.co.garmelix.pooqV2.presentation.detail.MovieDetailViewModel

internal suspend fun MovieLifecycleJob(
    model: MovieDetailViewModel,
    tag: String,
    guideViewModel: GuideViewModel,
    player: QuaraniaPlayer
): Unit =
    model.lifecycleState.collect(MovieLifecycleCollector(tag, model, guideViewModel, player))
