/*
 * Tracks an Amplitude event using the model's event type and its fields, converted to a mutable
 * map.
 */
package com.quarania.wvbusiness.domain.usecase.log.amplitude

import com.quarania.wvbusiness.domain.model.log.amplitude.AmplitudeLogModel
import com.quarania.wvbusiness.manager.AmplitudeLogManager

class SendAmplitudeUseCase {
    fun execute(eventModel: AmplitudeLogModel) {
        AmplitudeLogManager.track(eventModel.eventType, eventModel.toMutableMap())
    }
}
