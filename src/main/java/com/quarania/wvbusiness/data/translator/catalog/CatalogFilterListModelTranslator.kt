/*
 * Maps a filter list DTO to the domain CatalogFilterListModel, copying api and converting each
 * filter into a mutable list.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogFilterListModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CatalogFilterListModelTranslator: DataTranslator<CatalogFilterListModelDTO, CatalogFilterListModel>{

    override fun toDomain(dto: CatalogFilterListModelDTO): CatalogFilterListModel {
        // filterList stays null when absent; otherwise toMutableList copies the mapped filters so
        // the model holds a list it can change in place.
        return CatalogFilterListModel(
            api = dto.api,
            filterList = (dto.filterList?.map { it.toDomain() })?.toMutableList(),
        )
    }

}
