/*
 * Converts price change agreement info from its DTO into the domain model, copying the product,
 * price and date fields unchanged.
 */
package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusInfoModelDTO
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusInfoModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PriceChangeAgreementStatusInfoModelTranslator :
    DataTranslator<PriceChangeAgreementStatusInfoModelDTO, PriceChangeAgreementStatusInfoModel> {
    override fun toDomain(dto: PriceChangeAgreementStatusInfoModelDTO): PriceChangeAgreementStatusInfoModel {
        // Both flags fall back to false when they are absent, so a DTO with isConsentDisagree =
        // null gives false, the same as an explicit false; code that reads the domain model cannot
        // tell the two cases apart.
        return PriceChangeAgreementStatusInfoModel(
            id = dto.id,
            productName = dto.productName,
            price = dto.price,
            newPrice = dto.newPrice,
            startDate = dto.startDate,
            dueDate = dto.dueDate,
            isConsentDisagree = dto.isConsentDisagree ?: false,
            isDoubleSlimEarly = dto.isDoubleSlimEarly ?: false
        )
    }
}
