/*
 * Binds onClose of one AiStreamingActions as a no-argument callback; invoke casts the held
 * receiver and calls onClose.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnCloseRef(owner: AiStreamingActions) :
    FunctionReferenceImpl(0, owner, AiStreamingActions::class.java, "onClose", "onClose()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as AiStreamingActions).onClose()
}
