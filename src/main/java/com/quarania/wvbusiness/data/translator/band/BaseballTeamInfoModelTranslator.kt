/*
 * Maps a team info DTO to the domain model field by field, with no transformation.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballTeamInfoModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballTeamInfoModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object BaseballTeamInfoModelTranslator : DataTranslator<BaseballTeamInfoModelDTO, BaseballTeamInfoModel> {
    /**
     * The five fields are copied by name, so a field added to either model is not carried over
     * until it is listed here.
     */
    override fun toDomain(dto: BaseballTeamInfoModelDTO) = BaseballTeamInfoModel(
        teamCode = dto.teamCode,
        teamName = dto.teamName,
        teamPitcher = dto.teamPitcher,
        teamScore = dto.teamScore,
        teamImage = dto.teamImage
    )
}
