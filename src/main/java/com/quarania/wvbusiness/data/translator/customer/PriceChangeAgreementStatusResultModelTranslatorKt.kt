@file:JvmName("PriceChangeAgreementStatusResultModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusResultModelDTO
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusResultModel

/**
 * Wrapper for shorter call sites; edit PriceChangeAgreementStatusResultModelTranslator to change
 * the mapping.
 */
fun PriceChangeAgreementStatusResultModelDTO.toDomain(): PriceChangeAgreementStatusResultModel {
    return PriceChangeAgreementStatusResultModelTranslator.toDomain(this)
}
