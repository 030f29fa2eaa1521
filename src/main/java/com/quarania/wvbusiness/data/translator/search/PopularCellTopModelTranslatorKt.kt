/*
 * Extension that converts a band cell-top response into a PopularCellTopModel by delegating to
 * PopularCellTopModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.band.CellTopModelDTO
import com.quarania.wvbusiness.domain.model.search.PopularCellTopModel

fun CellTopModelDTO.toDomainToPopularCellTopModel(): PopularCellTopModel {
    return PopularCellTopModelTranslator.toDomain(this)
}
