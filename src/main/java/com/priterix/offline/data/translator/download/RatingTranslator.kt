/*
 * Copies the eleven rating fields unchanged between the domain and DTO rating types: kmrbCode,
 * targetAge, seven grades, channelName and releaseDate. It applies no defaults or checks.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.RatingModelDTO
import com.priterix.offline.domain.model.download.RatingModel

object RatingTranslator {
    /**
     * Named arguments bind each value to the parameter with the same name, so reordering either
     * constructor cannot swap grades.
     */
    fun toDto(model: RatingModel): RatingModelDTO =
        RatingModelDTO(
            kmrbCode = model.kmrbCode,
            targetAge = model.targetAge,
            subjectGrade = model.subjectGrade,
            sexGrade = model.sexGrade,
            violenceGrade = model.violenceGrade,
            horrorGrade = model.horrorGrade,
            drugGrade = model.drugGrade,
            dialogueGrade = model.dialogueGrade,
            imitationGrade = model.imitationGrade,
            channelName = model.channelName,
            releaseDate = model.releaseDate
        )

    /**
     * This mirrors toDto, so a field added to one type must be handled in both directions.
     */
    fun toModel(dto: RatingModelDTO): RatingModel =
        RatingModel(
            kmrbCode = dto.kmrbCode,
            targetAge = dto.targetAge,
            subjectGrade = dto.subjectGrade,
            sexGrade = dto.sexGrade,
            violenceGrade = dto.violenceGrade,
            horrorGrade = dto.horrorGrade,
            drugGrade = dto.drugGrade,
            dialogueGrade = dto.dialogueGrade,
            imitationGrade = dto.imitationGrade,
            channelName = dto.channelName,
            releaseDate = dto.releaseDate
        )
}
