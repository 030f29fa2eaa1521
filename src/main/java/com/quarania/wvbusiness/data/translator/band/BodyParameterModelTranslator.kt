/*
 * Converts each search tag of the body parameter DTO, keeping a null list null, and is a class
 * rather than an object like its sibling translators, so callers need an instance.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BodyParameterModelDTO
import com.quarania.wvbusiness.domain.model.common.BodyParameterModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal class BodyParameterModelTranslator : DataTranslator<BodyParameterModelDTO, BodyParameterModel> {
    override fun toDomain(dto: BodyParameterModelDTO) = BodyParameterModel(
        searchTags = dto.searchTags?.map { it.toDomain() }
    )
}
