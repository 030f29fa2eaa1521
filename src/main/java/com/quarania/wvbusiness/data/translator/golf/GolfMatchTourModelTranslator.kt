/*
 * Converts a golf tour DTO to its domain model by translating every game and copying the tour's
 * code, home URL and logo.
 */
package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchTourModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchTourModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object GolfMatchTourModelTranslator :
    DataTranslator<GolfMatchTourModelDTO, GolfMatchTourModel> {

    override fun toDomain(dto: GolfMatchTourModelDTO): GolfMatchTourModel {
        // A null games list becomes empty, so domain code never gets null here; three DTO games
        // map to three models in the same order.
        return GolfMatchTourModel(
            games = (dto.games?.map { it.toDomain() } ?: emptyList()).toMutableList(),
            tourCode = dto.tourCode,
            tourHomeUrl = dto.tourHomeUrl,
            tourLogo = dto.tourLogo
        )
    }
}
