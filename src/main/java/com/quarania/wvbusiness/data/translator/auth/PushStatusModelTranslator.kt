/*
 * Flattens the push-consent DTO, which holds one nested entry per push kind (event, service,
 * night), into flat pairs of a flag and a date on the domain PushStatusModel. shouldReshowPushType
 * is copied as is.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.PushStatusModelDTO
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PushStatusModelTranslator : DataTranslator<PushStatusModelDTO, PushStatusModel> {
    override fun toDomain(dto: PushStatusModelDTO): PushStatusModel {
        // A missing entry or a null consent gives false, and that entry's date stays null. The
        // event push entry feeds the isAppPush and appPushAgreeDate fields.
        return PushStatusModel(
            isAppPush = dto.eventPush?.consent ?: false,
            appPushAgreeDate = dto.eventPush?.consentDate,
            isServicePush = dto.servicePush?.consent ?: false,
            servicePushAgreeDate = dto.servicePush?.consentDate,
            isNightPush = dto.nightPush?.consent ?: false,
            nightPushAgreeDate = dto.nightPush?.consentDate,
            shouldReshowPushType = dto.shouldReshowPushType
        )
    }
}

fun PushStatusModelDTO.toDomain(): PushStatusModel {
    return PushStatusModelTranslator.toDomain(this)
}
