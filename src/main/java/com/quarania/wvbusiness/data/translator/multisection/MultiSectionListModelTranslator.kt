package com.quarania.wvbusiness.data.translator.multisection

import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Maps the list response field by field. Scalar values pass through unchanged, nulls included, so
 * any defaulting is left to callers.
 */
object MultiSectionListModelTranslator: DataTranslator<MultiSectionListModelDTO, MultiSectionListModel> {
    override fun toDomain(dto: MultiSectionListModelDTO): MultiSectionListModel {
        return MultiSectionListModel(
            note = dto.note,
            type = dto.type,
            version = dto.version,
            genTime = dto.genTime,
            genVersion = dto.genVersion,
            homeVersion = dto.homeVersion,
            changeKeyword = dto.changeKeyword,
            transactionKey = dto.transactionKey,
            totalCount = dto.totalCount,
            recommendProgramCount = dto.recommendProgramCount,
            recommendMovieCount = dto.recommendMovieCount,
            recommendViewType = dto.recommendViewType,
            multiSectionList = dto.multiSectionList?.map { it.toDomain() },
        )
    }
}

fun MultiSectionListModelDTO.toDomain(): MultiSectionListModel {
    return MultiSectionListModelTranslator.toDomain(this)
}
