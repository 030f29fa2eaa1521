package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Description : 골프 toDomain
 */
object GolfMatchModelTranslator : DataTranslator<GolfMatchModelDTO, GolfMatchModel> {

    override fun toDomain(dto: GolfMatchModelDTO): GolfMatchModel {
        // Null data stays null.
        return GolfMatchModel(
            code = dto.code,
            message = dto.message,
            data = dto.data?.toDomain()
        )
    }
}
