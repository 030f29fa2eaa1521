/*
 * Returns the session id held by AmplitudeLogManager, which may be null.
 */
package com.quarania.wvbusiness.domain.usecase.log.amplitude

import com.quarania.wvbusiness.manager.AmplitudeLogManager

class GetAmplitudeSessionIdUseCase {
    fun execute(): Long? = AmplitudeLogManager.getSessionId()
}
