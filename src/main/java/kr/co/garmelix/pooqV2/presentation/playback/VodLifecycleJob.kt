/*
 * Suspends while collecting the VOD view model's lifecycle flow, giving each event to a
 * VodLifecycleCollector that stops playback on pause.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import com.priterix.QuaraniaPlayer
import com.priterix.view.controller.viewmodel.GuideViewModel
import kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel

internal suspend fun VodLifecycleJob(
    model: VodDetailViewModel,
    tag: String,
    guideViewModel: GuideViewModel,
    player: QuaraniaPlayer
): Unit =
    model.lifecycleFlow.collect(VodLifecycleCollector(tag, model, guideViewModel, player))
