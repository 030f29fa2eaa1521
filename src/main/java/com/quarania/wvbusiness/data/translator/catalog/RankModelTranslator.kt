/*
 * Converts a RankModelDTO into a RankModel by copying order and thumbnail unchanged, with no
 * defaults or checks.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.RankModelDTO
import com.quarania.wvbusiness.domain.model.catalog.RankModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Holds no state, so one shared instance serves every call.
 */
object RankModelTranslator: DataTranslator<RankModelDTO, RankModel> {
    override fun toDomain(dto: RankModelDTO): RankModel {
        return RankModel(
            order = dto.order,
            thumbnail = dto.thumbnail
        )
    }
}
