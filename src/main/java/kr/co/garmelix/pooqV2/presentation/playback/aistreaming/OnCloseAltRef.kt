/*
 * Holds one AiStreamingActions receiver and exposes its onClose as a Function0, so each invoke
 * forwards straight to onClose.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnCloseAltRef(owner: AiStreamingActions) :
    FunctionReferenceImpl(0, owner, AiStreamingActions::class.java, "onClose", "onClose()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as AiStreamingActions).onClose()
}
