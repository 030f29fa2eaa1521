package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.GnbListModelDTO
import com.quarania.wvbusiness.domain.model.catalog.GnbListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Maps the list wrapper. A null gnbList stays null rather than becoming an empty list.
 */
object GnbListModelTranslator: DataTranslator<GnbListModelDTO, GnbListModel> {
    override fun toDomain(dto: GnbListModelDTO): GnbListModel {
        return GnbListModel(
            dto.zOrder,
            dto.gnbList?.map { it.toDomain() }?.toMutableList(),
        )
    }
}
