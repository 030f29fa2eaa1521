/*
 * Exposes one view model's setPlayback as a one-argument Boolean callback; invoke
 * passes the flag unchanged to the bound receiver's method.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlin.jvm.internal.FunctionReferenceImpl

private class PlayWhenReadyRef(owner: AiStreamingViewModel) :
    FunctionReferenceImpl(1, owner, AiStreamingViewModel::class.java, "setPlayback", "setPlayback(Z)V", 0),
    Function1<Boolean, Any?> {
    override fun invoke(p1: Boolean) = (receiver as AiStreamingViewModel).setPlayback(p1)
}
