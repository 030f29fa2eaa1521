package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.MyPassModelDTO
import com.quarania.wvbusiness.domain.model.auth.MyPassModel
import com.quarania.wvbusiness.domain.translator.DataTranslator
import com.quarania.wvbusiness.util.symbolizeCode

object MyPassModelTranslator : DataTranslator<MyPassModelDTO, MyPassModel> {
    override fun toDomain(dto: MyPassModelDTO): MyPassModel {
        // attributeText goes through symbolizeCode only when present, so a null stays null. A null
        // isMappingTarget becomes false, so the domain flag is never null. Every other field is
        // passed through untouched, nulls included.
        return MyPassModel(
            attributeText = dto.attributeText?.symbolizeCode(),
            autoPaymentStatus = dto.autoPaymentStatus,
            descriptionText = dto.descriptionText,
            productText = dto.productText,
            userServiceId = dto.userServiceId,
            status = dto.status,
            durationTerm = dto.durationTerm,
            isMappingTarget = dto.isMappingTarget ?: false,
            mappingUrl = dto.mappingUrl
        )
    }
}

fun MyPassModelDTO.toDomain(): MyPassModel {
    return MyPassModelTranslator.toDomain(this)
}
