package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.QuaraniaOnModelDTO
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object QuaraniaOnModelTranslator : DataTranslator<QuaraniaOnModelDTO, QuaraniaOnModel> {
    /**
     * Copies all fourteen fields by matching names with no defaults or conversion, so a
     * QuaraniaOnModel parameter added without a default must also be passed here.
     */
    override fun toDomain(dto: QuaraniaOnModelDTO): QuaraniaOnModel =
        QuaraniaOnModel(
            pinCode = dto.pinCode,
            footerText = dto.footerText,
            footerLink = dto.footerLink,
            targetDomain = dto.targetDomain,
            footerImage = dto.footerImage,
            agencyImage = dto.agencyImage,
            quaraniaOnId = dto.quaraniaOnId,
            quaraniaOnType = dto.quaraniaOnType,
            agencyName = dto.agencyName,
            productImage = dto.productImage,
            productMessage1 = dto.productMessage1,
            productMessage2 = dto.productMessage2,
            productType = dto.productType,
            quaraniaOnTypeImage = dto.quaraniaOnTypeImage
        )
}
