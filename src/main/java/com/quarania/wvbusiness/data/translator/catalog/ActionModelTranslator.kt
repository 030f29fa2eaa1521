/*
 * Maps an action DTO to the domain ActionModel, copying type and converting the nested preExecute
 * and execute parts.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ActionModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ActionModelTranslator: DataTranslator<ActionModelDTO, ActionModel> {

    override fun toDomain(dto: ActionModelDTO): ActionModel {
        // Safe calls keep an absent preExecute or execute as null instead of building an empty
        // part.
        return ActionModel(
            type = dto.type,
            preExecute = dto.preExecute?.toDomain(),
            execute = dto.execute?.toDomain()
        )
    }
}
