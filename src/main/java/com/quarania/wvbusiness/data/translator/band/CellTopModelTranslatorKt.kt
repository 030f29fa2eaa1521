/*
 * Extension wrappers over CellTopModelTranslator. The one without a BandType runs the interface
 * conversion, which treats cellType as multi-section.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.CellTopModelDTO
import com.quarania.wvbusiness.definition.celltype.BandType
import com.quarania.wvbusiness.domain.model.common.CellTopModel

internal fun CellTopModelDTO.toDomainToCellTopModel(): CellTopModel {
    return CellTopModelTranslator.toDomain(this)
}

internal fun CellTopModelDTO.toDomainToCellTopModel(bandType: BandType): CellTopModel {
    return CellTopModelTranslator.toDomain(this, bandType)
}
