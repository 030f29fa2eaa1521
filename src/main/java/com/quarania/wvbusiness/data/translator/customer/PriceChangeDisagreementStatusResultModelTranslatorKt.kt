@file:JvmName("PriceChangeDisagreementStatusResultModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.PriceChangeDisagreementStatusResultModelDTO
import com.quarania.wvbusiness.domain.model.customer.PriceChangeDisagreementStatusResultModel

/**
 * Delegates to the translator object so Kotlin and Java callers share one mapping.
 */
fun PriceChangeDisagreementStatusResultModelDTO.toDomain(): PriceChangeDisagreementStatusResultModel {
    return PriceChangeDisagreementStatusResultModelTranslator.toDomain(this)
}
