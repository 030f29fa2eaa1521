/*
 * Maps a price change agreement result, made up of the already-agreed flag and the consent date,
 * into the domain model.
 */
package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusResultModelDTO
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusResultModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PriceChangeAgreementStatusResultModelTranslator :
    DataTranslator<PriceChangeAgreementStatusResultModelDTO, PriceChangeAgreementStatusResultModel> {
    override fun toDomain(dto: PriceChangeAgreementStatusResultModelDTO): PriceChangeAgreementStatusResultModel {
        // Both values pass through as received; unlike in the disagreement result translator, a
        // missing consentDate is not replaced here with an empty string.
        return PriceChangeAgreementStatusResultModel(
            isAlreadyAgree = dto.isAlreadyAgree,
            consentDate = dto.consentDate
        )
    }
}
