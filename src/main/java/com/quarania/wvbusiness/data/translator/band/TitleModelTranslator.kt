/*
 * Converts a title DTO into the domain TitleModel. The text passes through symbolizeCode, and the
 * icon and maximum line count are copied unchanged.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.TitleModelDTO
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.translator.DataTranslator
import com.quarania.wvbusiness.util.symbolizeCode

object TitleModelTranslator : DataTranslator<TitleModelDTO, TitleModel> {
    override fun toDomain(dto: TitleModelDTO): TitleModel {
        return dto.run {
            // A null text skips symbolizeCode and stays null.
            TitleModel(
                text = text?.symbolizeCode(),
                icon = icon,
                maxLine = maxLine,
            )
        }
    }
}
