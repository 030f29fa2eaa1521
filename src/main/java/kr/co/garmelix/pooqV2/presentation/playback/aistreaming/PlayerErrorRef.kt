/*
 * Binds onPlayerError of one view model as a no-argument callback that carries no error detail;
 * invoke forwards to the receiver.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlin.jvm.internal.FunctionReferenceImpl

private class PlayerErrorRef(owner: AiStreamingViewModel) :
    FunctionReferenceImpl(0, owner, AiStreamingViewModel::class.java, "onPlayerError", "onPlayerError()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as AiStreamingViewModel).onPlayerError()
}
