/*
 * Binds onPlaybackCompleted of one view model as a no-argument callback; invoke casts the stored
 * receiver back and calls the method.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlin.jvm.internal.FunctionReferenceImpl

private class PlaybackCompletedRef(owner: AiStreamingViewModel) :
    FunctionReferenceImpl(0, owner, AiStreamingViewModel::class.java, "onPlaybackCompleted", "onPlaybackCompleted()V", 0),
    Function0<Any?> {
    override fun invoke() = (receiver as AiStreamingViewModel).onPlaybackCompleted()
}
