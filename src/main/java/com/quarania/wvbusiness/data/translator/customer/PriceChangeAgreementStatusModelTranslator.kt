package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusModelDTO
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * The object holds no state, so its single instance can be shared by every caller.
 */
object PriceChangeAgreementStatusModelTranslator :
    DataTranslator<PriceChangeAgreementStatusModelDTO, PriceChangeAgreementStatusModel> {
    override fun toDomain(dto: PriceChangeAgreementStatusModelDTO): PriceChangeAgreementStatusModel {
        // A missing info block gives a null info, not a default object.
        return PriceChangeAgreementStatusModel(
            actionType = dto.actionType,
            info = dto.info?.toDomain()
        )
    }
}
