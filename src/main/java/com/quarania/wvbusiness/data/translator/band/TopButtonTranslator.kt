/*
 * Converts a top button DTO into the domain TopButtonModel, copying title, type and state and
 * translating its event list.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.TopButtonModelDTO
import com.quarania.wvbusiness.domain.model.common.TopButtonModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object TopButtonTranslator : DataTranslator<TopButtonModelDTO, TopButtonModel> {
    override fun toDomain(dto: TopButtonModelDTO): TopButtonModel {
        return dto.run {
            TopButtonModel(
                buttonTitle = buttonTitle,
                buttonType = buttonType,
                buttonState = buttonState,
                eventList = (eventList?.map { it.toDomain() })?.toMutableList()
            )
        }
    }
}
