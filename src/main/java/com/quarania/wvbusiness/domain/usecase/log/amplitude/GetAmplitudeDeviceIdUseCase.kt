/*
 * Returns the device id held by AmplitudeLogManager, which may be null.
 */
package com.quarania.wvbusiness.domain.usecase.log.amplitude

import com.quarania.wvbusiness.manager.AmplitudeLogManager

class GetAmplitudeDeviceIdUseCase {
    fun execute(): String? = AmplitudeLogManager.getDeviceId()
}
