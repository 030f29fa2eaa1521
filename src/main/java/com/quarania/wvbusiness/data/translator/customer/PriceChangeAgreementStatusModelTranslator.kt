package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusModelDTO
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PriceChangeAgreementStatusModelTranslator :
    DataTranslator<PriceChangeAgreementStatusModelDTO, PriceChangeAgreementStatusModel> {
    override fun toDomain(dto: PriceChangeAgreementStatusModelDTO): PriceChangeAgreementStatusModel {
        // The DTO's actionType is exposed as buttonType. A missing info block gives a null
        // infoModel, not a default object.
        return PriceChangeAgreementStatusModel(
            buttonType = dto.actionType,
            infoModel = dto.info?.toDomain()
        )
    }
}
