package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.QuaraniaOnAdultRestrictStatusModelDTO
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnAdultRestrictStatusModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object QuaraniaOnAdultRestrictStatusModelTranslator : DataTranslator<QuaraniaOnAdultRestrictStatusModelDTO, QuaraniaOnAdultRestrictStatusModel> {

    /**
     * adultCertification is copied with no default, so the DTO value alone decides
     * the flag.
     */
    override fun toDomain(dto: QuaraniaOnAdultRestrictStatusModelDTO): QuaraniaOnAdultRestrictStatusModel =
        QuaraniaOnAdultRestrictStatusModel(
            adultCertification = dto.adultCertification
        )
}
