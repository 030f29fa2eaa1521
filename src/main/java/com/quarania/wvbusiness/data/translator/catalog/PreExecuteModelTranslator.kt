/*
 * Converts a PreExecuteModelDTO to a PreExecuteModel by copying type and value unchanged, in the
 * positional order the PreExecuteModel constructor takes, with no defaults or null handling.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.PreExecuteModelDTO
import com.quarania.wvbusiness.domain.model.catalog.PreExecuteModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PreExecuteModelTranslator: DataTranslator<PreExecuteModelDTO, PreExecuteModel> {
    override fun toDomain(dto: PreExecuteModelDTO): PreExecuteModel {
        return PreExecuteModel(
            dto.type,
            dto.value,
        )
    }
}
