package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballHitterRankModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballHitterRankModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object BaseballHitterRankModelTranslator : DataTranslator<BaseballHitterRankModelDTO, BaseballHitterRankModel> {
    /**
     * Each list is mapped on its own, so a null list stays null and an empty list becomes an empty
     * list.
     */
    override fun toDomain(dto: BaseballHitterRankModelDTO) = BaseballHitterRankModel(
        battingAverage = dto.battingAverage?.map { it.toDomain() },
        homeRun = dto.homeRun?.map { it.toDomain() },
        runBattedIn = dto.runBattedIn?.map { it.toDomain() }
    )
}
