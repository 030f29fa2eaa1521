/*
 * Copies id and title from SeasonItemModelDTO into SeasonItemModel unchanged.
 * SeasonModelTranslator reaches it through the extension function for each season item.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.SeasonItemModelDTO
import com.quarania.wvbusiness.domain.model.content.SeasonItemModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SeasonItemModelTranslator: DataTranslator<SeasonItemModelDTO, SeasonItemModel> {

    override fun toDomain(dto: SeasonItemModelDTO): SeasonItemModel {
        return SeasonItemModel(
            id = dto.id,
            title = dto.title
        )
    }
}
