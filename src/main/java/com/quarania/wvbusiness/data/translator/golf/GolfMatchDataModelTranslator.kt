package com.quarania.wvbusiness.data.translator.golf

import com.quarania.wvbusiness.data.model.golf.GolfMatchDataModelDTO
import com.quarania.wvbusiness.domain.model.golf.GolfMatchDataModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Description : 골프 toDomain translator
 */
object GolfMatchDataModelTranslator :
    DataTranslator<GolfMatchDataModelDTO, GolfMatchDataModel> {

    override fun toDomain(dto: GolfMatchDataModelDTO): GolfMatchDataModel {
        // A null section stays null; no empty placeholder model is made in its place.
        return GolfMatchDataModel(
            klpga = dto.klpga?.toDomain(),
            kpga = dto.kpga?.toDomain(),
            masters = dto.masters?.toDomain()
        )
    }
}
