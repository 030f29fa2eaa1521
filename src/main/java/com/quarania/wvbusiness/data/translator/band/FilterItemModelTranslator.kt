/*
 * Converts a single filter item DTO into its domain model by copying title, adult flag and API
 * parameters unchanged.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.FilterItemModelDTO
import com.quarania.wvbusiness.domain.model.common.FilterItemModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object FilterItemModelTranslator : DataTranslator<FilterItemModelDTO, FilterItemModel> {
    override fun toDomain(dto: FilterItemModelDTO): FilterItemModel {
        return dto.run {
            // This is the innermost step of the filter chain, and it applies no defaults.
            FilterItemModel(title = title, adult = adult, apiParameters = apiParameters)
        }
    }
}
