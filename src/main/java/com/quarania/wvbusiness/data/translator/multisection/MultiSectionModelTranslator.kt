package com.quarania.wvbusiness.data.translator.multisection

import com.quarania.wvbusiness.data.model.multisection.MultiSectionModelDTO
import com.quarania.wvbusiness.data.translator.band.toDomain
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object MultiSectionModelTranslator: DataTranslator<MultiSectionModelDTO, MultiSectionModel> {
    override fun toDomain(dto: MultiSectionModelDTO): MultiSectionModel {
        // A null cellType is passed to findByType as an empty string, so the lookup never receives
        // null. A null eventList stays null; otherwise each event is converted and the result is
        // copied into a MutableList.
        return MultiSectionModel(
            note = dto.note,
            type = dto.type,
            index = dto.index,
            forceRefresh = dto.forceRefresh,
            multiSectionCellType = MultiSectionCellType.Companion.findByType(dto.cellType ?: ""),
            contentType = dto.contentType,
            bgColor = dto.bgColor,
            bgImage = dto.bgImage,
            icon = dto.icon,
            title = dto.title,
            whiteList = dto.whiteList,
            eventList = (dto.eventList?.map { it.toDomain() })?.toMutableList(),
            displayStartDt = dto.displayStartDt,
            displayEndDt = dto.displayEndDt,
            isVsbCount = dto.isVsbCount,
            count = dto.count,
        )
    }
}

fun MultiSectionModelDTO.toDomain(): MultiSectionModel {
    return MultiSectionModelTranslator.toDomain(this)
}
