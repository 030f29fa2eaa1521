/*
 * Copies the seven rating fields of a GradeInfoModelDTO into a GradeInfoModel one to one, with no
 * defaults or conversion applied.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.GradeInfoModelDTO
import com.quarania.wvbusiness.domain.model.content.GradeInfoModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object GradeInfoModelTranslator: DataTranslator<GradeInfoModelDTO, GradeInfoModel> {
    override fun toDomain(dto: GradeInfoModelDTO): GradeInfoModel {
        // Each category value passes through untouched, including null.
        return GradeInfoModel(
            subject = dto.subject,
            sex = dto.sex,
            violence = dto.violence,
            horror = dto.horror,
            drug = dto.drug,
            dialogue = dto.dialogue,
            imitation = dto.imitation
        )
    }
}
