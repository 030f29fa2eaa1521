/*
 * Maps the exit message and exit button of a reject stream DTO into the domain reject model.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.RejectStreamModelDTO
import com.quarania.wvbusiness.domain.model.playback.RejectStreamModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object RejectStreamModelTranslator : DataTranslator<RejectStreamModelDTO, RejectStreamModel> {
    override fun toDomain(dto: RejectStreamModelDTO): RejectStreamModel {
        // The positional order is the exit message first, then the exit button.
        return RejectStreamModel(dto.exitMessage, dto.exitBtn)
    }
}
