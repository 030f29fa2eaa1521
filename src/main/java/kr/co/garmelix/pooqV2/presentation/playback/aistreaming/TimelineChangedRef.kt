/*
 * Exposes one view model's updatePosition as a callback taking two Long values; invoke forwards
 * both, in the same order, to the bound receiver.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlin.jvm.internal.FunctionReferenceImpl

private class TimelineChangedRef(owner: AiStreamingViewModel) :
    FunctionReferenceImpl(2, owner, AiStreamingViewModel::class.java, "updatePosition", "updatePosition(JJ)V", 0),
    Function2<Long, Long, Any?> {
    override fun invoke(p1: Long, p2: Long) = (receiver as AiStreamingViewModel).updatePosition(p1, p2)
}
