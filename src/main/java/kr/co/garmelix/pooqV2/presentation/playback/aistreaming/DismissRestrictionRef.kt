/*
 * Binds dismissPlaybackRestriction of one view model as a no-argument callback; invoke casts the
 * stored receiver back and calls it.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlin.jvm.internal.FunctionReferenceImpl

private class DismissRestrictionRef(owner: AiStreamingViewModel) :
    FunctionReferenceImpl(0, owner, AiStreamingViewModel::class.java, "dismissPlaybackRestriction", "dismissPlaybackRestriction()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as AiStreamingViewModel).dismissPlaybackRestriction()
}
