package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.QualityListModelDTO
import com.quarania.wvbusiness.definition.MediaType
import com.quarania.wvbusiness.domain.model.content.QualityListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object QualityListModelTranslator: DataTranslator<QualityListModelDTO, QualityListModel> {

    /**
     * A null list or mediaTypes becomes an empty list. count and pageCount are copied, not
     * recomputed from the list size.
     */
    override fun toDomain(dto: QualityListModelDTO): QualityListModel {
        return QualityListModel(
            count = dto.count,
            isHevc = dto.isHevc,
            qualityList = dto.list?.map { it.toDomain() } ?: ArrayList(),
            mediaTypeList = dto.mediaTypes?.map { MediaType.findByType(it) } ?: ArrayList(),
            pageCount = dto.pageCount
        )
    }
}
