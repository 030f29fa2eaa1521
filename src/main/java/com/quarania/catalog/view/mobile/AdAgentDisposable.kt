/*
 * Tears down an ad hookup when its Compose effect leaves: dispose detaches the delegate from the
 * agent, then clears the shared session state so observers see no session.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import com.quarania.wvadplayer.AdAgent
import com.quarania.wvadplayer.AdSession
import com.quarania.wvadplayer.delegate.AdAgentDelegate

internal class AdAgentDisposable(
    private val adAgent: AdAgent,
    private val adAgentDelegate: AdAgentDelegate,
    private val adSession: MutableState<AdSession?>,
) : DisposableEffectResult {
    override fun dispose() {
        adAgent.removeDelegate(adAgentDelegate)
        adSession.value = null
    }
}
