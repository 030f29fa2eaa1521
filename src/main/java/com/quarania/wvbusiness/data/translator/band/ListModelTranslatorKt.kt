/*
 * Extension entry points for ListModelDTO. The no-argument form defaults to BandType.MULTI_SECTION
 * instead of using the override that takes no band type.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.definition.celltype.BandType
import com.quarania.wvbusiness.domain.model.band.ListModel

fun ListModelDTO.toDomain(): ListModel =
    ListModelTranslator.toDomain(this, BandType.MULTI_SECTION)

fun ListModelDTO.toDomain(bandType: BandType): ListModel =
    ListModelTranslator.toDomain(this, bandType)
