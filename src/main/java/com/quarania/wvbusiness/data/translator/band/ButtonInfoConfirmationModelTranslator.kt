/*
 * Copies the eight confirmation settings of a button, such as use, priority, guide texts and the
 * positive and negative values, from the DTO to the domain model.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ButtonInfoConfirmationModelDTO
import com.quarania.wvbusiness.domain.model.common.ButtonInfoConfirmationModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ButtonInfoConfirmationModelTranslator : DataTranslator<ButtonInfoConfirmationModelDTO, ButtonInfoConfirmationModel> {
    /**
     * No field is converted or defaulted, so nulls and raw values reach the domain model exactly
     * as the DTO carries them.
     */
    override fun toDomain(dto: ButtonInfoConfirmationModelDTO) = ButtonInfoConfirmationModel(
        use = dto.use,
        priority = dto.priority,
        bgUrl = dto.bgUrl,
        guideTitle = dto.guideTitle,
        guideText = dto.guideText,
        guideIcon = dto.guideIcon,
        positive = dto.positive,
        negative = dto.negative
    )
}
