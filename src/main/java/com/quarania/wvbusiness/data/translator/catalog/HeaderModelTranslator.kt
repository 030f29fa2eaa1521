/*
 * Converts a HeaderModelDTO to a HeaderModel, copying the z-order, the background, tag and title
 * images and the alt text unchanged. Only titleList gets special handling: a null titleList is
 * replaced with an empty list, so HeaderModel never receives null titles.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HeaderModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HeaderModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object HeaderModelTranslator: DataTranslator<HeaderModelDTO, HeaderModel> {
    override fun toDomain(dto: HeaderModelDTO): HeaderModel {
        return HeaderModel(
            dto.zOrder,
            dto.bgImgLandscape,
            dto.bgImgPortrait,
            dto.tagImg,
            dto.titleImg,
            dto.titleList ?: emptyList(),
            dto.alt
        )
    }
}
