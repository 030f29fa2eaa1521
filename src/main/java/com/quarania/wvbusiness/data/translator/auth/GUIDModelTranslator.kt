package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.GUIDModelDTO
import com.quarania.wvbusiness.domain.model.auth.GUIDModel
import com.quarania.wvbusiness.domain.translator.DataTranslator
import com.quarania.wvbusiness.domain.translator.DomainTranslator

object GUIDModelTranslator : DataTranslator<GUIDModelDTO, GUIDModel>, DomainTranslator<GUIDModel, GUIDModelDTO> {

    override fun toData(model: GUIDModel): GUIDModelDTO {
        return GUIDModelDTO(
            guid = model.guid,
            guidTimestamp = model.guidTimestamp
        )
    }

    override fun toDomain(dto: GUIDModelDTO): GUIDModel {
        return GUIDModel(
            guid = dto.guid,
            guidTimestamp = dto.guidTimestamp
        )
    }
}
