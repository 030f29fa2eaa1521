/*
 * Copies a promotion DTO field for field into the domain PromotionModel, with no conversion or
 * defaults. It carries two texts, each with its own color, plus a button and a link. The extension
 * below delegates to the singleton.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.PromotionModelDTO
import com.quarania.wvbusiness.domain.model.auth.PromotionModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PromotionModelTranslator : DataTranslator<PromotionModelDTO, PromotionModel> {
    override fun toDomain(dto: PromotionModelDTO): PromotionModel {
        return PromotionModel(
            text1 = dto.text1,
            text1Color = dto.text1Color,
            text2 = dto.text2,
            text2Color = dto.text2Color,
            button = dto.button,
            link = dto.link
        )
    }
}

fun PromotionModelDTO.toDomain(): PromotionModel {
    return PromotionModelTranslator.toDomain(this)
}
