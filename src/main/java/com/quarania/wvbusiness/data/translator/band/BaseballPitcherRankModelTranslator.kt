/*
 * Converts the pitcher ranking DTO into its domain model by mapping each of three ranking lists
 * element by element and then copying the result into a mutable list.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballPitcherRankModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballPitcherRankModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object BaseballPitcherRankModelTranslator : DataTranslator<BaseballPitcherRankModelDTO, BaseballPitcherRankModel> {
    /**
     * toMutableList copies the mapped list, so the model holds its own MutableList, and a null DTO
     * list skips both steps and stays null.
     */
    override fun toDomain(dto: BaseballPitcherRankModelDTO) = BaseballPitcherRankModel(
        totalWinCounter = (dto.totalWinCounter?.map { it.toDomain() })?.toMutableList(),
        earnedRunAverage = (dto.earnedRunAverage?.map { it.toDomain() })?.toMutableList(),
        strikeOut = (dto.strikeOut?.map { it.toDomain() })?.toMutableList()
    )
}
