/*
 * Builds the domain execute model by keeping the type and converting the optional data and logging
 * parts through their extension converters.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ExecuteModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ExecuteModelTranslator: DataTranslator<ExecuteModelDTO, ExecuteModel> {
    override fun toDomain(dto: ExecuteModelDTO): ExecuteModel {
        // Missing data or logging parts remain null in the result.
        return ExecuteModel(
            type = dto.type,
            data = dto.data?.toDomain(),
            logging = dto.logging?.toDomain()
        )
    }

}
