/*
 * Suspends while collecting the VOD detail flow, passing each result to a VodDetailResultCollector
 * that starts a muted trailer on success.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import com.priterix.QuaraniaPlayer
import com.priterix.view.controller.viewmodel.GuideViewModel
import kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel

internal suspend fun VodDetailJob(
    model: VodDetailViewModel,
    guideViewModel: GuideViewModel,
    player: QuaraniaPlayer
): Unit =
    model.vodDetailFlow.collect(VodDetailResultCollector(guideViewModel, player, model))
