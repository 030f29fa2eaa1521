@file:JvmName("PriceChangeAgreementStatusInfoModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusInfoModelDTO
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusInfoModel

fun PriceChangeAgreementStatusInfoModelDTO.toDomain(): PriceChangeAgreementStatusInfoModel {
    return PriceChangeAgreementStatusInfoModelTranslator.toDomain(this)
}
