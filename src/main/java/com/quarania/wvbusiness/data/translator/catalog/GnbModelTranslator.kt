package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.GnbModelDTO
import com.quarania.wvbusiness.domain.model.catalog.GnbModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Arguments are positional, so their order must follow the constructor. A null elementList stays
 * null, not empty.
 */
object GnbModelTranslator: DataTranslator<GnbModelDTO, GnbModel> {
    override fun toDomain(dto: GnbModelDTO): GnbModel {
        return GnbModel(
            dto.id,
            dto.isDefault,
            dto.showTopBar,
            dto.fullScreenMode,
            dto.elementList?.map { it.toDomain() }?.toMutableList(),
        )
    }
}
