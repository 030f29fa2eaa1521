/*
 * Binds onCloseSpeedSetting of one AiStreamingActions as a no-argument callback; each invoke casts
 * the receiver back and forwards the call.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlin.jvm.internal.FunctionReferenceImpl

private class CloseSpeedSettingRef(owner: AiStreamingActions) :
    FunctionReferenceImpl(0, owner, AiStreamingActions::class.java, "onCloseSpeedSetting", "onCloseSpeedSetting()V", 0),
    Function0<Unit> {
    override fun invoke() = (receiver as AiStreamingActions).onCloseSpeedSetting()
}
