/*
 * Suspends while collecting the same VOD detail flow as VodDetailJob, but hands results to
 * VodTrailerResultCollector, which keeps the current volume.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import com.priterix.QuaraniaPlayer
import com.priterix.view.controller.viewmodel.GuideViewModel
import kr.co.garmelix.pooqV2.presentation.detail.VodDetailViewModel

internal suspend fun VodTrailerJob(
    model: VodDetailViewModel,
    guideViewModel: GuideViewModel,
    player: QuaraniaPlayer
): Unit = model.vodDetailFlow.collect(VodTrailerResultCollector(guideViewModel, player , model))
