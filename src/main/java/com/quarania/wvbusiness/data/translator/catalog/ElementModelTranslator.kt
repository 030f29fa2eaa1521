package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ElementModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ElementModelTranslator: DataTranslator<ElementModelDTO, ElementModel>{
    override fun toDomain(dto: ElementModelDTO): ElementModel {
        // The action lists use a safe-call map, so a null list stays null and an empty list maps
        // to an empty list, unlike orEmpty normalisation.
        return ElementModel(
            type = dto.type,
            property = dto.property?.toDomain(),
            contextProperty = dto.contextProperty?.toDomain(),
            actionList = dto.actionList?.map { it.toDomain() },
            contextActionList = dto.contextActionList?.map { it.toDomain() },
            topContextActionList = dto.topContextActionList?.map { it.toDomain() }
        )
    }

}
