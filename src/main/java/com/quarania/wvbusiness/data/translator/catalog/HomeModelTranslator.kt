package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HomeModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * code and message pass through. A null data gives a HomeModel whose data is null.
 */
object HomeModelTranslator: DataTranslator<HomeModelDTO, HomeModel> {
    override fun toDomain(dto: HomeModelDTO): HomeModel {
        return HomeModel(
            dto.code,
            dto.message,
            data = dto.data?.toDomain()
        )
    }
}
