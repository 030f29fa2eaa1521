/*
 * Reduces a content alarm DTO to a single Boolean.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.ContentAlarmModelDTO
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ContentAlarmModelTranslator : DataTranslator<ContentAlarmModelDTO, Boolean> {

    /**
     * True only for exactly lowercase "y"; "Y", any other value or null all give false.
     */
    override fun toDomain(dto: ContentAlarmModelDTO): Boolean =
        dto.isAlarm == "y"
}
