/*
 * Suspends while feeding the controller's ad break stream into AdBreaksCollector.
 */
package com.quarania.wavveplayer.player

internal suspend fun collectAdBreaks(view: QuaraniaVideoView) {
    view.adPlayerViewController
        .adBreaksPublisher
        .collect(AdBreaksCollector(view))
}
