/*
 * Converts an adult-restriction status DTO into its domain model through DataTranslator. A null
 * isVerify becomes false and a null adultVerificationDate becomes 0, while isOtt and settings are
 * copied unchanged.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.AdultRestrictStatusModelDTO
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object AdultRestrictStatusModelTranslator : DataTranslator<AdultRestrictStatusModelDTO, AdultRestrictStatusModel> {

    override fun toDomain(dto: AdultRestrictStatusModelDTO): AdultRestrictStatusModel {
        return AdultRestrictStatusModel(
            isVerify = dto.isVerify ?: false,
            isOtt = dto.isOtt,
            adultVerificationDate = dto.adultVerificationDate ?: 0,
            settings = dto.settings
        )
    }
}
