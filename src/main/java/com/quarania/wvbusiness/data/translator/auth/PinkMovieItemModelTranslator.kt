/*
 * Copies a pink movie item DTO field by field into the domain item with no defaults or conversion.
 * Each value, including any null, therefore reaches the domain model unchanged.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.PinkMovieItemModelDTO
import com.quarania.wvbusiness.domain.model.auth.PinkMovieItemModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PinkMovieItemModelTranslator : DataTranslator<PinkMovieItemModelDTO, PinkMovieItemModel> {
    override fun toDomain(dto: PinkMovieItemModelDTO) = PinkMovieItemModel(
        title = dto.title,
        image = dto.image,
        contentId = dto.contentId,
        paymentId = dto.paymentId,
        purchaseHistoryId = dto.purchaseHistoryId,
        chargeTypeName = dto.chargeTypeName,
        price = dto.price,
        startDate = dto.startDate,
        endDate = dto.endDate
    )
}
