/*
 * Converts an emergency DTO into its domain model as a DataTranslator implementation, copying use,
 * url, title and cancelable field for field without defaults or checks.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.EmergencyModelDTO
import com.quarania.wvbusiness.domain.model.auth.EmergencyModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object EmergencyModelTranslator : DataTranslator<EmergencyModelDTO, EmergencyModel> {

    override fun toDomain(dto: EmergencyModelDTO) = EmergencyModel(
        use = dto.use,
        url = dto.url,
        title = dto.title,
        cancelable = dto.cancelable,
    )
}
