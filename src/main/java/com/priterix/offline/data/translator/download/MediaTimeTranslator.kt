package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.MediaTimeModel2
import com.priterix.offline.domain.model.download.MediaTimeModel

object MediaTimeTranslator {
    /**
     * Positional arguments: position and duration must stay in constructor order.
     */
    fun toDto(model: MediaTimeModel): MediaTimeModel2 =
        MediaTimeModel2(model.currentPosition, model.duration)

    fun toModel(dto: MediaTimeModel2): MediaTimeModel =
        MediaTimeModel(dto.currentPosition, dto.duration)
}
