/*
 * Converts an execute logging DTO into the domain model by copying its url and substituting an
 * empty value for a null body.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ExecuteLoggingModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ExecuteLoggingModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ExecuteLoggingModelTranslator: DataTranslator<ExecuteLoggingModelDTO, ExecuteLoggingModel> {
    override fun toDomain(dto: ExecuteLoggingModelDTO): ExecuteLoggingModel {
        return ExecuteLoggingModel(
            url = dto.url,
            body = dto.body.orEmpty()
        )
    }

}
