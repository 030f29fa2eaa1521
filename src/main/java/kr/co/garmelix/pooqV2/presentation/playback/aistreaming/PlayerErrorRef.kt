/*
 * Binds reportUnknownError of one view model as a no-argument callback that carries no error detail;
 * invoke forwards to the receiver.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlin.jvm.internal.FunctionReferenceImpl

private class PlayerErrorRef(owner: AiStreamingViewModel) :
    FunctionReferenceImpl(0, owner, AiStreamingViewModel::class.java, "reportUnknownError", "reportUnknownError()V", 0),
    Function0<Any?> {
    override fun invoke() = (receiver as AiStreamingViewModel).reportUnknownError()
}
