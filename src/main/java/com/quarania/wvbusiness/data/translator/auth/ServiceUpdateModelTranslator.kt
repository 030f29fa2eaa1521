package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.ServiceUpdateModelDTO
import com.quarania.wvbusiness.domain.model.auth.ServiceUpdateModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ServiceUpdateModelTranslator : DataTranslator<ServiceUpdateModelDTO, ServiceUpdateModel> {
    override fun toDomain(dto: ServiceUpdateModelDTO): ServiceUpdateModel {
        return ServiceUpdateModel(
            update = dto.update.toDomain(),
            criticalNotice = dto.criticalNotice.toDomain(),
            emergency = dto.emergency.toDomain()
        )
    }
}

fun ServiceUpdateModelDTO.toDomain(): ServiceUpdateModel {
    return ServiceUpdateModelTranslator.toDomain(this)
}
