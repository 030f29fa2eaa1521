@file:JvmName("PriceChangeAgreementStatusModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusModelDTO
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusModel

/**
 * Thin wrapper; the field mapping lives only in PriceChangeAgreementStatusModelTranslator.
 */
fun PriceChangeAgreementStatusModelDTO.toDomain(): PriceChangeAgreementStatusModel {
    return PriceChangeAgreementStatusModelTranslator.toDomain(this)
}
