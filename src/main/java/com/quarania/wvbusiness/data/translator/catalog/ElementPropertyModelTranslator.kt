/*
 * Copies the three element property fields from DTO to domain model without changing them.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ElementPropertyModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ElementPropertyModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ElementPropertyModelTranslator : DataTranslator<ElementPropertyModelDTO, ElementPropertyModel> {
    override fun toDomain(dto: ElementPropertyModelDTO): ElementPropertyModel {
        // Nulls and values pass through as they are; no defaults are applied here.
        return ElementPropertyModel(
            uiType = dto.uiType,
            text = dto.text,
            icon = dto.icon,
        )
    }

}
