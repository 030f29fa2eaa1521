/*
 * Maps a price change disagreement result into the domain model, carrying the already-agreed flag,
 * the already-disagreed flag and the consent date.
 */
package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.PriceChangeDisagreementStatusResultModelDTO
import com.quarania.wvbusiness.domain.model.customer.PriceChangeDisagreementStatusResultModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PriceChangeDisagreementStatusResultModelTranslator :
    DataTranslator<PriceChangeDisagreementStatusResultModelDTO, PriceChangeDisagreementStatusResultModel> {
    override fun toDomain(dto: PriceChangeDisagreementStatusResultModelDTO): PriceChangeDisagreementStatusResultModel {
        // A null consentDate becomes an empty string, so the domain field is never null; the two
        // flags are copied without defaults.
        return PriceChangeDisagreementStatusResultModel(
            isAlreadyAgree = dto.isAlreadyAgree,
            consentDate = dto.consentDate ?: "",
            isAlreadyDisagree = dto.isAlreadyDisagree
        )
    }
}
