/*
 * Copies fileSize, id, marks and name from QualityModelDTO into QualityModel without defaults or
 * conversion. QualityListModelTranslator uses it for each quality entry.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.QualityModelDTO
import com.quarania.wvbusiness.domain.model.content.QualityModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object QualityModelTranslator: DataTranslator<QualityModelDTO, QualityModel> {

    override fun toDomain(dto: QualityModelDTO): QualityModel {
        return QualityModel(
            fileSize = dto.fileSize,
            id = dto.id,
            marks = dto.marks,
            name = dto.name
        )
    }
}
