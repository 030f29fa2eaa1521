/*
 * Overwrites the device id stored on AmplitudeLogManager with the given value.
 */
package com.quarania.wvbusiness.domain.usecase.log.amplitude

import com.quarania.wvbusiness.manager.AmplitudeLogManager

class SetAmplitudeDeviceIdUseCase {
    fun execute(deviceId: String) {
        AmplitudeLogManager.setDeviceId(deviceId)
    }
}
