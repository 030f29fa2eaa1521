package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BandModelDTO
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object BandModelTranslator : DataTranslator<BandModelDTO, BandModel> {
    /**
     * A null cellType is passed to findByType as an empty string, while a null cell list or button
     * info stays null.
     */
    override fun toDomain(dto: BandModelDTO) = BandModel(
        multiSectionCellType = MultiSectionCellType.findByType(dto.cellType ?: ""),
        cellList = dto.celllist?.map { it.toDomain() },
        buttonInfo = dto.buttonInfo?.toDomain()
    )
}
