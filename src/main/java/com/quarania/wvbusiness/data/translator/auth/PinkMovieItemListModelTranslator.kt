package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.PinkMovieItemListModelDTO
import com.quarania.wvbusiness.domain.model.auth.PinkMovieItemListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PinkMovieItemListModelTranslator : DataTranslator<PinkMovieItemListModelDTO, PinkMovieItemListModel> {
    override fun toDomain(dto: PinkMovieItemListModelDTO) = PinkMovieItemListModel(
        count = dto.count,
        pageCount = dto.pageCount,
        list = dto.list.map { it.toDomain() }
    )
}
