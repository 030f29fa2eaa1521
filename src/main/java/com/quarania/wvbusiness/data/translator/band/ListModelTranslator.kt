/*
 * Converts a list DTO into the domain ListModel, copying the metadata and translating the nested
 * cell list and filter.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.definition.celltype.BandType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ListModelTranslator : DataTranslator<ListModelDTO, ListModel> {
    /**
     * This interface override translates cells without a band type, while the overload below
     * passes one on. Both leave a null cell list or filter as null.
     */
    override fun toDomain(dto: ListModelDTO): ListModel {
        return ListModel(
            type = dto.type,
            subType = dto.subType,
            genTime = dto.genTime,
            version = dto.version,
            cellTopList = dto.cellTopList?.toDomainToCellTopModel(),
            filter = dto.filter?.toDomain(),
            transactionKey = dto.transactionKey,
        )
    }

    /**
     * Overload that forwards bandType to the cell-list translation; the ListModelDTO extensions
     * call this one.
     */
    fun toDomain(dto: ListModelDTO, bandType: BandType): ListModel {
        return ListModel(
            type = dto.type,
            subType = dto.subType,
            genTime = dto.genTime,
            version = dto.version,
            cellTopList = dto.cellTopList?.toDomainToCellTopModel(bandType),
            filter = dto.filter?.toDomain(),
            transactionKey = dto.transactionKey,
        )
    }
}
