package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.IPModelDTO
import com.quarania.wvbusiness.domain.model.auth.IPModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Copies each field one to one; secureToken passes through unchanged, with no checks here.
 */
object IPModelTranslator : DataTranslator<IPModelDTO, IPModel> {
    override fun toDomain(dto: IPModelDTO): IPModel {
        return IPModel(
            ip = dto.ip,
            isKr = dto.isKr,
            isJaws = dto.isJaws,
            secureToken = dto.secureToken
        )
    }
}

fun IPModelDTO.toDomain(): IPModel {
    return IPModelTranslator.toDomain(this)
}
