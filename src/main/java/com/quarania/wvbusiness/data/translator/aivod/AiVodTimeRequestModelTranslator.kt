/*
 * Converts a time request model into its DTO by copying only the channel id.
 */
package com.quarania.wvbusiness.data.translator.aivod

import com.quarania.wvbusiness.data.model.aivod.AiVodTimeRequestDTO
import com.quarania.wvbusiness.domain.model.aivod.AiVodTimeRequestModel

object AiVodTimeRequestModelTranslator {
    fun toDTO(model: AiVodTimeRequestModel): AiVodTimeRequestDTO = AiVodTimeRequestDTO(
        channelId = model.channelId
    )
}
