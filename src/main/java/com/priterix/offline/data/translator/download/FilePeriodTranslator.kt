/*
 * Copies startDate and endDate unchanged between the domain and DTO file-period types.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.FilePeriodModel2
import com.priterix.offline.domain.model.download.FilePeriodModel

object FilePeriodTranslator {
    /**
     * The arguments are positional, so both constructors must take startDate before endDate.
     */
    fun toDto(model: FilePeriodModel): FilePeriodModel2 = FilePeriodModel2(model.startDate, model.endDate)

    fun toModel(dto: FilePeriodModel2): FilePeriodModel = FilePeriodModel(dto.startDate, dto.endDate)
}
