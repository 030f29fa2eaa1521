/*
 * Passes a user id to AmplitudeLogManager.setUserId. The id may be null.
 */
package com.quarania.wvbusiness.domain.usecase.log.amplitude

import com.quarania.wvbusiness.manager.AmplitudeLogManager

class SetAmplitudeUserIdUseCase {
    fun execute(userId: String?) {
        AmplitudeLogManager.setUserId(userId)
    }
}
