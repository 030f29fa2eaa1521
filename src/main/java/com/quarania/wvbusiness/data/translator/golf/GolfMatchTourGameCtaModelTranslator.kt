package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchTourGameCtaModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchTourGameCtaModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object GolfMatchTourGameCtaModelTranslator :
    DataTranslator<GolfMatchTourGameCtaModelDTO, GolfMatchTourGameCtaModel> {

    override fun toDomain(dto: GolfMatchTourGameCtaModelDTO): GolfMatchTourGameCtaModel {
        // All five values are copied as they are, with no defaults or checks.
        return GolfMatchTourGameCtaModel(
            status = dto.status,
            type = dto.type,
            url = dto.url,
            method = dto.method,
            body = dto.body
        )
    }
}
