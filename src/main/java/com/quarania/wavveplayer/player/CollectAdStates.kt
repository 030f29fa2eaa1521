/*
 * Suspends, forwarding each ad state from the controller into the view's relay.
 */
package com.quarania.wavveplayer.player

internal suspend fun collectAdStates(view: QuaraniaVideoView) {
    view.adPlayerViewController.adStatePublisher.collect(AdStateCollector(view))
}
