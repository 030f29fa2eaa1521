package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.PreviewStreamModelDTO
import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Carries the preview prompt and the exit dialog title, message and button. All five strings are
 * copied as-is, with no defaults.
 */
object PreviewStreamModelTranslator: DataTranslator<PreviewStreamModelDTO, PreviewStreamModel> {
    override fun toDomain(dto: PreviewStreamModelDTO): PreviewStreamModel {
        return PreviewStreamModel(
            previewBtn = dto.previewBtn,
            previewMsg = dto.previewMsg,
            exitTitle = dto.exitTitle,
            exitMessage = dto.exitMessage,
            exitBtn = dto.exitBtn
        )
    }
}

fun PreviewStreamModelDTO.toDomain(): PreviewStreamModel {
    return PreviewStreamModelTranslator.toDomain(this)
}
