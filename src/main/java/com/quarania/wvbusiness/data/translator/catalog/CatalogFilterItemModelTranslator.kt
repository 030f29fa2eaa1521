/*
 * Maps a single filter item DTO to the domain CatalogFilterItemModel by copying adult, value and
 * title unchanged.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogFilterItemModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CatalogFilterItemModelTranslator: DataTranslator<CatalogFilterItemModelDTO, CatalogFilterItemModel> {

    override fun toDomain(dto: CatalogFilterItemModelDTO): CatalogFilterItemModel {
        // Fields are copied with no defaults or validation, so whatever the DTO holds reaches the
        // model as it is.
        return CatalogFilterItemModel(
            adult = dto.adult,
            value = dto.value,
            title = dto.title,
        )
    }

}
