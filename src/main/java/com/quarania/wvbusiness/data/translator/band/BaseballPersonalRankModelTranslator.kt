/*
 * Copies each field of a personal ranking entry from the DTO to the domain model one to one, with
 * no conversion, defaulting or validation.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballPersonalRankModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballPersonalRankModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object BaseballPersonalRankModelTranslator : DataTranslator<BaseballPersonalRankModelDTO, BaseballPersonalRankModel> {
    /**
     * Whatever the DTO holds, including nulls, is passed through unchanged.
     */
    override fun toDomain(dto: BaseballPersonalRankModelDTO) = BaseballPersonalRankModel(
        rank = dto.rank,
        image = dto.image,
        team = dto.team,
        name = dto.name,
        value = dto.value
    )
}
