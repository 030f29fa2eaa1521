/*
 * Builds the domain MultiBandModel from its DTO, copying metadata and note and translating the
 * nested band and cell list.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.MultiBandModelDTO
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object MultiBandModelTranslator : DataTranslator<MultiBandModelDTO, MultiBandModel> {
    /**
     * The cell list is translated without a band type. A null band or cellTopList stays null.
     */
    override fun toDomain(dto: MultiBandModelDTO) =
        MultiBandModel(
            type = dto.type,
            genTime = dto.genTime,
            version = dto.version,
            note = dto.note,
            bandModel = dto.band?.toDomain(),
            cellTopList = dto.cellTopList?.toDomainToCellTopModel(),
        )
}
