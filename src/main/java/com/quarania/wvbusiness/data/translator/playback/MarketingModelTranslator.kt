/*
 * Copies a marketing DTO's button and message values into the domain MarketingModel with no
 * conversion. The extension function lets callers convert a DTO directly and just forwards to the
 * object.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.MarketingModelDTO
import com.quarania.wvbusiness.domain.model.playback.MarketingModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object MarketingModelTranslator: DataTranslator<MarketingModelDTO, MarketingModel> {
    override fun toDomain(dto: MarketingModelDTO): MarketingModel {
        return MarketingModel(
            marketingBtn = dto.marketingBtn,
            marketingMsg = dto.marketingMsg
        )
    }
}

fun MarketingModelDTO.toDomain(): MarketingModel {
    return MarketingModelTranslator.toDomain(this)
}
