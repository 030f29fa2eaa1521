/*
 * Maps a button title DTO to its domain model by copying title and color across as given.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ButtonInfoTitleModelDTO
import com.quarania.wvbusiness.domain.model.common.ButtonInfoTitleModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ButtonInfoTitleModelTranslator :
    DataTranslator<ButtonInfoTitleModelDTO, ButtonInfoTitleModel> {
    /**
     * No field is validated, converted or given a default, so whatever the DTO holds reaches the
     * domain model unchanged.
     */
    override fun toDomain(dto: ButtonInfoTitleModelDTO): ButtonInfoTitleModel {
        return ButtonInfoTitleModel(
            title = dto.title,
            color = dto.color
        )
    }
}
