/*
 * Copies a team standings row from the DTO to the domain model with no conversion.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballTeamRankModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballTeamRankModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object BaseballTeamRankModelTranslator : DataTranslator<BaseballTeamRankModelDTO, BaseballTeamRankModel> {
    /**
     * All nine fields cross unchanged by name, so values such as gap and wra keep whatever form
     * and nullability the DTO gives them.
     */
    override fun toDomain(dto: BaseballTeamRankModelDTO) = BaseballTeamRankModel(
        rank = dto.rank,
        image = dto.image,
        name = dto.name,
        game = dto.game,
        win = dto.win,
        lose = dto.lose,
        draw = dto.draw,
        gap = dto.gap,
        wra = dto.wra
    )
}
