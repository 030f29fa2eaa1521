/*
 * Converts execute data DTOs into the domain model, copying the request fields directly.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ExecuteDataModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ExecuteDataModelTranslator: DataTranslator<ExecuteDataModelDTO, ExecuteDataModel> {
    override fun toDomain(dto: ExecuteDataModelDTO): ExecuteDataModel {
        // Only body is normalised: a null body becomes an empty value, while a null url, apiType
        // or method passes through.
        return ExecuteDataModel(
            url = dto.url,
            apiType = dto.apiType,
            method = dto.method,
            body = dto.body.orEmpty()
        )
    }

}
